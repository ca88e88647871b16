/*
 * View that holds a bitmap under a fixed crop frame and cuts out whatever the frame covers. matrix
 * maps bitmap pixels to view coordinates. setImageBitmap and changes to size or ratio reset it
 * through fitImage, while drags and pinches add translations and scales, each followed by
 * keepFrameCovered. getCroppedBitmap inverts the same matrix to find the covered source region, so
 * the output matches what is on screen.
 */
package com.velriro.lxq.manager.widget.photoselect;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.RectF;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

/**
 * 裁剪视图：中间是固定比例的裁剪框，框外变暗；图片可单指拖动、双指缩放，始终盖满裁剪框。
 */
public class CropImageView extends View {

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
    private final Paint maskPaint = new Paint();
    private final Paint framePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Matrix matrix = new Matrix();
    private final RectF frame = new RectF();
    /**
     * Receives every touch event from onTouchEvent; onScale zooms around the fingers' focus point.
     */
    private final ScaleGestureDetector scaleDetector;
    private Bitmap bitmap;
    /**
     * Width divided by height of the frame; 1 makes it square.
     */
    private float ratio = 1f;
    /**
     * Centroid of all pointers in the previous event, used as the drag anchor.
     */
    private float lastX, lastY;
    /**
     * Pointer count of the previous event; 0 after the last finger lifts.
     */
    private int lastPointerCount;

    public CropImageView(Context context) {
        super(context);
        maskPaint.setColor(0x99000000);
        framePaint.setStyle(Paint.Style.STROKE);
        framePaint.setColor(Color.WHITE);
        framePaint.setStrokeWidth(2 * getResources().getDisplayMetrics().density);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                matrix.postScale(detector.getScaleFactor(), detector.getScaleFactor(), detector.getFocusX(), detector.getFocusY());
                keepFrameCovered();
                invalidate();
                return true;
            }
        });
    }

    /**
     * @param ratio 裁剪框的宽高比
     */
    public void setRatio(float ratio) {
        // A ratio of zero or less falls back to square, which also keeps updateFrame from dividing
        // by zero.
        this.ratio = ratio > 0 ? ratio : 1f;
        updateFrame();
    }

    public void setImageBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        fitImage();
        invalidate();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        updateFrame();
    }

    private void updateFrame() {
        // Example: a 1080×1920 view at density 3 has a 48 px margin, leaving up to 984×1824. Ratio
        // 1 gives a 984 square; ratio 0.5 gives h 1968 > 1824, so the frame becomes 912×1824.
        float margin = 16 * getResources().getDisplayMetrics().density;
        float maxW = getWidth() - margin * 2;
        float maxH = getHeight() - margin * 2;
        // Before the first layout the size is 0 and the frame is left as it is; onSizeChanged
        // calls this again once the size is known.
        if (maxW <= 0 || maxH <= 0) {
            return;
        }
        float w = maxW;
        float h = w / ratio;
        if (h > maxH) {
            h = maxH;
            w = h * ratio;
        }
        frame.set((getWidth() - w) / 2, (getHeight() - h) / 2, (getWidth() + w) / 2, (getHeight() + h) / 2);
        fitImage();
        invalidate();
    }

    /**
     * 图片缩放到刚好盖满裁剪框，居中。
     */
    private void fitImage() {
        if (bitmap == null || frame.isEmpty()) {
            return;
        }
        // The larger scale makes the image cover the frame on both axes and overflow on the other.
        // Example: a 2000×1000 bitmap in a 984 square gives max(0.492, 0.984) = 0.984, so the
        // image is 1968×984 and overflows left and right.
        float scale = Math.max(frame.width() / bitmap.getWidth(), frame.height() / bitmap.getHeight());
        // setScale discards any earlier gestures before the image is centred.
        matrix.setScale(scale, scale);
        matrix.postTranslate(frame.centerX() - bitmap.getWidth() * scale / 2, frame.centerY() - bitmap.getHeight() * scale / 2);
    }

    /**
     * 缩小或拖动后，把图片放大、移回到盖满裁剪框。
     */
    private void keepFrameCovered() {
        RectF image = imageRect();
        // An image too small on either axis is scaled up around the frame centre first; the edge
        // checks below then pull it back over the frame.
        if (image.width() < frame.width() || image.height() < frame.height()) {
            float scale = Math.max(frame.width() / image.width(), frame.height() / image.height());
            matrix.postScale(scale, scale, frame.centerX(), frame.centerY());
            image = imageRect();
        }
        float dx = 0, dy = 0;
        // After the scale step the image is at least as large as the frame, so at most one of
        // left/right and one of top/bottom can apply.
        if (image.left > frame.left) dx = frame.left - image.left;
        if (image.right < frame.right) dx = frame.right - image.right;
        if (image.top > frame.top) dy = frame.top - image.top;
        if (image.bottom < frame.bottom) dy = frame.bottom - image.bottom;
        matrix.postTranslate(dx, dy);
    }

    /**
     * Needs a bitmap; keepFrameCovered only runs from touch handling, which returns early when
     * there is none.
     */
    private RectF imageRect() {
        RectF rect = new RectF(0, 0, bitmap.getWidth(), bitmap.getHeight());
        matrix.mapRect(rect);
        return rect;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (bitmap == null) {
            return false;
        }
        // The detector sees the event before the pan, so a pinch and the drag of its midpoint
        // apply together.
        scaleDetector.onTouchEvent(event);
        int count = event.getPointerCount();
        // Averaging the pointer positions makes a two-finger gesture also pan by the movement of
        // its midpoint.
        float x = 0, y = 0;
        for (int i = 0; i < count; i++) {
            x += event.getX(i);
            y += event.getY(i);
        }
        x /= count;
        y /= count;
        // 手指数变化时重新取起点，避免跳动
        if (event.getActionMasked() == MotionEvent.ACTION_MOVE && count == lastPointerCount) {
            // Only moves where the pointer count is unchanged pan the image; when a finger goes
            // down or up the anchor is just reset, so the centroid jump is not applied as a drag.
            matrix.postTranslate(x - lastX, y - lastY);
            keepFrameCovered();
            invalidate();
        }
        lastX = x;
        lastY = y;
        lastPointerCount = event.getActionMasked() == MotionEvent.ACTION_UP ? 0 : count;
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (bitmap != null) {
            canvas.drawBitmap(bitmap, matrix, bitmapPaint);
        }
        // Four rectangles dim the areas above, below, left and right of the frame without covering
        // it.
        canvas.drawRect(0, 0, getWidth(), frame.top, maskPaint);
        canvas.drawRect(0, frame.bottom, getWidth(), getHeight(), maskPaint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, maskPaint);
        canvas.drawRect(frame.right, frame.top, getWidth(), frame.bottom, maskPaint);
        canvas.drawRect(frame, framePaint);
    }

    /**
     * 裁剪框内的图片，缩放到 outWidth×outHeight（不大于 0 时按框内原图像素大小）。
     */
    public Bitmap getCroppedBitmap(int outWidth, int outHeight) {
        if (bitmap == null || frame.isEmpty()) {
            return null;
        }
        // inverse maps view coordinates back to bitmap pixels. Example with scale 0.984: a 984 px
        // frame maps to about 1000 bitmap pixels, which is the output width when outWidth is zero
        // or less.
        Matrix inverse = new Matrix();
        matrix.invert(inverse);
        RectF source = new RectF(frame);
        inverse.mapRect(source);
        if (outWidth <= 0 || outHeight <= 0) {
            outWidth = Math.max(1, Math.round(source.width()));
            outHeight = Math.max(1, Math.round(source.height()));
        }
        Bitmap result = Bitmap.createBitmap(outWidth, outHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(result);
        // White fills any part of the output the bitmap does not reach.
        canvas.drawColor(Color.WHITE);
        Matrix toOutput = new Matrix();
        // FILL stretches the source region to the output size on each axis separately, so an
        // output of another aspect ratio distorts the image.
        toOutput.setRectToRect(source, new RectF(0, 0, outWidth, outHeight), Matrix.ScaleToFit.FILL);
        // The whole bitmap is drawn through this matrix; the result's bounds clip everything
        // outside the source region.
        canvas.drawBitmap(bitmap, toOutput, bitmapPaint);
        return result;
    }
}
