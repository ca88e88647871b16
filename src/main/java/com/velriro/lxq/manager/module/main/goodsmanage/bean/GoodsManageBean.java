/*
 * Wraps one page of goods results: paging counters, a goods count and the list of goods on that
 * page. The nested GoodsListBean class is the element type of that list. It carries per-item
 * identity, category, a single sale price, stock and sales totals over several spans. All members
 * are direct getters and setters; nothing is computed or validated, and the list is null until
 * set.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class GoodsManageBean extends BaseBean {

    /**
     * totalRows, pageSize, currentPage, totalPages and goodsCount are stored independently.
     * Nothing here computes totalPages from the others, so for 45 rows and a page size of 20 it
     * holds whatever was set, not necessarily 3.
     */
    private int totalRows;
    private int pageSize;
    private int goodsCount;
    private int currentPage;
    private int totalPages;
    /**
     * Inside this class the simple name GoodsListBean resolves to the nested class below, not to
     * the top-level GoodsListBean in the same package, so entries of this list must be
     * GoodsManageBean.GoodsListBean instances.
     */
    private List<GoodsListBean> goodsList;

    public int getTotalRows() {
        return totalRows;
    }

    public void setTotalRows(int totalRows) {
        this.totalRows = totalRows;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    public int getGoodsCount() {
        return goodsCount;
    }

    public void setGoodsCount(int goodsCount) {
        this.goodsCount = goodsCount;
    }

    public int getCurrentPage() {
        return currentPage;
    }

    public void setCurrentPage(int currentPage) {
        this.currentPage = currentPage;
    }

    public int getTotalPages() {
        return totalPages;
    }

    public void setTotalPages(int totalPages) {
        this.totalPages = totalPages;
    }

    public List<GoodsListBean> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsListBean> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * Shares its simple name with the top-level GoodsListBean but is a separate type with
     * different fields, such as a double salePrice instead of a price-range string and a String
     * spec instead of Object. The two types are not interchangeable.
     */
    public static class GoodsListBean extends BaseBean{

        private String loginShopAlias;
        private String goodsNumber;
        private String barCode;
        private String goodsName;
        private int cgoodsCateId;
        private String cateName;
        /**
         * A single numeric price, unlike the range strings in the other goods beans.
         */
        private double salePrice;
        private int stockNum;
        private String goodsPic;
        private boolean isRecommend;
        private String goodsStatus;
        private String spec;
        /**
         * Three separate sales counters; none is derived from another, and nothing checks that the
         * values are ordered.
         */
        private int saleNum;
        private int sevenSaleNum;
        private int thirtySaleNum;
        /**
         * saleType and saleDay are plain ints whose meanings are not defined or checked here; both
         * default to 0.
         */
        private int saleType;
        private int saleDay;
        /**
         * Defaults to 0 when never set, which cannot be told apart from a real id of 0.
         */
        private int id;
        private boolean selected;
        private boolean added;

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

        public int getSaleDay() {
            return saleDay;
        }

        public void setSaleDay(int saleDay) {
            this.saleDay = saleDay;
        }

        public int getSaleType() {
            return saleType;
        }

        public void setSaleType(int saleType) {
            this.saleType = saleType;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public String getLoginShopAlias() {
            return loginShopAlias;
        }

        public void setLoginShopAlias(String loginShopAlias) {
            this.loginShopAlias = loginShopAlias;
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
         * Uses the same double-Is accessor naming as the top-level GoodsListBean, so the bean
         * property is isRecommend.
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

        public String getSpec() {
            return spec;
        }

        public void setSpec(String spec) {
            this.spec = spec;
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
    }
}
