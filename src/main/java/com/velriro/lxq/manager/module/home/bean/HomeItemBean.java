/*
 * One home-screen grid cell: the Activity class to open, its label, its icon resource and its
 * permission code, all fixed at construction. The badge count is the only field that can change
 * afterwards.
 */
package com.velriro.lxq.manager.module.home.bean;

/**
 * 首页功能格子：名称、图标、打开的页面、权限码和角标数
 */
public class HomeItemBean {
    private Class clz;
    private String name;
    private int resId;
    // 权限码
    private String moduleCode;
    // 角标数，0 不显示
    private int orderNum;

    /**
     * orderNum is not a parameter and starts at 0, so a new cell shows no badge until setOrderNum
     * is called.
     */
    public HomeItemBean(Class clz, String name, int resId, String moduleCode) {
        this.clz = clz;
        this.name = name;
        this.resId = resId;
        this.moduleCode = moduleCode;
    }

    public Class getClz() {
        return clz;
    }

    public String getName() {
        return name;
    }

    public int getResId() {
        return resId;
    }

    public String getModuleCode() {
        return moduleCode;
    }

    public int getOrderNum() {
        return orderNum;
    }

    public void setOrderNum(int orderNum) {
        this.orderNum = orderNum;
    }
}
