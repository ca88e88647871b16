/*
 * Read-only model of one member's profile: identity and level, contact phone, whether WeChat and
 * Alipay are bound, the source channel, personal details, and the address as four code and name
 * pairs from province down to town. No value is validated or converted; dates and codes pass
 * through as the raw strings received.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 会员资料详情
 */
public class MemberInfoDetailBean extends BaseBean {

    /**
     * 会员编码
     */
    private String memCode;
    /**
     * 会员等级名称
     */
    private String memberLevelName;
    /**
     * 会员昵称
     */
    private String nickname;
    /**
     * 手机号
     */
    private String phone;
    /**
     * 是否绑定微信
     */
    private boolean hadBindWeixin;
    /**
     * 是否绑定支付宝
     */
    private boolean hadBindAlipay;
    /**
     * 会员来源
     */
    private String sourceType;
    /**
     * 会员真实姓名
     */
    private String realName;
    /**
     * 生日
     */
    private String birthday;
    /**
     * 性别：f 女，m 男
     */
    private String sex;
    /**
     * 所在省市区街道
     */
    private String provinceCode;
    /**
     * From here on, each administrative level has a code and a display name, stored separately and
     * not checked against each other.
     */
    private String provinceName;
    private String cityCode;
    private String cityName;
    private String areaCode;
    private String areaName;
    private String townCode;
    private String townName;

    public String getMemCode() {
        return memCode;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public String getNickname() {
        return nickname;
    }

    public String getPhone() {
        return phone;
    }

    /**
     * The boolean flags use a get prefix rather than is, and a missing flag defaults to false, so
     * it reads as not bound.
     */
    public boolean getHadBindWeixin() {
        return hadBindWeixin;
    }

    public boolean getHadBindAlipay() {
        return hadBindAlipay;
    }

    public String getSourceType() {
        return sourceType;
    }

    public String getRealName() {
        return realName;
    }

    /**
     * The birthday is an unparsed string, and any date handling belongs to the caller.
     */
    public String getBirthday() {
        return birthday;
    }

    /**
     * Any value other than f or m, including null, is returned unchanged.
     */
    public String getSex() {
        return sex;
    }

    public String getProvinceCode() {
        return provinceCode;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public String getCityCode() {
        return cityCode;
    }

    public String getCityName() {
        return cityName;
    }

    public String getAreaCode() {
        return areaCode;
    }

    public String getAreaName() {
        return areaName;
    }

    public String getTownCode() {
        return townCode;
    }

    public String getTownName() {
        return townName;
    }
}
