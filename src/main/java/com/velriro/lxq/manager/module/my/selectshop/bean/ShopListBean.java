/*
 * Holds two shop lists, myManage and myCreate, each with a getter and setter that pass the list
 * reference through unchanged. Either list stays null until set. It extends BaseBean.
 */
package com.velriro.lxq.manager.module.my.selectshop.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class ShopListBean extends BaseBean {

    private List<ShopBean> myManage;
    private List<ShopBean> myCreate;

    public List<ShopBean> getMyManage() {
        return myManage;
    }

    public void setMyManage(List<ShopBean> myManage) {
        this.myManage = myManage;
    }

    public List<ShopBean> getMyCreate() {
        return myCreate;
    }

    public void setMyCreate(List<ShopBean> myCreate) {
        this.myCreate = myCreate;
    }
}
