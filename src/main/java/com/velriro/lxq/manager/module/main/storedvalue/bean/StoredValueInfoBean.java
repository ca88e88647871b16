/*
 * Holds a take count and two flags, open and has-discount, each with a getter and setter. As plain
 * Java fields they start at 0 and false until set, so an unfilled bean reads as closed, without
 * discounts and with nothing taken.
 */
package com.velriro.lxq.manager.module.main.storedvalue.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 描述: 储值信息
 */
public class StoredValueInfoBean extends BaseBean {
    /**
     * 领取数量
     */
    private int takeNum;
    /**
     * 是否开启
     */
    private boolean openStatus;
    /**
     * 是否有优惠
     */
    private boolean hasDiscount;

    public int getTakeNum() {
        return takeNum;
    }

    public void setTakeNum(int takeNum) {
        this.takeNum = takeNum;
    }

    public boolean isOpenStatus() {
        return openStatus;
    }

    public void setOpenStatus(boolean openStatus) {
        this.openStatus = openStatus;
    }

    public boolean isHasDiscount() {
        return hasDiscount;
    }

    public void setHasDiscount(boolean hasDiscount) {
        this.hasDiscount = hasDiscount;
    }
}
