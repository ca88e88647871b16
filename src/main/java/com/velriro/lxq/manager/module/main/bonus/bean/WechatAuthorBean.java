package com.velriro.lxq.manager.module.main.bonus.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * WeChat's answer to the authorisation code (sns/oauth2/access_token), as posted with the tag
 * "wechat_author".
 */
public class WechatAuthorBean extends BaseBean {

    /**
     * "access_token":"ACCESS_TOKEN",
     * "openid":"OPENID",
     * "unionid":"UNIONID"
     */
    private String access_token;
    private String openid;
    private String unionid;

    public String getAccess_token() {
        return access_token;
    }

    public String getOpenid() {
        return openid;
    }

    public String getUnionid() {
        return unionid;
    }
}
