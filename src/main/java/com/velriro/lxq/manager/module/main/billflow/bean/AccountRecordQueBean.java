/*
 * Groups channel records under one date with a date-level sum. mayArriveSum is a String here,
 * unlike the double per-record sum in AccountRecordBean.
 */
package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class AccountRecordQueBean extends BaseBean {

    private String mayArriveSum;
    private String mayArriveDate;

    /**
     * Holds the per-channel AccountRecordBean items that the record adapters bind; it stays null
     * until set and is returned without copying.
     */
    private java.util.List<AccountRecordBean> chunnelCounts;


    public String getMayArriveDate() {
        return mayArriveDate;
    }

    public void setMayArriveDate(String mayArriveDate) {
        this.mayArriveDate = mayArriveDate;
    }

    public String getMayArriveSum() {
        return mayArriveSum;
    }

    public void setMayArriveSum(String mayArriveSum) {
        this.mayArriveSum = mayArriveSum;
    }

    public java.util.List<AccountRecordBean> getChunnelCounts() {
        return chunnelCounts;
    }

    public void setChunnelCounts(java.util.List<AccountRecordBean> chunnelCounts) {
        this.chunnelCounts = chunnelCounts;
    }
}
