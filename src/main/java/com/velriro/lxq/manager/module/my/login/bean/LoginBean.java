/*
 * Holds the merchant fields and token of a login response through getters only. The token sits one
 * level down in authenticationInfo, and getAuthenticationInfo returns null if that field was never
 * filled.
 */
package com.velriro.lxq.manager.module.my.login.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 登录返回的商户信息和令牌
 */
public class LoginBean extends BaseBean {
    private int id;
    private String merCode;
    private String phone;
    private String realName;
    private String headPic;
    private AuthenticationInfoBean authenticationInfo;

    public int getId() {
        return id;
    }

    public String getMerCode() {
        return merCode;
    }

    public String getPhone() {
        return phone;
    }

    public String getRealName() {
        return realName;
    }

    public String getHeadPic() {
        return headPic;
    }

    public AuthenticationInfoBean getAuthenticationInfo() {
        return authenticationInfo;
    }

    /**
     * RegisterBean reuses this type, so login and registration give the token back in the same
     * shape.
     */
    public static class AuthenticationInfoBean extends BaseBean {
        private String token;

        public String getToken() {
            return token;
        }
    }
}
