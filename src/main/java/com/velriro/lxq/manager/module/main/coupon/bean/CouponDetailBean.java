/*
 * Carries one coupon's stored details, including issue and usage counters, validity dates, obtain
 * rule and sync state, through plain getters and setters with no checks. EditCouponActivity
 * receives it as a Serializable Intent extra and reads the amounts, counts, dates, obtain rule,
 * level and the warnUser and canSyncWechat flags to prefill its form. Amounts are doubles and
 * counts are ints, so absent values read as 0 and absent flags as false.
 */
package com.velriro.lxq.manager.module.main.coupon.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class CouponDetailBean extends BaseBean {

    private String shopAlias;
    private String shopName;
    private String ticketNumber;
    private String ticketName;
    /**
     * Read by the edit screen only when positive; 0 leaves the distribution field untouched.
     */
    private int publishNum;
    /**
     * This and useLimit are shown through PriceUtils only when greater than 0, so a zero face
     * value or condition leaves the form field as the parent set it.
     */
    private double parValue;
    /**
     * -1 means unlimited; the edit screen shows any other value as a count.
     */
    private int personGetNum;
    private double useLimit;
    /**
     * Loaded into the edit screen's notice switch, whose row that screen hides.
     */
    private boolean warnUser;
    /**
     * Typed Object, so whatever value it holds must itself be serializable when the bean travels
     * in an Intent.
     */
    private Object allowShareGet;
    private String useDesp;
    /**
     * Exposed as isDel() and setDel(), so the accessor names differ from the field name.
     */
    private boolean isDel;
    private int version;
    private int gotNum;
    private int gotPersonNum;
    private int usedNum;
    private String ticketType;
    /**
     * Compared against "pointChange" by the edit screen; any other value, null included, is shown
     * as free to get.
     */
    private String getConditionType;
    private String getLevel;
    /**
     * Points for the points option; copied into the edit screen's getCredit along with the
     * condition type.
     */
    private int getPoint;
    /**
     * Kept as display strings: the edit screen shows them unchanged and replaces null or empty
     * with an empty string.
     */
    private String validBeginDate;
    private String validEndDate;
    private String syncWechatStatus;
    /**
     * Sets the edit screen's sync switch, even though that screen hides the sync row.
     */
    private boolean canSyncWechat;
    private String publishStatus;
    private String qcodeUrl;
    /**
     * Display text for getLevel; the edit screen stores the two as the key and value of its
     * selected level.
     */
    private String levelName;
    private boolean added;
    private String midAutumnPrizeName;
    private String useLimitDesp;

    public String getUseLimitDesp() {
        return useLimitDesp;
    }

    public void setUseLimitDesp(String useLimitDesp) {
        this.useLimitDesp = useLimitDesp;
    }

    public String getMidAutumnPrizeName() {
        return midAutumnPrizeName;
    }

    public void setMidAutumnPrizeName(String midAutumnPrizeName) {
        this.midAutumnPrizeName = midAutumnPrizeName;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public String getGetLevel() {
        return getLevel;
    }

    public void setGetLevel(String getLevel) {
        this.getLevel = getLevel;
    }

    public String getLevelName() {
        return levelName;
    }

    public void setLevelName(String levelName) {
        this.levelName = levelName;
    }

    public String getQcodeUrl() {
        return qcodeUrl;
    }

    public void setQcodeUrl(String qcodeUrl) {
        this.qcodeUrl = qcodeUrl;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public void setPublishStatus(String publishStatus) {
        this.publishStatus = publishStatus;
    }

    public boolean isCanSyncWechat() {
        return canSyncWechat;
    }

    public void setCanSyncWechat(boolean canSyncWechat) {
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

    public String getSyncWechatStatus() {
        return syncWechatStatus;
    }

    public void setSyncWechatStatus(String syncWechatStatus) {
        this.syncWechatStatus = syncWechatStatus;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    public double getParValue() {
        return parValue;
    }

    public void setParValue(double parValue) {
        this.parValue = parValue;
    }

    public int getPersonGetNum() {
        return personGetNum;
    }

    public void setPersonGetNum(int personGetNum) {
        this.personGetNum = personGetNum;
    }

    public double getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(double useLimit) {
        this.useLimit = useLimit;
    }

    public boolean isWarnUser() {
        return warnUser;
    }

    public void setWarnUser(boolean warnUser) {
        this.warnUser = warnUser;
    }

    public Object getAllowShareGet() {
        return allowShareGet;
    }

    public void setAllowShareGet(Object allowShareGet) {
        this.allowShareGet = allowShareGet;
    }

    public String getUseDesp() {
        return useDesp;
    }

    public void setUseDesp(String useDesp) {
        this.useDesp = useDesp;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public int getVersion() {
        return version;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    public int getGotNum() {
        return gotNum;
    }

    public void setGotNum(int gotNum) {
        this.gotNum = gotNum;
    }

    public int getGotPersonNum() {
        return gotPersonNum;
    }

    public void setGotPersonNum(int gotPersonNum) {
        this.gotPersonNum = gotPersonNum;
    }

    public int getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(int usedNum) {
        this.usedNum = usedNum;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    /**
     * Returns the string as stored, so any date format comes from whoever filled the bean.
     */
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
}
