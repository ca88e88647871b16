/*
 * Pairs a display name with a per-person limit count. The no-argument constructor leaves the name
 * null and the count 0, which is neither unlimited nor a positive limit until set.
 */
package com.velriro.lxq.manager.module.main.coupon.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 优惠券限制
 */

public class AddLimitBean extends BaseBean {
    private String limitName;
    private int limitNum;//-1就是无限，其他的就是对应个数

    public AddLimitBean(String limitName, int limitNum) {
        this.limitName = limitName;
        this.limitNum = limitNum;
    }
    public AddLimitBean(){}

    public String getLimitName() {
        return limitName;
    }

    public void setLimitName(String limitName) {
        this.limitName = limitName;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
}
