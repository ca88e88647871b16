package com.velriro.lxq.manager.module.main.smspackage;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 短信礼包: one package on sale and, on the order screen, the order to pay for it. Prices are in
 * yuan.
 */
public class SMSPackageBean extends BaseBean {

    private String productCode;
    private String serviceName;
    private String serviceContent;
    private double discountPrice;
    private double originalPrice;
    private boolean recommendStatus;

    public String getProductCode() {
        return productCode;
    }

    public String getServiceName() {
        return serviceName;
    }

    public String getServiceContent() {
        return serviceContent;
    }

    public double getDiscountPrice() {
        return discountPrice;
    }

    public double getOriginalPrice() {
        return originalPrice;
    }

    public boolean isRecommendStatus() {
        return recommendStatus;
    }
}
