package com.velriro.lxq.manager.module.main.shopmanage.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;

/**
 * Switches a channel photo slot between its uploaded look (dark background, overlay and watermark
 * shown) and its empty look (white background, both hidden).
 */
public class ChannelStatusStyler {

    /**
     * overlayHeight is the overlay's height in pixels; the plain 13 passed to setTextSize is in sp.
     */
    public static void applyOpenStyle(RelativeLayout rlPhoto, View overlay, ImageView ivWatermark, ImageView ivTakePhoto, int iconRes,
                                      TextView tvExplain, String statusText, int overlayHeight) {
        rlPhoto.setBackgroundResource(R.drawable.black_corners_6);
        overlay.setVisibility(View.VISIBLE);
        ivWatermark.setVisibility(View.VISIBLE);
        ivTakePhoto.setImageResource(iconRes);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, overlayHeight);
        overlay.setLayoutParams(params);
        tvExplain.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        tvExplain.setTextSize(13);
        tvExplain.setText(statusText);
    }

    /**
     * Unlike applyOpenStyle, this forces tvExplain visible and leaves the overlay's layout params
     * as they were.
     */
    public static void applyClosedStyle(RelativeLayout rlPhoto, View overlay, ImageView ivWatermark, ImageView ivTakePhoto, int iconRes,
                                        TextView tvExplain, String statusText) {
        rlPhoto.setBackgroundResource(R.drawable.white_corners_6);
        overlay.setVisibility(View.GONE);
        ivWatermark.setVisibility(View.GONE);
        ivTakePhoto.setImageResource(iconRes);
        tvExplain.setVisibility(View.VISIBLE);
        tvExplain.setTextColor(App.getInstance().getResources().getColor(R.color.text_title));
        tvExplain.setTextSize(16);
        tvExplain.setText(statusText);
    }
}
