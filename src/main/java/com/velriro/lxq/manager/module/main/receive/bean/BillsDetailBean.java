/*
 * Holds the detail of one bill in three parts: an income record, the goods order, and the list of
 * goods bought. Each part is a static nested bean with plain getters and setters and no logic. The
 * outer bean only stores references to the parts and never builds or checks them, so any part
 * stays null until set. All three nested types carry a goodsOrderNo field, but nothing in these
 * classes compares or links the values. Unset numbers read as 0 or 0.0 and unset booleans as
 * false, because they are primitives.
 */
package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * Extends BaseBean, so whatever BaseBean declares is inherited by the bill. Each nested part
 * inherits it separately, since every nested class here also extends BaseBean.
 */
public class BillsDetailBean extends BaseBean {

    /**
     * Null until setIncomeDetail is called, and setIncomeDetail accepts null, so a reader of
     * getIncomeDetail must check before reading the record's fields.
     */
    private IncomeDetailBean incomeDetail;

    /**
     * setGoodList stores the list it receives rather than a copy, so later adds or removes on the
     * caller's list show through getGoodList. The field can be null as well as empty.
     */
    private List<GoodsListBean> goodsList;

    /**
     * The order record; like the other two parts, it is null until set.
     */
    private GoodsOrderBean goodsOrder;

    /**
     * Returns the stored reference itself, so changes made through it alter this bean's order.
     */
    public GoodsOrderBean getGoodsOrder() {
        return goodsOrder;
    }

    public void setGoodsOrder(GoodsOrderBean goodsOrder) {
        this.goodsOrder = goodsOrder;
    }

    public IncomeDetailBean getIncomeDetail() {
        return incomeDetail;
    }

    public void setIncomeDetail(IncomeDetailBean incomeDetail) {
        this.incomeDetail = incomeDetail;
    }

    /**
     * The accessor pair is named goodList while the field is goodsList. Code that maps by JavaBean
     * property sees goodList, and code that maps by field sees goodsList.
     */
    public List<GoodsListBean> getGoodList() {
        return goodsList;
    }

    public void setGoodList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Static, so it can be created with new BillsDetailBean.IncomeDetailBean() without an outer
     * instance. None of its methods does more than read or write one field.
     */
    public static class IncomeDetailBean extends BaseBean {
        private int id;
        /**
         * Unset time values read as 0, not null, because both are primitives, so a caller cannot
         * tell an unset time from a zero one.
         */
        private long addTime;
        private long modTime;
        private String shopAlias;
        private String orderNumber;
        /**
         * Has the same field name as in GoodsOrderBean and GoodsListBean; these classes never
         * check that the values match.
         */
        private String goodsOrderNo;
        private String countryCode;
        private String chCountryName;
        private String enCountryName;
        private String memNo;
        private String memName;
        private String memPhone;
        private String memHeadPic;
        /**
         * Declared as Object, as are payTime, cashierNo and clientDateShow. Whatever value is set
         * comes back as Object, so a caller must test its runtime type before casting, and an
         * unset value reads as null.
         */
        private Object qcodeAlias;
        private String qcodeName;
        private String qcodeType;
        /**
         * Kept as a double, so amounts are binary fractions: adding 0.1 and 0.2 gives
         * 0.30000000000000004. A sum of such amounts may need rounding before display.
         */
        private double tradeFee;
        /**
         * Stored as free text; this class checks no allowed set of values for payType or payState.
         */
        private String payType;
        private String payState;
        /**
         * Object here, while GoodsOrderBean keeps its payTime as a long, so copying one into the
         * other needs an explicit conversion.
         */
        private Object payTime;
        private String tradeNo;
        /**
         * A boolean whose own name starts with is, so its accessors are isIsArrived and
         * setIsArrived; it reads false when unset.
         */
        private boolean isArrived;
        private Object cashierNo;
        private String cashierName;
        private String scanType;
        private String remark;
        private String tradeType;
        /**
         * Both rates are stored exactly as set; nothing in this class scales them, checks their
         * range or applies them to tradeFee.
         */
        private double serviceRate;
        private double consumerRate;
        private String orderAppNo;
        private boolean enableRefund;
        /**
         * Both relative ids are Strings and may be null; nothing here ties them to id, which is an
         * int.
         */
        private String relativeOrderDetailId;
        private String relativeOrderRefundId;
        private Object clientDateShow;
        /**
         * Two String fields kept beside the amounts; they are stored and returned unchanged, and
         * no formatting is applied to tradeFee.
         */
        private String moneyMark;
        private String moneyShortName;
        /**
         * Declared last but read through the first accessors below; like the other booleans, it is
         * false when unset.
         */
        private boolean orderDate;

        public boolean isOrderDate() {
            return orderDate;
        }

        public void setOrderDate(boolean orderDate) {
            this.orderDate = orderDate;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public long getModTime() {
            return modTime;
        }

        public void setModTime(long modTime) {
            this.modTime = modTime;
        }

        public String getGoodsOrderNo() {
            return goodsOrderNo;
        }

        public void setGoodsOrderNo(String goodsOrderNo) {
            this.goodsOrderNo = goodsOrderNo;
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

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getChCountryName() {
            return chCountryName;
        }

        public void setChCountryName(String chCountryName) {
            this.chCountryName = chCountryName;
        }

        public String getEnCountryName() {
            return enCountryName;
        }

        public void setEnCountryName(String enCountryName) {
            this.enCountryName = enCountryName;
        }

        public String getMemNo() {
            return memNo;
        }

        public void setMemNo(String memNo) {
            this.memNo = memNo;
        }

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public String getMemPhone() {
            return memPhone;
        }

        public void setMemPhone(String memPhone) {
            this.memPhone = memPhone;
        }

        public String getMemHeadPic() {
            return memHeadPic;
        }

        public void setMemHeadPic(String memHeadPic) {
            this.memHeadPic = memHeadPic;
        }

        public Object getQcodeAlias() {
            return qcodeAlias;
        }

        public void setQcodeAlias(Object qcodeAlias) {
            this.qcodeAlias = qcodeAlias;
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

        public Object getPayTime() {
            return payTime;
        }

        public void setPayTime(Object payTime) {
            this.payTime = payTime;
        }

        public String getTradeNo() {
            return tradeNo;
        }

        public void setTradeNo(String tradeNo) {
            this.tradeNo = tradeNo;
        }

        /**
         * JavaBean introspection strips the is prefix from isIsArrived and names the property
         * isArrived. That matches the field name, so field-based and property-based mappers see
         * the same key.
         */
        public boolean isIsArrived() {
            return isArrived;
        }

        public void setIsArrived(boolean isArrived) {
            this.isArrived = isArrived;
        }

        public Object getCashierNo() {
            return cashierNo;
        }

        public void setCashierNo(Object cashierNo) {
            this.cashierNo = cashierNo;
        }

        public String getCashierName() {
            return cashierName;
        }

        public void setCashierName(String cashierName) {
            this.cashierName = cashierName;
        }

        public String getScanType() {
            return scanType;
        }

        public void setScanType(String scanType) {
            this.scanType = scanType;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }

        public String getTradeType() {
            return tradeType;
        }

        public void setTradeType(String tradeType) {
            this.tradeType = tradeType;
        }

        public double getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(double serviceRate) {
            this.serviceRate = serviceRate;
        }

        public double getConsumerRate() {
            return consumerRate;
        }

        public void setConsumerRate(double consumerRate) {
            this.consumerRate = consumerRate;
        }

        public String getOrderAppNo() {
            return orderAppNo;
        }

        public void setOrderAppNo(String orderAppNo) {
            this.orderAppNo = orderAppNo;
        }

        /**
         * Returns false for a record on which setEnableRefund was never called, because the field
         * is a primitive boolean.
         */
        public boolean isEnableRefund() {
            return enableRefund;
        }

        public void setEnableRefund(boolean enableRefund) {
            this.enableRefund = enableRefund;
        }

        public String getRelativeOrderDetailId() {
            return relativeOrderDetailId;
        }

        public void setRelativeOrderDetailId(String relativeOrderDetailId) {
            this.relativeOrderDetailId = relativeOrderDetailId;
        }

        public String getRelativeOrderRefundId() {
            return relativeOrderRefundId;
        }

        public void setRelativeOrderRefundId(String relativeOrderRefundId) {
            this.relativeOrderRefundId = relativeOrderRefundId;
        }

        public Object getClientDateShow() {
            return clientDateShow;
        }

        public void setClientDateShow(Object clientDateShow) {
            this.clientDateShow = clientDateShow;
        }

        public String getMoneyMark() {
            return moneyMark;
        }

        public void setMoneyMark(String moneyMark) {
            this.moneyMark = moneyMark;
        }

        public String getMoneyShortName() {
            return moneyShortName;
        }

        public void setMoneyShortName(String moneyShortName) {
            this.moneyShortName = moneyShortName;
        }
    }

    /**
     * Static nested bean for the goods order. The goods price, ticket and discount values, fees,
     * rates and final payPrice sit side by side. No method here derives one from another, so they
     * agree only if whoever sets them keeps them in step.
     */
    public static class GoodsOrderBean extends BaseBean {
        private int id;
        private long addTime;
        private long modTime;
        private String shopAlias;
        private String shopName;
        private String countryCode;
        private String memNo;
        private String memName;
        private String memHeadPic;
        private String goodsOrderNo;
        /**
         * The amounts and rates below are doubles and read 0.0 when unset, so a zero price and a
         * missing price look the same.
         */
        private double goodsPrice;
        private String ticketOrderNo;
        private String ticketType;
        private double ticketParPrice;
        /**
         * Here discountRate is a double, while DiscountInfoBean and MemberCardInfoBean keep
         * discountRate as a String, so moving a value between them needs parsing.
         */
        private double discountRate;
        private double discountPay;
        private String orderState;
        private String orderRemark;
        /**
         * A primitive long here, unlike the Object payTime of IncomeDetailBean, so an unset time
         * reads as 0 rather than null.
         */
        private long payTime;
        private long useTime;
        private double serviceRate;
        private double consumerRate;
        private double serviceFee;
        private double consumerFee;
        private double payPrice;
        private String memCardNo;
        private String goodsDesp;
        private String payType;
        private String discountType;
        /**
         * An int that reads 0 when unset; nothing in this class changes it when other fields are
         * set.
         */
        private int version;
        private String moneyMark;
        private String moneyShortName;
        private double adminRate;

        public double getAdminRate() {
            return adminRate;
        }

        public void setAdminRate(double adminRate) {
            this.adminRate = adminRate;
        }

        /**
         * These accessors come before the adminFee field they use; Java lets members appear in any
         * order, so the field is still in scope here.
         */
        public double getAdminFee() {
            return adminFee;
        }

        public void setAdminFee(double adminFee) {
            this.adminFee = adminFee;
        }

        /**
         * Like adminRate, adminFee is a double that reads 0.0 until set.
         */
        private double adminFee;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public long getModTime() {
            return modTime;
        }

        public void setModTime(long modTime) {
            this.modTime = modTime;
        }

        public String getShopAlias() {
            return shopAlias;
        }

        public void setShopAlias(String shopAlias) {
            this.shopAlias = shopAlias;
        }

        public String getShopName() {
            return shopName;
        }

        public void setShopName(String shopName) {
            this.shopName = shopName;
        }

        public String getCountryCode() {
            return countryCode;
        }

        public void setCountryCode(String countryCode) {
            this.countryCode = countryCode;
        }

        public String getMemNo() {
            return memNo;
        }

        public void setMemNo(String memNo) {
            this.memNo = memNo;
        }

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public String getMemHeadPic() {
            return memHeadPic;
        }

        public void setMemHeadPic(String memHeadPic) {
            this.memHeadPic = memHeadPic;
        }

        public String getGoodsOrderNo() {
            return goodsOrderNo;
        }

        public void setGoodsOrderNo(String goodsOrderNo) {
            this.goodsOrderNo = goodsOrderNo;
        }

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public String getTicketOrderNo() {
            return ticketOrderNo;
        }

        public void setTicketOrderNo(String ticketOrderNo) {
            this.ticketOrderNo = ticketOrderNo;
        }

        public String getTicketType() {
            return ticketType;
        }

        public void setTicketType(String ticketType) {
            this.ticketType = ticketType;
        }

        public double getTicketParPrice() {
            return ticketParPrice;
        }

        public void setTicketParPrice(double ticketParPrice) {
            this.ticketParPrice = ticketParPrice;
        }

        public double getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
        }

        public double getDiscountPay() {
            return discountPay;
        }

        /**
         * Takes an int and widens it into the double field, so setDiscountPay(3) stores 3.0. A
         * fractional amount must be cast first, and (int) 9.5 yields 9.
         */
        public void setDiscountPay(int discountPay) {
            this.discountPay = discountPay;
        }

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }

        public String getOrderRemark() {
            return orderRemark;
        }

        public void setOrderRemark(String orderRemark) {
            this.orderRemark = orderRemark;
        }

        public long getPayTime() {
            return payTime;
        }

        public void setPayTime(long payTime) {
            this.payTime = payTime;
        }

        public long getUseTime() {
            return useTime;
        }

        public void setUseTime(long useTime) {
            this.useTime = useTime;
        }

        public double getServiceRate() {
            return serviceRate;
        }

        public void setServiceRate(double serviceRate) {
            this.serviceRate = serviceRate;
        }

        public double getConsumerRate() {
            return consumerRate;
        }

        public void setConsumerRate(double consumerRate) {
            this.consumerRate = consumerRate;
        }

        public double getServiceFee() {
            return serviceFee;
        }

        public void setServiceFee(double serviceFee) {
            this.serviceFee = serviceFee;
        }

        public double getConsumerFee() {
            return consumerFee;
        }

        public void setConsumerFee(double consumerFee) {
            this.consumerFee = consumerFee;
        }

        public double getPayPrice() {
            return payPrice;
        }

        public void setPayPrice(double payPrice) {
            this.payPrice = payPrice;
        }

        /**
         * Returns the String field typed as Object, so a caller needs a cast back to String, while
         * setMemCardNo takes a String. A null field comes back as null.
         */
        public Object getMemCardNo() {
            return memCardNo;
        }

        public void setMemCardNo(String memCardNo) {
            this.memCardNo = memCardNo;
        }

        /**
         * Follows the same pattern as getMemCardNo: a String field returned typed as Object.
         */
        public Object getGoodsDesp() {
            return goodsDesp;
        }

        public void setGoodsDesp(String goodsDesp) {
            this.goodsDesp = goodsDesp;
        }

        public String getPayType() {
            return payType;
        }

        public void setPayType(String payType) {
            this.payType = payType;
        }

        public String getDiscountType() {
            return discountType;
        }

        public void setDiscountType(String discountType) {
            this.discountType = discountType;
        }

        public int getVersion() {
            return version;
        }

        public void setVersion(int version) {
            this.version = version;
        }

        public String getMoneyMark() {
            return moneyMark;
        }

        public void setMoneyMark(String moneyMark) {
            this.moneyMark = moneyMark;
        }

        public String getMoneyShortName() {
            return moneyShortName;
        }

        public void setMoneyShortName(String moneyShortName) {
            this.moneyShortName = moneyShortName;
        }
    }

    /**
     * Static nested bean for one purchased item; getGoodList on the outer bean returns a list of
     * these.
     */
    public static class GoodsListBean extends BaseBean {
        private int id;
        private long addTime;
        private long modTime;
        private String goodsOrderNo;
        private String goodsNumber;
        private String goodsPic;
        private String goodsName;
        /**
         * No method here multiplies goodsPrice by buyNum, so a caller works out a line total
         * itself, for example 2.5 × 4 = 10.0.
         */
        private double goodsPrice;
        private int buyNum;
        private String model;

        public double getGoodsPrice() {
            return goodsPrice;
        }

        public void setGoodsPrice(double goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public long getAddTime() {
            return addTime;
        }

        public void setAddTime(long addTime) {
            this.addTime = addTime;
        }

        public long getModTime() {
            return modTime;
        }

        public void setModTime(long modTime) {
            this.modTime = modTime;
        }

        public String getGoodsOrderNo() {
            return goodsOrderNo;
        }

        public void setGoodsOrderNo(String goodsOrderNo) {
            this.goodsOrderNo = goodsOrderNo;
        }

        public String getGoodsNumber() {
            return goodsNumber;
        }

        public void setGoodsNumber(String goodsNumber) {
            this.goodsNumber = goodsNumber;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getGoodsName() {
            return goodsName;
        }

        public void setGoodsName(String goodsName) {
            this.goodsName = goodsName;
        }

        /**
         * This overload and the double setGoodsPrice above write the same field. Java picks this
         * one for an int argument, so setGoodsPrice(5) stores 5.0, and picks the double one for
         * 5.5.
         */
        public void setGoodsPrice(int goodsPrice) {
            this.goodsPrice = goodsPrice;
        }

        /**
         * Reads 0 when unset, because buyNum is a primitive int.
         */
        public int getBuyNum() {
            return buyNum;
        }

        public void setBuyNum(int buyNum) {
            this.buyNum = buyNum;
        }

        public String getModel() {
            return model;
        }

        public void setModel(String model) {
            this.model = model;
        }
    }
}
