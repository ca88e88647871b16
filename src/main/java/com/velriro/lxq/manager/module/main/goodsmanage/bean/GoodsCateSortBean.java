/*
 * Pairs a category id with a sort number in two int fields with plain accessors; both read 0 until
 * set.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class GoodsCateSortBean extends BaseBean {
    private int cateId;
    private int sortNum;

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public int getSortNum() {
        return sortNum;
    }

    public void setSortNum(int sortNum) {
        this.sortNum = sortNum;
    }
}
