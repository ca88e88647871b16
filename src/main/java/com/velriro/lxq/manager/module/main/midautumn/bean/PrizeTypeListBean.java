/*
 * Pairs a prize type code with its display name. Both values are set only in the constructor and
 * are read through getters, so an instance never changes after it is built.
 */
package com.velriro.lxq.manager.module.main.midautumn.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One prize type of get-prize-type-list.
 */
public class PrizeTypeListBean extends BaseBean {

    /**
     * prizeTypeCode：奖品类型（gift、ticket、common）
     * prizeTypeName：类型名称
     */
    private String prizeTypeCode;
    private String prizeTypeName;

    public PrizeTypeListBean(String prizeTypeCode, String prizeTypeName) {
        this.prizeTypeCode = prizeTypeCode;
        this.prizeTypeName = prizeTypeName;
    }

    public String getPrizeTypeCode() {
        return prizeTypeCode;
    }

    public String getPrizeTypeName() {
        return prizeTypeName;
    }
}
