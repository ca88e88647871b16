package com.velriro.lxq.manager.widget.photoselect;

import android.graphics.Bitmap;

/**
 * 裁剪界面收到一张裁剪结果。
 */
public interface ResultCrop {
    /**
     * @param bitmap 裁剪出的图片，图片无法读取时为 null
     * @param path   原图的路径
     */
    void resultPath(Bitmap bitmap, String path);
}
