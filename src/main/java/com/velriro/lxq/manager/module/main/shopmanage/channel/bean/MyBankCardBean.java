/*
 * Carries the bank-card response: a footer text plus one entry per channel with the card bound to
 * it. Both classes offer getters only, so nothing in this code writes the fields, and bankCarList
 * stays null unless filled from outside.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 我的银行卡：各通道绑定的提现银行卡和页脚说明
 */
public class MyBankCardBean extends BaseBean {

    /**
     * descript : 说明文字
     * bankCarList : 银行卡列表
     */
    private String descript;
    private List<BankCarListBean> bankCarList;

    public String getDescript() {
        return descript;
    }

    public List<BankCarListBean> getBankCarList() {
        return bankCarList;
    }

    /**
     * One bound card per entry, told apart by its channel code.
     */
    public static class BankCarListBean extends BaseBean {

        /**
         * chunnelCode : 通道编码
         * cardChunnelDesp : 通道说明
         * bankName : 银行名称
         * acctName : 持卡人姓名
         * account : 银行卡号
         * branchBankName : 支行名称
         */
        private String chunnelCode;
        private String cardChunnelDesp;
        private String bankName;
        private String acctName;
        private String account;
        private String branchBankName;

        public String getChunnelCode() {
            return chunnelCode;
        }

        public String getCardChunnelDesp() {
            return cardChunnelDesp;
        }

        public String getBankName() {
            return bankName;
        }

        public String getAcctName() {
            return acctName;
        }

        public String getAccount() {
            return account;
        }

        public String getBranchBankName() {
            return branchBankName;
        }
    }
}
