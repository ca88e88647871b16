/*
 * Holds one discount ticket as plain String fields with getters and setters and no logic. Even
 * numeric-looking values such as discountRate and checkNum come back as text.
 */
package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class DiscountInfoBean extends BaseBean {

    private String ticketNumber;
    /**
     * Arithmetic on this value needs parsing first; Double.parseDouble throws NullPointerException
     * on null and NumberFormatException on non-numeric text.
     */
    private String discountRate;
    private String shopAlias;
    private String memId;
    private String checkNum;
    /**
     * useLimit is also a String, so comparing it with a number needs the same parsing; this class
     * enforces no limit itself.
     */
    private String useLimit;
    private String ticketName;
    private String discountType;
    /**
     * ticketOrderNo and ticketNumber are separate fields, and nothing here keeps them in step.
     */
    private String ticketOrderNo;

    public String getTicketOrderNo() {
        return ticketOrderNo;
    }

    public void setTicketOrderNo(String ticketOrderNo) {
        this.ticketOrderNo = ticketOrderNo;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public String getTicketName() {
        return ticketName;
    }

    public void setTicketName(String ticketName) {
        this.ticketName = ticketName;
    }

    public String getMemId() {
        return memId;
    }

    public void setMemId(String memId) {
        this.memId = memId;
    }

    public String getCheckNum() {
        return checkNum;
    }

    public void setCheckNum(String checkNum) {
        this.checkNum = checkNum;
    }

    public String getUseLimit() {
        return useLimit;
    }

    public void setUseLimit(String useLimit) {
        this.useLimit = useLimit;
    }

    public String getTicketNumber() {
        return ticketNumber;
    }

    public void setTicketNumber(String ticketNumber) {
        this.ticketNumber = ticketNumber;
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
