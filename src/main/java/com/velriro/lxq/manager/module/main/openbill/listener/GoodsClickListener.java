package com.velriro.lxq.manager.module.main.openbill.listener;

import android.view.View;

import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;

/**
 * Callback for a tap on a goods row; it receives the row's view and its goods bean.
 */
public interface GoodsClickListener {
    /**
     * 单品点击监听
     */
    void onGoodsClick(View itemView, GoodsListBean.CgoodsInfoListBean goodsInfoBean);
}
