/*
 * Carries an edited goods record together with its photo list and spec list, as plain private
 * fields with direct getters and setters and no checks. It has the same fields as EditGoodsBean
 * minus the single spec string. It adds the hadTop and isRecommend flags and the photoList and
 * specList fields that AddGoodsBean also has, though it has no stockNum. Stock and spec values for
 * an edit therefore travel only inside the specList entries.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class EditGoodsBean2 extends BaseBean {
    /**
     * A primitive boolean, so it reads false until set; the same applies to isRecommend.
     */
    private boolean hadTop;
    private String masterPic;
    private String desp;

    /**
     * Its accessors are isIsRecommend and setIsRecommend, which under JavaBeans naming form a
     * property named isRecommend, matching the field, as in AddGoodsBean.
     */
    private boolean isRecommend;
    private String goodsStatus;
    private String cateName;
    private String shopAlias;
    private String goodsNumber;
    private String barCode;
    private String goodsName;
    /**
     * A primitive int, so an unset category id reads 0.
     */
    private int cgoodsCateId;
    /**
     * Both prices are strings, so no numeric conversion or rounding happens in this class.
     */
    private String salePrice;//售价
    private String batchPrice;//批发价
    private String goodsPic;

    /**
     * The setters keep the caller's list reference, not a copy, so edits made to that list later
     * are visible here, and null is stored as null.
     */
    private List<AddGoodsPhotoBean> photoList;//商品图片集合
    /**
     * Each AddGoodsSpecBean entry carries its own prices, stock and spec text; this class has no
     * stockNum or spec field of its own to fall back on.
     */
    private List<AddGoodsSpecBean> specList;//规格集合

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

    public boolean isHadTop() {
        return hadTop;
    }

    public void setHadTop(boolean hadTop) {
        this.hadTop = hadTop;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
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

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

}
