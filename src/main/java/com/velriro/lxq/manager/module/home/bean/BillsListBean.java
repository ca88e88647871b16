/*
 * Flat, mutable list row: it holds the same fields as BillsBean.OrderListBean, filled through
 * setters, plus total, the day's income as text. An adapter can then show an order and its day's
 * sum from one object.
 */
package com.velriro.lxq.manager.module.home.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 账单列表的一行：一笔订单和它当天的收入汇总
 */
public class BillsListBean extends BaseBean {
    /**
     * This field set mirrors BillsBean.OrderListBean one for one.
     */
    private long id;
    private String orderNumber;
    private String qcodeName;
    private String clientDateShow;
    private String addTime;
    /**
     * Same String type as OrderListBean.tradeFee, so values pass across without conversion.
     */
    private String tradeFee;
    private String payType;
    private String refundState;
    private boolean incomeState;
    // 当天收入汇总
    private String total;

    public void setId(long id) {
        this.id = id;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getQcodeName() {
        return qcodeName;
    }

    public void setQcodeName(String qcodeName) {
        this.qcodeName = qcodeName;
    }

    public String getClientDateShow() {
        return clientDateShow;
    }

    public void setClientDateShow(String clientDateShow) {
        this.clientDateShow = clientDateShow;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(String tradeFee) {
        this.tradeFee = tradeFee;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public boolean isIncomeState() {
        return incomeState;
    }

    public void setIncomeState(boolean incomeState) {
        this.incomeState = incomeState;
    }

    public String getTotal() {
        return total;
    }

    /**
     * Text, unlike the double in BillsBean.PriceMapBean, so a caller formats the day's sum before
     * setting it here.
     */
    public void setTotal(String total) {
        this.total = total;
    }
}
