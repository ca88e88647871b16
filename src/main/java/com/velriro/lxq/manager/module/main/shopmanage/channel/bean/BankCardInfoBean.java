/*
 * Carries one merchant's bank card and settlement account details for a payment channel as a
 * mutable data holder, and every field is a String with one plain getter and one setter. No
 * accessor validates, trims or converts, so a value that is set, including null or an empty
 * string, comes back unchanged from the matching getter. A field that was never set reads as null.
 * Instances share no state, and the setters may be called in any order.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class BankCardInfoBean extends BaseBean {

    /**
     * chunnelCode : 通道编码
     * bankTypeNo : 银行类型编号
     * bankTypeName : 银行类型名称
     * branchBankName : 支行名称
     * bankPic : 银行卡图片
     * shopAlias : 商户名称
     * pbcBankId : 支行号
     * account : 银行卡号
     * acctName : 银行卡实名认证姓名
     * acctType : 银行卡类型
     * reservedTelephone : 银行预留手机号
     * bankPicBack : 银行卡背面图片
     * addTime : 添加时间
     * modTime : 修改时间
     * bankBranchNo : 开户支行号
     * bankBranchName : 开户支行名称
     * bankOpenPermitPic : 银行开户许可证
     * holderAccountType : 账户类型
     * holderAccountName : 账户持有人姓名
     * holderAccountNo : 账户号
     * merchantType : 商家类型
     * bankFrontPic : 银行开户证照正面
     * accountType : 账户类型
     * authorizedPersonCardStart : 被委托人证件有效期开始
     * authorizedPersonCardValidity : 被委托人证件有效期
     * authorizedPersonCertNo : 被委托人证件号
     * backCardHolder : 反面证件持有人姓名
     * frontCardHolder : 正面证件持有人姓名
     * settleAuthLetterPhoto : 结算授权书
     */
    private String chunnelCode;
    private String bankTypeNo;
    private String bankTypeName;
    private String branchBankName;
    private String bankPic;
    private String shopAlias;
    /**
     * pbcBankId and bankBranchNo both hold a branch number according to the list above, yet they
     * are separate fields. Setting one leaves the other untouched, so code that fills this bean
     * must set whichever one its reader expects.
     */
    private String pbcBankId;
    private String account;
    private String acctName;
    /**
     * acctType, holderAccountType and accountType are three independent String fields, and none is
     * derived from another. If they should agree, a change to one has to be repeated on the others
     * by hand.
     */
    private String acctType;
    private String reservedTelephone;
    private String bankPicBack;
    /**
     * addTime and modTime are kept as raw Strings with no parsing, so their format is whatever the
     * caller supplies. Ordering two records by time needs parsing first, and plain string
     * comparison only works if both values use the same fixed-width layout.
     */
    private String addTime;
    private String modTime;
    private String bankBranchNo;
    private String bankBranchName;
    private String bankOpenPermitPic;
    private String holderAccountType;
    private String holderAccountName;
    private String holderAccountNo;
    private String merchantType;
    private String bankFrontPic;
    private String accountType;
    /**
     * The authorized person's card start and validity are stored independently as text. Nothing
     * here checks that the start comes before the end, or that either value is a date.
     */
    private String authorizedPersonCardStart;
    private String authorizedPersonCardValidity;
    private String authorizedPersonCertNo;
    private String backCardHolder;
    private String frontCardHolder;
    private String settleAuthLetterPhoto;
    /**
     * bankBackPic has no entry in the list above and is a separate field from bankPicBack.
     * getBankBackPic and getBankPicBack return different values unless both setters were given the
     * same one.
     */
    private String bankBackPic;
    /**
     * corpName has no entry in the list above. IDCardInfoBean also declares a String corpName, but
     * the two beans share no state.
     */
    private String corpName;

    /**
     * merchantType is a String here, as it is in CertStatusBean and IDCardInfoBean, so a value can
     * be copied between these beans without conversion.
     */
    public String getMerchantType() {
        return merchantType;
    }

    public void setMerchantType(String merchantType) {
        this.merchantType = merchantType;
    }

    public String getReservedTelephone() {
        return reservedTelephone;
    }

    public void setReservedTelephone(String reservedTelephone) {
        this.reservedTelephone = reservedTelephone;
    }

    public String getBankBackPic() {
        return bankBackPic;
    }

    public void setBankBackPic(String bankBackPic) {
        this.bankBackPic = bankBackPic;
    }

    public String getCorpName() {
        return corpName;
    }

    public void setCorpName(String corpName) {
        this.corpName = corpName;
    }

    public String getBankTypeNo() {
        return bankTypeNo;
    }

    public void setBankTypeNo(String bankTypeNo) {
        this.bankTypeNo = bankTypeNo;
    }

    public String getBankTypeName() {
        return bankTypeName;
    }

    public void setBankTypeName(String bankTypeName) {
        this.bankTypeName = bankTypeName;
    }

    public String getAcctType() {
        return acctType;
    }

    public void setAcctType(String acctType) {
        this.acctType = acctType;
    }

    public String getAcctName() {
        return acctName;
    }

    public void setAcctName(String acctName) {
        this.acctName = acctName;
    }

    public String getAccount() {
        return account;
    }

    public void setAccount(String account) {
        this.account = account;
    }

    public String getPbcBankId() {
        return pbcBankId;
    }

    public void setPbcBankId(String pbcBankId) {
        this.pbcBankId = pbcBankId;
    }

    public String getBranchBankName() {
        return branchBankName;
    }

    public void setBranchBankName(String branchBankName) {
        this.branchBankName = branchBankName;
    }

    public String getBankPic() {
        return bankPic;
    }

    public void setBankPic(String bankPic) {
        this.bankPic = bankPic;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    /**
     * chunnelCode has the same name and String type in CertFailBean, CertStatusBean, ChannelBean
     * and IDCardInfoBean, so values taken from these beans can be compared directly with equals.
     */
    public String getChunnelCode() {
        return chunnelCode;
    }

    public void setChunnelCode(String chunnelCode) {
        this.chunnelCode = chunnelCode;
    }

    public String getBankPicBack() {
        return bankPicBack;
    }

    public void setBankPicBack(String bankPicBack) {
        this.bankPicBack = bankPicBack;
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

    public String getBankBranchNo() {
        return bankBranchNo;
    }

    public void setBankBranchNo(String bankBranchNo) {
        this.bankBranchNo = bankBranchNo;
    }

    public String getBankBranchName() {
        return bankBranchName;
    }

    public void setBankBranchName(String bankBranchName) {
        this.bankBranchName = bankBranchName;
    }

    public String getBankOpenPermitPic() {
        return bankOpenPermitPic;
    }

    public void setBankOpenPermitPic(String bankOpenPermitPic) {
        this.bankOpenPermitPic = bankOpenPermitPic;
    }

    public String getHolderAccountType() {
        return holderAccountType;
    }

    public void setHolderAccountType(String holderAccountType) {
        this.holderAccountType = holderAccountType;
    }

    public String getHolderAccountName() {
        return holderAccountName;
    }

    public void setHolderAccountName(String holderAccountName) {
        this.holderAccountName = holderAccountName;
    }

    public String getHolderAccountNo() {
        return holderAccountNo;
    }

    public void setHolderAccountNo(String holderAccountNo) {
        this.holderAccountNo = holderAccountNo;
    }

    public String getBankFrontPic() {
        return bankFrontPic;
    }

    public void setBankFrontPic(String bankFrontPic) {
        this.bankFrontPic = bankFrontPic;
    }

    public String getAccountType() {
        return accountType;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public String getAuthorizedPersonCardStart() {
        return authorizedPersonCardStart;
    }

    public void setAuthorizedPersonCardStart(String authorizedPersonCardStart) {
        this.authorizedPersonCardStart = authorizedPersonCardStart;
    }

    public String getAuthorizedPersonCardValidity() {
        return authorizedPersonCardValidity;
    }

    public void setAuthorizedPersonCardValidity(String authorizedPersonCardValidity) {
        this.authorizedPersonCardValidity = authorizedPersonCardValidity;
    }

    public String getAuthorizedPersonCertNo() {
        return authorizedPersonCertNo;
    }

    public void setAuthorizedPersonCertNo(String authorizedPersonCertNo) {
        this.authorizedPersonCertNo = authorizedPersonCertNo;
    }

    public String getBackCardHolder() {
        return backCardHolder;
    }

    public void setBackCardHolder(String backCardHolder) {
        this.backCardHolder = backCardHolder;
    }

    public String getFrontCardHolder() {
        return frontCardHolder;
    }

    public void setFrontCardHolder(String frontCardHolder) {
        this.frontCardHolder = frontCardHolder;
    }

    public String getSettleAuthLetterPhoto() {
        return settleAuthLetterPhoto;
    }

    /**
     * This is the last accessor pair, and like the others it stores the reference as given, so
     * callers can still tell an empty string from null.
     */
    public void setSettleAuthLetterPhoto(String settleAuthLetterPhoto) {
        this.settleAuthLetterPhoto = settleAuthLetterPhoto;
    }
}
