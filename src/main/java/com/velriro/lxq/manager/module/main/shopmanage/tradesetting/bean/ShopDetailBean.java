/*
 * Holds a shop's trade settings: signing and channel codes, business hours and days, delivery fee,
 * range and order thresholds, delivery, printing and receiving switches, a stock-limit switch, and
 * a nested online payment channel config. Every field is a plain value behind a getter and setter
 * with no validation, so amounts and times stay strings exactly as set. clone produces a copy that
 * callers can edit apart from the original, and returns null instead of throwing when copying
 * fails.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;

/**
 * describe:店铺详情实体
 */
public class ShopDetailBean extends BaseBean implements Cloneable {
    /**
     * 签约商户编码
     */
    private String shopAlias;
    /**
     * 通道名称
     */
    private String chunnelName;
    /**
     * 通道编码
     */
    private String chunnelCode;
    /**
     * (营业开始时间)
     */
    private String openTime;
    /**
     * (营业结束时间)
     */
    private String closeTime;
    /**
     * (营业天数)
     */
    private String businessDay;
    /**
     * (配送费)
     */
    private String sendFee;
    /**
     * (配送范围)
     */
    private String sendRange;

    /**
     * merSend and selfGet are independent flags; nothing here prevents both, or neither, from
     * being true.
     */
    private boolean merSend;

    private boolean selfGet;
    /**
     * (起送费)
     */
    private String beginOrderMoney;
    /**
     * (免配送费的金额)
     */
    private String freeLimit;
    /**
     * (小票自动打印)
     */
    private boolean autoPrint;
    /**
     * (自动接单)
     */
    private boolean autoReceive;
    /**
     * (是否支持货到付款)
     */
    private boolean canPayOnDelivery;

    private boolean serviceOpen;

    /**
     * (开通记录)
     */
    private String addTime;

    /**
     * (库存限制)
     */
    private boolean enableStockLimit;

    public boolean isEnableStockLimit() {
        return enableStockLimit;
    }

    public void setEnableStockLimit(boolean enableStockLimit) {
        this.enableStockLimit = enableStockLimit;
    }

    /**
     * (修改时间)
     */
    private String modTime;
    /**
     * 在线支付配置
     */
    private OnlinePaymentChunnelConfigBean onlinePaymentChunnelConfig;

    /**
     * Returns null until a config is set or filled in, so callers must check before reading
     * channel codes from it.
     */
    public OnlinePaymentChunnelConfigBean getOnlinePaymentChunnelConfig() {
        return onlinePaymentChunnelConfig;
    }

    public void setOnlinePaymentChunnelConfig(OnlinePaymentChunnelConfigBean onlinePaymentChunnelConfig) {
        this.onlinePaymentChunnelConfig = onlinePaymentChunnelConfig;
    }

    /**
     * beginOrderMoney, freeLimit and sendFee are strings, so comparing or summing them needs
     * parsing by the caller; nothing here checks their format.
     */
    public String getBeginOrderMoney() {
        return beginOrderMoney;
    }

    public void setBeginOrderMoney(String beginOrderMoney) {
        this.beginOrderMoney = beginOrderMoney;
    }

    public String getFreeLimit() {
        return freeLimit;
    }

    public void setFreeLimit(String freeLimit) {
        this.freeLimit = freeLimit;
    }

    public String getSendRange() {
        return sendRange;
    }

    public void setSendRange(String sendRange) {
        this.sendRange = sendRange;
    }

    public boolean isCanPayOnDelivery() {
        return canPayOnDelivery;
    }

    public void setCanPayOnDelivery(boolean canPayOnDelivery) {
        this.canPayOnDelivery = canPayOnDelivery;
    }

    public boolean isMerSend() {
        return merSend;
    }

    public void setMerSend(boolean merSend) {
        this.merSend = merSend;
    }

    public boolean isSelfGet() {
        return selfGet;
    }

    public void setSelfGet(boolean selfGet) {
        this.selfGet = selfGet;
    }

    public String getChunnelName() {
        return chunnelName;
    }

    public void setChunnelName(String chunnelName) {
        this.chunnelName = chunnelName;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getChunnelCode() {
        return chunnelCode;
    }

    public void setChunnelCode(String chunnelCode) {
        this.chunnelCode = chunnelCode;
    }

    public String getOpenTime() {
        return openTime;
    }

    public void setOpenTime(String openTime) {
        this.openTime = openTime;
    }

    public String getCloseTime() {
        return closeTime;
    }

    public void setCloseTime(String closeTime) {
        this.closeTime = closeTime;
    }

    public String getBusinessDay() {
        return businessDay;
    }

    public void setBusinessDay(String businessDay) {
        this.businessDay = businessDay;
    }

    public String getSendFee() {
        return sendFee;
    }

    public void setSendFee(String sendFee) {
        this.sendFee = sendFee;
    }


    public boolean isAutoReceive() {
        return autoReceive;
    }

    public void setAutoReceive(boolean autoReceive) {
        this.autoReceive = autoReceive;
    }

    public boolean isAutoPrint() {
        return autoPrint;
    }

    public void setAutoPrint(boolean autoPrint) {
        this.autoPrint = autoPrint;
    }

    public boolean isServiceOpen() {
        return serviceOpen;
    }

    public void setServiceOpen(boolean serviceOpen) {
        this.serviceOpen = serviceOpen;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    /**
     * This is an inner, non-static class, so each instance is tied to an enclosing ShopDetailBean
     * and can be created directly only through one, as in shop.new
     * OnlinePaymentChunnelConfigBean().
     */
    public class OnlinePaymentChunnelConfigBean extends BaseBean {
        /**
         * Each online method has a code field and a name field, set independently; none is filled
         * by default.
         */
        private String wechatolChunnelCode;
        private String wechatolChunnelName;
        private String alipayolChunnelCode;
        private String alipayolChunnelName;
        private String unionpayolChunnelCode;
        private String unionpayolChunnelName;

        public String getWechatolChunnelCode() {
            return wechatolChunnelCode;
        }

        public void setWechatolChunnelCode(String wechatolChunnelCode) {
            this.wechatolChunnelCode = wechatolChunnelCode;
        }

        public String getWechatolChunnelName() {
            return wechatolChunnelName;
        }

        public void setWechatolChunnelName(String wechatolChunnelName) {
            this.wechatolChunnelName = wechatolChunnelName;
        }

        public String getAlipayolChunnelCode() {
            return alipayolChunnelCode;
        }

        public void setAlipayolChunnelCode(String alipayolChunnelCode) {
            this.alipayolChunnelCode = alipayolChunnelCode;
        }

        public String getAlipayolChunnelName() {
            return alipayolChunnelName;
        }

        public void setAlipayolChunnelName(String alipayolChunnelName) {
            this.alipayolChunnelName = alipayolChunnelName;
        }

        public String getUnionpayolChunnelCode() {
            return unionpayolChunnelCode;
        }

        public void setUnionpayolChunnelCode(String unionpayolChunnelCode) {
            this.unionpayolChunnelCode = unionpayolChunnelCode;
        }

        public String getUnionpayolChunnelName() {
            return unionpayolChunnelName;
        }

        public void setUnionpayolChunnelName(String unionpayolChunnelName) {
            this.unionpayolChunnelName = unionpayolChunnelName;
        }
    }

    /**
     * Returns a copy made by super.clone with fourteen fields then set again from this object; the
     * catch below takes every Exception, including CloneNotSupportedException, so this method
     * returns null rather than throwing despite its throws clause.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        // Stays null if super.clone fails, and that null is what the method then returns.
        ShopDetailBean stu = null;
        try {
            stu = (ShopDetailBean) super.clone();
            // These fourteen calls copy the original's values onto the copy; sendRange,
            // beginOrderMoney, freeLimit, canPayOnDelivery, enableStockLimit and
            // onlinePaymentChunnelConfig are not set here and keep what super.clone gave them, and
            // no new config object is made, so edits through the copy's config reach whatever
            // object super.clone left in that field.
            stu.setAutoPrint(isAutoPrint());
            stu.setAutoReceive(isAutoReceive());
            stu.setServiceOpen(isServiceOpen());
            stu.setAddTime(getAddTime());
            stu.setBusinessDay(getBusinessDay());
            stu.setChunnelCode(getChunnelCode());
            stu.setChunnelName(getChunnelName());
            stu.setCloseTime(getCloseTime());
            stu.setMerSend(isMerSend());
            stu.setModTime(getModTime());
            stu.setOpenTime(getOpenTime());
            stu.setSelfGet(isSelfGet());
            stu.setSendFee(getSendFee());
            stu.setShopAlias(getShopAlias());
        } catch (Exception e) {
            // Prints the stack trace and carries on, so a failure shows only in the log and as a
            // null result.
            ThrowableExtension.printStackTrace(e);
        }
        return stu;
    }
}
