package com.velriro.lxq.manager.module.main.chartbill.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One entry of the cashier selector: a cashier from cashier-list, or the "whole shop" entry the
 * screen adds itself with all set.
 */
public class ChartBillCashierBean extends BaseBean {

    private String merId;
    private String realName;
    private String phone;
    private String accountType;//merchant:老板
    private boolean all;//整个店铺

    public String getMerId() {
        return merId;
    }

    public void setMerId(String merId) {
        this.merId = merId;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    public String getPhone() {
        return phone;
    }

    public void setAccountType(String accountType) {
        this.accountType = accountType;
    }

    public boolean isAll() {
        return all;
    }

    public void setAll(boolean all) {
        this.all = all;
    }
}
