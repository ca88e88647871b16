/*
 * Server payload for one bill-list page, read only through getters. Orders arrive as OrderListBean
 * rows and per-day income totals as PriceMapBean entries. Both types carry a clientDateShow field,
 * which names the day each row belongs to.
 */
package com.velriro.lxq.manager.module.home.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 账单列表的一页：订单，和按天汇总的收入金额
 */
public class BillsBean extends BaseBean {
    /**
     * Either list is null when the reply leaves it out, since nothing here initialises them.
     */
    private List<OrderListBean> orderList;
    private List<PriceMapBean> priceMap;

    public List<OrderListBean> getOrderList() {
        return orderList;
    }

    public List<PriceMapBean> getPriceMap() {
        return priceMap;
    }

    /**
     * 一笔订单
     */
    public static class OrderListBean extends BaseBean {
        private long id;
        private String orderNumber;
        // 收款码名称
        private String qcodeName;
        // 交易日期 yyyy-MM-dd
        private String clientDateShow;
        // 交易时间 yyyy-MM-dd HH:mm:ss
        private String addTime;
        /**
         * The order amount is kept as text, unlike PriceMapBean.tradeFee, which is a double;
         * convert it before doing arithmetic.
         */
        private String tradeFee;
        private String payType;
        // 退款状态
        private String refundState;
        // true 收入，false 退款
        private boolean incomeState;

        public long getId() {
            return id;
        }

        public String getOrderNumber() {
            return orderNumber;
        }

        public String getQcodeName() {
            return qcodeName;
        }

        public String getClientDateShow() {
            return clientDateShow;
        }

        public String getAddTime() {
            return addTime;
        }

        public String getTradeFee() {
            return tradeFee;
        }

        public String getPayType() {
            return payType;
        }

        public String getRefundState() {
            return refundState;
        }

        /**
         * False both for a refund and when the reply omits the flag, since false is the default.
         */
        public boolean isIncomeState() {
            return incomeState;
        }
    }

    /**
     * 一天的收入汇总
     */
    public static class PriceMapBean extends BaseBean {
        /**
         * The day this total sums, under the same field name as OrderListBean.clientDateShow.
         */
        private String clientDateShow;
        private double tradeFee;

        public String getClientDateShow() {
            return clientDateShow;
        }

        /**
         * A double, so add and compare it numerically, not as text.
         */
        public double getTradeFee() {
            return tradeFee;
        }
    }
}
