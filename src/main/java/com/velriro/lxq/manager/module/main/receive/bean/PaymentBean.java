/*
 * Holds one payment request: Strings for order number, pay type, price and qrCode, plus an int
 * failure state that is read against the two FAIL_STATE constants.
 */
package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class PaymentBean extends BaseBean{

    private String orderNumber;
    private String payType;
    private String payPrice;
    private String qrCode;//付款码
    public String getQrCode() {
        return qrCode;
    }

    public void setQrCode(String qrCode) {
        this.qrCode = qrCode;
    }

    /**
     * A non-static inner class, so an instance can only be made from an enclosing PaymentBean, as
     * in bean.new PayOrderReq().
     */
    public class PayOrderReq {}

    public PayOrderReq getPayOrderReq() {
        return payOrderReq;
    }

    public void setPayOrderReq(PayOrderReq payOrderReq) {
        this.payOrderReq = payOrderReq;
    }

    private PayOrderReq payOrderReq;

    public int getFailState() {
        return failState;
    }

    public void setFailState(int failState) {
        this.failState = failState;
    }

    /**
     * An int defaults to 0, so a bean whose failState was never set reads as FAIL_STATE_PAY_FAIL.
     */
    private int failState; //0支付失败, 1 订单超时
    public static final int FAIL_STATE_OVER_TIME =1;
    public static final int FAIL_STATE_PAY_FAIL =0;


    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public void setPayPrice(String payPrice) {
        this.payPrice = payPrice;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }
}
