/*
 * Supplies a 48-character line width for layout on the wider paper.
 */
package com.velriro.lxq.manager.util.printer;

/**
 * 80mm 纸：576 点宽，每行 48 个字符
 */
public class PrinterWriter80mm extends PrinterWriter {

    public PrinterWriter80mm(int height, int width) {
        super(height, width);
    }

    @Override
    protected int getLineWidth() {
        return 48;
    }
}
