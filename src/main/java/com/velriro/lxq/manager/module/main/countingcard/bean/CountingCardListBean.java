/*
 * Holds one row of the counting-card list. CountingCardAdapter reads its title, background
 * picture, level name and use status. An empty title or level name is shown as blank text, and a
 * missing background picture means no download is started.
 */
package com.velriro.lxq.manager.module.main.countingcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class CountingCardListBean extends BaseBean {

    private String countCardNo;//会员卡ID
    private String cardTitle;//会员卡名称

    private String backgroundPic;//背景图片

    private String limitLevel;

    /**
     * As a primitive this defaults to false, which the adapter draws as the inactive style:
     * greyscale, invalid text colour and a hidden share button.
     */
    private boolean useStatus;

    private String limitLevelName;

    private String useAllNum;


    /**
     * No reader of the shop alias appears here.
     */
    private String shopAlias;


    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getCountCardNo() {
        return countCardNo;
    }

    public void setCountCardNo(String countCardNo) {
        this.countCardNo = countCardNo;
    }

    public String getCardTitle() {
        return cardTitle;
    }

    public void setCardTitle(String cardTitle) {
        this.cardTitle = cardTitle;
    }

    public String getUseAllNum() {
        return useAllNum;
    }

    public void setUseAllNum(String useAllNum) {
        this.useAllNum = useAllNum;
    }

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getLimitLevel() {
        return limitLevel;
    }

    public void setLimitLevel(String limitLevel) {
        this.limitLevel = limitLevel;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public String getLimitLevelName() {
        return limitLevelName;
    }

    public void setLimitLevelName(String limitLevelName) {
        this.limitLevelName = limitLevelName;
    }
}
