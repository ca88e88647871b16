/*
 * Holds one shop service plan as read-only fields: code, title, description, sale and original
 * prices in yuan, and a recommended flag. It also holds the shop's current version name and
 * status, plus the end of validity in milliseconds.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopserve.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 店铺服务方案：服务列表的一项、下单确认的数据，以及店铺当前的服务版本
 */
public class ShopServeBean extends BaseBean {

    /**
     * serviceCode : 服务编码
     * serviceTitle : 服务名称
     * serviceDescription : 服务内容
     * salePrice : 售价（元）
     * originalPrice : 原价（元），0 为没有原价
     * pushStatus : 是否推荐
     * versionType : 当前版本名称
     * versionStatus : 版本状态 normal 正常、beExpire 即将过期、expire 已过期
     * validEndDate : 有效期截止时间（毫秒）
     */
    private String serviceCode;
    private String serviceTitle;
    private String serviceDescription;
    private double salePrice;
    private double originalPrice;
    private boolean pushStatus;
    private String versionType;
    private String versionStatus;
    /**
     * Kept as a long because epoch milliseconds, around 1.7 trillion, are far past the int limit
     * of about 2.1 billion.
     */
    private long validEndDate;

    public String getServiceCode() {
        return serviceCode;
    }

    public String getServiceTitle() {
        return serviceTitle;
    }

    public String getServiceDescription() {
        return serviceDescription;
    }

    public double getSalePrice() {
        return salePrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public boolean isPushStatus() {
        return pushStatus;
    }

    public String getVersionType() {
        return versionType;
    }

    public String getVersionStatus() {
        return versionStatus;
    }

    public long getValidEndDate() {
        return validEndDate;
    }
}
