/*
 * One spec row of a goods record: a spec number plus its own sale price, wholesale price, stock
 * and spec text, all held as strings with plain accessors and no validation. Lists of these rows
 * are held in the specList field of AddGoodsBean and EditGoodsBean2.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class AddGoodsSpecBean extends BaseBean {
    private String  specNumber;
    private String salePrice;//售价
    private String batchPrice;//批发价 JSON类型：String
    /**
     * Stock is text here; turning it into a count is left to the caller.
     */
    private String stockNum;//库存 JSON类型：String
    private String spec;//规格 JSON类型：String

    public String getSpecNumber() {
        return specNumber;
    }

    public void setSpecNumber(String specNumber) {
        this.specNumber = specNumber;
    }

    public String getSalePrice() {
        return salePrice;
    }

    public void setSalePrice(String salePrice) {
        this.salePrice = salePrice;
    }

    public String getBatchPrice() {
        return batchPrice;
    }

    public void setBatchPrice(String batchPrice) {
        this.batchPrice = batchPrice;
    }

    public String getStockNum() {
        return stockNum;
    }

    public void setStockNum(String stockNum) {
        this.stockNum = stockNum;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }
}
