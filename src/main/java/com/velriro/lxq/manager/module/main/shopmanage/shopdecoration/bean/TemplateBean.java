/*
 * Describes one page template of the shop: its code, name and preview pictures, whether the shop
 * uses it, and the header background's type, code and path. ShopDecorationActivity reads usingFlag
 * to find the in-use template and passes its background fields on to the change-background screen.
 * TemplateAdapter shows the title, showPic and usingFlag.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 店铺的商品模板（页面模板）；使用中的模板带有店铺头部背景
 */
public class TemplateBean extends BaseBean {

    /**
     * pageCode : 页面编码
     * title : 模板名称
     * showPic : 模板缩略图
     * showDetailPic : 模板预览大图
     * usingFlag : 是否为店铺当前使用的模板
     * backgType : 头部背景类型 system 系统背景、diy 自定义背景
     * picCode : 头部背景图编码
     * picPath : 头部背景图路径
     */
    private String pageCode;
    private String title;
    private String showPic;
    private String showDetailPic;
    private boolean usingFlag;
    private String backgType;
    private String picCode;
    private String picPath;

    public String getPageCode() {
        return pageCode;
    }

    public String getTitle() {
        return title;
    }

    public String getShowPic() {
        return showPic;
    }

    public String getShowDetailPic() {
        return showDetailPic;
    }

    /**
     * A primitive boolean, so it is false when never set, and such a bean never counts as in use.
     */
    public boolean isUsingFlag() {
        return usingFlag;
    }

    public String getBackgType() {
        return backgType;
    }

    public String getPicCode() {
        return picCode;
    }

    public String getPicPath() {
        return picPath;
    }
}
