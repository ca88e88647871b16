package com.velriro.lxq.manager.module.main.receive.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * Answer of receive-reverse-scan: the order number that the payment state is polled with.
 */
public class ScanBean extends BaseBean {

    private String orderNo;//订单编号

    public String getOrderNo() {
        return orderNo;
    }
}
