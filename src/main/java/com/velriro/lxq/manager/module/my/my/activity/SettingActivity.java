/*
 * Runs the settings screen. Three push switches write straight to ShopSettings, the cache row
 * shows and clears the image cache, and the version row starts an update check. Exit posts device
 * details to the logout endpoint; only on success does it stop push, clear both settings stores
 * and open the login guide. The close-account row flips a per-merchant flag in UserSettings one
 * second after the user confirms: the activity itself is the Runnable posted to mHandler, run
 * performs the flip, and onDestroy cancels any pending run.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.content.Intent;
import android.support.v4.content.ContextCompat;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.my.login.LoginGuideActivity;
import com.velriro.lxq.manager.module.my.login.span.NoUnderlineClickSpan;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.MyCommonDialog;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.VersionCodeUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.push.MyPushManager;
import com.velriro.lxq.manager.util.update.UpdateManager;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 功能：设置页面 <br>
 */
public class SettingActivity extends BaseActivity implements CompoundButton.OnCheckedChangeListener, Runnable {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.sbtn_receipt_push)
    SwitchButton sbtnReceiptPush;
    @BindView(R.id.sbtn_order_push)
    SwitchButton sbtnOrderPush;
    @BindView(R.id.sbtn_push_detail)
    SwitchButton sbtnPushDetail;
    @BindView(R.id.tv_cache)
    TextView mTvCache;
    @BindView(R.id.tv_version)
    TextView mTvVersion;
    @BindView(R.id.tv_close_account)
    TextView mTvCloseAccount;

    @Override
    public int getContextResourceId() {
        return R.layout.my_activity_setting;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_my_fragment_manager_setting);
        // The row label follows the stored closure flag from the moment the screen opens.
        refreshCancelText();
    }

    @Override
    public void initData() {
        // Each switch is set before its listener is attached, so restoring the stored values does
        // not write them back through onCheckedChanged.
        sbtnReceiptPush.setChecked(ShopSettings.getInstance().isNoticeOpen());
        sbtnOrderPush.setChecked(ShopSettings.getInstance().isNewOrder());
        sbtnPushDetail.setChecked(ShopSettings.getInstance().isSystemPush());
        sbtnReceiptPush.setOnCheckedChangeListener(this);
        sbtnOrderPush.setOnCheckedChangeListener(this);
        sbtnPushDetail.setOnCheckedChangeListener(this);
        mTvCache.setText(GlideImageHelp.getInstance().getCacheSize(SettingActivity.this));
        mTvVersion.setText("V" + VersionCodeUtils.getVerName(SettingActivity.this));
    }

    @OnClick({R.id.iv_back, R.id.rl_check_version, R.id.ll_cache, R.id.tv_exit, R.id.rl_close_account})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_check_version:
                new UpdateManager().checkAppUpdate(this, true);
                break;
            case R.id.ll_cache:
                GlideImageHelp.getInstance().clearMemoryCache(SettingActivity.this);
                GlideImageHelp.getInstance().clearDiskCache(SettingActivity.this);
                // After clearing, the label is set to a fixed zero value instead of being measured
                // again.
                mTvCache.setText("0.0Byte");
                break;
            case R.id.tv_exit:
                logout();
                break;
            case R.id.rl_close_account:
                showCloseAccountDialog();
                break;

        }
    }

    private void logout() {
        //上传手机号和clientid到服务端
        String manufacturer = MobileInfoUtils.getManufacturer();
        // The client id is the push registration id that matches the device maker: the two named
        // makers each use their own id, and every other maker uses the default one.
        String clientId;
        if ("xiaomi".equals(manufacturer)) {
            clientId = ShopSettings.getInstance().getMipushRegId();
        } else if ("huawei".equals(manufacturer)) {
            clientId = ShopSettings.getInstance().getHuaweipushRegId();
        } else {
            clientId = ShopSettings.getInstance().getGetuiId();
        }
        HttpParams params = new HttpParams();
        params.put("phone", UserSettings.getInstance().getAccount());
        params.put("clientId", clientId);
        params.put("phoneFactory", MobileInfoUtils.getMobileBrand());
        params.put("model", android.os.Build.MODEL);
        params.put("osVersion", android.os.Build.VERSION.RELEASE);
        DisplayMetrics dm = DisplayUtil.getDisplayMetrics(mContext);
        // Height comes first, so a 1080 by 1920 portrait screen is sent as "1920X1080".
        String screenSize = dm.heightPixels + "X" + dm.widthPixels;
        params.put("screen", screenSize);
        OkGo.<ResponseRoot>post("https://shopapi.example/v1/login-out")
                .tag(this).params(params).execute(new DialogCallback<ResponseRoot>(SettingActivity.this) {
            // Local data is cleared only here, so if the request fails this callback leaves the
            // settings untouched.
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                //停止推送服务
                MyPushManager.getInstance().stopPushService();
                UserSettings.getInstance().clear();
                ShopSettings.getInstance().reset();
                // All activities are finished before the login guide is opened.
                ActivityUtils.finishAllActivities(true);
                goActivity(LoginGuideActivity.class);
            }
        });
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (compoundButton.getId()) {
            case R.id.sbtn_receipt_push:
                ShopSettings.getInstance().setNoticeOpen(b);
                break;
            case R.id.sbtn_order_push:
                ShopSettings.getInstance().setNewOrder(b);
                break;
            case R.id.sbtn_push_detail:
                ShopSettings.getInstance().setSystemPush(b);
                break;
        }
    }

    /**
     * The flag is keyed by merchant id, so each merchant account has its own closure state.
     */
    private boolean isAccountCancelled() {
        return UserSettings.getInstance().isCloseAccount(UserSettings.getInstance().getMerId());
    }

    private void updateCancelStatus(boolean cancelled) {
        UserSettings.getInstance().setCloseAccount(UserSettings.getInstance().getMerId(), cancelled);
    }

    private void refreshCancelText() {
        mTvCloseAccount.setText(isAccountCancelled() ? "撤销账号注销" : "注销账号");
    }

    private void showCloseAccountDialog() {
        // An account that is already flagged skips the confirmation dialog, and the revoke runs
        // after the same one-second delay.
        if (isAccountCancelled()) {
            dialogShow("正在撤销...");
            mHandler.postDelayed(this, 1000L);
            return;
        }
        new MyCommonDialog(this)
                .setTitle("注销账号")
                .setMessage(buildCancelAgreement())
                .setSure("确认注销")
                .setOnSureListener(dialog -> {
                    dialog.dismiss();
                    dialogShow("正在注销...");
                    mHandler.postDelayed(this, 1000L);
                })
                .setMargin(16f)
                .build()
                .show();
    }

    private SpannableString buildCancelAgreement() {
        // Tapping the bracketed title opens the closure agreement page in the web view activity,
        // passed under the "params-url" extra.
        View.OnClickListener listener = view -> {
            Intent intent = new Intent(mContext, CommonWebViewActivity.class);
            intent.putExtra("params-url", StringBuilderUtils.getCloseAccountAgreement());
            mContext.startActivity(intent);
        };
        String content = "注销账号会清空所有信息和数据，请您谨慎确认并了解《用户注销协议》后，进行注销操作。";
        // end adds one because the end passed to setSpan is exclusive, so both brackets and the
        // title between them become clickable and take the theme color.
        int start = content.indexOf("《");
        int end = content.indexOf("》") + 1;
        SpannableString string = new SpannableString(content);
        string.setSpan(new NoUnderlineClickSpan(listener), start, end, Spannable.SPAN_INCLUSIVE_EXCLUSIVE);
        string.setSpan(new ForegroundColorSpan(ContextCompat.getColor(this, R.color.theme)), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return string;
    }

    @Override
    public void run() {
        dismissDialog();
        // The flag is inverted rather than set, so one run both applies and revokes. The toast
        // follows the new state: the first message when the flag is now set, the second when it
        // was just cleared.
        updateCancelStatus(!isAccountCancelled());
        refreshCancelText();
        ToastUtils.showShort(isAccountCancelled() ? "申请成功" : "撤销成功");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removing the pending run stops it from touching the dialog and views after the activity
        // is gone, so a flip still waiting is not applied.
        mHandler.removeCallbacks(this);
    }

}
