/*
 * Read-only model of one gift card: the gift name and its validity start and end, kept as raw
 * strings, with no parsing or ordering check between the two dates.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 会员的礼品卡
 */
public class GiftCardBean extends BaseBean {

    /**
     * 礼品名称
     */
    private String giftName;
    /**
     * 有效期开始时间
     */
    private String validBeginDate;
    /**
     * 有效期结束时间
     */
    private String validEndDate;

    public String getGiftName() {
        return giftName;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }
}
