/*
 * Holds one game as read from the server: an alias, a name, an icon, validity dates, a publish
 * state and a share address. Every field is a String with a getter only; nothing in the class sets
 * any of them.
 */
package com.velriro.lxq.manager.module.main.midautumn.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One game of list-shake-dice.
 */
public class MidAutumnBean extends BaseBean {

    /**
     * gameAlias：游戏标识
     * gameName：游戏名称
     * showPic：游戏图标
     * validBeginDate / validEndDate：有效期
     * publishStatus：活动进行状态（normal：进行中）
     * shareUrl：活动分享地址
     */
    private String gameAlias;
    private String gameName;
    private String showPic;
    /**
     * The dates stay Strings; no parsing or range check happens here.
     */
    private String validBeginDate;
    private String validEndDate;
    private String publishStatus;
    private String shareUrl;

    public String getGameAlias() {
        return gameAlias;
    }

    public String getGameName() {
        return gameName;
    }

    public String getShowPic() {
        return showPic;
    }

    public String getValidBeginDate() {
        return validBeginDate;
    }

    public String getValidEndDate() {
        return validEndDate;
    }

    public String getPublishStatus() {
        return publishStatus;
    }

    public String getShareUrl() {
        return shareUrl;
    }
}
