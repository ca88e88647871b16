/*
 * Holds the remaining SMS count as a double. The success screen reads it and formats it with
 * PriceUtils.
 */
package com.velriro.lxq.manager.module.main.sendsms.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/***
 * 短信余额
 */
public class SMSNumberBalanceBean extends BaseBean {

    private double leftNum;

    public double getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(double leftNum) {
        this.leftNum = leftNum;
    }
}
