/*
 * Serializable argument for CropItemFragment. rationX and rationY set the frame's aspect ratio and
 * are also the output width and height in pixels. If either is zero or less, the frame stays
 * square and the output takes the source size.
 */
package com.velriro.lxq.manager.widget.photoselect;

import java.io.Serializable;
import java.util.List;

/**
 * 裁剪任务：要裁剪的图片和输出尺寸（裁剪框按 rationX:rationY 的比例，输出 rationX×rationY 像素）。
 */
public class CropBean implements Serializable {

    private List<ImageInfo> mData;
    private int rationX;
    private int rationY;

    public CropBean(List<ImageInfo> data, int rationX, int rationY) {
        this.mData = data;
        this.rationX = rationX;
        this.rationY = rationY;
    }

    public List<ImageInfo> getmData() {
        return mData;
    }

    public int getRationX() {
        return rationX;
    }

    public int getRationY() {
        return rationY;
    }
}
