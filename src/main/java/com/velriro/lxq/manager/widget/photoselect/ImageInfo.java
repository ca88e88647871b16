package com.velriro.lxq.manager.widget.photoselect;

import java.io.Serializable;

/**
 * 选中或裁剪出的一张图片。
 */
public class ImageInfo implements Serializable {

    /** 图片的 URI 字符串（相册选图为 file: URI；裁剪结果为文件的绝对路径）。 */
    public String path;
    /** 压缩后文件的路径，压缩完成后由调用方填写。 */
    public String absolutePath;

    public ImageInfo(String path) {
        this.path = path;
    }
}
