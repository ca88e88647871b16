/*
 * Lets the user pick a speaker type, then asks the server whether a device of that type is bound
 * to the current shop. Depending on the answer it opens either the bound screen or the unbind
 * screen. The chosen type is held in a static flag, which requestSpeakerStatus reads to pick the
 * channel parameter. For that reason each click sets the flag before the request is built.
 */
package com.velriro.lxq.manager.module.main.shopmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.wifispeaker.WiFiSpeakerBindStatusBean;
import com.velriro.lxq.manager.module.main.shopmanage.wifispeaker.WiFiSpeakerBoundActivity;
import com.velriro.lxq.manager.module.main.shopmanage.wifispeaker.WiFiSpeakerUnbindActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

public class SpeakerSettingsActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_wifi_speaker)
    TextView llWifiSpeaker;
    @BindView(R.id.ll_4g_speaker)
    TextView ll4gSpeaker;

    /**
     * Being static, the choice is shared by every instance and by any caller of getWifiSpeaker. It
     * starts as true and keeps its last value for as long as the process lives.
     */
    private static boolean wifiSpeaker = true;

    public static boolean getWifiSpeaker() {
        return SpeakerSettingsActivity.wifiSpeaker;
    }

    public static void setWifiSpeaker(boolean wifiSpeaker) {
        SpeakerSettingsActivity.wifiSpeaker = wifiSpeaker;
    }

    @Override
    public void initView() {
        tvTitle.setText("音箱设置");
    }

    /**
     * Nothing is loaded up front; each status request waits for a tap.
     */
    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.ll_wifi_speaker, R.id.ll_4g_speaker})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wifi_speaker:

                setWifiSpeaker(true);

                requestSpeakerStatus();

                break;
            case R.id.ll_4g_speaker:

                setWifiSpeaker(false);

                requestSpeakerStatus();

                break;
        }
    }

    private void requestSpeakerStatus() {

        GetRequest<ResponseRoot<WiFiSpeakerBindStatusBean>> request =
                OkGo.get("https://api.merchant.example/v1/shop/device/query-device-online-status");

        // The flag selects which of the two channel strings is sent as deviceChannel.
        if (getWifiSpeaker()) {
            request.params("deviceChannel", "zhilianwifi");
        } else {
            request.params("deviceChannel", "feishi4G");
        }

        // The shop alias comes from ShopSettings, and the callback is given this activity.
        request.params("shopAlias", ShopSettings.getInstance().getShopAlias())
                .execute(new DialogCallback<ResponseRoot<WiFiSpeakerBindStatusBean>>(this) {

                    @Override
                    public void onSuccess(Response<ResponseRoot<WiFiSpeakerBindStatusBean>> response) {

                        WiFiSpeakerBindStatusBean resultObj = response.body().getResultObj();
                        if (resultObj != null) {
                            // A bind status opens the bound screen with the result passed under
                            // the key bean, and unbind opens the unbind screen. Any other status,
                            // or a null result, opens nothing.
                            if ("bind".equals(resultObj.getBindStatus())) {
                                goActivity(WiFiSpeakerBoundActivity.class, new KeyValue("bean", resultObj));
                            } else if ("unbind".equals(resultObj.getBindStatus())) {
                                goActivity(WiFiSpeakerUnbindActivity.class);
                            }

                        }
                    }
                });
    }

    @Override
    public int getContextResourceId() {
        return R.layout.activity_speaker_settings;
    }
}
