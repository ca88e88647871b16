/*
 * Holds one prize entry: picture, code, name, count, type, par value, a validity window, an added
 * flag and an int type set through a constructor. Its prize fields carry the same names as one
 * numbered slot of MidAutumnDetailBean, without the number. Everything is stored as given through
 * getters and setters.
 */
package com.velriro.lxq.manager.module.main.midautumn.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class PrizeSetBean extends BaseBean {
    /**
     * String constants kept next to prizeType; setPrizeType stores any string without checking it
     * against them.
     */
    public static final String TICKET = "ticket";
    public static final String GIFT = "gift";
    public static final String COMMON = "common";
    private String prizePic;
    private String prizeCode;
    private String prizeName;
    private int prizeNum;

    private String prizeType;
    /**
     * A double that defaults to 0.0 when unset.
     */
    private double parValue;

    /**
     * Defaults to false; within this class only setAdded changes it.
     */
    private boolean added;

    /**
     * Distinct from the string prizeType: this int is set by the one-argument constructor or
     * setType, and is 0 after the no-argument constructor.
     */
    private int type;


    private String validBeginDate;


    private String validEndDate;


    public String getValidBeginDate() {
        return validBeginDate;
    }

    public void setValidBeginDate(String validBeginDate) {
        this.validBeginDate = validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public void setValidEndDate(String validEndDate) {
        this.validEndDate = validEndDate;
    }

    public double getParValue() {
        return parValue;
    }

    public void setParValue(double parValue) {
        this.parValue = parValue;
    }

    public boolean isAdded() {
        return added;
    }

    public void setAdded(boolean added) {
        this.added = added;
    }

    public String getPrizePic() {
        return prizePic;
    }

    public void setPrizePic(String prizePic) {
        this.prizePic = prizePic;
    }

    public String getPrizeCode() {
        return prizeCode;
    }

    public void setPrizeCode(String prizeCode) {
        this.prizeCode = prizeCode;
    }

    public int getPrizeNum() {
        return prizeNum;
    }

    public void setPrizeNum(int prizeNum) {
        this.prizeNum = prizeNum;
    }

    public String getPrizeType() {
        return prizeType;
    }

    public void setPrizeType(String prizeType) {
        this.prizeType = prizeType;
    }

    public String getPrizeName() {
        return prizeName;
    }

    public void setPrizeName(String prizeName) {
        this.prizeName = prizeName;
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public PrizeSetBean(int type) {
        this.type = type;
    }

    public PrizeSetBean() {

    }
}
