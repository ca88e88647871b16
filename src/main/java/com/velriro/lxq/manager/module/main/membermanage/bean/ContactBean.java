/*
 * Holds one address-book entry as a name and a phone number, both set only through the constructor
 * and read through the getters. Neither value is checked for null or format.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 通讯录中的一个号码：联系人姓名和号码
 */
public class ContactBean extends BaseBean {

    private String name;
    private String phone;

    public ContactBean(String name, String phone) {
        this.name = name;
        this.phone = phone;
    }

    public String getName() {
        return name;
    }

    public String getPhone() {
        return phone;
    }
}
