package com.velriro.lxq.manager.util.printer.print;

/**
 * 打印机 ESC/POS 常用指令
 */
public class GPrinterCommand {

    /**
     * ESC @：初始化打印机，清除缓冲区和之前的设置
     */
    public static final byte[] reset = {0x1B, 0x40};

    /**
     * LF：打印缓冲区内容并走纸一行
     */
    public static final byte[] print = {0x0A};
}
