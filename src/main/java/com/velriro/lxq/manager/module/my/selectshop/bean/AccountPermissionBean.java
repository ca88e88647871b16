/*
 * Holds one function code granted to the account for the current shop.
 */
package com.velriro.lxq.manager.module.my.selectshop.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 账号在当前门店开通的一项功能权限
 */
public class AccountPermissionBean extends BaseBean {
    // 权限码，如 F_RECEIVER_BILL
    private String functionCode;

    public String getFunctionCode() {
        return functionCode;
    }
}
