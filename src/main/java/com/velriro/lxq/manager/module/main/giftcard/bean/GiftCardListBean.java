/*
 * Holds one gift card row. Every field is read through a getter, but only giftNumber, giftName,
 * giftPic, startDate, endDate and added have setters, so limitLevelName and useStatus cannot be
 * changed through this class's methods.
 */
package com.velriro.lxq.manager.module.main.giftcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 礼品卡列表项
 */
public class GiftCardListBean extends BaseBean {

    /**
     * 礼品卡编号
     */
    private String giftNumber;
    /**
     * 礼品名称
     */
    private String giftName;
    /**
     * 礼品图片
     */
    private String giftPic;
    /**
     * 有效期开始时间
     */
    private String startDate;
    /**
     * 有效期结束时间
     */
    private String endDate;
    /**
     * 领取限制的会员等级名称
     */
    private String limitLevelName;
    /**
     * 是否在使用中，false 时置灰
     */
    private boolean useStatus;
    /**
     * 是否已被选为奖品
     */
    private boolean added;

    public String getGiftNumber() {
        return giftNumber;
    }

    public void setGiftNumber(String giftNumber) {
        this.giftNumber = giftNumber;
    }

    public String getGiftName() {
        return giftName;
    }

    public void setGiftName(String giftName) {
        this.giftName = giftName;
    }

    public String getGiftPic() {
        return giftPic;
    }

    public void setGiftPic(String giftPic) {
        this.giftPic = giftPic;
    }

    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public void setEndDate(String endDate) {
        this.endDate = endDate;
    }

    public String getLimitLevelName() {
        return limitLevelName;
    }

    /**
     * Defaults to false when never filled, which by the field's note renders the row greyed out.
     */
    public boolean isUseStatus() {
        return useStatus;
    }

    public boolean isAdded() {
        return added;
    }

    /**
     * added is the only flag with a setter, so it is the one boolean callers change after the row
     * exists.
     */
    public void setAdded(boolean added) {
        this.added = added;
    }
}
