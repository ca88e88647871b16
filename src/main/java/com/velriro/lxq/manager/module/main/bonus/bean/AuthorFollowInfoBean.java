package com.velriro.lxq.manager.module.main.bonus.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * Result of judge-auth: whether the shop's WeChat account is authorised and follows the official
 * account, and the WeChat user the withdrawal is paid to.
 */
public class AuthorFollowInfoBean extends BaseBean {

    /**
     * "hasBindApp": true, //是否已授权
     * "hasSubscribe": true, //是否已关注
     * "weixinUserInfo": {"openId": "xx", "nickName": "xx"} //授权的微信用户
     */
    private boolean hasBindApp;
    private boolean hasSubscribe;
    private WeixinUserInfoBean weixinUserInfo;

    public boolean isHasBindApp() {
        return hasBindApp;
    }

    public boolean isHasSubscribe() {
        return hasSubscribe;
    }

    public WeixinUserInfoBean getWeixinUserInfo() {
        return weixinUserInfo;
    }

    public static class WeixinUserInfoBean extends BaseBean {
        private String openId;
        private String nickName;

        public String getOpenId() {
            return openId;
        }

        public String getNickName() {
            return nickName;
        }
    }
}
