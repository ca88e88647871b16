/*
 * Fragment that shows one image in a CropImageView and returns the crop to its Activity. Crop
 * settings arrive in the "bean" argument and the image path through ReFreshData, which may run
 * before or after the view exists. The path is therefore stored and applied by whichever of
 * ReFreshData and onCreateView runs second. OnClick sends the cropped bitmap and that path to the
 * Activity's resultPath.
 */
package com.velriro.lxq.manager.widget.photoselect;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.io.IOException;
import java.io.InputStream;

/**
 * 裁剪一张图片的页面（PhotoCropActivity 每张图一个）：图片由 ReFreshData 给出，点裁剪按钮时（OnClick）
 * 把裁剪框内的图片按 CropBean 的输出尺寸交给宿主 Activity（ResultCrop）。
 */
public class CropItemFragment extends Fragment implements CropOnClick, RefreshCropData {

    /**
     * Longest edge in pixels that decode aims to stay at or below.
     */
    private static final int MAX_DECODE_SIZE = 2048;

    private CropBean mBean;
    private CropImageView cropView;
    private String path;

    public static CropItemFragment newInstance(CropBean bean) {
        CropItemFragment fragment = new CropItemFragment();
        Bundle args = new Bundle();
        // Stored as a Serializable argument so the bean survives fragment re-creation.
        args.putSerializable("bean", bean);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mBean = (CropBean) getArguments().getSerializable("bean");
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        cropView = new CropImageView(inflater.getContext());
        // The ratio is set only when both values are positive; otherwise the view keeps its
        // default square frame.
        if (mBean != null && mBean.getRationX() > 0 && mBean.getRationY() > 0) {
            cropView.setRatio((float) mBean.getRationX() / mBean.getRationY());
        }
        if (path != null) {
            cropView.setImageBitmap(decode(path));
        }
        return cropView;
    }

    @Override
    public void ReFreshData(String path) {
        // Kept even when there is no view yet, so onCreateView can show the image later.
        this.path = path;
        if (cropView != null) {
            cropView.setImageBitmap(decode(path));
        }
    }

    @Override
    public void OnClick() {
        // Nothing is returned unless the host Activity implements ResultCrop.
        if (!(getActivity() instanceof ResultCrop)) {
            return;
        }
        // The output size is rationX×rationY. The bitmap is null when there is no view, no bean or
        // no loaded image, and resultPath is still called with it.
        Bitmap bitmap = cropView != null && mBean != null
                ? cropView.getCroppedBitmap(mBean.getRationX(), mBean.getRationY()) : null;
        ((ResultCrop) getActivity()).resultPath(bitmap, path);
    }

    /**
     * 读出图片，边长超过 MAX_DECODE_SIZE 时按 2 的倍数缩小；读不出时为 null。
     */
    private Bitmap decode(String uriString) {
        if (getContext() == null || uriString == null) {
            return null;
        }
        Uri uri = Uri.parse(uriString);
        // A string with no scheme is taken as a plain file path.
        if (uri.getScheme() == null) {
            uri = Uri.fromFile(new java.io.File(uriString));
        }
        try {
            BitmapFactory.Options options = new BitmapFactory.Options();
            // The first pass reads only the dimensions and allocates no pixels.
            options.inJustDecodeBounds = true;
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                BitmapFactory.decodeStream(in, null, options);
            }
            int sample = 1;
            // Example: for 5000×3000, 5000 > 2048 at 1 and 2500 > 2048 at 2, but 1250 ≤ 2048 at 4,
            // so sample is 4 and the image decodes to about 1250×750.
            while (Math.max(options.outWidth, options.outHeight) / sample > MAX_DECODE_SIZE) {
                sample *= 2;
            }
            options.inJustDecodeBounds = false;
            options.inSampleSize = sample;
            // A new stream is opened because the first one was consumed and closed.
            try (InputStream in = getContext().getContentResolver().openInputStream(uri)) {
                return BitmapFactory.decodeStream(in, null, options);
            }
        } catch (IOException | SecurityException e) {
            return null;
        }
    }
}
