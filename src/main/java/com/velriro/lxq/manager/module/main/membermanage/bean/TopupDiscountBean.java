/*
 * Describes one top-up discount: an identifier, the amount to store and the bonus amount given,
 * all kept through plain accessors.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class TopupDiscountBean extends BaseBean {
    /**
     * discountNo : 123456
     * storeMoney : 100.0
     * giveMoney : 100.0
     */

    private String discountNo;
    /**
     * storeMoney and giveMoney are separate doubles; nothing here adds them, compares them or
     * enforces that either is positive.
     */
    private double storeMoney;
    private double giveMoney;

    public String getDiscountNo() {
        return discountNo;
    }

    public void setDiscountNo(String discountNo) {
        this.discountNo = discountNo;
    }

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
}
