package cn.bingoogolapple.qrcode.core;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.os.Looper;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;

import java.io.BufferedInputStream;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Stand-in for BGA QRCode (not served by any registry). The camera is a device this host does
 * not have: the picture the "camera" sees is the image file named by the system property
 * {@value #CAMERA_IMAGE_PROPERTY}, read when the camera starts. Without a readable file the
 * camera fails to open. The view shows the picture and, when asked, a scan rectangle over it.
 * Each startSpot decodes the picture once and tells the Delegate the text found, or calls its
 * failure method when nothing decodes.
 */
public abstract class QRCodeView extends View {
    /** System property: path of the image file the camera sees. */
    public static final String CAMERA_IMAGE_PROPERTY = "qrcode.camera.image";
    /** Average luminance (0-255) below which the picture counts as dark. */
    private static final int DARK_LUMINANCE = 60;

    public interface Delegate {
        void onScanQRCodeSuccess(String result);

        void onCameraAmbientBrightnessChanged(boolean isDark);

        void onScanQRCodeOpenCameraError();
    }

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Delegate delegate;
    private Bitmap picture;
    private boolean scanRectShown;
    private boolean spotting;

    public QRCodeView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * The text of the first code found in the picture, or null.
     */
    protected abstract String processData(Bitmap picture);

    public void setDelegate(Delegate delegate) {
        this.delegate = delegate;
    }

    /**
     * Opens the camera: loads the picture from the file the setting names, or tells the
     * Delegate the camera could not be opened.
     */
    public void startCamera() {
        if (picture != null) {
            return;
        }
        String path = System.getProperty(CAMERA_IMAGE_PROPERTY);
        picture = path != null ? load(path) : null;
        if (picture == null) {
            if (delegate != null) {
                delegate.onScanQRCodeOpenCameraError();
            }
            return;
        }
        if (delegate != null) {
            delegate.onCameraAmbientBrightnessChanged(isDark(picture));
        }
        invalidate();
    }

    public void stopCamera() {
        stopSpot();
        scanRectShown = false;
        if (picture != null) {
            picture.recycle();
            picture = null;
        }
        invalidate();
    }

    public void showScanRect() {
        scanRectShown = true;
        invalidate();
    }

    /**
     * Decodes the picture once (opening the camera first if needed); the Delegate is told on the
     * main thread unless stopSpot comes first.
     */
    public void startSpot() {
        startCamera();
        if (picture == null) {
            return;
        }
        spotting = true;
        mainHandler.post(new Runnable() {
            @Override
            public void run() {
                if (!spotting || picture == null) {
                    return;
                }
                spotting = false;
                String result = processData(picture);
                if (delegate == null) {
                    return;
                }
                if (result != null) {
                    delegate.onScanQRCodeSuccess(result);
                } else {
                    delegate.onScanQRCodeOpenCameraError();
                }
            }
        });
    }

    public void stopSpot() {
        spotting = false;
    }

    public void startSpotAndShowRect() {
        showScanRect();
        startSpot();
    }

    public void onDestroy() {
        stopCamera();
        delegate = null;
    }

    private static Bitmap load(String path) {
        try (InputStream in = new BufferedInputStream(new FileInputStream(path))) {
            return BitmapFactory.decodeStream(in);
        } catch (IOException e) {
            return null;
        }
    }

    private static boolean isDark(Bitmap bitmap) {
        long sum = 0;
        int count = 0;
        int stepX = Math.max(1, bitmap.getWidth() / 32);
        int stepY = Math.max(1, bitmap.getHeight() / 32);
        for (int y = 0; y < bitmap.getHeight(); y += stepY) {
            for (int x = 0; x < bitmap.getWidth(); x += stepX) {
                int c = bitmap.getPixel(x, y);
                sum += (Color.red(c) * 299 + Color.green(c) * 587 + Color.blue(c) * 114) / 1000;
                count++;
            }
        }
        return count > 0 && sum / count < DARK_LUMINANCE;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawColor(Color.BLACK);
        if (picture != null) {
            float scale = Math.max(getWidth() / (float) picture.getWidth(), getHeight() / (float) picture.getHeight());
            float w = picture.getWidth() * scale;
            float h = picture.getHeight() * scale;
            RectF dst = new RectF((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
            canvas.drawBitmap(picture, null, dst, paint);
        }
        if (scanRectShown) {
            int side = (int) (Math.min(getWidth(), getHeight()) * 0.65f);
            Rect box = new Rect((getWidth() - side) / 2, (getHeight() - side) / 2, (getWidth() + side) / 2, (getHeight() + side) / 2);
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(0x66000000);
            canvas.drawRect(0, 0, getWidth(), box.top, paint);
            canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
            canvas.drawRect(0, box.top, box.left, box.bottom, paint);
            canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 2, getResources().getDisplayMetrics()));
            paint.setColor(Color.WHITE);
            canvas.drawRect(box, paint);
        }
    }
}
