/*
 * Result of the withdrawable-amount query: the amount the withdraw screen shows and fills in, plus
 * the last withdrawal time for its once-a-day check.
 */
package com.velriro.lxq.manager.module.main.bonus.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class WithdrawableBean extends BaseBean {


    /**
     * canTakeMoney":"xx" //可提现金额
     * lastCashTime
     */
    private double canTakeMoney;
    /**
     * The withdraw screen compares only the text before the first space with today's
     * DateUtils.getDay string.
     */
    private String lastCashTime;

    public double getCanTakeMoney() {
        return canTakeMoney;
    }

    public void setCanTakeMoney(double canTakeMoney) {
        this.canTakeMoney = canTakeMoney;
    }

    public String getLastCashTime() {
        return lastCashTime;
    }

    public void setLastCashTime(String lastCashTime) {
        this.lastCashTime = lastCashTime;
    }
}
