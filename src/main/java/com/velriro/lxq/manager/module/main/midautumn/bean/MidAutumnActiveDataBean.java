/*
 * Carries one set of activity statistics for a game, keyed by gameAlias, together with the list of
 * winner rows for that game. The outer bean holds the three counts and a date string. Each winner
 * row is a ShakeDiceWinListCellListBean with its own player, prize and claim fields. All members
 * are plain fields read and written through getters and setters, with no validation or derived
 * values.
 */
package com.velriro.lxq.manager.module.main.midautumn.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

public class MidAutumnActiveDataBean extends BaseBean {
    /**
     * gameAlias：游戏标识
     * joinNum ：参与人数
     * winNum ：中奖人数
     * exchangeNum ：兑换人数
     *
     * addTime：日期
     */
    private String gameAlias;
    /**
     * The three counts are separate ints that default to zero; nothing here keeps winNum or
     * exchangeNum within joinNum.
     */
    private int joinNum;
    private int winNum;
    private int exchangeNum;

    /**
     * Kept as an unparsed string, so its format is whatever the writer supplies.
     */
    private String addTime;
    /**
     * Null until set; the getter hands back the same list object it holds, so edits made through
     * it change this bean's data.
     */
    private List<ShakeDiceWinListCellListBean> shakeDiceWinListCellList;
    /**
     * Static nested, so a row can be created and filled without an enclosing
     * MidAutumnActiveDataBean instance.
     */
    public static class ShakeDiceWinListCellListBean extends BaseBean {

        /**
         * memName 玩家昵称
         * headPic ：玩家头像
         * winningLevel ：中奖等级
         * winningLevelDesp ：中奖等级描述
         * prizeName ：奖项名称
         * hadGot ：是否已经领取（true：已领取，false：未领取）
         * addTime ：中奖日期
         */
        private String memName;
        private String headPic;
        /**
         * An int level paired with the separate text in winningLevelDesp; the two are set
         * independently and are not kept in step.
         */
        private int winningLevel;
        private String winningLevelDesp;
        private String prizeName;
        /**
         * Defaults to false, so a row whose claim state is never set reads as not yet claimed.
         */
        private boolean hadGot;

        private String addTime;

        public String getMemName() {
            return memName;
        }

        public void setMemName(String memName) {
            this.memName = memName;
        }

        public String getHeadPic() {
            return headPic;
        }

        public void setHeadPic(String headPic) {
            this.headPic = headPic;
        }

        public int getWinningLevel() {
            return winningLevel;
        }

        public void setWinningLevel(int winningLevel) {
            this.winningLevel = winningLevel;
        }

        public String getWinningLevelDesp() {
            return winningLevelDesp;
        }

        public void setWinningLevelDesp(String winningLevelDesp) {
            this.winningLevelDesp = winningLevelDesp;
        }

        public String getPrizeName() {
            return prizeName;
        }

        public void setPrizeName(String prizeName) {
            this.prizeName = prizeName;
        }

        public boolean isHadGot() {
            return hadGot;
        }

        public void setHadGot(boolean hadGot) {
            this.hadGot = hadGot;
        }

        public String getAddTime() {
            return addTime;
        }

        public void setAddTime(String addTime) {
            this.addTime = addTime;
        }
    }

    public String getGameAlias() {
        return gameAlias;
    }

    public void setGameAlias(String gameAlias) {
        this.gameAlias = gameAlias;
    }

    public int getJoinNum() {
        return joinNum;
    }

    public void setJoinNum(int joinNum) {
        this.joinNum = joinNum;
    }

    public int getWinNum() {
        return winNum;
    }

    public void setWinNum(int winNum) {
        this.winNum = winNum;
    }

    public int getExchangeNum() {
        return exchangeNum;
    }

    public void setExchangeNum(int exchangeNum) {
        this.exchangeNum = exchangeNum;
    }

    public String getAddTime() {
        return addTime;
    }

    public void setAddTime(String addTime) {
        this.addTime = addTime;
    }

    public List<ShakeDiceWinListCellListBean> getShakeDiceWinListCellList() {
        return shakeDiceWinListCellList;
    }

    public void setShakeDiceWinListCellList(List<ShakeDiceWinListCellListBean> shakeDiceWinListCellList) {
        this.shakeDiceWinListCellList = shakeDiceWinListCellList;
    }
}
