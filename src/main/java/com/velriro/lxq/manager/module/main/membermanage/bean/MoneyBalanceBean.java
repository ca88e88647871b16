/*
 * Holds a member's stored-value summary: the balance, consumption and store totals as strings,
 * plus a list of trade entries. Each TradeDetailBean carries an amount, a type string and a time
 * string, along with named trade-type constants that callers can compare tradeTypeStr against.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class MoneyBalanceBean extends BaseBean {
    /**
     * balance : 0.0
     * tradeDetail : [{"happenMoney":0,"tradeTypeStr":"","addTimeStr":""}]
     * consumeAmount : 0.00
     * storeAmount : 0.00
     */

    private String balance;
    /**
     * The totals are strings, while happenMoney in each trade is a double, so arithmetic across
     * them needs parsing first.
     */
    private String consumeAmount;
    private String storeAmount;
    /**
     * Null until set; the list is stored and returned by reference.
     */
    private List<TradeDetailBean> tradeDetail;

    public String getBalance() {
        return balance;
    }

    public void setBalance(String balance) {
        this.balance = balance;
    }

    public String getConsumeAmount() {
        return consumeAmount;
    }

    public void setConsumeAmount(String consumeAmount) {
        this.consumeAmount = consumeAmount;
    }

    public String getStoreAmount() {
        return storeAmount;
    }

    public void setStoreAmount(String storeAmount) {
        this.storeAmount = storeAmount;
    }

    public List<TradeDetailBean> getTradeDetail() {
        return tradeDetail;
    }

    public void setTradeDetail(List<TradeDetailBean> tradeDetail) {
        this.tradeDetail = tradeDetail;
    }

    /**
     * Inner, non-static class, so constructing one with new needs an enclosing MoneyBalanceBean
     * instance.
     */
    public class TradeDetailBean extends BaseBean {
        /**
         * These constants are final instance fields rather than static ones, so they can only be
         * read through a TradeDetailBean instance.
         */
        public final String TRADE_TYPE_STORE_MONEY = "storeMoney";//储值
        public final String TRADETYPE_STORE_GIVE = "storeGive";//赠送金额
        public final String TRADETYPE_CONSUME_MONEY = "consumeMoney";//消费
        public final String TRADETYPE_CONSUME_REFUND = "consumeRefund";//退款
        public final String TRADETYPE_STORE_REFUND = "storeRefund";//储值退款

        /**
         * happenMoney : 0.0
         * tradeTypeStr :
         * addTimeStr :
         */
        private double happenMoney;
        /**
         * Holds the trade type text; no code here checks it against the constants above.
         */
        private String tradeTypeStr;
        private String addTimeStr;

        public double getHappenMoney() {
            return happenMoney;
        }

        public void setHappenMoney(double happenMoney) {
            this.happenMoney = happenMoney;
        }

        public String getTradeTypeStr() {
            return tradeTypeStr;
        }

        public void setTradeTypeStr(String tradeTypeStr) {
            this.tradeTypeStr = tradeTypeStr;
        }

        public String getAddTimeStr() {
            return addTimeStr;
        }

        public void setAddTimeStr(String addTimeStr) {
            this.addTimeStr = addTimeStr;
        }
    }
}
