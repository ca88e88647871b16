/*
 * Holds one system-provided header background and a selected flag that ShopBGAdapter reads to
 * decide whether the check mark shows.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 系统提供的店铺头部背景图
 */
public class DefaultBGBean extends BaseBean {

    /**
     * picCode : 图片编码
     * picAttachId : 图片附件 id
     * picPath : 图片路径
     * selected : 本地的选中状态，不来自服务器
     */
    private String picCode;
    private int picAttachId;
    private String picPath;
    private boolean selected;

    public String getPicCode() {
        return picCode;
    }

    public int getPicAttachId() {
        return picAttachId;
    }

    public String getPicPath() {
        return picPath;
    }

    public boolean isSelected() {
        return selected;
    }

    /**
     * This is the only setter, so selection is the only state the app changes after the bean is
     * built.
     */
    public void setSelected(boolean selected) {
        this.selected = selected;
    }
}
