/*
 * Holds a stock-change history: totals of stock moved out and in, plus the list of individual
 * change records. The totals are stored as given; nothing here sums them from the list, and the
 * list is null until set.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class StockHistoryBean extends BaseBean {

    private int outStockNum;
    private int inStockNum;
    private List<StockHistoryItemBean> stockChangeLogList;

    public int getOutStockNum() {
        return outStockNum;
    }

    public void setOutStockNum(int outStockNum) {
        this.outStockNum = outStockNum;
    }

    public int getInStockNum() {
        return inStockNum;
    }

    public void setInStockNum(int inStockNum) {
        this.inStockNum = inStockNum;
    }

    public List<StockHistoryItemBean> getStockChangeLogList() {
        return stockChangeLogList;
    }

    public void setStockChangeLogList(List<StockHistoryItemBean> stockChangeLogList) {
        this.stockChangeLogList = stockChangeLogList;
    }

}
