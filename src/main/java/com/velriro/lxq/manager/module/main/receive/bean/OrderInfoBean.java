/*
 * Holds an order's number, its goods order number and two fee amounts, all as Strings with plain
 * getters and setters.
 */
package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class OrderInfoBean extends BaseBean {

    private String orderNumber;
    /**
     * shouldFee and tradeFee are both text, and nothing here compares them, so the caller must
     * parse them and compute any difference.
     */
    private String shouldFee;
    private String tradeFee;
    private String goodsOrderNo;

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public void setGoodsOrderNo(String goodsOrderNo) {
        this.goodsOrderNo = goodsOrderNo;
    }

    public String getShouldFee() {
        return shouldFee;
    }

    public void setShouldFee(String shouldFee) {
        this.shouldFee = shouldFee;
    }

    public String getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(String tradeFee) {
        this.tradeFee = tradeFee;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }
}
