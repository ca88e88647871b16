/*
 * Represents one payment channel as seen for a merchant, combining the shop's identity, the
 * channel's code and name, its open and review state, and its rate. Primitive fields start at 0,
 * 0.0 or false and Strings start at null. The accessors copy values in and out without checks.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class ChannelBean  extends BaseBean{

    /**
     * shopId : 商户id
     * shopAlias : 商户名称
     * shopName : 商户编号
     * openState : 开通状态
     * chunnelName : 通道名称
     * content : 如果开通，则为结算周期
     * addTime : 添加时间
     * modTime : 修改时间
     * isEnable : 是否可用
     * chunnelCode : 商户所开通的通道编码
     * isSelected : 是否选中
     * useStatus : 审核状态
     * rateDesp : 通道费率描述
     * fixFeeRate : 商家费率实收费
     */

    private int shopId;
    private String shopAlias;
    private String shopName;
    private String openState;
    private String chunnelName;
    /**
     * content and openState are independent Strings, and nothing here ties content to the open
     * state. A reader should check openState itself before treating content as a settlement
     * period.
     */
    private String content;
    private String addTime;
    private String modTime;
    /**
     * The field is named isEnable and its accessors are isIsEnable and setIsEnable, so under
     * JavaBeans naming the property is isEnable. Renaming either the field or the accessors
     * changes that name.
     */
    private boolean isEnable;
    private String chunnelCode;
    private boolean isSelected;
    /**
     * useStatus is a boolean, so it holds only two states and reads false until it is set.
     */
    private boolean useStatus;
    private String rateDesp;
    /**
     * fixFeeRate is a double, so decimal rates are only approximate. For example, 0.1 + 0.2 yields
     * 0.30000000000000004, so round the value when displaying or comparing it.
     */
    private double fixFeeRate;

    public double getFixFeeRate() {
        return fixFeeRate;
    }

    public void setFixFeeRate(double fixFeeRate) {
        this.fixFeeRate = fixFeeRate;
    }

    public String getRateDesp() {
        return rateDesp;
    }

    public void setRateDesp(String rateDesp) {
        this.rateDesp = rateDesp;
    }

    public boolean isUseStatus() {
        return useStatus;
    }

    public void setUseStatus(boolean useStatus) {
        this.useStatus = useStatus;
    }

    public boolean isIsSelected() {
        return isSelected;
    }

    public void setIsSelected(boolean isSelected) {
        this.isSelected = isSelected;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public boolean isIsEnable() {
        return isEnable;
    }

    public void setIsEnable(boolean isEnable) {
        this.isEnable = isEnable;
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
