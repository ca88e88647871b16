package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberDiscountBean;

/**
 * Answer of get-mem-ticket-order-info for a scanned or typed coupon code: the member who holds the
 * coupon and the coupon itself. memCode is empty when the coupon belongs to no member.
 */
public class CouponBean extends BaseBean {

    private String memCode;
    private String memName;
    private String memPhone;
    private String memHeadPic;
    private MemberDiscountBean.MemberTicketVO memberTicket;//优惠券

    public String getMemCode() {
        return memCode;
    }

    public String getMemName() {
        return memName;
    }

    public String getMemPhone() {
        return memPhone;
    }

    public String getMemHeadPic() {
        return memHeadPic;
    }

    public MemberDiscountBean.MemberTicketVO getMemberTicket() {
        return memberTicket;
    }
}
