/*
 * Data holder for a shop alias and a qcodeUrl string, read and written only through plain getters
 * and setters, on top of BaseBean.
 */
package com.velriro.lxq.manager.module.main.merchantcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class MerchantCardBean extends BaseBean{

    private String shopAlias;
    private String qcodeUrl;

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getQcodeUrl() {
        return qcodeUrl;
    }

    public void setQcodeUrl(String qcodeUrl) {
        this.qcodeUrl = qcodeUrl;
    }
}
