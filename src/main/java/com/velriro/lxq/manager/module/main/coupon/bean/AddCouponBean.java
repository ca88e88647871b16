/*
 * Holds the fields of a coupon to be created or saved, through plain getters and setters with no
 * validation. Most values, amounts and counts included, are kept as Strings. getPoint and the
 * canSyncWechat and warnUser flags are ints, unlike the numeric and boolean types CouponDetailBean
 * uses for the same data.
 */
package com.velriro.lxq.manager.module.main.coupon.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class AddCouponBean extends BaseBean {

    private String ticketName;
    /**
     * Kept as text, so any conversion from form input and any range check are left to the caller.
     */
    private String publishNum;
    private String parValue;
    /**
     * Per-person limit as text; AddLimitBean and CouponDetailBean hold the same limit as an int,
     * with -1 for unlimited.
     */
    private String personGetNum;
    private String validBeginDate;
    private String validEndDate;
    private String useLimit;
    private String allowShareGet;
    private String useDesp;
    private String getConditionType;
    /**
     * Points that go with getConditionType; as an int, an unset value reads as 0.
     */
    private int getPoint;
    private String getLevel;
    /**
     * Flags held as ints where CouponDetailBean holds booleans, so copying between the two needs a
     * conversion.
     */
    private int canSyncWechat;
    private int warnUser;

    /**
     * An unset flag reads as 0 because int fields default to zero.
     */
    public int getWarnUser() {
        return warnUser;
    }

    public void setWarnUser(int warnUser) {
        this.warnUser = warnUser;
    }

    public int getCanSyncWechat() {
        return canSyncWechat;
    }

    public void setCanSyncWechat(int canSyncWechat) {
        this.canSyncWechat = canSyncWechat;
    }

    public String getGetConditionType() {
        return getConditionType;
    }

    public void setGetConditionType(String getConditionType) {
        this.getConditionType = getConditionType;
    }

    public int getGetPoint() {
        return getPoint;
    }

    public void setGetPoint(int getPoint) {
        this.getPoint = getPoint;
    }

    public String getGetLevel() {
        return getLevel;
    }

    public void setGetLevel(String getLevel) {
        this.getLevel = getLevel;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }

    public String getParValue() {
        return parValue;
    }

    public void setParValue(String parValue) {
        this.parValue = parValue;
    }

    public String getPersonGetNum() {
        return personGetNum;
    }

    public void setPersonGetNum(String personGetNum) {
        this.personGetNum = personGetNum;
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

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getAllowShareGet() {
        return allowShareGet;
    }

    public void setAllowShareGet(String allowShareGet) {
        this.allowShareGet = allowShareGet;
    }

    public String getUseDesp() {
        return useDesp;
    }

    public void setUseDesp(String useDesp) {
        this.useDesp = useDesp;
    }
}
