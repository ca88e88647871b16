/*
 * Invoked by the crop page to crop its current image now.
 */
package com.velriro.lxq.manager.widget.photoselect;

/**
 * 裁剪按钮被点击：裁剪当前图片。
 */
public interface CropOnClick {
    void OnClick();
}
