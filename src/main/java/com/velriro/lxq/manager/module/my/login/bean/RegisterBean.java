/*
 * Holds a registration response: the merchant record in merchants and the token in LoginBean's
 * AuthenticationInfoBean, so the same code can read tokens from both.
 */
package com.velriro.lxq.manager.module.my.login.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 注册返回的商户和令牌
 */
public class RegisterBean extends BaseBean {
    private MerchantsBean merchants;
    private LoginBean.AuthenticationInfoBean authenticationInfo;

    public MerchantsBean getMerchants() {
        return merchants;
    }

    public LoginBean.AuthenticationInfoBean getAuthenticationInfo() {
        return authenticationInfo;
    }

    /**
     * Only id, name and merCode; unlike LoginBean it has no phone, realName or headPic.
     */
    public static class MerchantsBean extends BaseBean {
        private int id;
        private String name;
        private String merCode;

        public int getId() {
            return id;
        }

        public String getName() {
            return name;
        }

        public String getMerCode() {
            return merCode;
        }
    }
}
