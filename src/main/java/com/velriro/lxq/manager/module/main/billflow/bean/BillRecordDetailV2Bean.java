/*
 * Holds the detail of one payment record as plain stored values: each private field has a getter
 * that returns it and a setter that replaces it, and no method reads or changes any other field.
 * Raw codes sit beside their display text (payType and payTypeStr, tradeType and tradeTypeStr,
 * discountType and discountTypeDesp, payTime and payTimeStr). Nothing here derives one of a pair
 * from the other, so each must be set on its own. Most amounts are strings, while tradeFee is a
 * double, and the goods list is held by reference.
 */
package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;
import java.util.List;

/**
 * Inherits from BaseBean, so whatever that class holds comes with every instance. The fields
 * declared here add no checks, and every reference-typed field starts as null until its setter is
 * called.
 */
public class BillRecordDetailV2Bean extends BaseBean
{
    /**
     * Free text kept exactly as given; nothing in this class formats, trims or checks it.
     */
    private String payerDesp;

    private String shopAlias;
    // 订单编号
    private String orderNumber;
    private String memName;
    // 二维码名称
    private String qcodeName;
    // 二维码类型
    private String qcodeType;
    // 原价
    private String shouldFee;
    // 交易金额
    private double tradeFee;
    // 支付方式
    private String payType;
    // 订单状态
    private String payState;
    // 交易时间
    private String payTime;
    // 交易编号
    private String tradeNo;
    // 平台费率
    private String feeRate;
    // 实收金额
    private String payFee;
    // 店铺名称
    private String shopName;
    // 通道标识
    private String chunnelCode;
    // 通道名称
    private String chunnelName;
    // 备注
    private String remark;
    // 收银员
    private long cashierAccountId;
    /**
     * Stored apart from cashierAccountId above. Setting one does not update the other, so a caller
     * that changes the cashier must set both to keep them in step.
     */
    private String cashierAccountRealName;
    // 退款状态
    private String refundState;
    // 订单交易类别
    private String orderTradeType;
    // 交易类型
    private String tradeType;
    // 是否允许退款
    private Boolean enableRefund;
    // 商品订单号
    private String goodsOrderNo;
    // 格式化后的支付时间
    private String payTimeStr;
    // 交易类型描述文本
    private String tradeTypeStr;
    // 支付方式描述文本
    private String payTypeStr;
    // 退款订单号
    private String refundNo;
    // 订单商品列表信息
    private List<OrderGoodsInfoVO> orderGoodsInfoVOList;
    // 打折类型
    private String discountType;

    // 折扣类型的描述
    private String discountTypeDesp;

    // 优惠金额
    private String discountPrice;
    /**
     * A primitive int, so an unset count reads as 0 rather than null. It is not recomputed from
     * the size of orderGoodsInfoVOList, so the two can disagree unless both are set together.
     */
    private int orderGoodsNum;

    public String getPayerDesp() {
        return payerDesp;
    }

    public void setPayerDesp(String payerDesp) {
        this.payerDesp = payerDesp;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getMemName() {
        return memName;
    }

    public void setMemName(String memName) {
        this.memName = memName;
    }

    public String getQcodeName() {
        return qcodeName;
    }

    public void setQcodeName(String qcodeName) {
        this.qcodeName = qcodeName;
    }

    public String getQcodeType() {
        return qcodeType;
    }

    public void setQcodeType(String qcodeType) {
        this.qcodeType = qcodeType;
    }

    public String getShouldFee() {
        return shouldFee;
    }

    public void setShouldFee(String shouldFee) {
        this.shouldFee = shouldFee;
    }

    /**
     * Returns a primitive double, so an unset amount reads as 0.0. The string amounts such as
     * shouldFee and payFee read as null when unset, so the two kinds need different checks.
     */
    public double getTradeFee() {
        return tradeFee;
    }

    public void setTradeFee(double tradeFee) {
        this.tradeFee = tradeFee;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getPayState() {
        return payState;
    }

    public void setPayState(String payState) {
        this.payState = payState;
    }

    public String getPayTime() {
        return payTime;
    }

    public void setPayTime(String payTime) {
        this.payTime = payTime;
    }

    public String getTradeNo() {
        return tradeNo;
    }

    public void setTradeNo(String tradeNo) {
        this.tradeNo = tradeNo;
    }

    public String getFeeRate() {
        return feeRate;
    }

    public void setFeeRate(String feeRate) {
        this.feeRate = feeRate;
    }

    public String getPayFee() {
        return payFee;
    }

    public void setPayFee(String payFee) {
        this.payFee = payFee;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    /**
     * Primitive long: an unset id reads as 0, so 0 cannot be told apart from a missing cashier
     * here. The refund detail bean uses a Long for the same field, which reads as null when unset.
     */
    public long getCashierAccountId() {
        return cashierAccountId;
    }

    public void setCashierAccountId(long cashierAccountId) {
        this.cashierAccountId = cashierAccountId;
    }

    public String getCashierAccountRealName() {
        return cashierAccountRealName;
    }

    public void setCashierAccountRealName(String cashierAccountRealName) {
        this.cashierAccountRealName = cashierAccountRealName;
    }

    public String getRefundState() {
        return refundState;
    }

    public void setRefundState(String refundState) {
        this.refundState = refundState;
    }

    public String getOrderTradeType() {
        return orderTradeType;
    }

    public void setOrderTradeType(String orderTradeType) {
        this.orderTradeType = orderTradeType;
    }

    public String getTradeType() {
        return tradeType;
    }

    public void setTradeType(String tradeType) {
        this.tradeType = tradeType;
    }

    /**
     * Returns a boxed Boolean that is null until set. Unboxing it in a plain if statement throws
     * NullPointerException in that case, so test for null first or compare with Boolean.TRUE.
     */
    public Boolean getEnableRefund() {
        return enableRefund;
    }

    public void setEnableRefund(Boolean enableRefund) {
        this.enableRefund = enableRefund;
    }

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public void setGoodsOrderNo(String goodsOrderNo) {
        this.goodsOrderNo = goodsOrderNo;
    }

    /**
     * Returns only what setPayTimeStr stored. It is not formatted from payTime, so it stays null
     * if only setPayTime was called.
     */
    public String getPayTimeStr() {
        return payTimeStr;
    }

    public void setPayTimeStr(String payTimeStr) {
        this.payTimeStr = payTimeStr;
    }

    public String getTradeTypeStr() {
        return tradeTypeStr;
    }

    public void setTradeTypeStr(String tradeTypeStr) {
        this.tradeTypeStr = tradeTypeStr;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }
    /**
     * Returns the same list object that was passed to the setter, not a copy. Changes made through
     * either reference are seen through the other, and the result is null when the list was never
     * set.
     */
    public List<OrderGoodsInfoVO> getOrderGoodsInfoVOList() {
        return orderGoodsInfoVOList;
    }

    /**
     * Keeps the caller's reference as is. An empty list and null are both accepted and stay
     * distinct, so readers must handle both.
     */
    public void setOrderGoodsInfoVOList(List<OrderGoodsInfoVO> orderGoodsInfoVOList) {
        this.orderGoodsInfoVOList = orderGoodsInfoVOList;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    /**
     * Not derived from discountType; when the discount code changes, set this text as well or the
     * two will disagree.
     */
    public String getDiscountTypeDesp() {
        return discountTypeDesp;
    }

    public void setDiscountTypeDesp(String discountTypeDesp) {
        this.discountTypeDesp = discountTypeDesp;
    }

    /**
     * The amount is kept as a string, so any arithmetic needs parsing first, and a null or
     * non-numeric value must be handled by the caller.
     */
    public String getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(String discountPrice) {
        this.discountPrice = discountPrice;
    }

    public int getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(int orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }
}
