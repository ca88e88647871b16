/*
 * Summarises one merchant's certification state on a channel. It holds five boolean flags for the
 * agreement picture, licence, ID card, bank card and shop picture. It also holds descriptive
 * Strings for the alias, channel, rate, settlement period and merchant type. Every accessor stores
 * or returns its field unchanged.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class CertStatusBean extends BaseBean {

    /**
     * The flags are primitive booleans, so a flag that was never set reads false, exactly like one
     * set to false on purpose. Code therefore cannot tell a flag that was never reported from one
     * reported as false.
     */
    private boolean agrPicFlag;
    private boolean licenceFlag;
    private boolean idcardFlag;
    private boolean bankCardFlag;
    private boolean shopPicFlag;
    private String shopAlias;
    private String chunnelCode;
    /**
     * payRateDesc and settlePeriod are free text, not numbers. Nothing here parses them, so any
     * arithmetic on a rate or a period needs a conversion first.
     */
    private String payRateDesc;
    private String settlePeriod;
    private String merchantType;

    public String getSettlePeriod() {
        return settlePeriod;
    }

    public void setSettlePeriod(String settlePeriod) {
        this.settlePeriod = settlePeriod;
    }

    public String getPayRateDesc() {
        return payRateDesc;
    }

    public void setPayRateDesc(String payRateDesc) {
        this.payRateDesc = payRateDesc;
    }

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * The boolean getters use the is prefix, so under JavaBeans naming this property is
     * agrPicFlag.
     */
    public boolean isAgrPicFlag() {
        return agrPicFlag;
    }

    public void setAgrPicFlag(boolean agrPicFlag) {
        this.agrPicFlag = agrPicFlag;
    }

    public boolean isLicenceFlag() {
        return licenceFlag;
    }

    public void setLicenceFlag(boolean licenceFlag) {
        this.licenceFlag = licenceFlag;
    }

    public boolean isIdcardFlag() {
        return idcardFlag;
    }

    public void setIdcardFlag(boolean idcardFlag) {
        this.idcardFlag = idcardFlag;
    }

    public boolean isBankCardFlag() {
        return bankCardFlag;
    }

    public void setBankCardFlag(boolean bankCardFlag) {
        this.bankCardFlag = bankCardFlag;
    }

    public boolean isShopPicFlag() {
        return shopPicFlag;
    }

    public void setShopPicFlag(boolean shopPicFlag) {
        this.shopPicFlag = shopPicFlag;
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
}
