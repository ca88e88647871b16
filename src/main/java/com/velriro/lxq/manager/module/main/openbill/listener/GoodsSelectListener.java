package com.velriro.lxq.manager.module.main.openbill.listener;

import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;

/**
 * 商品选中监听
 *
 */
public interface GoodsSelectListener {
    /**
     * 商品选中
     */
    void onGoodsSelected(GoodsListBean.CgoodsInfoListBean goods);
}
