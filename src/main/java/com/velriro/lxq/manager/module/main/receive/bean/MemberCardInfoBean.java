/*
 * Holds one member card as String fields with getters and setters and no logic. It shares
 * shopAlias, memId, discountRate and discountType with DiscountInfoBean, but neither class refers
 * to the other.
 */
package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class MemberCardInfoBean extends BaseBean {

    private String shopAlias;
    private String memCardNo;
    /**
     * A String, so a rate must be parsed before use; every field here is null until set.
     */
    private String discountRate;
    private String memId;
    private String cardName;
    private String discountType;

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getMemCardNo() {
        return memCardNo;
    }

    public void setMemCardNo(String memCardNo) {
        this.memCardNo = memCardNo;
    }

    public String getCardName() {
        return cardName;
    }

    public void setCardName(String cardName) {
        this.cardName = cardName;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(String discountRate) {
        this.discountRate = discountRate;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }
}
