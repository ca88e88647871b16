/*
 * Property holder for one income or expense record's detail, with only getters and setters.
 * Amounts are doubles, the three time fields are longs, and codes such as recordType, payType and
 * targetType are strings. Several codes have a companion string field (payTypeStr, targetTypeStr,
 * recordTypeName), and two separate order-number fields exist: ticketOrderNo and orderNumber.
 */
package com.velriro.lxq.manager.module.main.bonus.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

public class BonusRecordDetailBean extends BaseBean {


    /**
     * recordNo":"xxxx", //收支记录唯一号码
     * "recordType":"xx", //收支记录类型
     * "payType":"xx", //支付方式
     * "money":"xx", //提现金额/实际收益
     * "targetType":"xx", //状态
     * */
    private String recordNo;
    private String recordType;
    private String payType;
    private String chunnelName;
    /**
     * payMoney and money are separate amounts; the note above lists only money, as the withdrawal
     * amount or actual earning.
     */
    private double payMoney;
    private double money;
    private String targetType;
    /**
     * status is independent of targetType; nothing here links the two.
     */
    private String status;
    private String remark;
    private long addTime;//提现时间
    /**
     * The time values are stored as raw longs with no conversion here; any formatting is left to
     * whoever reads them.
     */
    private long orderTradeTime;
    /**
     * Null unless the source supplies it, like every other reference field here.
     */
    private String errCodeDes;
    private long bountyInTime;//到账时间
    private String ticketOrderNo;//订单号
    private String orderNumber;//订单号

    /**
     * The companion strings are stored as given; nothing here derives them from payType or
     * targetType or keeps them in step.
     */
    private String payTypeStr;
    private String targetTypeStr;

    /**
     * recordTypeName likewise sits beside recordType, and the setters never update one from the
     * other.
     */
    private String recordTypeName;  //收支记录类型名称

    public String getRecordTypeName() {
        return recordTypeName;
    }

    public void setRecordTypeName(String recordTypeName) {
        this.recordTypeName = recordTypeName;
    }

    public String getTicketOrderNo() {
        return ticketOrderNo;
    }

    public void setTicketOrderNo(String ticketOrderNo) {
        this.ticketOrderNo = ticketOrderNo;
    }

    public String getOrderNumber() {
        return orderNumber;
    }

    public void setOrderNumber(String orderNumber) {
        this.orderNumber = orderNumber;
    }

    public String getPayTypeStr() {
        return payTypeStr;
    }

    public void setPayTypeStr(String payTypeStr) {
        this.payTypeStr = payTypeStr;
    }

    public String getTargetTypeStr() {
        return targetTypeStr;
    }

    public void setTargetTypeStr(String targetTypeStr) {
        this.targetTypeStr = targetTypeStr;
    }

    public long getBountyInTime() {
        return bountyInTime;
    }

    public void setBountyInTime(long bountyInTime) {
        this.bountyInTime = bountyInTime;
    }

    public long getOrderTradeTime() {
        return orderTradeTime;
    }

    public void setOrderTradeTime(long orderTradeTime) {
        this.orderTradeTime = orderTradeTime;
    }

    public long getAddTime() {
        return addTime;
    }

    public void setAddTime(long addTime) {
        this.addTime = addTime;
    }

    public String getErrCodeDes() {
        return errCodeDes;
    }

    public void setErrCodeDes(String errCodeDes) {
        this.errCodeDes = errCodeDes;
    }

    public String getRecordNo() {
        return recordNo;
    }

    public void setRecordNo(String recordNo) {
        this.recordNo = recordNo;
    }

    public String getRecordType() {
        return recordType;
    }

    public void setRecordType(String recordType) {
        this.recordType = recordType;
    }

    public String getPayType() {
        return payType;
    }

    public void setPayType(String payType) {
        this.payType = payType;
    }

    public String getChunnelName() {
        return chunnelName;
    }

    public void setChunnelName(String chunnelName) {
        this.chunnelName = chunnelName;
    }

    public double getPayMoney() {
        return payMoney;
    }

    public void setPayMoney(double payMoney) {
        this.payMoney = payMoney;
    }

    public double getMoney() {
        return money;
    }

    public void setMoney(double money) {
        this.money = money;
    }

    public String getTargetType() {
        return targetType;
    }

    public void setTargetType(String targetType) {
        this.targetType = targetType;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
