package com.velriro.lxq.manager.module.my.selectshop.area;

/**
 * AreaPicker 中点选了一个区域：它的编码和级别（2省 3市 4区 5镇），调用方据此加载下一级或结束选择
 */
public interface AreaSelectListener {
    void onAreaSelected(String code, String currentLevel);
}
