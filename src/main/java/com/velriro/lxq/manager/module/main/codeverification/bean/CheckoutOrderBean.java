/*
 * One type serves both uses of a pickup order: the order found by verifying a code, and one row of
 * the verification log. Every field is a String except the goods list, which holds
 * IncomeGoodsVOListBean lines. Fields absent from a reply stay null.
 */
package com.velriro.lxq.manager.module.main.codeverification.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 自提订单核销：验码得到的订单和核销记录里的一条。
 */
public class CheckoutOrderBean extends BaseBean {
    private String orderNumber;//核销记录的订单号
    private String goodsOrderNo;//商品订单号
    private String goodsDesp;//商品描述
    private String addTime;//下单时间
    /**
     * One of the four listed mode codes, compared as text.
     */
    private String checkMode;//scanCheck/memCheck/merCheck/takeout
    private String operator;//操作人
    private String sendMode;//merSend外送 selfGet自提
    private String sendTime;
    private String sendFee;//配送费
    private String address;
    private String shopName;//自提门店
    /**
     * Only payOnDelivery is named; other codes pass through as text.
     */
    private String payType;//payOnDelivery货到付款
    private String realName;
    private String orderNum;//第几次下单
    private String orderRemark;//备注
    /**
     * Both prices are text, and their difference is not computed here.
     */
    private String originalPrice;//原价
    private String payPrice;//实付
    /**
     * Null when the reply has no goods list, so check it before iterating.
     */
    private List<IncomeGoodsVOListBean> incomeGoodsVOList;//商品列表

    public String getOrderNumber() {
        return orderNumber;
    }

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public String getGoodsDesp() {
        return goodsDesp;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCheckMode() {
        return checkMode;
    }

    public String getOperator() {
        return operator;
    }

    public String getSendMode() {
        return sendMode;
    }

    public String getSendTime() {
        return sendTime;
    }

    public String getSendFee() {
        return sendFee;
    }

    public String getAddress() {
        return address;
    }

    public String getShopName() {
        return shopName;
    }

    public String getPayType() {
        return payType;
    }

    public String getRealName() {
        return realName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public List<IncomeGoodsVOListBean> getIncomeGoodsVOList() {
        return incomeGoodsVOList;
    }

    /**
     * One goods line. Its price and quantity are Strings, unlike the int buyNum of
     * OrderGoodsInfoVO.
     */
    public static class IncomeGoodsVOListBean extends BaseBean {
        private String goodsName;
        private String spec;//规格
        private String buyNum;//数量
        private String goodsPrice;//金额

        public String getGoodsName() {
            return goodsName;
        }

        public String getSpec() {
            return spec;
        }

        public String getBuyNum() {
            return buyNum;
        }

        public String getGoodsPrice() {
            return goodsPrice;
        }
    }
}
