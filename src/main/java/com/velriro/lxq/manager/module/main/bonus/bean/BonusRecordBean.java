/*
 * One read-only row of the bounty income and expense record. recordType and status hold the
 * upper-case codes listed above, the two amounts are doubles, and addTime is a long time value.
 */
package com.velriro.lxq.manager.module.main.bonus.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One row of list-bounty-record.
 */
public class BonusRecordBean extends BaseBean {

    /**
     * "recordNo":"xxxx", //收支记录唯一号码
     * "recordType":"xx", //收支记录类型：BOUNTY、CASH、BOUNTYDEDUCT、TICKET、TICKETDEDUCT
     * "status":"xx", //提现状态：PENDING、PROCESSING、SUCCESS、FAIL
     * "money":"xx", //提现金额/实际收益
     * "payMoney":"xx", //交易金额
     * "addTime":0 //时间
     */
    private String recordNo;
    /**
     * Compare it with the listed codes as text; an unknown code passes through unchanged.
     */
    private String recordType;
    private String status;
    private double money;
    private double payMoney;
    /**
     * A long that the reader formats; it is 0 when absent.
     */
    private long addTime;

    public String getRecordNo() {
        return recordNo;
    }

    public String getRecordType() {
        return recordType;
    }

    public String getStatus() {
        return status;
    }

    public double getMoney() {
        return money;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public long getAddTime() {
        return addTime;
    }
}
