/*
 * Holds a category name and its sub-category list. The list can be set, but this class offers no
 * getter for it.
 */
package com.velriro.lxq.manager.module.my.selectshop.bean;

import java.util.List;

public class ShopCategoryBean {

    private String name;
    private List<ShopCateBean.SubShopCateListBean> subCates;  //该类别下的子类别列表

    /**
     * Stores the passed list reference directly, so later changes to that list show through here.
     */
    public void setSubCates(List<ShopCateBean.SubShopCateListBean> subCates) {
        this.subCates = subCates;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
