/*
 * Holds one converted image in a process-wide singleton. init scales the image to at most 384 dots
 * wide and thresholds each pixel into a packed 1-bit buffer. printDraw wraps that buffer in a
 * raster command. Because the state is shared, init and printDraw for one image must run back to
 * back, with no other init in between.
 */
package com.velriro.lxq.manager.util.printer.print;

import android.graphics.Bitmap;
import android.graphics.Color;

/**
 * 把图片转成打印机的光栅位图指令（GS v 0）。init 时就把像素转成黑白点阵，之后不再用原图。
 */
public class PrintPic {

    /**
     * 58mm 打印机一行 384 个点，更宽的图片按比例缩小
     */
    private static final int MAX_WIDTH = 384;

    private static PrintPic instance;

    private int bytesPerRow;
    private int height;
    /**
     * Rows are packed 8 pixels per byte, with the most significant bit leftmost; an empty array
     * means there is no image.
     */
    private byte[] dots = new byte[0];

    public static synchronized PrintPic getInstance() {
        if (instance == null) {
            instance = new PrintPic();
        }
        return instance;
    }

    public void init(Bitmap bitmap) {
        if (bitmap == null || bitmap.isRecycled()) {
            bytesPerRow = 0;
            height = 0;
            dots = new byte[0];
            return;
        }
        Bitmap image = bitmap;
        if (bitmap.getWidth() > MAX_WIDTH) {
            // The height is scaled by the same ratio and kept at least 1, so 800x400 becomes
            // 384x192.
            int scaledHeight = Math.max(1, bitmap.getHeight() * MAX_WIDTH / bitmap.getWidth());
            image = Bitmap.createScaledBitmap(bitmap, MAX_WIDTH, scaledHeight, true);
        }
        int width = image.getWidth();
        height = image.getHeight();
        // Rounds up to whole bytes: a 100-pixel row needs 13 bytes, and its last 4 bits stay 0
        // (blank).
        bytesPerRow = (width + 7) / 8;
        dots = new byte[bytesPerRow * height];
        int[] row = new int[width];
        for (int y = 0; y < height; y++) {
            image.getPixels(row, 0, width, 0, y, width, 1);
            for (int x = 0; x < width; x++) {
                int color = row[x];
                // Weighted brightness from 0 to 255. Opaque pure red gives 255*299/1000 = 76,
                // which is below 128, so it prints as a dot.
                int gray = (Color.red(color) * 299 + Color.green(color) * 587 + Color.blue(color) * 114) / 1000;
                // 透明的点不打印，深色的点打印
                if (Color.alpha(color) >= 128 && gray < 128) {
                    // Pixel x goes into byte x/8 at bit 7 - x%8; for example, x = 10 sets 0x20 in
                    // byte 1.
                    dots[y * bytesPerRow + x / 8] |= (byte) (0x80 >> (x % 8));
                }
            }
        }
        // Only the scaled copy made here is recycled; the caller's bitmap is left alone.
        if (image != bitmap) {
            image.recycle();
        }
    }

    /**
     * GS v 0 m xL xH yL yH d1...dk；没有图片时返回空数组
     */
    public byte[] printDraw() {
        if (dots.length == 0) {
            return new byte[0];
        }
        byte[] data = new byte[8 + dots.length];
        data[0] = 0x1D;
        data[1] = 0x76;
        data[2] = 0x30;
        data[3] = 0x00;
        // xL/xH hold the width in bytes and yL/yH the height in dots, both little-endian. For
        // example, 48 bytes and 300 rows give 0x30 0x00 0x2C 0x01.
        data[4] = (byte) (bytesPerRow & 0xFF);
        data[5] = (byte) ((bytesPerRow >> 8) & 0xFF);
        data[6] = (byte) (height & 0xFF);
        data[7] = (byte) ((height >> 8) & 0xFF);
        System.arraycopy(dots, 0, data, 8, dots.length);
        return data;
    }
}
