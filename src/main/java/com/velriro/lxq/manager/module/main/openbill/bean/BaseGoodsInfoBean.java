/*
 * Holds one product's listing data for the bill-opening screens: name, spec, wholesale and sale
 * prices, barcode, number, stock, category, recommend flag, shop alias and sales counts. Every
 * member is a plain field with a getter and setter, and nothing is computed or checked, so any
 * value a caller sets is returned unchanged. The per-spec rows in specList reuse GoodsListBean's
 * inner CGoodsSpecBean type, so spec data has the same shape here as in the goods list. The two
 * string constants give the status values for stock and on sale. The class itself never compares
 * goodsStatus against them.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 普通商品类
 */
public class BaseGoodsInfoBean extends BaseBean {
    /**
     * 库存
     */
    public final static String GOOD_STATE_STOCK = "stock";
    /**
     * 在售
     */
    public final static String GOOD_STATE_SALE = "sale";
    /**
     * Product id; int fields default to 0 until set.
     */
    private int id;
    /**
     * 7天销量
     */
    private int sevenSaleNum;
    /**
     * 30天销量
     */
    private int thirtySaleNum;
    /**
     * Picture reference, kept as a raw string with no format check.
     */
    private String goodsPic;
    private String goodsName;//名称
    private String spec;//规格
    /**
     * Prices are held as strings, so callers must parse them before doing arithmetic. Any of them
     * may be null if never set.
     */
    private String batchPrice;//批发价
    private String salePrice;//价格
    private String salePriceRange;//价格区间
    /**
     * Defaults to false, meaning no activity price, until a setter or deserializer sets it.
     */
    private boolean hadActivityPrice;//价格有无活动价
    private String barCode;//条码
    private String goodsNumber;//编号
    /**
     * Free-form status string. Nothing here limits it to GOOD_STATE_STOCK or GOOD_STATE_SALE.
     */
    private String goodsStatus;
    /**
     * A string here, while CGoodsSpecBean.stockNum is an int, so stock values must be converted
     * when moving between the two types.
     */
    private String stockNum;//库存
    /**
     * Stored by reference. The setter keeps the caller's list, so later changes to that list show
     * through the getter. The field is null until it is set.
     */
    private List<GoodsListBean.CGoodsSpecBean> specList;//规格列表

    /**
     * Category id; 0 until set, which cannot be told apart from a real id of 0.
     */
    private int cgoodsCateId;//分类ID
    private String cateName;//分类名
    private boolean isRecommend;//是否推荐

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

    public List<GoodsListBean.CGoodsSpecBean> getSpecList() {
        return specList;
    }

    public void setSpecList(List<GoodsListBean.CGoodsSpecBean> specList) {
        this.specList = specList;
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

    /**
     * Declared after its accessors, which Java allows; like the other int counts it starts at 0.
     */
    private int saleNum;//销量


    public int getSevenSaleNum() {
        return sevenSaleNum;
    }

    public void setSevenSaleNum(int sevenSaleNum) {
        this.sevenSaleNum = sevenSaleNum;
    }

    public int getThirtySaleNum() {
        return thirtySaleNum;
    }

    public void setThirtySaleNum(int thirtySaleNum) {
        this.thirtySaleNum = thirtySaleNum;
    }
    public String getGoodsStatus() {
        return goodsStatus;
    }

    public void setGoodsStatus(String goodsStatus) {
        this.goodsStatus = goodsStatus;
    }
    /**
     * The accessor is named isIsRecommend, not isRecommend, so reflection-based tools see the
     * property under that name. Renaming it changes the property name those tools use.
     */
    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    private String shopAlias;//店铺别名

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
