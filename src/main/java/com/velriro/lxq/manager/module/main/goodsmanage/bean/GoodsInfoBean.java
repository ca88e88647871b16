package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * Goods found by bar code, used to prefill the add-goods form. The price is a String, as the form
 * fields take it.
 */
public class GoodsInfoBean extends BaseBean {
    private String barCode;
    private String goodsName;
    private String salePrice;
    private String modelDesp;//规格型号

    public String getBarCode() {
        return barCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public String getModelDesp() {
        return modelDesp;
    }
}
