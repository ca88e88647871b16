/*
 * Holds one channel's settlement record as bound by the record adapters. showHead is a display
 * flag that controls whether a row shows its date header. Amounts use mixed types: mayArriveSum,
 * payFee and cashFee are doubles, while mayArriveSumTotal and bankClearSum are Strings. Each
 * accessor reads or writes its field directly.
 */
package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class AccountRecordBean extends BaseBean {
    /**
     * Defaults to false, so a row hides its header unless it is set explicitly.
     */
    private boolean showHead = false;

    private String mayArriveDate;
    private String tradeDate;

    /**
     * Being a String, the adapters test it for emptiness rather than for zero.
     */
    private String mayArriveSumTotal;

    /**
     * Double, so the adapters render it through string concatenation.
     */
    private double mayArriveSum;
    private String chunnelName;

    private String arriveModel;

    private String chunnelCode;

    private double payFee;
    private double cashFee;
    /**
     * A String here, while AccountRecordDetailBean.AccountTotal holds bankClearSum as a double, so
     * moving the value between the two beans needs a conversion.
     */
    private String bankClearSum;

    public String getMayArriveSumTotal() {
        return mayArriveSumTotal;
    }

    public void setMayArriveSumTotal(String mayArriveSumTotal) {
        this.mayArriveSumTotal = mayArriveSumTotal;
    }

    public boolean isShowHead() {
        return showHead;
    }

    public void setShowHead(boolean showHead) {
        this.showHead = showHead;
    }

    public String getMayArriveDate() {
        return mayArriveDate;
    }

    public void setMayArriveDate(String mayArriveDate) {
        this.mayArriveDate = mayArriveDate;
    }

    public String getTradeDate() {
        return tradeDate;
    }

    public void setTradeDate(String tradeDate) {
        this.tradeDate = tradeDate;
    }

    public double getMayArriveSum() {
        return mayArriveSum;
    }

    public void setMayArriveSum(double mayArriveSum) {
        this.mayArriveSum = mayArriveSum;
    }

    public String getChunnelName() {
        return chunnelName;
    }

    public void setChunnelName(String chunnelName) {
        this.chunnelName = chunnelName;
    }

    public String getArriveModel() {
        return arriveModel;
    }

    public void setArriveModel(String arriveModel) {
        this.arriveModel = arriveModel;
    }

    public String getChunnelCode() {
        return chunnelCode;
    }

    public void setChunnelCode(String chunnelCode) {
        this.chunnelCode = chunnelCode;
    }

    public double getPayFee() {
        return payFee;
    }

    public void setPayFee(double payFee) {
        this.payFee = payFee;
    }

    public double getCashFee() {
        return cashFee;
    }

    public void setCashFee(double cashFee) {
        this.cashFee = cashFee;
    }

    public String getBankClearSum() {
        return bankClearSum;
    }

    public void setBankClearSum(String bankClearSum) {
        this.bankClearSum = bankClearSum;
    }

}
