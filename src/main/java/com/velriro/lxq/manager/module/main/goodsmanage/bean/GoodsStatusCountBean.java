package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * Goods counts per status: on sale ("sale") and in the warehouse ("stock").
 */
public class GoodsStatusCountBean extends BaseBean {
    private int saleNum;
    private int stockNum;

    public int getSaleNum() {
        return saleNum;
    }

    public int getStockNum() {
        return stockNum;
    }
}
