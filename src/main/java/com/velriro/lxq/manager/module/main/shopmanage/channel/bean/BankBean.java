/*
 * Holds one bank from a bank list: its code and its display name, both settable so an entry can
 * also be built locally.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 开户银行（银行列表的一项），选择支行时按 bankCode 查询
 */
public class BankBean extends BaseBean {

    /**
     * bankCode : 银行编码
     * bankName : 银行名称
     */
    private String bankCode;
    private String bankName;

    public String getBankCode() {
        return bankCode;
    }

    public void setBankCode(String bankCode) {
        this.bankCode = bankCode;
    }

    public String getBankName() {
        return bankName;
    }

    public void setBankName(String bankName) {
        this.bankName = bankName;
    }
}
