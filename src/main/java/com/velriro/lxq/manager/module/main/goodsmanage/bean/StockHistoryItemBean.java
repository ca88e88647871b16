/*
 * Describes one stock change of a goods item: shop alias, goods number, a change type code, the
 * quantity changed, the stock left afterwards, the change time as a long, an operation number, the
 * operator and a remark. Getters and setters store and return values unchanged.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class StockHistoryItemBean extends BaseBean {

    private String shopAlias;
    private String goodsNumber;
    private String changeType;
    /**
     * changeNum and leftStockNum are independent ints; the class does not check that one is
     * consistent with the other.
     */
    private int changeNum;
    private int leftStockNum;
    private long changeDate;
    private String operNo;
    private String operator;
    private String remark;
    /**
     * These codes are Strings, so compare changeType against them with equals; == compares
     * references and can be false for equal text built elsewhere. setChangeType does not restrict
     * the value to these four codes.
     */
    public static final String STOCK_TYPE_SALE = "saleSub";//销售出库
    public static final String STOCK_TYPE_RET = "saleRet";//退货入库
    public static final String STOCK_TYPE_IN = "operAdd";//入库
    public static final String STOCK_TYPE_OUT = "operSub";//出库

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

    public String getChangeType() {
        return changeType;
    }

    public void setChangeType(String changeType) {
        this.changeType = changeType;
    }

    public int getChangeNum() {
        return changeNum;
    }

    public void setChangeNum(int changeNum) {
        this.changeNum = changeNum;
    }

    public int getLeftStockNum() {
        return leftStockNum;
    }

    public void setLeftStockNum(int leftStockNum) {
        this.leftStockNum = leftStockNum;
    }

    public long getChangeDate() {
        return changeDate;
    }

    public void setChangeDate(long changeDate) {
        this.changeDate = changeDate;
    }

    public String getOperNo() {
        return operNo;
    }

    public void setOperNo(String operNo) {
        this.operNo = operNo;
    }

    public String getOperator() {
        return operator;
    }

    public void setOperator(String operator) {
        this.operator = operator;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
