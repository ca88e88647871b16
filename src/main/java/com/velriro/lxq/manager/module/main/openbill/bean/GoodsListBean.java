/*
 * Holds a goods listing response: a list of categories and a list of goods. Its inner types
 * describe categories, individual goods and per-spec variants. Goods refer to categories through
 * cgoodsCateId and carry their spec variants in specList. CgoodsInfoListBean also records
 * bill-time selection state: item type, selected spec, stock-select count and a no-code id. It can
 * be shallow-copied through clone.
 */
package com.velriro.lxq.manager.module.main.openbill.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class GoodsListBean extends BaseBean {
    /**
     * Both lists stay null until set. Callers must check for null before iterating.
     */
    private List<CgoodsCateListBean> cgoodsCateList;
    private List<CgoodsInfoListBean> cgoodsInfoList;

    public List<CgoodsCateListBean> getCgoodsCateList() {
        return cgoodsCateList;
    }

    public void setCgoodsCateList(List<CgoodsCateListBean> cgoodsCateList) {
        this.cgoodsCateList = cgoodsCateList;
    }

    public List<CgoodsInfoListBean> getCgoodsInfoList() {
        return cgoodsInfoList;
    }

    public void setCgoodsInfoList(List<CgoodsInfoListBean> cgoodsInfoList) {
        this.cgoodsInfoList = cgoodsInfoList;
    }

    /**
     * This is a non-static inner class, so each instance needs an enclosing GoodsListBean
     * (outer.new CGoodsSpecBean()). Reflection-based creation without that outer instance can
     * fail.
     */
    public class CGoodsSpecBean extends BaseBean {
        /**
         * The fixed serial version keeps the serialized form stable while the fields stay
         * compatible.
         */
        private static final long serialVersionUID = 1L;
        private String shopAlias;//店铺别名
        private String goodsNumber;//商品编号
        private String specNumber;//商品规格编号
        private String spec;//商品规格
        /**
         * Special, sale and wholesale prices are strings, so they must be parsed for arithmetic
         * and may be null.
         */
        private String specialPrice;
        private String salePrice;
        private String batchPrice;
        /**
         * A boxed Boolean, so it can be null as well as true or false. Unboxing a null here throws
         * NullPointerException.
         */
        private Boolean hadDel;
        /**
         * Has no getter or setter in this class, so it is reachable only by reflection or direct
         * field access inside the class.
         */
        private int saleNum;
        /**
         * An int, unlike the string stock fields in CgoodsInfoListBean and BaseGoodsInfoBean.
         */
        private int stockNum;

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

        public String getSpecialPrice() {
            return specialPrice;
        }

        public void setSpecialPrice(String specialPrice) {
            this.specialPrice = specialPrice;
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

        public Boolean getHadDel() {
            return hadDel;
        }

        public void setHadDel(Boolean hadDel) {
            this.hadDel = hadDel;
        }

        public int getStockNum() {
            return stockNum;
        }

        public void setStockNum(int stockNum) {
            this.stockNum = stockNum;
        }


    }

    /**
     * A static nested class, so it can be created without a GoodsListBean instance. It describes
     * one goods category.
     */
    public static class CgoodsCateListBean extends BaseBean {
        private int id;//分类ID
        private int shopId;//店铺ID
        private String shopAlias;//店铺别名
        private String cateName;//分类名
        /**
         * Flag for whether the category was added by the system rather than by the shop; it
         * defaults to false.
         */
        private boolean sysAdd;
        /**
         * Ordering value for the category. This class does no sorting itself.
         */
        private int sortNum;
        /**
         * A running selection count for the category, explicitly starting at 0 and changed only
         * through setSelectNum.
         */
        private int selectNum = 0;

        public int getSelectNum() {
            return selectNum;
        }

        public void setSelectNum(int selectNum) {
            this.selectNum = selectNum;
        }

        public int getSortNum() {
            return sortNum;
        }

        public void setSortNum(int sortNum) {
            this.sortNum = sortNum;
        }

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

        public String getCateName() {
            return cateName;
        }

        public void setCateName(String cateName) {
            this.cateName = cateName;
        }

        public boolean isSysAdd() {
            return sysAdd;
        }

        public void setSysAdd(boolean sysAdd) {
            this.sysAdd = sysAdd;
        }

    }


    /**
     * A static nested class describing one goods entry. It implements Cloneable so that clone()
     * can copy it.
     */
    public static class CgoodsInfoListBean extends BaseBean implements Cloneable{
        /**
         * These type codes are instance finals rather than static, so each object carries its own
         * copy and they can only be read through an instance. The values 0, 1 and 2 must stay
         * distinct, because the type field holds one of them.
         */
        public final int TYPE_GOOD = 0;/*实际商品*/
        public final int TYPE_SCAN = 1;/*扫码商品*/
        public final int TYPE_NO_CODE = 2;/*无码商品*/
        private int id;

        /**
         * New items default to type 0, a real goods entry, until setType changes them to the scan
         * or no-code type.
         */
        private int type = TYPE_GOOD;/*商品类型*/
        /**
         * Starts at 0. The class does not check it against the size of specList.
         */
        private int selectSpec = 0;/*选择的规格*/
        /**
         * Id for a no-code item; it stays 0 for the other item types unless it is set.
         */
        private int noCodeId;/*无码商品标识*/
        /**
         * Selected quantity, which starts at 0. It is not bounded by stockNum, which is a string.
         */
        private int stockSelectNum;
        private String shopAlias;//店铺别名
        private int cgoodsCateId;//类别id
        private String goodsName;//商品名
        private String goodsNumber;//编号
        private String barCode;//条码
        private String stockNum;//库存
        private String goodsPic;
        private String salePrice;//价格
        /**
         * The list of spec variants. clone() copies this reference, so the original and its copy
         * share one list and its elements.
         */
        private List<CGoodsSpecBean> specList;//规格列表
        private String salePriceRange;//价格区间
        private boolean hadActivityPrice;//价格有无活动价

        public List<CGoodsSpecBean> getSpecList() {
            return specList;
        }

        public void setSpecList(List<CGoodsSpecBean> specList) {
            this.specList = specList;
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

        public int getNoCodeId() {
            return noCodeId;
        }

        public void setNoCodeId(int noCodeId) {
            this.noCodeId = noCodeId;
        }

        public int getType() {
            return type;
        }

        public void setType(int type) {
            this.type = type;
        }

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

        public int getSelectSpec() {
            return selectSpec;
        }

        public void setSelectSpec(int selectSpec) {
            this.selectSpec = selectSpec;
        }

        public int getStockSelectNum() {
            return stockSelectNum;
        }

        public void setStockSelectNum(int stockSelectNum) {
            this.stockSelectNum = stockSelectNum;
        }

        public String getSalePrice() {
            return salePrice;
        }

        public void setSalePrice(String salePrice) {
            this.salePrice = salePrice;
        }

        public String getStockNum() {
            return stockNum;
        }

        public void setStockNum(String stockNum) {
            this.stockNum = stockNum;
        }

        public String getGoodsPic() {
            return goodsPic;
        }

        public void setGoodsPic(String goodsPic) {
            this.goodsPic = goodsPic;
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

        /**
         * Returns a shallow field-by-field copy. The ints, booleans and string references are
         * copied, but specList is shared between the two objects. A change to one object's spec
         * list is therefore seen by the other.
         */
        @Override
        public CgoodsInfoListBean clone() {
            CgoodsInfoListBean clone = null;
            try {
                // Object.clone copies all fields, including the per-instance TYPE_ constants and
                // the current type and selectSpec.
                clone = (CgoodsInfoListBean) super.clone();
            } catch (CloneNotSupportedException e) {
                // On CloneNotSupportedException the stack trace is printed and execution continues
                // with clone still null.
                com.google.devtools.build.android.desugar.runtime.ThrowableExtension.printStackTrace(e);
            }
            // Null is returned if cloning failed, so callers that dereference the result without a
            // check would throw.
            return clone;
        }
    }

}
