/*
 * Read-only account profile with getters and no setters or constructor, so each field keeps its
 * default (null, or 0 for sex) unless filled by other means.
 */
package com.velriro.lxq.manager.module.my.my.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 账户信息
 */
public class AccountInfoBean extends BaseBean {
    private String realName;
    private String headPic;
    private String phone;
    private String qq;
    private String weixin;
    // 生日 yyyy-MM-dd
    private String birthday;
    // 性别：1男 2女
    private int sex;

    public String getRealName() {
        return realName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public String getPhone() {
        return phone;
    }

    public String getQq() {
        return qq;
    }

    public String getWeixin() {
        return weixin;
    }

    public String getBirthday() {
        return birthday;
    }

    /**
     * Returns 0 when the value was never filled, which matches neither 1 nor 2.
     */
    public int getSex() {
        return sex;
    }
}
