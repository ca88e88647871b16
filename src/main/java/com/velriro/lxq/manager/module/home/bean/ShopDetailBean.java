/*
 * Home-screen shop detail, read only. The nested ShopBean holds the shop's name, alias, logo,
 * coordinates and status. The outer bean adds the payment-channel state, the stock, printing and
 * order-receiving switches, and the current cashier's name and alias.
 */
package com.velriro.lxq.manager.module.home.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 首页的店铺详情
 */
public class ShopDetailBean extends BaseBean {
    private ShopBean shop;
    // 收款通道开通状态，1 已开通
    private int chunnelOpenState;
    // 是否启用进销存
    private boolean enableStockLimit;
    // 小票自动打印
    private boolean autoPrint;
    // 自动接单
    private boolean autoReceive;
    // 收银员别名
    private String casherAlias;
    // 收银员名称
    private String casherName;

    public ShopBean getShop() {
        return shop;
    }

    /**
     * Compare with 1. Any other value means not opened, including the default 0 when the reply
     * omits the field.
     */
    public int getChunnelOpenState() {
        return chunnelOpenState;
    }

    public boolean isEnableStockLimit() {
        return enableStockLimit;
    }

    public boolean isAutoPrint() {
        return autoPrint;
    }

    public boolean isAutoReceive() {
        return autoReceive;
    }

    public String getCasherAlias() {
        return casherAlias;
    }

    public String getCasherName() {
        return casherName;
    }

    public static class ShopBean extends BaseBean {
        private String shopName;
        private String logo;
        private String shopAlias;
        /**
         * Both coordinates are Strings, so callers parse them before any numeric use.
         */
        private String latitude;
        private String longitude;
        // 店铺状态，0 停用
        private int status;

        public String getShopName() {
            return shopName;
        }

        public String getLogo() {
            return logo;
        }

        public String getShopAlias() {
            return shopAlias;
        }

        public String getLatitude() {
            return latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        /**
         * 0 means stopped, and it is also 0 when the reply omits status.
         */
        public int getStatus() {
            return status;
        }
    }
}
