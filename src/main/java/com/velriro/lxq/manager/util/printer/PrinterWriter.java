/*
 * Builds a receipt printer's ESC/POS byte stream in memory. Formatting methods append fixed
 * control sequences, and text methods append GB18030 bytes. getDataAndReset hands the whole buffer
 * out and empties it. Subclasses supply only the number of characters per line, which printLine
 * and printInOneLine use for layout. Bytes come out in call order, so a setting such as alignment
 * or size must be written before the text it should affect.
 */
package com.velriro.lxq.manager.util.printer;

import java.io.ByteArrayOutputStream;
import java.nio.charset.Charset;

/**
 * 票据打印机 ESC/POS 指令写入器。文字按 GB18030 编码（汉字与 GBK 相同），ASCII 字符占一个字符宽度，
 * 其它字符（汉字、全角符号、¥）占两个；一行能放多少个字符由纸宽决定（子类给出）。
 */
public abstract class PrinterWriter {

    private static final Charset CHARSET = Charset.forName("GB18030");

    protected final int height;
    protected final int width;
    /**
     * Collects every written byte and grows as needed; only getDataAndReset empties it.
     */
    private final ByteArrayOutputStream bos = new ByteArrayOutputStream();

    /**
     * height、width 是数据生成器给出的打印区域高和宽，文字指令不用它们
     */
    public PrinterWriter(int height, int width) {
        this.height = height;
        this.width = width;
    }

    /**
     * 一行能放的字符数（普通字号，一个汉字算两个）
     */
    protected abstract int getLineWidth();

    private void write(byte... bytes) {
        bos.write(bytes, 0, bytes.length);
    }

    /**
     * 取出已写入的数据并清空，之后可以继续写
     */
    public byte[] getDataAndReset() {
        byte[] data = bos.toByteArray();
        bos.reset();
        return data;
    }

    /**
     * 取出已写入的数据，写入器不再使用
     */
    public byte[] getDataAndClose() {
        return getDataAndReset();
    }

    /**
     * ESC a 0
     */
    public void setAlignLeft() {
        write((byte) 0x1B, (byte) 0x61, (byte) 0x00);
    }

    /**
     * ESC a 1
     */
    public void setAlignCenter() {
        write((byte) 0x1B, (byte) 0x61, (byte) 0x01);
    }

    /**
     * GS ! n：0 为正常字号，1 为宽高各两倍，2 为三倍，最大 7
     */
    public void setFontSize(int size) {
        // Clamps the size to 0..7 and puts the same value in the high nibble (width) and the low
        // nibble (height), so size 1 sends 0x11 and size 9 is treated as 7 (0x77).
        int n = Math.max(0, Math.min(size, 7));
        write((byte) 0x1D, (byte) 0x21, (byte) ((n << 4) | n));
    }

    /**
     * ESC 3 n：行高 n 点
     */
    public void setLineHeight(int n) {
        // The cast keeps only the low byte, so n should be within 0..255.
        write((byte) 0x1B, (byte) 0x33, (byte) n);
    }

    /**
     * ESC 2：恢复默认行高
     */
    public void setLineNormalHeight() {
        write((byte) 0x1B, (byte) 0x32);
    }

    public void print(String text) {
        if (text != null) {
            // Null prints nothing, and no line feed is added, so callers follow with
            // printLineFeed.
            write(text.getBytes(CHARSET));
        }
    }

    /**
     * LF：打印并换行
     */
    public void printLineFeed() {
        write((byte) 0x0A);
    }

    /**
     * 打印一整行分隔线（不换行）
     */
    public void printLine() {
        StringBuilder line = new StringBuilder();
        // The dashes are counted at normal size: 32 on 58mm paper and 48 on 80mm paper.
        for (int i = 0; i < getLineWidth(); i++) {
            line.append('-');
        }
        print(line.toString());
    }

    /**
     * 在一行里打印三段文字：第一段靠左，第二段居中，第三段靠右（不换行）。
     * 第二段为空时只排左右两段；排不下时各段之间留一个空格。
     *
     * @param textSize 按哪个字号计算一行的宽度，0 为正常字号
     */
    public void printInOneLine(String str1, String str2, String str3, int textSize) {
        str1 = str1 == null ? "" : str1;
        str2 = str2 == null ? "" : str2;
        str3 = str3 == null ? "" : str3;
        // Larger sizes are two, three and more times as wide, so the width is divided by size+1.
        // On a 48-wide line, size 1 gives 24 and size 2 gives 16. Negative sizes count as 0.
        int lineWidth = getLineWidth() / (Math.max(0, textSize) + 1);
        int w1 = textWidth(str1);
        int w2 = textWidth(str2);
        int w3 = textWidth(str3);
        StringBuilder line = new StringBuilder(str1);
        if (w2 == 0) {
            // With no middle part, the gap is the line width minus both ends, e.g. 32 - 4 - 5 = 23
            // spaces.
            appendSpaces(line, lineWidth - w1 - w3);
        } else {
            // Centres str2 on the whole line, then subtracts what str1 uses. With width 32, "Item"
            // (4) and "x2" (2), this gives (32-2)/2-4 = 11 spaces.
            int left = (lineWidth - w2) / 2 - w1;
            left = Math.max(left, 1);
            appendSpaces(line, left);
            line.append(str2);
            // The rest of the line goes before str3 so that it ends at the right margin. With str3
            // "12.00" (5), that is 32-4-11-2-5 = 10, and 4+11+2+10+5 = 32.
            appendSpaces(line, lineWidth - w1 - left - w2 - w3);
        }
        line.append(str3);
        print(line.toString());
    }

    private static int textWidth(String text) {
        int width = 0;
        for (int i = 0; i < text.length(); i++) {
            // Any char outside ASCII counts as two columns, so a surrogate pair counts as four.
            width += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return width;
    }

    private static void appendSpaces(StringBuilder builder, int count) {
        // At least one space is always added, so parts that don't fit stay apart and the line
        // becomes longer than lineWidth.
        for (int i = 0; i < Math.max(count, 1); i++) {
            builder.append(' ');
        }
    }

    /**
     * GS V 66 0：走纸到切刀位置并半切
     */
    public void feedPaperCutPartial() {
        write((byte) 0x1D, (byte) 0x56, (byte) 0x42, (byte) 0x00);
    }
}
