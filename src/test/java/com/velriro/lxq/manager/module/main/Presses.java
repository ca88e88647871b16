package com.velriro.lxq.manager.module.main;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.common.BitMatrix;
import com.google.zxing.qrcode.QRCodeWriter;
import com.velriro.lxq.manager.R;

import java.awt.image.BufferedImage;
import java.io.File;
import javax.imageio.ImageIO;

import org.robolectric.shadows.ShadowDialog;

/**
 * A user's presses on the payment, bill and chart screens; the main looper runs after each, as a
 * frame passes after a real tap (ButterKnife takes one press a frame).
 */
public final class Presses {

    private Presses() {
    }

    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int... ids) {
        for (int id : ids) {
            click(activity.findViewById(id));
        }
    }

    /** The row shown at this adapter position of a list. */
    public static void row(View list, int position) {
        shadowOf(Looper.getMainLooper()).idle();
        click(((RecyclerView) list).findViewHolderForAdapterPosition(position).itemView);
    }

    /** The positive button of the alert dialog on screen. */
    public static void confirm() {
        click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive));
    }

    /**
     * Puts a QR code of the text before the scanner's camera: a PNG whose path the scanner
     * stand-in reads from "qrcode.camera.image" (decoding needs Robolectric's native graphics).
     */
    public static void showCamera(String text) throws Exception {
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
}
