package com.velriro.lxq.manager.module.main.timedspecials.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * Request body of adding or updating a timed special ("activityInfoInParam"), with the names the
 * activity detail uses. activityNumber is set only for an update.
 */
public class AddTimedSpecialsBean extends BaseBean {
    private String activityNumber;
    private String activityName;
    private long startTime;
    private long endTime;
    private int buyLimit;//每人限购
    private List<GoodsBean> goodsList;

    public AddTimedSpecialsBean(String activityName, long startTime, long endTime, int buyLimit, List<GoodsBean> goodsList) {
        this.activityName = activityName;
        this.startTime = startTime;
        this.endTime = endTime;
        this.buyLimit = buyLimit;
        this.goodsList = goodsList;
    }

    public void setActivityNumber(String activityNumber) {
        this.activityNumber = activityNumber;
    }

    /**
     * One goods of the activity with the special price of each of its specs.
     */
    public static class GoodsBean extends BaseBean {
        private String goodsNumber;
        private List<SpecBean> specList;

        public GoodsBean(String goodsNumber, List<SpecBean> specList) {
            this.goodsNumber = goodsNumber;
            this.specList = specList;
        }
    }

    public static class SpecBean extends BaseBean {
        private String specNumber;
        private double specialPrice;

        public SpecBean(String specNumber, double specialPrice) {
            this.specNumber = specNumber;
            this.specialPrice = specialPrice;
        }
    }
}
