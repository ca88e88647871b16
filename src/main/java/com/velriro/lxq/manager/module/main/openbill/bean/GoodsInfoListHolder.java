/*
 * Wraps a goods list in a single object. The list is set only by the constructor and read by the
 * getter.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import java.util.List;

public class GoodsInfoListHolder {
    /**
     * Null when the no-argument constructor is used, and the class has no setter.
     */
    List<GoodsListBean.CgoodsInfoListBean> goodsList;

    public GoodsInfoListHolder() {

    }

    public GoodsInfoListHolder(List<GoodsListBean.CgoodsInfoListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public List<GoodsListBean.CgoodsInfoListBean> getGoodsList() {
        return goodsList;
    }
}
