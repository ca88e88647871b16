/*
 * Holds the state of one QR code style choice: a picture path and its thumbnail path, an integer
 * type, and flags for whether it is selected, whether it is a custom style, whether a custom style
 * has been set and whether saving succeeded. It is a plain holder with a getter and setter per
 * field and no logic of its own.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopqrcode;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class QRCodeStyleBean extends BaseBean {

    /**
     *    是否已经保存成功
     */
    private boolean isSaveSuccess;
    /**
     *    是否已设置过自定义样式
     */
    private boolean setCustom;
    /**
     *    是自定义样式
     */
    private boolean isCustom;
    /**
     *    图片实际的路径
     */
    private String picPath;
    /**
     *    图片缩略图的路径
     */
    private String thumbPicPath;
    /**
     *    是否被选择
     */
    private boolean isSelected;
    /**
     *    类型
     */
    private int type;

    public boolean isSaveSuccess() {
        return isSaveSuccess;
    }

    public void setSaveSuccess(boolean saveSuccess) {
        isSaveSuccess = saveSuccess;
    }

    public boolean isSetCustom() {
        return setCustom;
    }

    public void setSetCustom(boolean setCustom) {
        this.setCustom = setCustom;
    }

    public boolean isCustom() {
        return isCustom;
    }

    /**
     * Writes isCustom, while the field named setCustom is written by setSetCustom above, so the
     * two are easy to mix up.
     */
    public void setCustom(boolean custom) {
        isCustom = custom;
    }

    public String getPicPath() {
        return picPath;
    }

    public void setPicPath(String picPath) {
        this.picPath = picPath;
    }

    public String getThumbPicPath() {
        return thumbPicPath;
    }

    public void setThumbPicPath(String thumbPicPath) {
        this.thumbPicPath = thumbPicPath;
    }

    public boolean isSelected() {
        return isSelected;
    }

    public void setSelected(boolean selected) {
        isSelected = selected;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }
}
