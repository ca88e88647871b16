/*
 * Read-only response model for a member's consumption history. payNum and consumeSum give the
 * summary figures, and incomeDetailList carries the rows as IncomeDetail items. Every getter
 * returns the stored value directly, so a key absent from the data comes back as zero, false or
 * null.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 会员历史消费：消费次数、累计消费与收支明细
 */
public class HistoryConsumptionBean extends BaseBean {

    /**
     * 消费次数
     */
    private int payNum;
    /**
     * 累计消费
     */
    private double consumeSum;
    /**
     * 本页收支明细
     */
    private List<IncomeDetail> incomeDetailList;

    public int getPayNum() {
        return payNum;
    }

    public double getConsumeSum() {
        return consumeSum;
    }

    /**
     * The stored list reference is returned as is, so it is null when the data has no detail list,
     * and callers that iterate it must handle that case.
     */
    public List<IncomeDetail> getIncomeDetailList() {
        return incomeDetailList;
    }

    /**
     * 收支明细：收入（incomeState 为 true）或退款
     */
    public static class IncomeDetail extends BaseBean {
        /**
         * 订单号
         */
        private String orderNumber;
        /**
         * 收款码名称
         */
        private String qcodeName;
        /**
         * 交易金额
         */
        private String tradeFee;
        /**
         * 支付时间
         */
        private String payTime;
        /**
         * 支付方式：weixin、alipay、bycard、cash、unionPayQC、posPay、payOnDelivery、storePay
         */
        private String payType;
        /**
         * true 为收入，false 为退款
         */
        private boolean incomeState;
        /**
         * 退款状态，success 为退款成功
         */
        private String refundState;

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getQcodeName() {
            return qcodeName;
        }

        /**
         * The trade amount is kept as text, not as a number, so any arithmetic or numeric
         * formatting needs parsing first and must cope with empty or malformed values.
         */
        public String getTradeFee() {
            return tradeFee;
        }

        public String getPayTime() {
            return payTime;
        }

        /**
         * The value is a free string, and values outside the documented set are not rejected here.
         */
        public String getPayType() {
            return payType;
        }

        /**
         * A missing incomeState field defaults to false, so a row without it reads as a refund
         * rather than as income.
         */
        public boolean isIncomeState() {
            return incomeState;
        }

        public String getRefundState() {
            return refundState;
        }
    }
}
