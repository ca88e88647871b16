/*
 * Holds the server's pending payment order as strings only. orderInfo is the single value for
 * Alipay, while partnerid, prepayid, noncestr, timestamp and sign together make up the WeChat Pay
 * request.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 服务器创建的待支付订单：支付宝的订单串，或微信支付的调起参数
 */
public class ShopServeOrderBean extends BaseBean {

    /**
     * orderInfo : 支付宝订单信息
     * partnerid : 微信商户号
     * prepayid : 微信预支付交易会话 ID
     * noncestr : 随机字符串
     * timestamp : 时间戳
     * sign : 签名
     */
    private String orderInfo;
    private String partnerid;
    private String prepayid;
    private String noncestr;
    /**
     * Kept as a string, so no numeric parsing or time-zone handling happens in this class.
     */
    private String timestamp;
    private String sign;

    public String getOrderInfo() {
        return orderInfo;
    }

    public String getPartnerid() {
        return partnerid;
    }

    public String getPrepayid() {
        return prepayid;
    }

    public String getNoncestr() {
        return noncestr;
    }

    public String getTimestamp() {
        return timestamp;
    }

    public String getSign() {
        return sign;
    }
}
