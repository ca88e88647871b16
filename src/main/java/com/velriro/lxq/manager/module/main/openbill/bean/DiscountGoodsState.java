/*
 * Pairs a goods list with a delivery discount so that both can be passed around as one object. The
 * list can only be set through the constructor, while the discount has its own setter.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import java.util.List;

public class DiscountGoodsState {
    /**
     * Package-private fields, so code in the same package can read and write them directly,
     * bypassing the accessors.
     */
    DeliveryDiscountBean discount;
    List<GoodsListBean.CgoodsInfoListBean> goodsList;

    public DiscountGoodsState() {

    }

    /**
     * Keeps the given list by reference. The discount stays null until setDiscount is called.
     */
    public DiscountGoodsState(List<GoodsListBean.CgoodsInfoListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public DeliveryDiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DeliveryDiscountBean discount) {
        this.discount = discount;
    }

    /**
     * There is no setter, so outside the package the list is fixed once constructed.
     */
    public List<GoodsListBean.CgoodsInfoListBean> getGoodsList() {
        return goodsList;
    }


}
