package com.velriro.lxq.manager.module.main.billflow.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One goods line of a bill or refund detail (orderGoodsInfoVOList). Serializable through
 * BaseBean, as the detail beans that hold it travel to BtService for printing.
 */
public class OrderGoodsInfoVO extends BaseBean {

    private String goodsName;
    private String goodsPrice;// 单价
    private int buyNum;// 数量
    private String spec;// 规格
    private boolean hadActivityPrice;// 是否有活动价格

    public String getGoodsName() {
        return goodsName;
    }

    public String getGoodsPrice() {
        return goodsPrice;
    }

    public int getBuyNum() {
        return buyNum;
    }

    public String getSpec() {
        return spec;
    }

    public boolean isHadActivityPrice() {
        return hadActivityPrice;
    }
}
