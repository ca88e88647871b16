/*
 * Holds one gift card's detail values as private fields with a getter and setter for each, and
 * extends BaseBean. The values cover shop identity, gift name, number and picture, start and end
 * dates, publish count, take condition, point and money amounts, a level limit with its display
 * name, a use-status flag and taken, checked and taken-user counts. No accessor transforms or
 * checks what it stores.
 */
package com.velriro.lxq.manager.module.main.giftcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class GiftCardDetailBean extends BaseBean {

    /**
     * Fields left unset keep Java defaults: 0 for the numbers, false for the flags and null for
     * the strings. Every getter returns its field as is, with no null or range check.
     */
    private long shopId;
    private String shopAlias;
    private String shopName;
    private String giftName;
    private String giftNumber;
    private String giftPic;
    /**
     * Dates are plain strings here, with no parsing or format check.
     */
    private String startDate;
    private String endDate;
    /**
     * The accessors for this flag are isDel and setDel, so the property name seen through them is
     * del while the field itself is isDel.
     */
    private boolean isDel;
    private String remark;
    private int publishNum;
    private String takeCondition;
    private int changePoint;
    /**
     * Stored as a double, so the amount is binary floating point and a value such as 0.1 is held
     * only approximately.
     */
    private double payMoney;
    /**
     * limitLevel is a number and limitLevelName its text. The two are set independently, so
     * nothing here keeps them in step.
     */
    private int limitLevel;
    private String limitLevelName;

    private boolean useStatus;
    private int takenCount;
    private int checkedCount;
    private int takenUserCount;

    public String getLimitLevelName() {
        return limitLevelName;
    }

    public void setLimitLevelName(String limitLevelName) {
        this.limitLevelName = limitLevelName;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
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

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public int getPublishNum() {
        return publishNum;
    }

    public void setPublishNum(int publishNum) {
        this.publishNum = publishNum;
    }

    public String getTakeCondition() {
        return takeCondition;
    }

    public void setTakeCondition(String takeCondition) {
        this.takeCondition = takeCondition;
    }

    public int getChangePoint() {
        return changePoint;
    }

    public void setChangePoint(int changePoint) {
        this.changePoint = changePoint;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public int getLimitLevel() {
        return limitLevel;
    }

    public void setLimitLevel(int limitLevel) {
        this.limitLevel = limitLevel;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public int getTakenCount() {
        return takenCount;
    }

    public void setTakenCount(int takenCount) {
        this.takenCount = takenCount;
    }

    public int getCheckedCount() {
        return checkedCount;
    }

    public void setCheckedCount(int checkedCount) {
        this.checkedCount = checkedCount;
    }

    public int getTakenUserCount() {
        return takenUserCount;
    }

    public void setTakenUserCount(int takenUserCount) {
        this.takenUserCount = takenUserCount;
    }
}
