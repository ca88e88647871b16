/*
 * Holds a limit as a unit label and a count, with no checks on either value; one constructor fills
 * both, and the other leaves limitName null and limitNum zero.
 */
package com.velriro.lxq.manager.module.main.midautumn.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class AddTimesBean extends BaseBean {

    /**
     * limitName：活动限额单位
     * limitNum：限额数量
     */
    private String limitName;
    private int limitNum;

    /**
     * Stores both arguments as given, so a zero or negative limitNum is kept unchanged.
     */
    public AddTimesBean(String limitName,int limitNum){
        this.limitName = limitName;
        this.limitNum = limitNum;
    }
    public AddTimesBean(){}

    public String getLimitName() {
        return limitName;
    }

    public void setLimitName(String limitName) {
        this.limitName = limitName;
    }

    public int getLimitNum() {
        return limitNum;
    }

    public void setLimitNum(int limitNum) {
        this.limitNum = limitNum;
    }
}
