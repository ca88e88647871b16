/*
 * Holds a bonus account's figures as getter/setter properties. The balances are doubles and the
 * withdrawal bounds canTakeMoneyMax and canTakeMoneyMin are BigDecimal. BonusWithdrawActivity
 * receives it as an intent extra and passes it whole to CommonUtil.setWithdrawalRange to build the
 * range text.
 */
package com.velriro.lxq.manager.module.main.bonus.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.math.BigDecimal;

public class BonusAccoutInfoBean  extends BaseBean {


    /**
     * "accountCode": "唯一账户号码",
     * "remainMoney": 0, //余额
     * "canTakeMoney": 0, //可提现
     * "totalTookMoney":12, //已提现
     * "takingMoney": 0, //提现中
     * "totalMoney" ://总收益
     */

    private double remainMoney;
    /**
     * This copy is separate from the amount the withdraw screen fetches through WithdrawableBean;
     * that screen uses the fetched value for its hint and for withdraw-all.
     */
    private double canTakeMoney;
    private double totalTookMoney;
    private double takingMoney;
    private double totalMoney;
    private String accountCode;

    /**
     * Unlike the double balances, the bounds are BigDecimal objects and stay null unless set.
     */
    private BigDecimal canTakeMoneyMax;
    private BigDecimal canTakeMoneyMin;

    public BigDecimal getCanTakeMoneyMax() {
        return canTakeMoneyMax;
    }

    public void setCanTakeMoneyMax(BigDecimal canTakeMoneyMax) {
        this.canTakeMoneyMax = canTakeMoneyMax;
    }

    public BigDecimal getCanTakeMoneyMin() {
        return canTakeMoneyMin;
    }

    public void setCanTakeMoneyMin(BigDecimal canTakeMoneyMin) {
        this.canTakeMoneyMin = canTakeMoneyMin;
    }

    public double getRemainMoney() {
        return remainMoney;
    }

    public void setRemainMoney(double remainMoney) {
        this.remainMoney = remainMoney;
    }

    public double getCanTakeMoney() {
        return canTakeMoney;
    }

    public void setCanTakeMoney(double canTakeMoney) {
        this.canTakeMoney = canTakeMoney;
    }

    public double getTotalTookMoney() {
        return totalTookMoney;
    }

    public void setTotalTookMoney(double totalTookMoney) {
        this.totalTookMoney = totalTookMoney;
    }

    public double getTakingMoney() {
        return takingMoney;
    }

    public void setTakingMoney(double takingMoney) {
        this.takingMoney = takingMoney;
    }

    public double getTotalMoney() {
        return totalMoney;
    }

    public void setTotalMoney(double totalMoney) {
        this.totalMoney = totalMoney;
    }

    public String getAccountCode() {
        return accountCode;
    }

    public void setAccountCode(String accountCode) {
        this.accountCode = accountCode;
    }


}
