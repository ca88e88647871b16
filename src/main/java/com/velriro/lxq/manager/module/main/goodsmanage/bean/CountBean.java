package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * Number of goods in one category.
 */
public class CountBean extends BaseBean {
    private int count;

    public int getCount() {
        return count;
    }
}
