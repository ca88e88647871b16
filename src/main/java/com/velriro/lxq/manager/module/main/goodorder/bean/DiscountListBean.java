/*
 * Holds one coupon entry of a coupon-issuing list as plain fields with matching getters and
 * setters and no logic of its own. Counts, face value and limits are kept as strings, so any code
 * that compares or adds them must parse them first. The three flags are primitive booleans and
 * read false until set. Dates and times are also strings, and no format is enforced here.
 */
package com.velriro.lxq.manager.module.main.goodorder.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 发放优惠券列表bean
 */
public class DiscountListBean  extends BaseBean {

    /**
     * Shop identity fields; none of them is checked against another here.
     */
    private String shopId;
    private String shopAlias;
    private String shopName;
    private String ticketNumber;
    private String ticketName;

    /**
     * Quantity fields are kept as text rather than numbers, so an unset one stays null instead of
     * reading zero.
     */
    private String publishNum;
    private String parValue;
    private String gotNum;
    private String gotPersonNum;
    private String usedNum;
    private String personGetNum;
    private String useLimit;
    /**
     * These flags are primitive, so an entry built without them reads false rather than null.
     */
    private boolean warnUser;
    private boolean allowShareGet;
    private String useDesp;
    /**
     * Read through isDel() and written through setDel(boolean); the setter's parameter is named
     * del, so it assigns the field without this.
     */
    private boolean isDel;
    private String version;
    //优惠券类型
    private String ticketType;
    /**
     * Creation and modification times, stored as raw strings.
     */
    private String addTime;
    private String modTime;
    //有效开始日期
    private String validBeginDate;
    //有效结束日期
    private String validEndDate;

    public String getShopId() {
        return shopId;
    }

    public void setShopId(String shopId) {
        this.shopId = shopId;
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

    public String getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(String publishNum) {
        this.publishNum = publishNum;
    }

    /**
     * Returns the face value as unparsed text; callers that need a number convert it themselves.
     */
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

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public boolean isWarnUser() {
        return warnUser;
    }

    public void setWarnUser(boolean warnUser) {
        this.warnUser = warnUser;
    }

    public boolean isAllowShareGet() {
        return allowShareGet;
    }

    public void setAllowShareGet(boolean allowShareGet) {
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

    public String getVersion() {
        return version;
    }

    public void setVersion(String version) {
        this.version = version;
    }

    public String getGotNum() {
        return gotNum;
    }

    public void setGotNum(String gotNum) {
        this.gotNum = gotNum;
    }

    public String getGotPersonNum() {
        return gotPersonNum;
    }

    public void setGotPersonNum(String gotPersonNum) {
        this.gotPersonNum = gotPersonNum;
    }

    public String getUsedNum() {
        return usedNum;
    }

    public void setUsedNum(String usedNum) {
        this.usedNum = usedNum;
    }

    public String getTicketType() {
        return ticketType;
    }

    public void setTicketType(String ticketType) {
        this.ticketType = ticketType;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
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
}
