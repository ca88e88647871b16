/*
 * Read-only model of one coupon. The face value and the threshold are doubles, and the validity
 * bounds are raw, unparsed strings. There are no setters or constructor arguments, so the fields
 * stay at zero or null unless filled by field-level population such as JSON parsing.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 会员的优惠券
 */
public class CouponCardBean extends BaseBean {

    /**
     * 面值
     */
    private double parValue;
    /**
     * 使用门槛：满多少可用
     */
    private double useLimit;
    /**
     * 有效期开始时间
     */
    private String validBeginDate;
    /**
     * 有效期结束时间
     */
    private String validEndDate;

    public double getParValue() {
        return parValue;
    }

    public double getUseLimit() {
        return useLimit;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }
}
