/*
 * Models a record detail as one AccountTotal summary plus a list of AccountDetails payments.
 * TransactionRecordAdater binds the AccountDetails entries. Both nested classes are non-static
 * inner classes, so each instance belongs to an enclosing AccountRecordDetailBean, and code
 * creating one directly must write outer.new AccountDetails(). The getters return the stored
 * references unchanged.
 */
package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class AccountRecordDetailBean extends BaseBean {

    /**
     * Stays null until it is set.
     */
    private AccountTotal accountTotal;

    /**
     * Stays null until it is set; callers should check before handing it to an adapter or
     * iterating over it.
     */
    private java.util.List<AccountDetails> accountDetails;

    public AccountTotal getAccountTotal() {
        return accountTotal;
    }

    public void setAccountTotal(AccountTotal accountTotal) {
        this.accountTotal = accountTotal;
    }

    public java.util.List<AccountDetails> getAccountDetails() {
        return accountDetails;
    }

    public void setAccountDetails(java.util.List<AccountDetails> accountDetails) {
        this.accountDetails = accountDetails;
    }

    /**
     * One payment entry. payType holds the same codes that getPayTypeIcon and
     * BillFlowLabels.payTypeLabel match, and both of those handle an unknown or empty code with a
     * fallback.
     */
    public class AccountDetails extends BaseBean {

        private String payType;
        /**
         * tradeFee is the amount the adapter shows as the row's money value.
         */
        private double tradeFee;
        /**
         * The adapter renders payFee with a leading minus sign as a deduction.
         */
        private double payFee;
        private String payTime;

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public double getTradeFee() {
            return tradeFee;
        }

        public void setTradeFee(double tradeFee) {
            this.tradeFee = tradeFee;
        }

        public double getPayFee() {
            return payFee;
        }

        public void setPayFee(double payFee) {
            this.payFee = payFee;
        }

        public String getPayTime() {
            return payTime;
        }

        public void setPayTime(String payTime) {
            this.payTime = payTime;
        }
    }

    /**
     * Summary for the detail view. It carries the same named fields as AccountRecordBean but has
     * no showHead or mayArriveSumTotal.
     */
    public class AccountTotal extends BaseBean {

        private String tradeDate;
        private String chunnelCode;
        private String chunnelName;
        private String arriveModel;
        private String mayArriveDate;
        private double mayArriveSum;
        private double payFee;
        private double cashFee;
        /**
         * A double here, unlike the String field of the same name in AccountRecordBean.
         */
        private double bankClearSum;

        public double getMayArriveSum() {
            return mayArriveSum;
        }

        public void setMayArriveSum(double mayArriveSum) {
            this.mayArriveSum = mayArriveSum;
        }

        public double getPayFee() {
            return payFee;
        }

        public void setPayFee(double payFee) {
            this.payFee = payFee;
        }

        public double getCashFee() {
            return cashFee;
        }

        public void setCashFee(double cashFee) {
            this.cashFee = cashFee;
        }

        public double getBankClearSum() {
            return bankClearSum;
        }

        public void setBankClearSum(double bankClearSum) {
            this.bankClearSum = bankClearSum;
        }

        public String getArriveModel() {
            return arriveModel;
        }

        public void setArriveModel(String arriveModel) {
            this.arriveModel = arriveModel;
        }

        public String getMayArriveDate() {
            return mayArriveDate;
        }

        public void setMayArriveDate(String mayArriveDate) {
            this.mayArriveDate = mayArriveDate;
        }

        public String getTradeDate() {
            return tradeDate;
        }

        public void setTradeDate(String tradeDate) {
            this.tradeDate = tradeDate;
        }

        public String getChunnelCode() {
            return chunnelCode;
        }

        public void setChunnelCode(String chunnelCode) {
            this.chunnelCode = chunnelCode;
        }

        public String getChunnelName() {
            return chunnelName;
        }

        public void setChunnelName(String chunnelName) {
            this.chunnelName = chunnelName;
        }


    }
}
