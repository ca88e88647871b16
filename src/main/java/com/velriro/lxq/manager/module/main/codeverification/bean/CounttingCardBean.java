/*
 * Data holder for one counting card in a card pack: nine String fields plus the int leftNum, each
 * with a plain getter and setter and no validation or conversion.
 */
package com.velriro.lxq.manager.module.main.codeverification.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class CounttingCardBean extends BaseBean {
    private String shopCardNo;
    private String shopAlias;
    private String cardTitle;
    private String cardPackNo;
    private int leftNum;//剩余次数,leftNum
    private String checkNum;//使用次数
    private String packRightCode;
    private String validBeginDate;//validBeginDate
    private String validEndDate;//validEndDate
    /**
     * Like the two dates, validType is raw text; nothing here interprets it or checks the dates
     * against each other.
     */
    private String validType;

    /**
     * checkNum is text while leftNum is an int, so any arithmetic combining the two needs the
     * caller to parse checkNum first.
     */
    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public String getPackRightCode() {
        return packRightCode;
    }

    public void setPackRightCode(String packRightCode) {
        this.packRightCode = packRightCode;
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

    public String getShopCardNo() {
        return shopCardNo;
    }

    public void setShopCardNo(String shopCardNo) {
        this.shopCardNo = shopCardNo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getValidType() {
        return validType;
    }

    public void setValidType(String validType) {
        this.validType = validType;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public void setValidBeginDate(String validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    /**
     * Reads 0 when leftNum was never set, the same as a card with no uses left.
     */
    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }
}
