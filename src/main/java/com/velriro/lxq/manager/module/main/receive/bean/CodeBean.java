package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * Answer of receive-positive-scan: the content of the receipt QR code the customer scans, and the
 * order number that the payment state is polled with.
 */
public class CodeBean extends BaseBean {

    private String picUrl;//二维码内容
    private String orderNo;//订单编号

    public String getPicUrl() {
        return picUrl;
    }

    public String getOrderNo() {
        return orderNo;
    }
}
