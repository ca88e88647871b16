/*
 * Data holder for the details of one counting-card check: fourteen String fields plus the int
 * leftNum, each with a plain getter and setter and no validation, conversion or derived value.
 */
package com.velriro.lxq.manager.module.main.codeverification.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class CountingCardHistoryDetailBean extends BaseBean {

    /**
     * validType and both valid dates are stored as raw text; nothing here parses them or checks
     * that the begin date comes before the end date.
     */
    private String validType;
    private String validBeginDate;//validBeginDate
    private String validEndDate;//validEndDate
    private String memberName;//memberName,

    private String shopAlias;//shopAlias,
    private String cardPackNo; //卡券包编号

    private String countCardNo;//countCardNo,
    private String cardTitle;//cardTitle,
    /**
     * The time here is the String consumeTime, while CountingCardHistoryBean names its time
     * consumeTimeStr; neither is parsed.
     */
    private String consumeTime;//consumeTime,
    private String checkOrderCode;//checkOrderCode,
    private String checkType;//checkType
    private String consumeChecker;//consumeChecker
    /**
     * As a primitive int, leftNum reads 0 when never set, so an unset value cannot be told apart
     * from zero remaining, while the String fields read null instead.
     */
    private int leftNum;
    //takeTime
    private String takeTime;

    /**
     * The phone number is stored and returned exactly as given, with no formatting or masking.
     */
    private String memPhone;

    public String getMemPhone() {
        return memPhone;
    }

    public void setMemPhone(String memPhone) {
        this.memPhone = memPhone;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getCardPackNo() {
        return cardPackNo;
    }

    public void setCardPackNo(String cardPackNo) {
        this.cardPackNo = cardPackNo;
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
    public String getValidType() {
        return validType;
    }

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public void setValidBeginDate(String validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public String getMemberName() {
        return memberName;
    }

    public void setMemberName(String memberName) {
        this.memberName = memberName;
    }

    public String getTakeTime() {
        return takeTime;
    }

    public void setTakeTime(String takeTime) {
        this.takeTime = takeTime;
    }

    /**
     * Returns the stored count unchanged; a negative value passed to setLeftNum is kept as is.
     */
    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }

    public String getConsumeChecker() {
        return consumeChecker;
    }

    public void setConsumeChecker(String consumeChecker) {
        this.consumeChecker = consumeChecker;
    }

    public String getConsumeTime() {
        return consumeTime;
    }

    public void setConsumeTime(String consumeTime) {
        this.consumeTime = consumeTime;
    }

    public String getCheckOrderCode() {
        return checkOrderCode;
    }

    public void setCheckOrderCode(String checkOrderCode) {
        this.checkOrderCode = checkOrderCode;
    }

    /**
     * checkType is a free string; no set of allowed values is enforced here.
     */
    public String getCheckType() {
        return checkType;
    }

    public void setCheckType(String checkType) {
        this.checkType = checkType;
    }
}
