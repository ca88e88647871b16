/*
 * Gift-voucher data, read only, used both for the gift found by verifying a code and for a row of
 * the verification log. Every field is a String passed on as received, including the validity
 * dates and the picture reference.
 */
package com.velriro.lxq.manager.module.main.codeverification.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 礼品券：验码得到的礼品和核销记录里的一条。
 */
public class GiftBean extends BaseBean {
    private String giftName;//礼品名称
    private String giftPic;//礼品图片
    /**
     * The validity window is two text dates, and nothing here checks that a date falls inside it.
     */
    private String validBeginDate;
    private String validEndDate;
    private String memName;//领取人
    private String memPhone;
    private String addTime;//领取时间
    private String checkTime;//核销时间
    private String checkType;//核销方式
    private String checker;//核销人

    public String getGiftName() {
        return giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getMemName() {
        return memName;
    }

    public String getMemPhone() {
        return memPhone;
    }

    public String getAddTime() {
        return addTime;
    }

    public String getCheckTime() {
        return checkTime;
    }

    public String getCheckType() {
        return checkType;
    }

    public String getChecker() {
        return checker;
    }
}
