/*
 * Holds the details of one counting card as plain fields with a getter and setter for each,
 * extending BaseBean. Counts, validity period, conditions and money are all kept as strings, and
 * only useStatus is a boolean. Two picture fields are kept: picCode and backgroundPic.
 */
package com.velriro.lxq.manager.module.main.countingcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * Because every value except useStatus is a String, any field may be null or non-numeric, so
 * callers must check and parse counts and amounts themselves.
 */
public class CountingCardDetailBean extends BaseBean {


    //会员卡ID
    private String countCardNo;

    //会员卡名称
    private String cardTitle;

    //卡有效期
    private String validMonthNum;

    //领取条件
    private String takeCondition;

    //已领取次数
    private String useAllNum;
    //使用条件
    private String useCondition;

    //支付金额及累加次数
    private String payMoney;
    private String changePoint;

    //可领取次数
    private String takeNum;

    /**
     * Stored separately from limitLevelName below; for display, the counting-card list adapter
     * reads only the name field of the list bean.
     */
    private String limitLevel;


    public String getValidMonthNum() {
        return validMonthNum;
    }

    public void setValidMonthNum(String validMonthNum) {
        this.validMonthNum = validMonthNum;
    }

    public String getTakeCondition() {
        return takeCondition;
    }

    public void setTakeCondition(String takeCondition) {
        this.takeCondition = takeCondition;
    }

    public String getChangePoint() {
        return changePoint;
    }

    public void setChangePoint(String changePoint) {
        this.changePoint = changePoint;
    }

    public String getCountCardNo() {
        return countCardNo;
    }

    public void setCountCardNo(String countCardNo) {
        this.countCardNo = countCardNo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getUseAllNum() {
        return useAllNum;
    }

    public void setUseAllNum(String useAllNum) {
        this.useAllNum = useAllNum;
    }


    public String getUseCondition() {
        return useCondition;
    }

    public void setUseCondition(String useCondition) {
        this.useCondition = useCondition;
    }

    public String getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(String takeNum) {
        this.takeNum = takeNum;
    }

    public String getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(String payMoney) {
        this.payMoney = payMoney;
    }

    public String getLimitLevel() {
        return limitLevel;
    }

    public void setLimitLevel(String limitLevel) {
        this.limitLevel = limitLevel;
    }

    private String limitLevelName;

    public String getLimitLevelName() {
        return limitLevelName;
    }

    public void setLimitLevelName(String limitLevelName) {
        this.limitLevelName = limitLevelName;
    }


    /**
     * As a primitive this defaults to false when never set. In the list bean's field of the same
     * name, false makes the adapter show a greyed card with no share button.
     */
    private boolean useStatus;

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }

    //图片下载地址
    private String picCode;

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

//背景图片
    private String backgroundPic;
}
