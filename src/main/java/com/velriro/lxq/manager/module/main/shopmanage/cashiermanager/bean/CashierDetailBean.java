/*
 * Data holder for one cashier's details: identity, login phone, role, time added, and today's and
 * this month's collected amounts. Everything is read through getters. Only the real name, role
 * code and role name have setters.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 收银员详情
 */
public class CashierDetailBean extends BaseBean {
    private String casherAlias;
    private String realName;
    /**
     * 登录账号
     */
    private String phone;
    /**
     * roleCode and roleName have separate setters, so a caller changing the role has to set both
     * to keep them matching.
     */
    private String roleCode;
    private String roleName;
    /**
     * 添加时间
     */
    private String addTime;
    /**
     * 今日收款
     */
    private String todayIncomeAmount;
    /**
     * 本月收款
     */
    private String monthIncomeAmount;

    public String getCasherAlias() {
        return casherAlias;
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

    public String getRoleCode() {
        return roleCode;
    }

    public void setRoleCode(String roleCode) {
        this.roleCode = roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public void setRoleName(String roleName) {
        this.roleName = roleName;
    }

    public String getAddTime() {
        return addTime;
    }

    /**
     * The collected amounts stay as the strings received. Callers that need numbers must parse
     * them.
     */
    public String getTodayIncomeAmount() {
        return todayIncomeAmount;
    }

    public String getMonthIncomeAmount() {
        return monthIncomeAmount;
    }
}
