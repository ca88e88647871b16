package com.velriro.lxq.manager;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

/**
 * What the scanner's camera sees in a test: a QR code of the given text, written to a PNG file
 * whose path the QR scanner stand-in reads from the system property "qrcode.camera.image".
 * Decoding it needs Robolectric's native graphics.
 */
public final class CameraPicture {

    public static void show(String text) throws Exception {
        BitMatrix matrix = new QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, 240, 240);
        BufferedImage image = new BufferedImage(240, 240, BufferedImage.TYPE_INT_RGB);
        for (int x = 0; x < 240; x++) {
            for (int y = 0; y < 240; y++) {
                image.setRGB(x, y, matrix.get(x, y) ? 0 : 0xFFFFFF);
            }
        }
        File file = File.createTempFile("camera", ".png");
        file.deleteOnExit();
        ImageIO.write(image, "png", file);
        System.setProperty("qrcode.camera.image", file.getPath());
    }

    private CameraPicture() {
    }
}
