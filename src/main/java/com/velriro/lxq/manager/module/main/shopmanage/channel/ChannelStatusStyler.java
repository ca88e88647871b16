package com.velriro.lxq.manager.module.main.shopmanage.channel;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;

/**
 * Switches a channel card header between its open look (dark background, divider and status icon
 * shown) and its closed look (white background, both hidden).
 */
public class ChannelStatusStyler {

    /**
     * dp1 is the divider height in pixels; the plain 13 passed to setTextSize is in sp.
     */
    public static void applyOpenStyle(RelativeLayout rlTop, View line, ImageView ivStatus, ImageView ivImage1, int icon11,
                                      TextView tvStatus, String statusText, int dp1) {
        rlTop.setBackgroundResource(R.drawable.black_corners_6);
        line.setVisibility(View.VISIBLE);
        ivStatus.setVisibility(View.VISIBLE);
        ivImage1.setImageResource(icon11);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, dp1);
        line.setLayoutParams(params);
        tvStatus.setTextColor(App.getInstance().getResources().getColor(R.color.white));
        tvStatus.setTextSize(13);
        tvStatus.setText(statusText);
    }

    /**
     * Unlike applyOpenStyle, this forces tvStatus visible and leaves the divider's layout params
     * as they were.
     */
    public static void applyClosedStyle(RelativeLayout rlTop, View line, ImageView ivStatus, ImageView ivImage1, int icon2,
                                        TextView tvStatus, String statusText) {
        rlTop.setBackgroundResource(R.drawable.white_corners_6);
        line.setVisibility(View.GONE);
        ivStatus.setVisibility(View.GONE);
        ivImage1.setImageResource(icon2);
        tvStatus.setVisibility(View.VISIBLE);
        tvStatus.setTextColor(App.getInstance().getResources().getColor(R.color.text_title));
        tvStatus.setTextSize(16);
        tvStatus.setText(statusText);
    }
}
