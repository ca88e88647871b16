/*
 * Carries the details of one timed-special activity: its start and end times, name and number, a
 * buy limit, goods and sale counts, and the goods it covers as a list of GoodsDetailBean2. Every
 * member is a plain getter or setter over its field, with no checks and no derived values. Two
 * nested types describe another goods shape. GoodsListBean holds a goods entry with price pairs,
 * price range strings and a list of SpecListBean, and SpecListBean holds the prices and stock of
 * one specification. All three classes extend BaseBean.
 */
package com.velriro.lxq.manager.module.main.timedspecials.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;

import java.util.List;

/**
 * 秒杀详情
 */
public class TimedSpecialsDetailBean extends BaseBean {

    /**
     * Start and end of the activity as long values; the bean stores them as given and compares
     * nothing, so an end earlier than the start passes through unchanged.
     */
    private long startTime;
    private long endTime;
    private String activityName;
    private String activityNumber;
    /**
     * Primitive counters stay 0 until a setter runs, so a value missing from the data cannot be
     * told apart from a real zero. This saleNum is separate from the saleNum of each
     * GoodsListBean, and nothing here sums one into the other.
     */
    private int buyLimit;
    private int goodsNum;
    private int saleNum;

    /**
     * Held by reference and null until setGoodsList is called; the getter returns that same list,
     * so any change made by a caller is seen by every other holder of this bean.
     */
    private List<GoodsDetailBean2> goodsList;

    public String getActivityNumber() {
        return activityNumber;
    }

    public void setActivityNumber(String activityNumber) {
        this.activityNumber = activityNumber;
    }

    public String getActivityName() {
        return activityName;
    }

    public void setActivityName(String activityName) {
        this.activityName = activityName;
    }

    public long getStartTime() {
        return startTime;
    }

    public void setStartTime(long startTime) {
        this.startTime = startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    public int getBuyLimit() {
        return buyLimit;
    }

    public void setBuyLimit(int buyLimit) {
        this.buyLimit = buyLimit;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public int getSaleNum() {
        return saleNum;
    }

    public void setSaleNum(int saleNum) {
        this.saleNum = saleNum;
    }


    public List<GoodsDetailBean2> getGoodsList() {
        return goodsList;
    }

    public void setGoodsList(List<GoodsDetailBean2> goodsList) {
        this.goodsList = goodsList;
    }

    /**
     * One goods entry of an activity, tied to it by activityNumber and named by goodsNumber, with
     * its add and modify times kept as strings rather than the long values the outer class uses.
     */
    public static class GoodsListBean extends BaseBean {

        private int id;
        private String addTime;
        private String modTime;
        private String shopAlias;
        private String activityNumber;

        private String goodsNumber;
        private String goodsName;
        private String masterPic;
        /**
         * Prices come as low/high pairs per kind: salePrice with maxSalePrice, and specialPrice
         * with maxSpecialPrice. The *Range strings below are separate fields that nothing here
         * builds from these numbers, so the two agree only if whoever fills the bean sets both.
         */
        private double salePrice;
        private double maxSalePrice;
        private double specialPrice;
        private double maxSpecialPrice;
        /**
         * Both flags default to false, so an entry reads as not priced and not deleted unless the
         * data sets them.
         */
        private boolean hadSetPrice;
        private int saleNum;
        private boolean hadDel;
        /**
         * Declared with the fully qualified nested name, yet it is the same SpecListBean type the
         * getter and setter use; held by reference and null until set.
         */
        private List<TimedSpecialsDetailBean.GoodsListBean.SpecListBean> specList;

        private String salePriceRange;
        private String specialPriceRange;

        public List<SpecListBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<SpecListBean> specList) {
            this.specList = specList;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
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

        public String getShopAlias() {
            return shopAlias;
        }

        public void setShopAlias(String shopAlias) {
            this.shopAlias = shopAlias;
        }

        public String getActivityNumber() {
            return activityNumber;
        }

        public void setActivityNumber(String activityNumber) {
            this.activityNumber = activityNumber;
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

        public String getMasterPic() {
            return masterPic;
        }

        public void setMasterPic(String masterPic) {
            this.masterPic = masterPic;
        }

        public double getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(double salePrice) {
            this.salePrice = salePrice;
        }

        public double getMaxSalePrice() {
            return maxSalePrice;
        }

        public void setMaxSalePrice(double maxSalePrice) {
            this.maxSalePrice = maxSalePrice;
        }

        public double getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(double specialPrice) {
            this.specialPrice = specialPrice;
        }

        public double getMaxSpecialPrice() {
            return maxSpecialPrice;
        }

        public void setMaxSpecialPrice(double maxSpecialPrice) {
            this.maxSpecialPrice = maxSpecialPrice;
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

        public boolean isHadDel() {
            return hadDel;
        }

        public void setHadDel(boolean hadDel) {
            this.hadDel = hadDel;
        }

        public String getSalePriceRange() {
            return salePriceRange;
        }

        public void setSalePriceRange(String salePriceRange) {
            this.salePriceRange = salePriceRange;
        }

        public String getSpecialPriceRange() {
            return specialPriceRange;
        }

        public void setSpecialPriceRange(String specialPriceRange) {
            this.specialPriceRange = specialPriceRange;
        }

        /**
         * One specification of a goods entry, with its own special, sale and batch prices as
         * doubles and an integer stock count, each zero until set.
         */
        public static class SpecListBean extends BaseBean {
            private String specNumber;
            private String spec;
            private double specialPrice;
            private double salePrice;
            private double batchPrice;
            private int stockNum;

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
}
