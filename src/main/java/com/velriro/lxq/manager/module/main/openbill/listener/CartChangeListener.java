package com.velriro.lxq.manager.module.main.openbill.listener;

import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.lxq.manager.module.main.openbill.bean.GoodsListBean;

/**
 * Callbacks through which the goods adapters pass quantity changes to the host. In
 * GoodsSectionAdapter and ShopCartAdapter, the reduce and add calls receive the row's add button,
 * count text and reduce button. onStockChanged receives the count text and the reduce button,
 * despite its parameter names.
 */
public interface CartChangeListener {
    /**
     * 商品总数变化
     */
    void onStockChanged(TextView total, ImageView add, GoodsListBean.CgoodsInfoListBean goods);

    /**
     * 减少商品总数
     */
    void onReduceClick(ImageView add, TextView total, ImageView remove, GoodsListBean.CgoodsInfoListBean goods);

    /**
     * 增加商品总数
     */
    void onAddClick(ImageView add, TextView total, ImageView remove, GoodsListBean.CgoodsInfoListBean goods);
}
