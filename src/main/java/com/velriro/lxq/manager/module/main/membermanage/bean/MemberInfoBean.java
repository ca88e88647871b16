/*
 * Carries one member's details for display. These are identity fields, level and growth figures,
 * totals, the member's own counts of cards, tickets and gifts, and two flags for the stored-value
 * action. Each field has only a getter and setter, with no validation or cross-field logic. Unset
 * numeric fields read as 0 and unset booleans as false.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 会员详情实体类
 */

public class MemberInfoBean extends BaseBean {
    /**
     * 是否显示储值按钮
     */
    private boolean showBtnStore;
    /**
     * 是否有储值权限
     */
    private boolean canStoreCharge;

    /**
     * canStoreCharge and showBtnStore are independent flags, and no code here links one to the
     * other. Callers must decide how to combine them, for example showing the button only when
     * both are true.
     */
    public boolean isCanStoreCharge() {
        return canStoreCharge;
    }

    public void setCanStoreCharge(boolean canStoreCharge) {
        this.canStoreCharge = canStoreCharge;
    }

    public boolean isShowBtnStore() {
        return showBtnStore;
    }

    public void setShowBtnStore(boolean showBtnStore) {
        this.showBtnStore = showBtnStore;
    }

    /**
     * 手机号
     */
    private String phone;
    /**
     * 会员等级名称
     */
    private String memberLevelName;
    /**
     * 会员id
     */
    private long memId;
    /**
     * 会员消费总额
     */
    private double consumeSum;
    /**
     * 会员真实姓名
     */
    private String realName;
    /**
     * 成长值
     */
    private int growUp;
    /**
     * 剩余可用积分
     */
    private int usablePoint;
    /**
     * 会员等级
     */
    private int memberLevel;
    /**
     * 会员昵称
     */
    private String nickname;
    /**
     * 会员头像
     */
    private String memHeadPic;
    /***
     * 折扣卡数量
     */
    private int discountCardNum;
    /**
     * 计次卡数量
     */
    private int countCardNum;
    /**
     * 优惠券数量
     */
    private int ticketNum;
    /**
     * 礼品数量
     */
    private int giftNum;
    /**
     * 储值金额
     */
    private double storeMoney;

    /**
     * The numeric level and memberLevelName are stored separately; nothing maps one to the other.
     */
    public int getMemberLevel() {
        return memberLevel;
    }

    public void setMemberLevel(int memberLevel) {
        this.memberLevel = memberLevel;
    }

    /**
     * usablePoint and growUp are separate ints, and neither is derived from consumeSum or any
     * other field.
     */
    public int getUsablePoint() {
        return usablePoint;
    }

    public void setUsablePoint(int usablePoint) {
        this.usablePoint = usablePoint;
    }

    public int getGrowUp() {
        return growUp;
    }

    public void setGrowUp(int growUp) {
        this.growUp = growUp;
    }

    /**
     * 会员编号
     */
    private String memCode;
    /**
     * 所属商铺
     */
    private String shopAlias;

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getMemberLevelName() {
        return memberLevelName;
    }

    public void setMemberLevelName(String memberLevelName) {
        this.memberLevelName = memberLevelName;
    }

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMemCode() {
        return memCode;
    }

    public void setMemCode(String memCode) {
        this.memCode = memCode;
    }

    public String getShopAlias() {
        return shopAlias;
    }

    public void setShopAlias(String shopAlias) {
        this.shopAlias = shopAlias;
    }


    /**
     * A primitive long, so an unset id reads as 0 rather than null.
     */
    public long getMemId() {
        return memId;
    }

    public void setMemId(long memId) {
        this.memId = memId;
    }

    /**
     * Consumption total as a double; no rounding is applied here.
     */
    public double getConsumeSum() {
        return consumeSum;
    }

    public void setConsumeSum(double consumeSum) {
        this.consumeSum = consumeSum;
    }

    public String getRealName() {
        return realName;
    }

    public void setRealName(String realName) {
        this.realName = realName;
    }

    /**
     * These four counts are stored as given and are not derived from any list. An unset count
     * reads as 0.
     */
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

    /**
     * Stored-value balance as a double, separate from consumeSum and not recomputed here.
     */
    public double getStoreMoney() {
        return storeMoney;
    }

    public void setStoreMoney(double storeMoney) {
        this.storeMoney = storeMoney;
    }

    /**
     * Image reference for the member's avatar, passed through unchanged.
     */
    public String getMemHeadPic() {
        return memHeadPic;
    }

    public void setMemHeadPic(String memHeadPic) {
        this.memHeadPic = memHeadPic;
    }
}
