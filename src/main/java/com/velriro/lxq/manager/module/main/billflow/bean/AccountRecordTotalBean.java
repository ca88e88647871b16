package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * One page of account-record-list: the date range it covers, the sum arrived in that range and
 * the records grouped by arrival date.
 */
public class AccountRecordTotalBean extends BaseBean {

    private String startDate;
    private String endDate;
    private double dateRangeSum;
    private List<AccountRecordQueBean> accountRecords;

    public String getStartDate() {
        return startDate;
    }

    public String getEndDate() {
        return endDate;
    }

    public double getDateRangeSum() {
        return dateRangeSum;
    }

    public List<AccountRecordQueBean> getAccountRecords() {
        return accountRecords;
    }
}
