/*
 * Holds one member's profile and account totals as a plain data holder, extending BaseBean. Each
 * field has a getter and setter that only read or assign it, with no validation. Numeric fields
 * are primitives, so any value never set reads as 0 or 0.0 rather than null.
 */
package com.velriro.lxq.manager.module.main.discountcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class GetMemberBean extends BaseBean {

	/**
	 * memId and memCode are longs defaulting to 0, so this class alone cannot tell an unset id
	 * from a real id of 0.
	 */
	private long memId;
	private long memCode;
	private String memName;
	private String memPhone;
	private String memHeadPic;
	/**
	 * The count fields (discountCardNum, countCardNum, ticketNum, giftNum, payNum) are ints that
	 * default to 0 and accept negative values, since the setters do not check them.
	 */
	private int discountCardNum;//优惠卡数量
	private int countCardNum;//计次卡数量
	private int ticketNum;//票卷数量
	private int giftNum;//礼品数量
	/**
	 * storeMoney and consumeSum are binary doubles, so sums can drift, for example 0.1 + 0.2 gives
	 * 0.30000000000000004. Round them before display or equality checks.
	 */
	private double storeMoney;//储值余额
	private String nickname;//昵称
	private double consumeSum;//储值消费总额
	private int payNum;//消费总次数
	/**
	 * memberLevel is an int while DiscountCardListBean keeps limitLevel as a String, so comparing
	 * the two requires converting one side.
	 */
	private int memberLevel;//会员等级
	private String memberLevelName;//会员等级名称

	public int getPayNum() {
		return payNum;
	}

	public void setPayNum(int payNum) {
		this.payNum = payNum;
	}

	public double getConsumeSum() {
		return consumeSum;
	}

	public void setConsumeSum(double consumeSum) {
		this.consumeSum = consumeSum;
	}

	public String getNickname() {
		return nickname;
	}

	public void setNickname(String nickname) {
		this.nickname = nickname;
	}

	public long getMemId() {
		return memId;
	}

	public void setMemId(long memId) {
		this.memId = memId;
	}

	public long getMemCode() {
		return memCode;
	}

	public void setMemCode(long memCode) {
		this.memCode = memCode;
	}

	public String getMemName() {
		return memName;
	}

	public void setMemName(String memName) {
		this.memName = memName;
	}

	public String getMemPhone() {
		return memPhone;
	}

	public void setMemPhone(String memPhone) {
		this.memPhone = memPhone;
	}

	public int getDiscountCardNum() {
		return discountCardNum;
	}

	public void setDiscountCardNum(int discountCardNum) {
		this.discountCardNum = discountCardNum;
	}

	public int getCountCardNum() {
		return countCardNum;
	}

	public void setCountCardNum(int countCardNum) {
		this.countCardNum = countCardNum;
	}

	public int getTicketNum() {
		return ticketNum;
	}

	public void setTicketNum(int ticketNum) {
		this.ticketNum = ticketNum;
	}

	public int getGiftNum() {
		return giftNum;
	}

	public void setGiftNum(int giftNum) {
		this.giftNum = giftNum;
	}

	public double getStoreMoney() {
		return storeMoney;
	}

	public void setStoreMoney(double storeMoney) {
		this.storeMoney = storeMoney;
	}

	public String getMemHeadPic() {
		return memHeadPic;
	}

	public void setMemHeadPic(String memHeadPic) {
		this.memHeadPic = memHeadPic;
	}

	public int getMemberLevel() {
		return memberLevel;
	}

	public void setMemberLevel(int memberLevel) {
		this.memberLevel = memberLevel;
	}

	public String getMemberLevelName() {
		return memberLevelName;
	}

	public void setMemberLevelName(String memberLevelName) {
		this.memberLevelName = memberLevelName;
	}
}
