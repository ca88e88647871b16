/*
 * Holds the full description of one goods item as a mutable bean. It has scalar fields for name,
 * codes, category, stock, sales and price ranges, plus two nested lists: photo entries, and
 * per-spec entries with numeric prices and stock. Every member is a plain getter or setter with no
 * validation or derived value, so whatever a caller or deserializer writes is returned unchanged.
 * No field has an initializer, so booleans start false, ints start at 0, and Strings and both
 * lists stay null until set.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class GoodsDetailBean2 extends BaseBean {

    /**
     * This flag and hadTop, hadActivityPrice, reset, selected and added are independent booleans;
     * nothing in the class keeps them consistent with each other or with the price fields.
     */
    private boolean hadSetPrice;
    private String masterPic;
    private int saleNum;
    private boolean hadTop;
    private boolean hadActivityPrice;
    private String goodsName;
    private boolean isRecommend;
    private String goodsStatus;
    private String goodsPic;
    /**
     * The price ranges are kept as text, while SpecListBean holds each spec's prices as double; no
     * code here builds one from the other, so the two can disagree if they are set separately.
     */
    private String salePriceRange;
    private String desp;
    private String cateName;
    private boolean reset;
    private boolean selected;
    /**
     * Item-level stock count; it is not summed from the stockNum of the spec entries, so editing
     * specList leaves this value unchanged.
     */
    private int stockNum;
    private String spec;
    private String specialPriceRange;
    /**
     * The category id and cateName are set independently; changing one does not change the other.
     */
    private int cgoodsCateId;
    private String barCode;
    private String goodsNumber;
    private boolean added;

    /**
     * Null until setPhotoList is called; the getter returns the stored reference itself, so
     * changes made through the returned list alter this bean's list.
     */
    private List<PhotoListBean> photoList;

    private List<SpecListBean> specList;

    public boolean isReset() {
        return reset;
    }

    public void setReset(boolean reset) {
        this.reset = reset;
    }

    public boolean isHadSetPrice() {
        return hadSetPrice;
    }

    public void setHadSetPrice(boolean hadSetPrice) {
        this.hadSetPrice = hadSetPrice;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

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

    public String getSpecialPriceRange() {
        return specialPriceRange;
    }

    public void setSpecialPriceRange(String specialPriceRange) {
        this.specialPriceRange = specialPriceRange;
    }

    public String getSalePriceRange() {
        return salePriceRange;
    }

    public void setSalePriceRange(String salePriceRange) {
        this.salePriceRange = salePriceRange;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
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

    public String getCateName() {
        return cateName;
    }

    public void setCateName(String cateName) {
        this.cateName = cateName;
    }

    public int getStockNum() {
        return stockNum;
    }

    public void setStockNum(int stockNum) {
        this.stockNum = stockNum;
    }

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    /**
     * The field is named isRecommend but the accessors are isRecommend() and setRecommend(), so
     * bean introspection sees a property called recommend. GoodsListBean exposes the same flag as
     * a property named isRecommend.
     */
    public boolean isRecommend() {
        return isRecommend;
    }

    public void setRecommend(boolean recommend) {
        isRecommend = recommend;
    }

    public String getMasterPic() {
        return masterPic;
    }

    public void setMasterPic(String masterPic) {
        this.masterPic = masterPic;
    }

    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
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

    public boolean isHadActivityPrice() {
        return hadActivityPrice;
    }

    public void setHadActivityPrice(boolean hadActivityPrice) {
        this.hadActivityPrice = hadActivityPrice;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    public List<SpecListBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<SpecListBean> specList) {
        this.specList = specList;
    }

    /**
     * One photo entry of the item: an id, a picture string and a picType string whose values are
     * not checked here; id is 0 when unset.
     */
    public static class PhotoListBean extends BaseBean {
        private String goodsPic;
        private String picType;
        private int id;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }
    }

    /**
     * One spec variant of the item, with its own stock count and three double prices. Doubles
     * carry binary rounding, so exact equality checks on prices can fail; for example, 0.1 + 0.2
     * does not equal 0.3.
     */
    public static class SpecListBean extends BaseBean {
        private double batchPrice;
        private int stockNum;
        private double salePrice;
        private String spec;
        private double specialPrice;
        private String specNumber;
        /**
         * Defaults to false; no member other than its own getter and setter touches it.
         */
        private boolean hadInput;

        public boolean isHadInput() {
            return hadInput;
        }

        public void setHadInput(boolean hadInput) {
            this.hadInput = hadInput;
        }

        public String getSpecNumber() {
            return specNumber;
        }

        public void setSpecNumber(String specNumber) {
            this.specNumber = specNumber;
        }

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
        }

        public double getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(double specialPrice) {
            this.specialPrice = specialPrice;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double getBatchPrice() {
            return batchPrice;
        }

        public void setBatchPrice(double batchPrice) {
            this.batchPrice = batchPrice;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }
    }
}
