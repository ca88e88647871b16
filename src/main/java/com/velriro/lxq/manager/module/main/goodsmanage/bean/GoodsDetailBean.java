/*
 * Holds one goods record in full, with ids, shop, naming, category, prices, stock, sales counts,
 * cart figures, status, time fields and a list of photo rows of the nested PhotoListBean type.
 * Unlike the add and edit beans, prices here are doubles and stock and sales counts are ints, so
 * values arrive already as numbers. The only state is the private fields, and the accessors read
 * and write them directly with no checks. PhotoListBean follows the same pattern for each picture.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class GoodsDetailBean extends BaseBean {

    /**
     * The three memShopCart fields are kept apart from stockNum and saleNum, and nothing here
     * links them. The ints read 0 and the spec string reads null until set.
     */
    private int memShopCartNum;
    private String goodsPic;
    private String memShopCartSpec;
    private String goodsStatus;
    private String desp;//商品明细
    /**
     * Prices are doubles, so a value like 0.1 is held as the nearest binary fraction. Round or
     * format before display, or before any sum that must be exact to the cent.
     */
    private double salePrice;//售价
    private double batchPrice;//批发价
    private String goodsName;
    private int cgoodsCateId;
    private String spec;//规格
    private boolean isRecommend;
    private String cateName;
    private int memShopCartSpecNum;
    private String barCode;
    private String shopName;
    private int id;
    private String goodsNumber;
    private int shopId;
    /**
     * Stock is an int here, whereas the add beans carry it as text. For example, "12" there
     * becomes 12 here only if whoever fills this object parses it.
     */
    private int stockNum;//库存
    private String shopAlias;
    /**
     * saleNum, sevenSaleNum and thirtySaleNum are independent ints. This class does not derive one
     * from another or check their relative sizes.
     */
    private int saleNum;//总销量
    /**
     * Its accessors are isDel() and setDel(), which under JavaBeans naming form a property called
     * del, not isDel. By contrast, isIsRecommend/setIsRecommend form isRecommend, and
     * PhotoListBean's isIsDel/setIsDel form isDel. A mapper that follows accessors and one that
     * follows fields would use different names for this value.
     */
    private boolean isDel;
    private int sevenSaleNum;//近七天销量
    private String masterPic;
    private int thirtySaleNum;//近30天销量
    /**
     * The setter stores the given list reference as is, so the caller's later changes show through
     * getPhotoList, and null stays null.
     */
    private List<PhotoListBean> photoList;//图片集合
    /**
     * delStateStr, addTimeStr and goodsStatusStr are text forms held next to isDel, addTime and
     * goodsStatus. Nothing here derives one from the other, so each must be set on its own or it
     * stays null.
     */
    private String delStateStr;
    private String addTimeStr;
    private String goodsStatusStr;
    /**
     * addTime and modTime are plain strings; this class does no date parsing or formatting.
     */
    private String addTime;
    private String modTime;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public int getShopId() {
        return shopId;
    }

    public void setShopId(int shopId) {
        this.shopId = shopId;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }

    public String getShopName() {
        return shopName;
    }

    public void setShopName(String shopName) {
        this.shopName = shopName;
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

    public String getSpec() {
        return spec;
    }

    public void setSpec(String spec) {
        this.spec = spec;
    }

    public boolean isDel() {
        return isDel;
    }

    public void setDel(boolean isDel) {
        this.isDel = isDel;
    }

    public boolean isIsRecommend() {
        return isRecommend;
    }

    public void setIsRecommend(boolean isRecommend) {
        this.isRecommend = isRecommend;
    }

    public String getGoodsPic() {
        return goodsPic;
    }

    public void setGoodsPic(String goodsPic) {
        this.goodsPic = goodsPic;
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

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }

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

    public int getMemShopCartNum() {
        return memShopCartNum;
    }

    public void setMemShopCartNum(int memShopCartNum) {
        this.memShopCartNum = memShopCartNum;
    }

    public String getMemShopCartSpec() {
        return memShopCartSpec;
    }

    public void setMemShopCartSpec(String memShopCartSpec) {
        this.memShopCartSpec = memShopCartSpec;
    }

    public int getMemShopCartSpecNum() {
        return memShopCartSpecNum;
    }

    public void setMemShopCartSpecNum(int memShopCartSpecNum) {
        this.memShopCartSpecNum = memShopCartSpecNum;
    }

    public String getDelStateStr() {
        return delStateStr;
    }

    public void setDelStateStr(String delStateStr) {
        this.delStateStr = delStateStr;
    }

    public String getAddTimeStr() {
        return addTimeStr;
    }

    public void setAddTimeStr(String addTimeStr) {
        this.addTimeStr = addTimeStr;
    }

    public String getGoodsStatusStr() {
        return goodsStatusStr;
    }

    public void setGoodsStatusStr(String goodsStatusStr) {
        this.goodsStatusStr = goodsStatusStr;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public String getModTime() {
        return modTime;
    }

    public void setModTime(String modTime) {
        this.modTime = modTime;
    }

    public List<PhotoListBean> getPhotoList() {
        return photoList;
    }

    public void setPhotoList(List<PhotoListBean> photoList) {
        this.photoList = photoList;
    }

    /**
     * One picture row with its own id, shop, cgoodsId, picture, type, delete flag and times. It is
     * declared static, so it can be created without an enclosing GoodsDetailBean instance, which
     * lets a list of them be built independently.
     */
    public static class PhotoListBean extends BaseBean {

        private int id;
        private int shopId;
        private String shopAlias;
        private int cgoodsId;
        private String goodsPic;
        /**
         * Unlike the outer class, its accessors here are isIsDel/setIsDel, which under JavaBeans
         * naming map to a property named isDel, the same as the field.
         */
        private boolean isDel;
        /**
         * picType is a plain string with no set of allowed values enforced here.
         */
        private String picType;
        private String addTime;
        private String modTime;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getShopId() {
            return shopId;
        }

        public void setShopId(int shopId) {
            this.shopId = shopId;
        }

        public String getShopAlias() {
            return shopAlias;
        }

        public void setShopAlias(String shopAlias) {
            this.shopAlias = shopAlias;
        }

        public int getCgoodsId() {
            return cgoodsId;
        }

        public void setCgoodsId(int cgoodsId) {
            this.cgoodsId = cgoodsId;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
        }

        public boolean isIsDel() {
            return isDel;
        }

        public void setIsDel(boolean isDel) {
            this.isDel = isDel;
        }

        public String getPicType() {
            return picType;
        }

        public void setPicType(String picType) {
            this.picType = picType;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }

        public String getModTime() {
            return modTime;
        }

        public void setModTime(String modTime) {
            this.modTime = modTime;
        }
    }
}
