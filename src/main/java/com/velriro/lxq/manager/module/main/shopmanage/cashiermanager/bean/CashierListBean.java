/*
 * One row of the cashier list: identity, login phone, role, avatar and collected amount, all
 * read-only through getters.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 收银员（店铺管理员）列表的一项
 */
public class CashierListBean extends BaseBean {
    /**
     * 收银员编码
     */
    private String casherAlias;
    private String realName;
    private String phone;
    private String roleCode;
    private String roleName;
    /**
     * 头像
     */
    private String merHeadPic;
    /**
     * 收款金额
     */
    private String incomeAmount;

    public String getCasherAlias() {
        return casherAlias;
    }

    public String getRealName() {
        return realName;
    }

    public String getPhone() {
        return phone;
    }

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getMerHeadPic() {
        return merHeadPic;
    }

    /**
     * Kept as text, so adding up rows requires parsing each value first.
     */
    public String getIncomeAmount() {
        return incomeAmount;
    }
}
