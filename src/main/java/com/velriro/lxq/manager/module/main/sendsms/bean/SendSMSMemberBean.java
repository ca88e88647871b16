/*
 * Carries a member code and phone number as plain strings. The setters store values without
 * validation and the getters return them unchanged.
 */
package com.velriro.lxq.manager.module.main.sendsms.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/***
 * 发送短信会员Bean
 */
public class SendSMSMemberBean extends BaseBean {

    private String memCode;
    private String phone;

    public String getMemCode() {
        return memCode;
    }

    public void setMemCode(String memCode) {
        this.memCode = memCode;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }
}
