/*
 * One read-only row of the coupon redemption record. ticketType takes the values of the three
 * constants below, so compare it against them rather than against literal strings. Every other
 * field, amounts and dates included, is a String shown as received.
 */
package com.velriro.lxq.manager.module.main.codeverification.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 优惠券核销记录里的一条。
 */
public class CheckoutDiscountBean extends BaseBean {
    /**
     * ticketType的取值：通用券、普通券、权益券
     */
    public static final String TICKETTYPE_COMMON = "common";
    public static final String TICKETTYPE_NORMAL = "normal";
    public static final String TICKETTYPE_RIGHTS = "rights";

    /**
     * Compare it with the TICKETTYPE_ constants using equals, since it is a String.
     */
    private String ticketType;//券种
    private String parValue;//面额
    /**
     * The spending threshold is text and is not checked against any amount here.
     */
    private String useLimit;//满多少可用
    private String validEndDate;
    private String memName;//领取人
    private String memPhone;
    private String addTime;//领取时间
    private String checkTime;//核销时间
    private String checkType;//核销方式
    private String checker;//核销人

    public String getTicketType() {
        return ticketType;
    }

    public String getParValue() {
        return parValue;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getMemName() {
        return memName;
    }

    public String getMemPhone() {
        return memPhone;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getChecker() {
        return checker;
    }
}
