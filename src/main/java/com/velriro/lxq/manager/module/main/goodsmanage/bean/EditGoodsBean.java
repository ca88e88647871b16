/*
 * Carries the fields of an existing goods record being edited, as a mutable bean of private fields
 * with matching getters and setters and no validation. Compared with AddGoodsBean it adds
 * goodsNumber but has no stockNum, no hadTop or isRecommend flags, and no photo or spec list.
 * Price and spec stay single strings. EditGoodsBean2 is the variant that carries the lists.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class EditGoodsBean extends BaseBean {
    private String masterPic;
    private String desp;
    private String goodsStatus;
    private String cateName;
    private String shopAlias;
    /**
     * Present here and in EditGoodsBean2 but not in AddGoodsBean; it is a string, and it reads
     * null until set.
     */
    private String goodsNumber;
    private String barCode;
    private String goodsName;//商品名称
    /**
     * A primitive int, so it reads 0 when the caller never sets a category.
     */
    private int cgoodsCateId;
    /**
     * Both prices are strings, as in AddGoodsBean, so a value such as "8.00" is passed on exactly
     * as entered, with no parsing.
     */
    private String salePrice;//售价
    private String batchPrice;//批发价 JSON类型：String
    private String spec;//规格 JSON类型：String
    private String goodsPic;//商品主图 JSON类型：String

    public String getMasterPic() {
        return masterPic;
    }

    public void setMasterPic(String masterPic) {
        this.masterPic = masterPic;
    }

    public String getDesp() {
        return desp;
    }

    public void setDesp(String desp) {
        this.desp = desp;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getBarCode() {
        return barCode;
    }

    public void setBarCode(String barCode) {
        this.barCode = barCode;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getCgoodsCateId() {
        return cgoodsCateId;
    }

    public void setCgoodsCateId(int cgoodsCateId) {
        this.cgoodsCateId = cgoodsCateId;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }
}
