/*
 * Data holder pairing an int bindStatus with a qcodeNo string through plain getters and setters;
 * bindStatus reads 0 until it is set.
 */
package com.velriro.lxq.manager.module.main.merchantcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class MerchantCardBindStatusBean extends BaseBean {

    private int bindStatus;
    private String qcodeNo;

    public int getBindStatus() {
        return bindStatus;
    }

    public void setBindStatus(int bindStatus) {
        this.bindStatus = bindStatus;
    }

    public String getQcodeNo() {
        return qcodeNo;
    }

    public void setQcodeNo(String qcodeNo) {
        this.qcodeNo = qcodeNo;
    }
}
