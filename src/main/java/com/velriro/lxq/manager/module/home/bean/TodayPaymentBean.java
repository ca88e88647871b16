/*
 * Today's trading summary for the home screen: the amount in yuan as a double, two counts, and a
 * success rate already formatted as text with its percent sign.
 */
package com.velriro.lxq.manager.module.home.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 今日交易汇总
 */
public class TodayPaymentBean extends BaseBean {
    // 今日交易（元）
    private double todayTradeAmount;
    // 交易笔数
    private int incomeNum;
    // 订单总数
    private int goodOrderNum;
    // 支付成功率，如 "98%"
    private String onDayRate;

    public double getTodayTradeAmount() {
        return todayTradeAmount;
    }

    public int getIncomeNum() {
        return incomeNum;
    }

    public int getGoodOrderNum() {
        return goodOrderNum;
    }

    public String getOnDayRate() {
        return onDayRate;
    }
}
