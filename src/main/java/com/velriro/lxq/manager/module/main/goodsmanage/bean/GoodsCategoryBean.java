/*
 * Holds one goods category's ids, shop, name and counts together with three boolean flags, as
 * private fields with plain accessors and no logic.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class GoodsCategoryBean extends BaseBean {
    /**
     * cateId and id are separate ints; nothing here keeps them equal, and each reads 0 until set.
     */
    private int cateId;
    /**
     * count is a String while goodsNum is an int, so comparing or adding the two needs parsing
     * first.
     */
    private String count;
    private int id;
    private int shopId;
    private String shopAlias;
    private String cateName;
    /**
     * All three booleans default to false. They change only through their setters, since no other
     * method in this class writes them.
     */
    private boolean sysAdd;
    private boolean editable;
    private boolean moveSelected;
    private int goodsNum;

    public int getGoodsNum() {
        return goodsNum;
    }

    public void setGoodsNum(int goodsNum) {
        this.goodsNum = goodsNum;
    }

    public boolean isMoveSelected() {
        return moveSelected;
    }

    public void setMoveSelected(boolean moveSelected) {
        this.moveSelected = moveSelected;
    }

    public boolean isEditable() {
        return editable;
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    public int getCateId() {
        return cateId;
    }

    public void setCateId(int cateId) {
        this.cateId = cateId;
    }

    public String getCount() {
        return count;
    }

    public void setCount(String count) {
        this.count = count;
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
