/*
 * Data holder for one message row, with plain getters and setters and no checks. MessageAdapter
 * reads sendTime, msgTitle, tradeAmount and msgRemark from it. The number fields read 0 until they
 * are set.
 */
package com.velriro.lxq.manager.module.main.message.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class MessageBean extends BaseBean {
    private String shopAlias;
    private String pushMsgType;
    private String payOrderNumber;
    /**
     * Stored as a double and passed to PriceUtils.formatPrice for display.
     */
    private double tradeAmount;
    private String msgTitle;
    private String msgRemark;
    /**
     * A long passed to DateUtils.getData with the month-day hour-minute format to build the row's
     * time text.
     */
    private long sendTime;
    private long lookTime;
    private int id;
    /**
     * A plain int flag with no fixed range here; it reads 0 until it is set.
     */
    private int isLook;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getPushMsgType() {
        return pushMsgType;
    }

    public void setPushMsgType(String pushMsgType) {
        this.pushMsgType = pushMsgType;
    }

    public String getPayOrderNumber() {
        return payOrderNumber;
    }

    public void setPayOrderNumber(String payOrderNumber) {
        this.payOrderNumber = payOrderNumber;
    }

    public double getTradeAmount() {
        return tradeAmount;
    }

    public void setTradeAmount(double tradeAmount) {
        this.tradeAmount = tradeAmount;
    }

    public String getMsgTitle() {
        return msgTitle;
    }

    public void setMsgTitle(String msgTitle) {
        this.msgTitle = msgTitle;
    }

    public String getMsgRemark() {
        return msgRemark;
    }

    public void setMsgRemark(String msgRemark) {
        this.msgRemark = msgRemark;
    }

    public long getSendTime() {
        return sendTime;
    }

    public void setSendTime(long sendTime) {
        this.sendTime = sendTime;
    }

    public int getIsLook() {
        return isLook;
    }

    public void setIsLook(int isLook) {
        this.isLook = isLook;
    }

    public long getLookTime() {
        return lookTime;
    }

    public void setLookTime(long lookTime) {
        this.lookTime = lookTime;
    }
}
