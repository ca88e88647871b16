package com.velriro.lxq.manager.module.main.discountcard.bean;

import com.velriro.lxq.manager.base.bean.BaseBean;

/**
 * A card background the server offers: the picture path and the code that identifies it. The
 * selection screen tells backgrounds apart by picCode.
 */
public class BackgroundPicBean extends BaseBean {

    private String backgroundPic;
    private String picCode;

    public String getBackgroundPic() {
        return backgroundPic;
    }

    public void setBackgroundPic(String backgroundPic) {
        this.backgroundPic = backgroundPic;
    }

    public String getPicCode() {
        return picCode;
    }

    public void setPicCode(String picCode) {
        this.picCode = picCode;
    }
}
