/*
 * Mutable carrier for one push message's payload: a message type, related ids, shop, order
 * numbers, certification status and titles. Numbers default to 0 and strings to null when a value
 * is never set, so readers must treat 0 and null as absent. id and phone have setters but no
 * getters.
 */
package com.velriro.lxq.manager.util.push.bean;

/**
 * 推送消息内容：ResponseRoot的resultObj，个推由Gson填充，华为由HuaweiPushIntentService逐项设置。
 */
public class PushBeanResult {
    private long id;
    /**
     * Stored as given, with no range check on the value.
     */
    private int msgType;
    private String relationId;
    private long shopId;
    private String phone;
    /**
     * orderNumber and goodsOrderNo are separate fields, and each getter returns only its own
     * value, with no fallback to the other.
     */
    private String orderNumber;
    /**
     * The int default of 0 is indistinguishable from an explicit 0 in the payload.
     */
    private int certStatus;
    private String title;
    private String chunnelCode;
    private String goodsOrderNo;
    private String noticeTitle;

    public void setId(long id) {
        this.id = id;
    }

    public int getMsgType() {
        return msgType;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public String getRelationId() {
        return relationId;
    }

    public void setRelationId(String relationId) {
        this.relationId = relationId;
    }

    public long getShopId() {
        return shopId;
    }

    public void setShopId(long shopId) {
        this.shopId = shopId;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public int getCertStatus() {
        return certStatus;
    }

    public void setCertStatus(int certStatus) {
        this.certStatus = certStatus;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getChunnelCode() {
        return chunnelCode;
    }

    public void setChunnelCode(String chunnelCode) {
        this.chunnelCode = chunnelCode;
    }

    public String getGoodsOrderNo() {
        return goodsOrderNo;
    }

    public void setGoodsOrderNo(String goodsOrderNo) {
        this.goodsOrderNo = goodsOrderNo;
    }

    public String getNoticeTitle() {
        return noticeTitle;
    }

    public void setNoticeTitle(String noticeTitle) {
        this.noticeTitle = noticeTitle;
    }
}
