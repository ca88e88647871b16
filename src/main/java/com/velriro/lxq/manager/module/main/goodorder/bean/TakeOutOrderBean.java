/*
 * Holds one takeout order as strings, with its goods lines in the nested IncomeGoodsVOListBean
 * list. Prices, fees, coordinates and counts all stay text, so callers parse them where they
 * compute or format. Every server field has only a getter, and unfold is the only field with a
 * setter, which makes it the one piece of state a screen changes on an order. State, send mode and
 * pay type arrive as code strings that readers compare against values like those noted beside each
 * field.
 */
package com.velriro.lxq.manager.module.main.goodorder.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 外卖订单：订单列表、订单详情和推送打印都用它，由Gson按服务器字段名填充，打印时随Intent传给BtService。
 */
public class TakeOutOrderBean extends BaseBean {
    private String goodsOrderNo;//订单号
    private String serialNo;//流水号
    /**
     * A plain string rather than an enum, so an unlisted state from the server is kept as it came.
     */
    private String orderState;//success/accepted/closed/refunded
    private String cancelParty;//取消方 merchant/customer
    private String sendMode;//merSend外送 selfGet自提
    private String sendTime;//期望送达/到店时间
    private String sendFee;//配送费
    private String addTime;//下单时间
    private String memName;//收货人
    private String realName;//用户姓名
    private String phone;
    private String address;//收货地址或提货门店地址
    private String latitude;
    private String longitude;
    private String siteName;//自提门店
    /**
     * A count kept as text; showing it as a number means parsing it first.
     */
    private String orderNum;//第几次下单
    private String orderRemark;//备注
    private String payType;
    private String payTypeStr;//payOnDelivery货到付款
    private String payTypeDesc;//支付方式名称
    private String totalPrice;//总计
    private String originalPrice;//原价
    private String payPrice;//实付
    private String discountPay;//折扣或满减金额
    private String discountType;//集客活动类型
    private String ticketOrderNo;//优惠券单号
    private String ticketParPrice;//优惠券面额
    private String memCardNo;//会员卡号
    private List<IncomeGoodsVOListBean> incomeGoodsVOList;//商品列表

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public String getSerialNo() {
        return serialNo;
    }

    public String getOrderState() {
        return orderState;
    }

    public String getCancelParty() {
        return cancelParty;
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

    public String getAddTime() {
        return addTime;
    }

    public String getMemName() {
        return memName;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getAddress() {
        return address;
    }

    public String getLatitude() {
        return latitude;
    }

    public String getLongitude() {
        return longitude;
    }

    public String getSiteName() {
        return siteName;
    }

    public String getOrderNum() {
        return orderNum;
    }

    public String getOrderRemark() {
        return orderRemark;
    }

    public String getPayType() {
        return payType;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public String getPayTypeDesc() {
        return payTypeDesc;
    }

    public String getTotalPrice() {
        return totalPrice;
    }

    public String getOriginalPrice() {
        return originalPrice;
    }

    public String getPayPrice() {
        return payPrice;
    }

    public String getDiscountPay() {
        return discountPay;
    }

    public String getDiscountType() {
        return discountType;
    }

    public String getTicketOrderNo() {
        return ticketOrderNo;
    }

    public String getTicketParPrice() {
        return ticketParPrice;
    }

    public String getMemCardNo() {
        return memCardNo;
    }

    /**
     * Returns the list object itself, so changes made through it reach this order; it stays null
     * unless the field was filled.
     */
    public List<IncomeGoodsVOListBean> getIncomeGoodsVOList() {
        return incomeGoodsVOList;
    }
    /**
     * 订单卡片的商品是否展开，只在列表里用，服务器不返回。
     */
    private boolean unfold;

    public boolean isUnfold() {
        return unfold;
    }

    /**
     * Defaults to false, so every order card starts collapsed until a screen sets it.
     */
    public void setUnfold(boolean unfold) {
        this.unfold = unfold;
    }

    /**
     * Static, so a goods line needs no enclosing order instance and can be built on its own.
     */
    public static class IncomeGoodsVOListBean extends BaseBean {
        private String goodsName;//商品名称
        private String goodsNumber;//商品编号
        private String goodsPrice;//单价
        /**
         * Both goodsPrice and buyNum are strings, so a line total needs both parsed first.
         */
        private String buyNum;//购买数量
        private String spec;//规格
        /**
         * False when the field is absent, the Java default for boolean.
         */
        private boolean hadActivityPrice;//是否限时特价

        public String getGoodsName() {
            return goodsName;
        }

        public String getGoodsNumber() {
            return goodsNumber;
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

        public boolean isHadActivityPrice() {
            return hadActivityPrice;
        }
    }
}
