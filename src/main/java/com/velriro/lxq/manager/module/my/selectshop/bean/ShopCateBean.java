/*
 * Holds a business category with its id, name and list of subcategories; subcategories carry only
 * an id and a name.
 */
package com.velriro.lxq.manager.module.my.selectshop.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 经营类目及其子类目
 */
public class ShopCateBean extends BaseBean {
    private int cateId;
    private String cateName;
    private List<SubShopCateListBean> subShopCateList;

    public int getCateId() {
        return cateId;
    }

    public String getCateName() {
        return cateName;
    }

    /**
     * Null when the data held no subcategory list.
     */
    public List<SubShopCateListBean> getSubShopCateList() {
        return subShopCateList;
    }

    /**
     * A static nested class, so it can be created without an outer category.
     */
    public static class SubShopCateListBean extends BaseBean {
        private int cateId;
        private String cateName;

        public int getCateId() {
            return cateId;
        }

        public String getCateName() {
            return cateName;
        }
    }
}
