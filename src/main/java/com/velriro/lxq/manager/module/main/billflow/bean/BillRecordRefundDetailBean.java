/*
 * Holds the detail of one refund record as stored values, with a getter and setter per field and
 * no logic linking fields. It repeats many payment-detail fields, but uses boxed Long and Integer
 * for the cashier id and goods count, so those read as null rather than 0 when unset. refundAmount
 * is a double while payFee and feeRate stay strings. Raw and display forms such as refundTime and
 * refundTimeStr, or payType and payTypeStr, are set independently.
 */
package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;
import java.util.List;

public class BillRecordRefundDetailBean extends BaseBean
{
    /**
     * Set on its own; it is not filled from payType below, so both must be set for a complete
     * record.
     */
    private String payTypeStr; // 支付方式描述文本

    private String shopAlias;
    // 订单编号
    private String orderNumber;
    private String memName;
    // 二维码名称
    private String qcodeName;
    // 二维码类型
    private String qcodeType;
    // 退款金额
    private double refundAmount;
    // 支付方式
    private String payType;
    // 订单状态
    private String payState;
    // 格式化后的退款时间
    private String refundTimeStr;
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
    private Long cashierAccountId;
    private String cashierAccountRealName;
    // 是否允许退款
    private Boolean enableRefund;
    // 商品订单号
    private String goodsOrderNo;

    // 退款单号
    private String refundNo;
    // 退款成功失败显示字段
    private String refundStr;
    // 订单商品总数量
    private Integer orderGoodsNum;
    // 订单商品列表
    private List<OrderGoodsInfoVO> orderGoodsInfoVOList;

    /**
     * A string kept apart from refundTimeStr above; neither is derived from the other, so setting
     * one leaves the other unchanged.
     */
    private String refundTime;

    /**
     * Free text stored as given, with no check or formatting in this class.
     */
    private String refunderDesp;

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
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

    /**
     * Primitive double, so an unset refund amount reads as 0.0. It cannot signal that no amount
     * was provided the way the null string fields can.
     */
    public double getRefundAmount() {
        return refundAmount;
    }

    public void setRefundAmount(double refundAmount) {
        this.refundAmount = refundAmount;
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

    public String getRefundTime() {
        return refundTime;
    }

    public void setRefundTime(String refundTime) {
        this.refundTime = refundTime;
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
     * Boxed Long that is null when unset. Unboxing it into a long throws NullPointerException, so
     * check for null first.
     */
    public Long getCashierAccountId() {
        return cashierAccountId;
    }

    public void setCashierAccountId(Long cashierAccountId) {
        this.cashierAccountId = cashierAccountId;
    }

    public String getCashierAccountRealName() {
        return cashierAccountRealName;
    }

    public void setCashierAccountRealName(String cashierAccountRealName) {
        this.cashierAccountRealName = cashierAccountRealName;
    }

    /**
     * Null until set, like the other boxed fields here; compare with Boolean.TRUE instead of
     * unboxing directly.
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

    public String getRefundStr() {
        return refundStr;
    }

    public void setRefundStr(String refundStr) {
        this.refundStr = refundStr;
    }

    public String getRefundNo() {
        return refundNo;
    }

    public void setRefundNo(String refundNo) {
        this.refundNo = refundNo;
    }

    /**
     * Boxed Integer that is null until set. It is not kept in step with the size of
     * orderGoodsInfoVOList, so a list of 3 items can sit beside a count of null or of any other
     * value.
     */
    public Integer getOrderGoodsNum() {
        return orderGoodsNum;
    }

    public void setOrderGoodsNum(Integer orderGoodsNum) {
        this.orderGoodsNum = orderGoodsNum;
    }

    /**
     * Returns the stored reference itself, so changes to the list are shared with whoever set it;
     * null when never set.
     */
    public List<OrderGoodsInfoVO> getOrderGoodsInfoVOList() {
        return orderGoodsInfoVOList;
    }

    public void setOrderGoodsInfoVOList(List<OrderGoodsInfoVO> orderGoodsInfoVOList) {
        this.orderGoodsInfoVOList = orderGoodsInfoVOList;
    }

    public String getRefundTimeStr() {
        return refundTimeStr;
    }

    public void setRefundTimeStr(String refundTimeStr) {
        this.refundTimeStr = refundTimeStr;
    }

    public String getRefunderDesp() {
        return refunderDesp;
    }

    public void setRefunderDesp(String refunderDesp) {
        this.refunderDesp = refunderDesp;
    }
}
