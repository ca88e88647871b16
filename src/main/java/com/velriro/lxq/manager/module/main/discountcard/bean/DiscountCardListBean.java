/*
 * Holds one discount card entry as a plain data holder, extending BaseBean. Each of its sixteen
 * fields has a matching getter and setter that only read or assign it, with no checks or
 * conversion, so a value is returned exactly as it was set, null included. Every field except
 * discountRate and useStatus is a String.
 */
package com.velriro.lxq.manager.module.main.discountcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class DiscountCardListBean extends BaseBean {

	private String 		discountCardNo;	//优惠卡Id
	private String 		cardTitle;	//优惠卡标题
	private String 		backgroundPic;	//优惠卡标题背景图片
	private String 		limitLevel;	//限制等级
	private String 		limitLevelName;	//限制等级名称
	/**
	 * Defaults to false until set. Its accessor is isUseStatus rather than getUseStatus, following
	 * the JavaBeans naming for boolean properties, so tools that map properties by name still see
	 * it as useStatus.
	 */
	private boolean 	useStatus;//是否可用
	private String 		useCondition;//使用条件
	private String 		picCode;//图标
	private String 		shopAlias;
	/**
	 * validType and validMonthNum are kept as text and never parsed here, so code that needs a
	 * month count must convert it itself and handle null or non-numeric values.
	 */
	private String validType;
	private String validMonthNum;
	private String takeCondition;//领取条件
	/**
	 * A primitive double, so it reads 0.0 when never set, whereas the String fields read null.
	 */
	private double discountRate;
	/**
	 * payMoney, changePoint and takeNum are stored as strings, so arithmetic on them needs parsing
	 * first, and an unset value comes back as null.
	 */
	private String payMoney;
	private String changePoint;
	private String takeNum;//可领取张数

	public String getPicCode() {
		return picCode;
	}

	public void setPicCode(String picCode) {
		this.picCode = picCode;
	}

	public String getUseCondition() {
		return useCondition;
	}

	public void setUseCondition(String useCondition) {
		this.useCondition = useCondition;
	}

	public String getValidType() {
		return validType;
	}

	public void setValidType(String validType) {
		this.validType = validType;
	}

	public String getValidMonthNum() {
		return validMonthNum;
	}

	public void setValidMonthNum(String validMonthNum) {
		this.validMonthNum = validMonthNum;
	}

	public String getTakeCondition() {
		return takeCondition;
	}

	public void setTakeCondition(String takeCondition) {
		this.takeCondition = takeCondition;
	}

	public double getDiscountRate() {
		return discountRate;
	}

	public void setDiscountRate(double discountRate) {
		this.discountRate = discountRate;
	}

	public String getPayMoney() {
		return payMoney;
	}

	public void setPayMoney(String payMoney) {
		this.payMoney = payMoney;
	}

	public String getChangePoint() {
		return changePoint;
	}

	public void setChangePoint(String changePoint) {
		this.changePoint = changePoint;
	}

	public String getTakeNum() {
		return takeNum;
	}

	public void setTakeNum(String takeNum) {
		this.takeNum = takeNum;
	}

	public String getLimitLevelName() {
		return limitLevelName;
	}

	public void setLimitLevelName(String limitLevelName) {
		this.limitLevelName = limitLevelName;
	}

	public String getShopAlias() {
		return shopAlias;
	}

	public void setShopAlias(String shopAlias) {
		this.shopAlias = shopAlias;
	}


	public String getDiscountCardNo() {
		return discountCardNo;
	}

	public void setDiscountCardNo(String discountCardNo) {
		this.discountCardNo = discountCardNo;
	}

	public String getCardTitle() {
		return cardTitle;
	}

	public void setCardTitle(String cardTitle) {
		this.cardTitle = cardTitle;
	}

	public String getBackgroundPic() {
		return backgroundPic;
	}

	public void setBackgroundPic(String backgroundPic) {
		this.backgroundPic = backgroundPic;
	}

	public String getLimitLevel() {
		return limitLevel;
	}

	public void setLimitLevel(String limitLevel) {
		this.limitLevel = limitLevel;
	}

	/**
	 * Boolean getter following the "is" prefix convention.
	 */
	public boolean isUseStatus() {
		return useStatus;
	}

	public void setUseStatus(boolean useStatus) {
		this.useStatus = useStatus;
	}

}
