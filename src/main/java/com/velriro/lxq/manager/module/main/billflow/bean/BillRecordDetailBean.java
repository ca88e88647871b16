/*
 * Read-only server payload for one bill's detail, split into three nested types. IncomeDetailBean
 * holds the payment itself, DiscountBean the original price and the discount, and NewGoodListBean
 * one entry per goods line, in list order. Nothing here computes amounts; readers take the
 * getters' values as received.
 */
package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * Detail of one bill as the receipt printer reads it: the income record, its discount and the
 * goods sold. Serializable through BaseBean, so it can be handed to BtService in a Bundle.
 */
public class BillRecordDetailBean extends BaseBean {

    private IncomeDetailBean incomeDetail;
    private DiscountBean discount;
    /**
     * Null when the reply has no goods list, so check it before iterating.
     */
    private List<NewGoodListBean> newGoodList;

    public IncomeDetailBean getIncomeDetail() {
        return incomeDetail;
    }

    public DiscountBean getDiscount() {
        return discount;
    }

    public List<NewGoodListBean> getNewGoodList() {
        return newGoodList;
    }

    public static class IncomeDetailBean extends BaseBean {
        private String orderNumber;// 订单编号
        /**
         * The time is a long number, not text as in the list beans, so it must be formatted before
         * display.
         */
        private long addTime;// 交易时间
        private String cashierAccountRealName;// 收银员
        private String payType;// 支付方式
        private String scanType;// 扫码方式 {扫描:"scan" 二维码:"qrcode"}
        private String remark;// 备注
        /**
         * The only amount in this bill held as a double; the discount and goods prices are
         * Strings.
         */
        private double tradeFee;// 交易金额

        public String getOrderNumber() {
            return orderNumber;
        }

        public long getAddTime() {
            return addTime;
        }

        public String getCashierAccountRealName() {
            return cashierAccountRealName;
        }

        public String getPayType() {
            return payType;
        }

        public String getScanType() {
            return scanType;
        }

        public String getRemark() {
            return remark;
        }

        public double getTradeFee() {
            return tradeFee;
        }
    }

    public static class DiscountBean extends BaseBean {
        /**
         * The amounts here are text. Nothing in this class checks them against each other or
         * against tradeFee.
         */
        private String originalPrice;// 原价
        private String discountType;// 优惠方式
        private String discountPrice;// 优惠金额

        public String getOriginalPrice() {
            return originalPrice;
        }

        public String getDiscountType() {
            return discountType;
        }

        public String getDiscountPrice() {
            return discountPrice;
        }
    }

    public static class NewGoodListBean extends BaseBean {
        private String goodsName;
        private String goodsPrice;// 单价
        /**
         * Text because it may hold a count or a weight, unlike OrderGoodsInfoVO.buyNum, which is
         * an int.
         */
        private String buyNum;// 数量/重量
        private String spec;// 规格

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getSpec() {
            return spec;
        }
    }
}
