package com.velriro.lxq.manager.widget.photoselect;

/**
 * 给裁剪页面一张要裁剪的图片。
 */
public interface RefreshCropData {
    /**
     * @param path 图片的 URI 字符串
     */
    void ReFreshData(String path);
}
