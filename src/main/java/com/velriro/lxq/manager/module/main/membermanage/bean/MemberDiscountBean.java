/*
 * Groups a member's discount cards and tickets into two lists, each element typed by one of the
 * inner classes declared here. The outer bean only stores and returns the lists. Any filtering or
 * sorting happens elsewhere, and both lists stay null until their setters are called.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * Both nested types are inner, non-static classes, so creating either with new needs an enclosing
 * MemberDiscountBean instance.
 */
public class MemberDiscountBean extends BaseBean {
    /**
     * Null until setDiscountCardList is called; the getter returns the same list reference it was
     * given.
     */
    private List<DiscountCard> discountCardList;
    /**
     * Holds MemberTicketVO entries, stored and returned by reference like the card list.
     */
    private List<MemberTicketVO> memTicketList;

    public List<DiscountCard> getDiscountCardList() {
        return discountCardList;
    }

    public void setDiscountCardList(List<DiscountCard> discountCardList) {
        this.discountCardList = discountCardList;
    }

    public List<MemberTicketVO> getMemTicketList() {
        return memTicketList;
    }

    public void setMemTicketList(List<MemberTicketVO> memTicketList) {
        this.memTicketList = memTicketList;
    }

    /**
     * One discount card entry with identifiers, a title, a validity window as text, a rate, a
     * picture and a used count.
     */
    public class DiscountCard extends BaseBean {
        private String cardPackNo;
        private String shopCardNo;
        private String cardTitle;
        private String packRightCode;
        /**
         * The validity dates are kept as strings here and are never parsed, so their format
         * depends on whoever sets them.
         */
        private String validBeginDateStr;
        private String validEndDateStr;
        /**
         * A double with no range check; any scale, such as 0.8 versus 80, is set by the caller.
         */
        private double discountRate;

        public String getCardPackNo() {
            return cardPackNo;
        }

        public void setCardPackNo(String cardPackNo) {
            this.cardPackNo = cardPackNo;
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

        public String getPackRightCode() {
            return packRightCode;
        }

        public void setPackRightCode(String packRightCode) {
            this.packRightCode = packRightCode;
        }

        public String getValidBeginDateStr() {
            return validBeginDateStr;
        }

        public void setValidBeginDateStr(String validBeginDateStr) {
            this.validBeginDateStr = validBeginDateStr;
        }

        public String getValidEndDateStr() {
            return validEndDateStr;
        }

        public void setValidEndDateStr(String validEndDateStr) {
            this.validEndDateStr = validEndDateStr;
        }

        public double getDiscountRate() {
            return discountRate;
        }

        public void setDiscountRate(double discountRate) {
            this.discountRate = discountRate;
        }

        /**
         * 折扣卡背景图
         */
        private String backgroundPic;


        /**
         * 已使用数量
         */
        private Integer useNum;

        public String getBackgroundPic() {
            return backgroundPic;
        }

        public void setBackgroundPic(String backgroundPic) {
            this.backgroundPic = backgroundPic;
        }

        /**
         * The used count is a boxed Integer and can be null, unlike CountingCardBean's int.
         * Unboxing it into an int while unset throws a NullPointerException.
         */
        public Integer getUseNum() {
            return useNum;
        }

        public void setUseNum(Integer useNum) {
            this.useNum = useNum;
        }
    }

    /**
     * One member ticket entry: order number, face value, usage limit, validity window and order
     * state.
     */
    public class MemberTicketVO extends BaseBean {
        private String ticketOrderNo;
        /**
         * Face value and usage limit are separate doubles; nothing here compares them or enforces
         * any order between them.
         */
        private double parValue;
        private double useLimit;
        private String validBeginDate;
        private String validEndDate;
        /**
         * A free-form state string; no allowed values are defined or checked here.
         */
        private String orderState;

        public String getTicketOrderNo() {
            return ticketOrderNo;
        }

        public void setTicketOrderNo(String ticketOrderNo) {
            this.ticketOrderNo = ticketOrderNo;
        }

        public double getParValue() {
            return parValue;
        }

        public void setParValue(double parValue) {
            this.parValue = parValue;
        }

        public double getUseLimit() {
            return useLimit;
        }

        public void setUseLimit(double useLimit) {
            this.useLimit = useLimit;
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

        public String getOrderState() {
            return orderState;
        }

        public void setOrderState(String orderState) {
            this.orderState = orderState;
        }
    }
}
