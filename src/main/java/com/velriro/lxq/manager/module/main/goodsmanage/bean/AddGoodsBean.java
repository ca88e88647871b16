/*
 * Holds the fields of a goods record to be added, as a mutable bean whose only state is its
 * private fields, each read and written through a paired getter and setter with no checks or
 * conversion. Prices, stock and spec are kept as strings, and per-spec rows and pictures are kept
 * as lists. Any number parsing or validation therefore has to happen in the code that fills or
 * reads this object.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class AddGoodsBean extends BaseBean {
    private String barCode;
    private String cateName;
    private String shopAlias;
    /**
     * A primitive boolean, so it reads false until setHadTop is called; the same holds for
     * isRecommend.
     */
    private boolean hadTop;
    private String masterPic;
    private String desp;
    private String goodsStatus;
    /**
     * Its accessors are isIsRecommend and setIsRecommend. Under JavaBeans naming that pair maps to
     * a property called isRecommend, matching the field name, so renaming either accessor changes
     * the name that introspection-based tools see.
     */
    private boolean isRecommend;
    /**
     * A primitive int, so a category never set reads as 0 rather than null.
     */
    private int cgoodsCateId;
    private String goodsName;//商品名称
    /**
     * Kept as text, for example "12.50", so no rounding happens here and an empty or malformed
     * value is passed on unchanged.
     */
    private String salePrice;//售价
    private String batchPrice;//批发价 JSON类型：String
    private String stockNum;//库存 JSON类型：String
    /**
     * The single spec, stockNum, salePrice and batchPrice fields sit alongside specList, whose
     * AddGoodsSpecBean entries carry the same four values for each spec; nothing in this class
     * keeps the two in step.
     */
    private String spec;//规格 JSON类型：String
    private String goodsPic;//商品主图 JSON类型：String
    /**
     * The setters store the given list reference itself, so later changes to the caller's list
     * show through the getter, and a null passed in stays null.
     */
    private List<AddGoodsPhotoBean> photoList;//商品图片集合 JSON类型：Array [ AddGoodsPhotoBean, ... ]
    private List<AddGoodsSpecBean> specList;//规格集合 JSON类型：Array [ AddGoodsSpecBean, ... ]
    public List<AddGoodsPhotoBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<AddGoodsPhotoBean> photoList) {
        this.photoList = photoList;
    }

    public List<AddGoodsSpecBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<AddGoodsSpecBean> specList) {
        this.specList = specList;
    }

    public boolean isHadTop() {
        return hadTop;
    }

    public void setHadTop(boolean hadTop) {
        this.hadTop = hadTop;
    }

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

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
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

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }
}
