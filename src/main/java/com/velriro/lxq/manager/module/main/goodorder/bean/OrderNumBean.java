/*
 * Carries the order counts per state (new, in delivery, finished and refunded) as primitive ints,
 * so a count that is never set reads 0 rather than null. It has no logic, and values arrive
 * through the setters.
 */
package com.velriro.lxq.manager.module.main.goodorder.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 *订单数量
 */
public class OrderNumBean extends BaseBean {
    // 新订单数量
    private int newOrderNum;
    // 配送中订单数量
    private int goingOrderNum;
    // 完成订单数量
    private int finishOrderNum;
    // 退单数量
    private int refundOrderNum;
    /**
     * Typed as Object, so these timestamps keep whatever value was assigned, with no type or
     * format imposed.
     */
    private Object addTime;
    private Object modTime;

    public int getNewOrderNum() {
        return newOrderNum;
    }

    public void setNewOrderNum(int newOrderNum) {
        this.newOrderNum = newOrderNum;
    }

    public int getGoingOrderNum() {
        return goingOrderNum;
    }

    public void setGoingOrderNum(int goingOrderNum) {
        this.goingOrderNum = goingOrderNum;
    }

    public int getFinishOrderNum() {
        return finishOrderNum;
    }

    public void setFinishOrderNum(int finishOrderNum) {
        this.finishOrderNum = finishOrderNum;
    }

    public int getRefundOrderNum() {
        return refundOrderNum;
    }

    public void setRefundOrderNum(int refundOrderNum) {
        this.refundOrderNum = refundOrderNum;
    }

    public Object getAddTime() {
        return addTime;
    }

    public void setAddTime(Object addTime) {
        this.addTime = addTime;
    }

    public Object getModTime() {
        return modTime;
    }

    public void setModTime(Object modTime) {
        this.modTime = modTime;
    }
}
