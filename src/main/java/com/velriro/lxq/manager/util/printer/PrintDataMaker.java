package com.velriro.lxq.manager.util.printer;

import java.util.List;

/**
 * 打印数据生成器：把一张单据转成发给打印机的 ESC/POS 数据块
 */
public interface PrintDataMaker {

    /**
     * @param paperWidth 纸宽（毫米），58 或 80
     */
    List<byte[]> getPrintData(int paperWidth);
}
