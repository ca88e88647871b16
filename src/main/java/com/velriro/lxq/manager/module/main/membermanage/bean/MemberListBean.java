/*
 * One page of the member-list response. It carries the overall and today's member counts as
 * strings, plus the page's MemberList items. Each item holds the member's identity, contact
 * details, level, spending and per-kind card counts, plus a local selected flag. Setters cover the
 * identity, contact and level fields, so items can also be built or changed in the app. The
 * spending figures, the card counts and the nickname have getters only. memId and memberLevel can
 * be written but are not read back through this class.
 */
package com.velriro.lxq.manager.module.main.membermanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 会员列表
 */
public class MemberListBean extends BaseBean {

    /**
     * 会员总数
     */
    private String totalCount;
    /**
     * 今日新增会员数
     */
    private String todayCount;
    /**
     * 本页会员
     */
    private List<MemberList> memberList;

    /**
     * Both counts are strings, so they display as the raw server text and must be parsed before
     * any comparison or arithmetic.
     */
    public String getTotalCount() {
        return totalCount;
    }

    public String getTodayCount() {
        return todayCount;
    }

    /**
     * Returns the stored list reference, which is null if the page carries no members.
     */
    public List<MemberList> getMemberList() {
        return memberList;
    }

    /**
     * 会员列表项
     */
    public static class MemberList extends BaseBean {
        /**
         * 会员id
         */
        private long memId;
        /**
         * 会员编码
         */
        private String memCode;
        /**
         * 会员头像
         */
        private String memHeadPic;
        /**
         * 会员真实姓名
         */
        private String realName;
        /**
         * 会员昵称
         */
        private String nickname;
        /**
         * 手机号
         */
        private String phone;
        /**
         * 会员等级
         */
        private int memberLevel;
        /**
         * 会员等级名称
         */
        private String memberLevelName;
        /**
         * 消费次数
         */
        private int payNum;
        /**
         * 消费总额
         */
        private double consumeSum;
        /**
         * 储值余额
         */
        private double storeMoney;
        /**
         * 计次卡数量
         */
        private int countCardNum;
        /**
         * 折扣卡数量
         */
        private int discountCardNum;
        /**
         * 优惠券数量
         */
        private int ticketNum;
        /**
         * 礼品卡数量
         */
        private int giftNum;
        /**
         * 是否选中（仅列表选择时使用，服务端不返回）
         */
        private boolean selected;

        /**
         * memId is a long, and it can be set here although this class offers no getter for it.
         */
        public void setMemId(long memId) {
            this.memId = memId;
        }

        public String getMemCode() {
            return memCode;
        }

        public void setMemCode(String memCode) {
            this.memCode = memCode;
        }

        public String getMemHeadPic() {
            return memHeadPic;
        }

        public void setMemHeadPic(String memHeadPic) {
            this.memHeadPic = memHeadPic;
        }

        public String getRealName() {
            return realName;
        }

        public void setRealName(String realName) {
            this.realName = realName;
        }

        public String getNickname() {
            return nickname;
        }

        public String getPhone() {
            return phone;
        }

        public void setPhone(String phone) {
            this.phone = phone;
        }

        /**
         * memberLevel pairs with memberLevelName, and the two are set separately, so nothing keeps
         * the number and the name consistent.
         */
        public void setMemberLevel(int memberLevel) {
            this.memberLevel = memberLevel;
        }

        public String getMemberLevelName() {
            return memberLevelName;
        }

        public void setMemberLevelName(String memberLevelName) {
            this.memberLevelName = memberLevelName;
        }

        public int getPayNum() {
            return payNum;
        }

        /**
         * consumeSum and storeMoney are doubles, so amounts such as 0.1 are not stored exactly,
         * and display code should round or format them.
         */
        public double getConsumeSum() {
            return consumeSum;
        }

        public double getStoreMoney() {
            return storeMoney;
        }

        /**
         * The four card counts, countCardNum, discountCardNum, ticketNum and giftNum, are
         * independent ints that default to 0 when absent.
         */
        public int getCountCardNum() {
            return countCardNum;
        }

        public int getDiscountCardNum() {
            return discountCardNum;
        }

        public int getTicketNum() {
            return ticketNum;
        }

        public int getGiftNum() {
            return giftNum;
        }

        /**
         * Every item created from parsed data starts unselected, so a fresh page carries no
         * earlier selections.
         */
        public boolean isSelected() {
            return selected;
        }

        /**
         * Changes only this item's flag and notifies nothing; any list showing it must be
         * refreshed by its owner.
         */
        public void setSelected(boolean selected) {
            this.selected = selected;
        }
    }
}
