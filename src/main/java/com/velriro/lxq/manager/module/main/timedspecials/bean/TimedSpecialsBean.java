/*
 * Read-only holder of one row of the timed-special activity list: there are no setters and no
 * constructor with arguments, so every getter returns whatever the fields were filled with when
 * the object was built.
 */
package com.velriro.lxq.manager.module.main.timedspecials.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 限时特价活动列表项
 */
public class TimedSpecialsBean extends BaseBean {
    private String activityNumber;
    private String activityName;
    /**
     * unstart, started or ended; activityStatusStr is the text the server gives for it.
     */
    private String activityStatus;
    private String activityStatusStr;
    /**
     * goodsNum is its own count and nothing here ties it to the size of goodsImgList.
     */
    private int goodsNum;
    private long startTime;
    private long endTime;
    private List<String> goodsImgList;//活动商品图片

    public String getActivityNumber() {
        return activityNumber;
    }

    public String getActivityName() {
        return activityName;
    }

    public String getActivityStatus() {
        return activityStatus;
    }

    public String getActivityStatusStr() {
        return activityStatusStr;
    }

    public int getGoodsNum() {
        return goodsNum;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    /**
     * The list itself is returned, not a copy, so a caller that changes it changes this bean.
     */
    public List<String> getGoodsImgList() {
        return goodsImgList;
    }
}
