package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * One page of the goods management list (v2), with the top-level GoodsListBean rows.
 */
public class GoodsManageBean2 extends BaseBean {
    private List<GoodsListBean> goodsList;

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }
}
