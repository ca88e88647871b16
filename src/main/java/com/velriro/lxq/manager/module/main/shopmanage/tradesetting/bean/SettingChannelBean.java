/*
 * Describes one payment channel in the channel list: its code, name and rate text, the signing
 * shop's code, its open state, record times and a local selected flag. The five CHANNEL_STATE
 * constants are the openState values SelectChunnelAdater switches on.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class SettingChannelBean extends BaseBean {
    /**
     * openState must equal one of these strings exactly; the adapter's switch is case-sensitive,
     * so "Success" or "bindcarding" would show the unknown status.
     */
    public static final String CHANNEL_STATE_SUCCESS = "success";//完成开通
    public static final String CHANNEL_STATE_UNOPEN = "unopen";//未开通
    public static final String CHANNEL_STATE_CHECKING = "checking";//审核中
    public static final String CHANNEL_STATE_FAIL = "fail";//审核驳回
    public static final String CHANNEL_STATE_BINDCARDING = "bindCarding";//绑卡中


    /**
     * Shown as the second line of a channel row; null displays as blank text.
     */
    private String rateDesp;

    /**
     * Drives the selected marker and yellow title in the adapter; nothing here clears it on other
     * beans, so keeping a single selection is up to the caller.
     */
    private boolean isSelected;//是否选中
    /**
     * 签约商户编码
     */
    private String shopAlias;

    /**
     * 通道编码
     */
    private String chunnelCode;

    /**
     * 开通状态
     * success完成开通
     * unopen未开通
     * checking审核中
     * fail审核驳回
     * bindCarding绑卡中
     */
    private String openState;
    /**
     * 通道名称
     */
    private String chunnelName;
    /**
     * 描述文字
     */
    private String content;

    /**
     * (开通记录)
     */
    private String addTime;
    /**
     * (修改时间)
     */
    private String modTime;

    public String getRateDesp() {
        return rateDesp;
    }

    public void setRateDesp(String rateDesp) {
        this.rateDesp = rateDesp;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean selected) {
        isSelected = selected;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getChunnelCode() {
        return chunnelCode;
    }

    public void setChunnelCode(String chunnelCode) {
        this.chunnelCode = chunnelCode;
    }

    public String getOpenState() {
        return openState;
    }

    public void setOpenState(String openState) {
        this.openState = openState;
    }

    public String getChunnelName() {
        return chunnelName;
    }

    public void setChunnelName(String chunnelName) {
        this.chunnelName = chunnelName;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }
}
