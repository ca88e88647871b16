/*
 * Callback contract through which ImageCompress reports the progress and result of one
 * compression.
 */
package com.velriro.lxq.manager.util.imagecompress;

import java.io.File;

public interface ImageCompressListener {
    // 压缩开始前调用
    void onStart();

    // 压缩成功后调用，返回压缩后的图片文件
    void onSuccess(File file);

    // 当压缩过程出现问题时调用
    void onError(Throwable e);
}
