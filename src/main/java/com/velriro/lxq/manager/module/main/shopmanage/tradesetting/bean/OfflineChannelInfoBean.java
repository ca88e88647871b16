/*
 * Carries the offline payment channel chosen for each of three payment methods, one code and one
 * name per method, as plain strings with getters and setters and no checks.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * describe:线下支付通道
 */
public class OfflineChannelInfoBean extends BaseBean {
    /**
     * Each method's code and name are separate fields that the setters change independently, so
     * nothing here keeps a name in agreement with its code; an unset field reads as null.
     */
    private String wechatChunnelCode;
    private String wechatChunnelName;
    private String alipayChunnelCode;
    private String alipayChunnelName;
    private String unionpayChunnelCode;
    private String unionpayChunnelName;

    public String getWechatChunnelCode() {
        return wechatChunnelCode;
    }

    public void setWechatChunnelCode(String wechatChunnelCode) {
        this.wechatChunnelCode = wechatChunnelCode;
    }

    public String getWechatChunnelName() {
        return wechatChunnelName;
    }

    public void setWechatChunnelName(String wechatChunnelName) {
        this.wechatChunnelName = wechatChunnelName;
    }

    public String getAlipayChunnelCode() {
        return alipayChunnelCode;
    }

    public void setAlipayChunnelCode(String alipayChunnelCode) {
        this.alipayChunnelCode = alipayChunnelCode;
    }

    public String getAlipayChunnelName() {
        return alipayChunnelName;
    }

    public void setAlipayChunnelName(String alipayChunnelName) {
        this.alipayChunnelName = alipayChunnelName;
    }

    public String getUnionpayChunnelCode() {
        return unionpayChunnelCode;
    }

    public void setUnionpayChunnelCode(String unionpayChunnelCode) {
        this.unionpayChunnelCode = unionpayChunnelCode;
    }

    public String getUnionpayChunnelName() {
        return unionpayChunnelName;
    }

    public void setUnionpayChunnelName(String unionpayChunnelName) {
        this.unionpayChunnelName = unionpayChunnelName;
    }
}
