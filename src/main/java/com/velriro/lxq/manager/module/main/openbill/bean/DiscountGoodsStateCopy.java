/*
 * Has the same fields and members as DiscountGoodsState but is a separate type, so an instance of
 * one cannot be assigned to the other. It bundles a goods list with a delivery discount.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import java.util.List;

public class DiscountGoodsStateCopy {
    DeliveryDiscountBean discount;
    List<GoodsListBean.CgoodsInfoListBean> goodsList;

    public DiscountGoodsStateCopy() {

    }

    /**
     * Stores the list reference given; the discount stays null until setDiscount runs.
     */
    public DiscountGoodsStateCopy(List<GoodsListBean.CgoodsInfoListBean> goodsList) {
        this.goodsList = goodsList;
    }

    public DeliveryDiscountBean getDiscount() {
        return discount;
    }

    public void setDiscount(DeliveryDiscountBean discount) {
        this.discount = discount;
    }

    /**
     * Returns the stored list itself, so changes made through it affect this object too.
     */
    public List<GoodsListBean.CgoodsInfoListBean> getGoodsList() {
        return goodsList;
    }


}
