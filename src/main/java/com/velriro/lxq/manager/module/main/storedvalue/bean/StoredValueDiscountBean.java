/*
 * Holds one stored-value discount: an id, the amount to store, the amount given on top, a validity
 * window kept as strings, and a usable flag. StoredValueDiscountAdapter turns it into one row.
 */
package com.velriro.lxq.manager.module.main.storedvalue.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 描述: 储值优惠实体
 */
public class StoredValueDiscountBean extends BaseBean {

    /**
     * 是否可用
     */
    private boolean useStatus;
    /**
     * 优惠编号
     */
    private String discountNo;
    /**
     * 储值金额
     */
    private double storeMoney;
    /**
     * 赠送金额
     */
    private double giveMoney;
    /**
     * 开始时间
     */
    private String validBeginDate;
    /**
     * 结束时间
     */
    private String validEndDate;

    /**
     * StoredValueDiscountAdapter reads this to choose between the muted text color and the
     * two-color spans.
     */
    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public String getDiscountNo() {
        return discountNo;
    }

    public void setDiscountNo(String discountNo) {
        this.discountNo = discountNo;
    }

    /**
     * Both amounts are doubles and are turned into display text by PriceUtils.formatPrice before
     * they appear in a row.
     */
    public double getStoreMoney() {
        return storeMoney;
    }

    public void setStoreMoney(double storeMoney) {
        this.storeMoney = storeMoney;
    }

    public double getGiveMoney() {
        return giveMoney;
    }

    public void setGiveMoney(double giveMoney) {
        this.giveMoney = giveMoney;
    }

    /**
     * The two date strings are shown as they are in the validity line, so their format is whatever
     * was set here.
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
