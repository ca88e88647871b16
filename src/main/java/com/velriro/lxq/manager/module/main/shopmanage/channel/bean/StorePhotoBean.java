/*
 * Holds the store photos a channel has saved as server image paths, one string per slot with
 * getters only. Which slots carry a path depends on the channel, so the caller decides which ones
 * to show.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * 通道已保存的门店照片（服务器上的图片路径）
 */
public class StorePhotoBean extends BaseBean {

    /**
     * shopPic1 : 门头照
     * shopPic2 : 店内照（富友为门脸照）
     * shopPic3 : 招牌照
     * checkStandPic : 收银台照
     * settledPic : 入驻材料照
     * contractPic : 申请表照片（建行）
     */
    private String shopPic1;
    private String shopPic2;
    private String shopPic3;
    private String checkStandPic;
    private String settledPic;
    private String contractPic;

    public String getShopPic1() {
        return shopPic1;
    }

    public String getShopPic2() {
        return shopPic2;
    }

    public String getShopPic3() {
        return shopPic3;
    }

    public String getCheckStandPic() {
        return checkStandPic;
    }

    public String getSettledPic() {
        return settledPic;
    }

    public String getContractPic() {
        return contractPic;
    }
}
