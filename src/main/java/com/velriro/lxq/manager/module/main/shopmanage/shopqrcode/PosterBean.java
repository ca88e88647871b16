/*
 * Carries what the shop QR-code poster screen needs: a list of platform backgrounds, the shop's
 * single custom background, the mini-program flag and the mini-program code image path. Each
 * background, platform or custom, has a full image path and a thumbnail path.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopqrcode;

import com.velriro.lxq.manager.base.bean.BaseBean;

import java.util.List;

/**
 * 店铺二维码海报：平台提供的海报背景、店铺自定义背景和小程序码
 */
public class PosterBean extends BaseBean {
    private List<SpShareBackDTOsBean> spShareBackDTOs;
    /**
     * A single object, unlike the platform list above; its setCustom flag tells whether the shop
     * has uploaded its own background.
     */
    private shareCustomBackVOBean shareCustomBackVO;
    /**
     * 是否开通小程序
     */
    private boolean isOpenSmallProgram;
    /**
     * 小程序码图片
     */
    private String spQcodePic;

    public List<SpShareBackDTOsBean> getSpShareBackDTOs() {
        return spShareBackDTOs;
    }

    public shareCustomBackVOBean getShareCustomBackVO() {
        return shareCustomBackVO;
    }

    public boolean isIsOpenSmallProgram() {
        return isOpenSmallProgram;
    }

    public String getSpQcodePic() {
        return spQcodePic;
    }

    /**
     * 海报背景
     */
    public static class SpShareBackDTOsBean extends BaseBean {
        /**
         * Full-size image path and a thumbnail path for the same background.
         */
        private String picPath;
        private String thumbPicPath;

        public String getPicPath() {
            return picPath;
        }

        public String getThumbPicPath() {
            return thumbPicPath;
        }
    }

    /**
     * 自定义海报背景，setCustom 表示是否已上传过
     */
    public static class shareCustomBackVOBean extends BaseBean {
        private String picPath;
        private String thumbPicPath;
        private boolean setCustom;

        public String getPicPath() {
            return picPath;
        }

        public String getThumbPicPath() {
            return thumbPicPath;
        }

        public boolean isSetCustom() {
            return setCustom;
        }
    }
}
