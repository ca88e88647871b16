/*
 * Holds one branch from a branch list: its branch number and display name, both settable so an
 * entry can be built locally as well as read.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 开户支行（支行列表的一项）
 */
public class SubBankBean extends BaseBean {

    /**
     * branchCode : 支行号
     * branchName : 支行名称
     */
    private String branchCode;
    private String branchName;

    public String getBranchCode() {
        return branchCode;
    }

    public void setBranchCode(String branchCode) {
        this.branchCode = branchCode;
    }

    public String getBranchName() {
        return branchName;
    }

    public void setBranchName(String branchName) {
        this.branchName = branchName;
    }
}
