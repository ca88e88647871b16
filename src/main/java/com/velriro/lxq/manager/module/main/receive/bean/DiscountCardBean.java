package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberDiscountBean;

/**
 * Answer of get-max-pack-right-discount for a scanned or typed member code: the member and the
 * best discount card the member holds.
 */
public class DiscountCardBean extends BaseBean {

    private String memCode;
    private String memName;
    private String memPhone;
    private String memHeadPic;
    private MemberDiscountBean.DiscountCard packRightDiscount;//折扣卡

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

    public MemberDiscountBean.DiscountCard getPackRightDiscount() {
        return packRightDiscount;
    }
}
