/*
 * Gathers the identity documents a merchant submits for a channel. These are the legal person's ID
 * number, dates, address and photos, the entrusted person's ID details, and the cardholder's ID
 * photos. Each record is tagged with a channel code, shop alias, merchant type and timestamps.
 * Every field is a String with a plain getter and setter that pass values through unchanged, so
 * null, empty or malformed input is returned as given.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class IDCardInfoBean extends BaseBean{

    /**
     * chunnelCode : 通道编码
     * idtCard : 身份证号
     * shopAlias : 商户名称
     * idCardHoldPic : 个人手持身份证照片
     * frontCard : 法人身份证正面照片
     * backCard : 法人身份证反面照片
     * frontCardHolder : 持卡人身份证正面照片
     * backCardHolder : 持卡人身份证反面照片
     * idCardStartDate : 身份证开始日期
     * idCardEndDate : 身份证结束日期
     * corpName : 法人名称
     * addTime : 添加时间
     * modTime : 修改时间
     * idtCardAddress : 身份证地址
     * corpIdtCard : 受托人身份证号
     * corpIdtStartDate : 受托人身份证开始日期
     * corpIdtValidity : 受托人身份证有效期
     * corpIdtFrontPic : 受托人身份证正面照片
     * corpIdtBackPic : 受托人身份证背面照片
     * holderIdtHoldPic : 持卡人手持身份证照片
     * holderIdtFrontPic : 持卡人身份证正面照片
     * holderIdtBackPic : 持卡人身份证反面照片
     * merchantType : 商家类型
     */

    private String chunnelCode;
    private String idtCard;
    private String shopAlias;
    private String idCardHoldPic;
    /**
     * frontCard and backCard hold the legal person's ID photos, and frontCardHolder and
     * backCardHolder hold the cardholder's. holderIdtFrontPic and holderIdtBackPic are described
     * the same way in the list above. All of these are separate fields, so setting one pair never
     * fills another.
     */
    private String frontCard;
    private String backCard;
    private String frontCardHolder;
    private String backCardHolder;
    /**
     * The start and end dates are raw text. No check puts them in order or confirms that they are
     * dates, so a reader comparing validity must parse both first.
     */
    private String idCardStartDate;
    private String idCardEndDate;
    /**
     * This corpName is unrelated to BankCardInfoBean's field of the same name, and each bean keeps
     * its own value.
     */
    private String corpName;
    private String addTime;
    private String modTime;
    private String idtCardAddress;
    /**
     * The corpIdt fields form one group for the entrusted person: ID number, start date, validity
     * and both photos. They are set independently, so a partly filled group is possible and
     * readers should check each field for null.
     */
    private String corpIdtCard;
    private String corpIdtStartDate;
    private String corpIdtValidity;
    private String corpIdtFrontPic;
    private String corpIdtBackPic;
    /**
     * The holderIdt fields form the cardholder group, made up of the hand-held photo and both
     * sides of the ID.
     */
    private String holderIdtHoldPic;
    private String holderIdtFrontPic;
    private String holderIdtBackPic;
    private String merchantType;

    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    /**
     * The address text is stored as given, and no length or format limit applies here.
     */
    public String getIdtCardAddress() {
        return idtCardAddress;
    }

    public void setIdtCardAddress(String idtCardAddress) {
        this.idtCardAddress = idtCardAddress;
    }

    public String getIdCardHoldPic() {
        return idCardHoldPic;
    }

    public void setIdCardHoldPic(String idCardHoldPic) {
        this.idCardHoldPic = idCardHoldPic;
    }

    public String getFrontCard() {
        return frontCard;
    }

    public void setFrontCard(String frontCard) {
        this.frontCard = frontCard;
    }

    public String getBackCard() {
        return backCard;
    }

    public void setBackCard(String backCard) {
        this.backCard = backCard;
    }

    public String getFrontCardHolder() {
        return frontCardHolder;
    }

    public void setFrontCardHolder(String frontCardHolder) {
        this.frontCardHolder = frontCardHolder;
    }

    public String getBackCardHolder() {
        return backCardHolder;
    }

    public void setBackCardHolder(String backCardHolder) {
        this.backCardHolder = backCardHolder;
    }

    public String getIdCardStartDate() {
        return idCardStartDate;
    }

    /**
     * Accepts any String, including null, so if an end date is set without a start date, the start
     * stays null.
     */
    public void setIdCardStartDate(String idCardStartDate) {
        this.idCardStartDate = idCardStartDate;
    }

    public String getIdCardEndDate() {
        return idCardEndDate;
    }

    public void setIdCardEndDate(String idCardEndDate) {
        this.idCardEndDate = idCardEndDate;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getIdtCard() {
        return idtCard;
    }

    public void setIdtCard(String idtCard) {
        this.idtCard = idtCard;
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

    public String getCorpIdtCard() {
        return corpIdtCard;
    }

    public void setCorpIdtCard(String corpIdtCard) {
        this.corpIdtCard = corpIdtCard;
    }

    public String getCorpIdtStartDate() {
        return corpIdtStartDate;
    }

    public void setCorpIdtStartDate(String corpIdtStartDate) {
        this.corpIdtStartDate = corpIdtStartDate;
    }

    public String getCorpIdtValidity() {
        return corpIdtValidity;
    }

    public void setCorpIdtValidity(String corpIdtValidity) {
        this.corpIdtValidity = corpIdtValidity;
    }

    public String getCorpIdtFrontPic() {
        return corpIdtFrontPic;
    }

    public void setCorpIdtFrontPic(String corpIdtFrontPic) {
        this.corpIdtFrontPic = corpIdtFrontPic;
    }

    public String getCorpIdtBackPic() {
        return corpIdtBackPic;
    }

    public void setCorpIdtBackPic(String corpIdtBackPic) {
        this.corpIdtBackPic = corpIdtBackPic;
    }

    public String getHolderIdtHoldPic() {
        return holderIdtHoldPic;
    }

    public void setHolderIdtHoldPic(String holderIdtHoldPic) {
        this.holderIdtHoldPic = holderIdtHoldPic;
    }

    public String getHolderIdtFrontPic() {
        return holderIdtFrontPic;
    }

    public void setHolderIdtFrontPic(String holderIdtFrontPic) {
        this.holderIdtFrontPic = holderIdtFrontPic;
    }

    public String getHolderIdtBackPic() {
        return holderIdtBackPic;
    }

    /**
     * This is the last setter, and like every one in this bean it overwrites the previous value
     * without merging.
     */
    public void setHolderIdtBackPic(String holderIdtBackPic) {
        this.holderIdtBackPic = holderIdtBackPic;
    }
}
