/*
 * Supplies a 32-character line width, which printLine and printInOneLine lay out against.
 */
package com.velriro.lxq.manager.util.printer;

/**
 * 58mm 纸：384 点宽，每行 32 个字符
 */
public class PrinterWriter58mm extends PrinterWriter {

    public PrinterWriter58mm(int height, int width) {
        super(height, width);
    }

    @Override
    protected int getLineWidth() {
        return 32;
    }
}
