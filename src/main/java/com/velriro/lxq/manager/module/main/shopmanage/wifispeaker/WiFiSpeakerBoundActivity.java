/*
 * initView sets the title and switches to the 4G picture when the chosen type is not WiFi.
 * initData then fills the device number and an online or offline label from the status bean. The
 * confirmation dialog is kept in a field so onDestroy can dismiss it if it is still showing. A
 * successful unbind shows a toast and closes the screen.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.content.DialogInterface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 已绑定的音箱：设备编号和在线状态，网络设置、使用说明和解除绑定。状态由音箱设置页以 "bean" 传入。
 */
public class WiFiSpeakerBoundActivity extends SpeakerBaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_speaker)
    ImageView ivSpeaker;
    @BindView(R.id.tv_online_status)
    TextView tvOnlineStatus;
    @BindView(R.id.tv_device_no)
    TextView tvDeviceNo;

    /**
     * Null when no extra arrived; unbindSpeaker then sends an empty device number.
     */
    private WiFiSpeakerBindStatusBean bindStatus;
    private SimpleAlertDialog alertDialog;

    @Override
    public int getContextResourceId() {
        return R.layout.wifi_speaker_activity_bound;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.wifi_speaker_mine);
        if (!isWiFiSpeaker()) {
            ivSpeaker.setImageResource(R.drawable.icon_img_4g);
        }
    }

    @Override
    public void initData() {
        bindStatus = getSerializableExtra(WiFiSpeakerBindStatusBean.class, "bean");
        // Without the bean the views keep their layout defaults.
        if (bindStatus == null) {
            return;
        }
        tvDeviceNo.setText(bindStatus.getDeviceNo() == null ? "" : bindStatus.getDeviceNo());
        // Only the exact value "online" counts as online; null, "offline" or any other value gets
        // the offline text and the explain colour.
        boolean online = "online".equals(bindStatus.getOnlineStatus());
        tvOnlineStatus.setText(online ? R.string.wifi_speaker_online : R.string.wifi_speaker_offline);
        tvOnlineStatus.setTextColor(getResources().getColor(online ? R.color.text_green : R.color.text_explain));
    }

    @OnClick({R.id.iv_back, R.id.ll_set_network, R.id.ll_use_guide, R.id.tv_unbind})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_set_network:
                goActivity(WiFiSpeakerSetNetWorkActivity.class);
                break;
            case R.id.ll_use_guide:
                // The guide address is chosen by speaker type and handed to the web view under
                // "params-url".
                goActivity(CommonWebViewActivity.class, new KeyValue("params-url",
                        isWiFiSpeaker() ? StringBuilderUtils.getWiFiSpeakerUseGuide() : StringBuilderUtils.get4GSpeakerUseGuide()));
                break;
            case R.id.tv_unbind:
                // A new dialog is built on each tap and replaces the field, so onDestroy only sees
                // the latest one.
                alertDialog = new SimpleAlertDialog.Builder(this).setMessage(R.string.wifi_speaker_unbind_confirm)
                        .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                unbindSpeaker();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
        }
    }

    private void unbindSpeaker() {
        // The channel matches the current speaker type, so a 4G speaker is unbound on the 4G
        // channel and a WiFi speaker on the WiFi channel.
        OkGo.<ResponseRoot>post("https://api.merchant.example/v1/shop/device/unbind-device")
                .tag(this)
                .params("deviceChannel", getDeviceChannel())
                .params("shopAlias", ShopSettings.getInstance().getShopAlias())
                .params("deviceNo", bindStatus == null ? "" : bindStatus.getDeviceNo())
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.wifi_speaker_unbind_success);
                        // Only the success path closes the screen here; any failure is left to the
                        // callback's own handling.
                        finish();
                    }
                });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing before the activity goes away keeps its window
        // from leaking.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
        super.onDestroy();
    }
}
