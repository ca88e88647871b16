/*
 * Holds one suggested shop tag as a single tag name, read through its getter.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 推荐的店铺标签
 */
public class ShopLabelBean extends BaseBean {
    private String tagName;

    public String getTagName() {
        return tagName;
    }
}
