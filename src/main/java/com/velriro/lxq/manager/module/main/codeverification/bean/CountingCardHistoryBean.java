/*
 * Data holder for one counting-card check history record: seven String fields, each with a plain
 * getter and setter and no validation or conversion. CountingFragment receives lists of it from
 * its history request and passes the tapped record to CountingDetailActivity under the key "bean".
 */
package com.velriro.lxq.manager.module.main.codeverification.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class CountingCardHistoryBean extends BaseBean {
    /**
     * The consume time is kept as text; nothing here parses it or checks its format.
     */
    private String consumeTimeStr;
    private String checkOrderCode;

    /**
     * Every field starts null until set, so readers must handle a missing value.
     */
    private String cardPackNo;
    private String shopAlias;
    private String countCardNo;
    private String cardTitle;
    private String consumeChecker;

    public String getConsumeTimeStr() {
        return consumeTimeStr;
    }

    public void setConsumeTimeStr(String consumeTimeStr) {
        this.consumeTimeStr = consumeTimeStr;
    }

    public String getCheckOrderCode() {
        return checkOrderCode;
    }

    public void setCheckOrderCode(String checkOrderCode) {
        this.checkOrderCode = checkOrderCode;
    }

    public String getCardPackNo() {
        return cardPackNo;
    }

    public void setCardPackNo(String cardPackNo) {
        this.cardPackNo = cardPackNo;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getCountCardNo() {
        return countCardNo;
    }

    public void setCountCardNo(String countCardNo) {
        this.countCardNo = countCardNo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getConsumeChecker() {
        return consumeChecker;
    }

    public void setConsumeChecker(String consumeChecker) {
        this.consumeChecker = consumeChecker;
    }
}
