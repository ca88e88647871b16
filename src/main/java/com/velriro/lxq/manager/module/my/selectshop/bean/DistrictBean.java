/*
 * Holds one administrative area as returned for the picker: its code, display name and level.
 */
package com.velriro.lxq.manager.module.my.selectshop.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 一个行政区域
 */
public class DistrictBean extends BaseBean {
    /**
     * AreaPicker passes this code both to the area listener and as the id of the address model.
     */
    private String areaCode;
    private String areaName;
    // 区域级别：2省 3市 4区 5镇
    private String areaLevel;

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getAreaLevel() {
        return areaLevel;
    }
}
