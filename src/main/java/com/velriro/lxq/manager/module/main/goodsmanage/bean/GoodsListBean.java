/*
 * Holds a lighter set of goods fields than GoodsDetailBean2: identifiers, name, pictures, stock
 * and sales counts, a sale price range and several boolean flags. It has no category, barcode,
 * description, or photo and spec lists. Each member is a direct getter or setter with no checks,
 * and unset fields keep Java defaults (false, 0, null).
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class GoodsListBean extends BaseBean {

    private String goodsNumber;
    private String goodsName;
    private int stockNum;
    private String goodsPic;
    private boolean isRecommend;
    private String goodsStatus;
    /**
     * Declared as Object rather than String, unlike spec in the other goods beans. Callers must
     * check its runtime type before casting, because casting a non-String value to String throws
     * ClassCastException.
     */
    private Object spec;
    private boolean hadTop;
    private boolean added;
    private int saleNum;
    private boolean hadActivityPrice;
    private String salePriceRange;
    /**
     * selected and added are plain flags with no link to any other field; both start false.
     */
    private boolean selected;
    private String masterPic;

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public boolean isSelected() {
        return selected;
    }

    public void setSelected(boolean selected) {
        this.selected = selected;
    }

    public String getMasterPic() {
        return masterPic;
    }

    public void setMasterPic(String masterPic) {
        this.masterPic = masterPic;
    }

    public String getGoodsNumber() {
        return goodsNumber;
    }

    public void setGoodsNumber(String goodsNumber) {
        this.goodsNumber = goodsNumber;
    }

    public String getGoodsName() {
        return goodsName;
    }

    public void setGoodsName(String goodsName) {
        this.goodsName = goodsName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
    }

    /**
     * The accessor names contain Is twice, so bean introspection exposes a property named
     * isRecommend here, not recommend as in GoodsDetailBean2.
     */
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

    public Object getSpec() {
        return spec;
    }

    public void setSpec(Object spec) {
        this.spec = spec;
    }

    public boolean isHadTop() {
        return hadTop;
    }

    public void setHadTop(boolean hadTop) {
        this.hadTop = hadTop;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    public boolean isHadActivityPrice() {
        return hadActivityPrice;
    }

    public void setHadActivityPrice(boolean hadActivityPrice) {
        this.hadActivityPrice = hadActivityPrice;
    }

    public String getSalePriceRange() {
        return salePriceRange;
    }

    public void setSalePriceRange(String salePriceRange) {
        this.salePriceRange = salePriceRange;
    }
}
