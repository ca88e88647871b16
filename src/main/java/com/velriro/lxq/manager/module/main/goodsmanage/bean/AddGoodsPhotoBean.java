package com.velriro.lxq.manager.module.main.goodsmanage.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * One entry of AddGoodsBean.photoList and EditGoodsBean2.photoList. The names are those of the
 * photo entries the goods detail returns (id, goodsPic, picType, isDel), so Gson writes them as
 * the server reads them. picType is "master" for the cover and "other" for the rest; isDel marks a
 * photo removed while editing.
 */
public class AddGoodsPhotoBean extends BaseBean {
    private int id;
    private String goodsPic;
    private String picType;
    private boolean isDel;

    public AddGoodsPhotoBean(int id, String goodsPic, String picType, boolean isDel) {
        this.id = id;
        this.goodsPic = goodsPic;
        this.picType = picType;
        this.isDel = isDel;
    }
}
