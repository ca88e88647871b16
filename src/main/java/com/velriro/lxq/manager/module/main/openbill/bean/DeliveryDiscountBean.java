/*
 * Carries the discount chosen for a delivery bill: a type string, an on/off flag, an amount, a
 * rate, and the member, member ticket and discount card it came from. All state lives in plain
 * fields with getters and setters, and no value is validated or derived. The no-argument
 * constructor leaves every value at its default except discountType. The full constructor sets all
 * seven fields at once.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberDiscountBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;

public class DeliveryDiscountBean extends BaseBean {
    /**
     * "noChoose" is the default type, which a bean made with the no-argument constructor reports
     * until setDiscountType is called. The full constructor overwrites it with whatever is passed
     * in, including null.
     */
    private String discountType = "noChoose";
    /**
     * The accessors are isDiscount and setDiscount, so bean-style tools expose this flag as the
     * property "discount".
     */
    private boolean isDiscount;
    /**
     * Amount and rate are doubles with no range check. A rate of 0 and "not set" look the same.
     */
    private double discountPrice;/*优惠*/
    private double discountRate;/*折扣率*/
    /**
     * The member, ticket and card objects are kept by reference and may be null when that source
     * was not used.
     */
    private MemberListBean.MemberList memberList;
    private MemberDiscountBean.MemberTicketVO memberTicketVO;
    private MemberDiscountBean.DiscountCard discountCard;

    public DeliveryDiscountBean() {
    }

    /**
     * Assigns the arguments as given, with no null or range checks. Passing null for discountType
     * replaces the "noChoose" default with null.
     */
    public DeliveryDiscountBean(String discountType, boolean isDiscount,
                                double discountPrice, double discountRate,
                                MemberListBean.MemberList memberList, MemberDiscountBean.MemberTicketVO memberTicketVO,
                                MemberDiscountBean.DiscountCard discountCard) {
        this.discountType = discountType;
        this.isDiscount = isDiscount;
        this.discountPrice = discountPrice;
        this.discountRate = discountRate;
        this.memberList = memberList;
        this.memberTicketVO = memberTicketVO;
        this.discountCard = discountCard;
    }

    public String getDiscountType() {
        return discountType;
    }

    public void setDiscountType(String discountType) {
        this.discountType = discountType;
    }

    public boolean isDiscount() {
        return isDiscount;
    }

    public void setDiscount(boolean discount) {
        isDiscount = discount;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public void setDiscountPrice(double discountPrice) {
        this.discountPrice = discountPrice;
    }

    public double getDiscountRate() {
        return discountRate;
    }

    public void setDiscountRate(double discountRate) {
        this.discountRate = discountRate;
    }

    public MemberListBean.MemberList getMemberList() {
        return memberList;
    }

    public void setMemberList(MemberListBean.MemberList memberList) {
        this.memberList = memberList;
    }

    public MemberDiscountBean.MemberTicketVO getMemberTicketVO() {
        return memberTicketVO;
    }

    public void setMemberTicketVO(MemberDiscountBean.MemberTicketVO memberTicketVO) {
        this.memberTicketVO = memberTicketVO;
    }

    public MemberDiscountBean.DiscountCard getDiscountCard() {
        return discountCard;
    }

    public void setDiscountCard(MemberDiscountBean.DiscountCard discountCard) {
        this.discountCard = discountCard;
    }
}
