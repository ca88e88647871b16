/*
 * Holds one counting card's data: used and remaining counts, a validity window, a title and a
 * background picture. Each field has a plain getter and setter with no checks or derived values.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 计次卡bean
 */

public class CountingCardBean extends BaseBean {


    /**
     * 已使用数量
     */
    private int useNum;

    /**
     * 有效期开始时间
     */
    private String validBeginDate;
    /**
     * 有效期结束时间
     */
    private String validEndDate;

    /**
     * The card's display title; it has no documentation comment, and no format is enforced.
     */
    private String cardTitle;

    /**
     * 计次卡背景图
     */
    private String backgroundPic;
    /**
     * 剩余数量
     */
    private int leftNum;

    /**
     * Returns the stored used count; it is not computed from leftNum, and nothing keeps the two
     * consistent.
     */
    public int getUseNum() {
        return useNum;
    }

    public void setUseNum(int useNum) {
        this.useNum = useNum;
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

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    /**
     * Returns the stored remaining count. As an int it defaults to 0 when never set.
     */
    public int getLeftNum() {
        return leftNum;
    }

    public void setLeftNum(int leftNum) {
        this.leftNum = leftNum;
    }
}
