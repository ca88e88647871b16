/*
 * Appends an OSS image-processing query to an image URL on request. getUrl and isAddStyle either
 * return the URL unchanged or add the query that getOSSPicStyle builds at quality 90. For example,
 * width 300 and height 0 give
 * "?x-oss-process=image/resize,w_300,,limit_0/auto-orient,1/quality,q_90".
 */
package com.velriro.lxq.manager.util.glide;

/**
 * OSS 图片处理参数的拼接
 */

public class OSSUrlStyle implements UrlStyle {
    private OSSUrlStyle() {
    }

    public static OSSUrlStyle getInstance() {
        return OSSUrlStyleInstance.INSTANCE;
    }

    /**
     * Holder idiom: the instance is built once, on the first getInstance call.
     */
    private static class OSSUrlStyleInstance {
        private final static OSSUrlStyle INSTANCE = new OSSUrlStyle();
    }

    @Override
    public String getUrl(String url, int width, int height, boolean isAddStyle, String suffix) {
        return isAddStyle(url, width, height, isAddStyle, suffix);
    }

    /**
     * 是否拼接OSS参数效果图
     */
    public String isAddStyle(String url, int width, int height, boolean isAdd, String suffix) {
        return isAdd ? getOSS_Pic_Add_Style(url, width, height, suffix) : url;
    }

    /**
     * 阿里云，添加样式，统一格式
     */
    public String getOSS_Pic_Add_Style(String url, int width, int height, String suffix) {
        return url + getOSSPicStyle(width, height, suffix);
    }

    public String getOSSPicStyle(int width, int height, String suffix) {
        return getOSSPicStyle(width, height, 90, suffix);
    }

    public String getOSSPicStyle(int width, int height, int quality, String suffix) {
        String[] pic = getPicWidthandHeight(width, height);
        return "?x-oss-process=image/resize," + pic[0] + "," + pic[1] + ",limit_0/auto-orient,1/quality,q_" + quality;
    }


    /**
     * Only positive sizes produce a part; zero or a negative layout constant leaves that slot
     * empty, which is why the example above has an empty height slot.
     */
    private String[] getPicWidthandHeight(int WIDTH, int HEIGHT) {
        String[] wh = new String[2];
        String W = "";
        String H = "";

        if (WIDTH > 0) {
            W = "w_" + WIDTH;

        }

        if (HEIGHT > 0) {
            H = "h_" + HEIGHT;

        }
        wh[0] = W;
        wh[1] = H;

        return wh;
    }
}
