/*
 * Shows the screen for a speaker that is not yet bound. initView sets the title and image by
 * isWiFiSpeaker and colors the instruction text, and the bind button asks for the camera
 * permission before opening WiFiSpeakerScanActivity. Denied results are passed to
 * PermissionDispatcher.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.Manifest;
import android.content.res.Resources;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;

import java.util.List;

/**
 * 描述：语音播放设备未绑定时的界面
 */
public class WiFiSpeakerUnbindActivity extends SpeakerBaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_handle)
    TextView tvHandle;
    @BindView(R.id.tv_bind)
    TextView tvBind;
    @BindView(R.id.edit_imageView)
    ImageView editImageView;

    @Override
    public int getContextResourceId() {
        return R.layout.wifi_speaker_activity_unbind;
    }

    @Override
    public void initView() {

        tvTitle.setText(R.string.wifi_speaker_bound);

        String content = getString(R.string.wifi_speaker_handle);
        if (!isWiFiSpeaker()) {
            tvTitle.setText(R.string.net_speaker_bound);

            // Only the non-WiFi variant swaps the image; the WiFi variant keeps the image set in
            // the layout.
            editImageView.setImageResource(R.drawable.icon_img_4g);
        }
        // The text must contain an opening “ before a closing ”. For content "Tap “Bind” now",
        // startIndex is 4 and endIndex is 9, so [0,4) gets the explain color, [4,10) including
        // both quotes gets the theme color, and [10,end) gets the explain color again.
        int startIndex = content.indexOf("“");
        int endIndex = content.indexOf("”");
        Resources resource = getResources();
        SpannableStringBuilder style = new SpannableStringBuilder(content);
        //  设置颜色
        style.setSpan(new ForegroundColorSpan(resource.getColor(R.color.text_explain)), 0, startIndex,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(resource.getColor(R.color.theme)), startIndex, endIndex + 1
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        style.setSpan(new ForegroundColorSpan(resource.getColor(R.color.text_explain)), endIndex + 1, content.length()
                , Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvHandle.setText(style);
    }

    @Override
    public void initData() {
    }

    @OnClick({R.id.iv_back, R.id.tv_bind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                this.finish();
                break;
            case R.id.tv_bind:
                requestPermissionThenScan(Manifest.permission.CAMERA);
                break;
            default:
                break;
        }
    }

    private void requestPermissionThenScan(String... permissions) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permission, boolean isAllGranted) {
                // Opens the scan screen on any onGranted call, whatever the value of isAllGranted.
                goActivity(WiFiSpeakerScanActivity.class);
            }

            @Override
            public void onDenied(List permission, boolean isAllDenied) {
                PermissionDispatcher.dispatchResult(this, permission, isAllDenied);
            }
        }, permissions);
    }
}
