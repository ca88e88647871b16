/*
 * Records one points log entry for a member. It keeps member identifiers, the log type, a point
 * amount, a description and an add time. Fields are set and read through plain accessors with no
 * checks.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 会员积分BeanLog
 */

public class MemberIntegralBean extends BaseBean {
    /**
     * 会员编号
     */
    private String memCode;
    /**
     * 会员Id
     */
    private long memId;
    /**
     * 日志类型（积分类型）：create 新增积分 update 修改积分
     */
    private String logType;
    /**
     * 积分数
     */
    private int pointAmount;
    /**
     * 描述
     */
    private String pointDisp;
    /**
     * 添加时间
     */
    private String addTime;

    public String getMemCode() {
        return memCode;
    }

    public void setMemCode(String memCode) {
        this.memCode = memCode;
    }

    public long getMemId() {
        return memId;
    }

    public void setMemId(long memId) {
        this.memId = memId;
    }

    /**
     * logType is a plain String; no value is checked against the types named in the field comment.
     */
    public String getLogType() {
        return logType;
    }

    public void setLogType(String logType) {
        this.logType = logType;
    }

    /**
     * An int with no sign or range check. Whether negative amounts appear is up to the data
     * source.
     */
    public int getPointAmount() {
        return pointAmount;
    }

    public void setPointAmount(int pointAmount) {
        this.pointAmount = pointAmount;
    }

    public String getPointDisp() {
        return pointDisp;
    }

    public void setPointDisp(String pointDisp) {
        this.pointDisp = pointDisp;
    }

    /**
     * Kept as text and not parsed, so any date format passes through unchanged.
     */
    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }
}
