/*
 * Read-only model of a discount card: a fractional rate, a background image reference, a
 * remaining-use count and validity bounds kept as raw strings. Nothing here checks that the rate
 * lies between 0 and 1, that leftNum is non-negative, or that the start date precedes the end
 * date.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 会员的折扣卡
 */
public class DiscountCardBean extends BaseBean {

    /**
     * 折扣率，0.85 即八五折
     */
    private double discountRate;
    /**
     * 折扣卡背景图
     */
    private String backgroundPic;
    /**
     * 剩余次数
     */
    private int leftNum;
    /**
     * 有效期开始时间
     */
    private String validBeginDate;
    /**
     * 有效期结束时间
     */
    private String validEndDate;

    public double getDiscountRate() {
        return discountRate;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public int getLeftNum() {
        return leftNum;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }
}
