/*
 * One role that a cashier can be given: its code, name and a remark describing its rights, all
 * read-only.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 收银员可选的角色
 */
public class CashierRoleListBean extends BaseBean {
    private String roleCode;
    private String roleName;
    /**
     * 角色权限说明
     */
    private String remark;

    public String getRoleCode() {
        return roleCode;
    }

    public String getRoleName() {
        return roleName;
    }

    public String getRemark() {
        return remark;
    }
}
