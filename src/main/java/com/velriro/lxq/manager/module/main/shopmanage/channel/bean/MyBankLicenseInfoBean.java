/*
 * Read-only holder for the business-license data a channel has saved. Every field is a string with
 * a getter only, so callers can read the photo, names, dates and category but cannot change them
 * through this class. Dates and the category id are kept as strings, so any parsing is left to the
 * caller.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 通道已保存的营业执照信息
 */
public class MyBankLicenseInfoBean extends BaseBean {

    /**
     * licPic : 营业执照照片
     * merchName : 商户名称
     * mchntShortName : 公司名称
     * licId : 营业执照编号
     * corpName : 法人姓名
     * licStartDate : 营业执照有效期开始时间
     * licValidity : 营业执照有效期结束时间
     * licScope : 经营范围
     * shopCateId : 经营大类
     */
    private String licPic;
    private String merchName;
    private String mchntShortName;
    private String licId;
    private String corpName;
    private String licStartDate;
    private String licValidity;
    private String licScope;
    private String shopCateId;

    public String getLicPic() {
        return licPic;
    }

    public String getMerchName() {
        return merchName;
    }

    public String getMchntShortName() {
        return mchntShortName;
    }

    public String getLicId() {
        return licId;
    }

    public String getCorpName() {
        return corpName;
    }

    public String getLicStartDate() {
        return licStartDate;
    }

    public String getLicValidity() {
        return licValidity;
    }

    public String getLicScope() {
        return licScope;
    }

    public String getShopCateId() {
        return shopCateId;
    }
}
