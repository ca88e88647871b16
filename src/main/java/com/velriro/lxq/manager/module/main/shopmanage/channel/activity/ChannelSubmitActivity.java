/*
 * Runs the last step of a payment-channel application. It shows the licence, ID card, settlement
 * account and store photo sections, each with an error icon, may collect an SMS code, and posts
 * the binding request. initData reads channelCode and merchantType from the launching intent and
 * hides rows by channel code, then loadCertStatus fetches flags that applyCertStatus turns into
 * icon visibility. Tapping a section opens its edit page for a result, and every return with
 * request code 210 reloads the flags. validateAndSubmit treats any visible error icon as a
 * blocker, and submitBinding picks a URL and parameters by channel code.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.os.CountDownTimer;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ActivityUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.CertStatusBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

/**
 * 支付渠道申请提交页面
 */
public class ChannelSubmitActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_phone)
    TextView tvPhone;
    @BindView(R.id.edt_sms_code)
    EditText edtSmsCode;
    @BindView(R.id.tv_get_code)
    TextView tvGetCode;
    @BindView(R.id.ll_sms)
    LinearLayout llSms;
    @BindView(R.id.ll_license)
    LinearLayout llLicense;
    @BindView(R.id.line_license_info)
    View lineLicenseInfo;
    @BindView(R.id.iv_license_error)
    ImageView ivLicenseError;
    @BindView(R.id.tv_license_info)
    TextView tvLicenseInfo;
    @BindView(R.id.tv_id_card_info)
    TextView tvIdCardInfo;
    @BindView(R.id.tv_contract_info)
    TextView tvContractInfo;
    @BindView(R.id.ll_contract)
    LinearLayout llContract;
    @BindView(R.id.tv_bank_card_info)
    TextView tvBankCardInfo;
    @BindView(R.id.tv_store_photo_info)
    TextView tvStorePhotoInfo;
    @BindView(R.id.iv_contract_error)
    ImageView ivContractError;
    @BindView(R.id.iv_id_card_error)
    ImageView ivIdCardError;
    @BindView(R.id.iv_bank_card_error)
    ImageView ivBankCardError;
    @BindView(R.id.iv_store_photo_error)
    ImageView ivStorePhotoError;
    @BindView(R.id.ll_id_card)
    LinearLayout llIdCard;
    @BindView(R.id.ll_bank_card)
    LinearLayout llBankCard;
    @BindView(R.id.ll_store_photo)
    LinearLayout llStorePhoto;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.rl_agree)
    RelativeLayout rlAgree;

    /**
     * Never null after initData, which maps a missing extra to "", so the equals calls and switch
     * statements below never receive null.
     */
    private String channelCode;
    /**
     * Starts as the intent extra, is replaced by the server's value in applyCertStatus, and is
     * forwarded to every edit page opened by openEditPage.
     */
    private String merchantType; //商户类型
    private String phoneNumber;
    /**
     * Filled by validateAndSubmit just before it calls submitBinding, which reads it as authCode.
     */
    private String smsCode;
    /**
     * Kept so that a new countdown cancels the running one and onDestroy can stop it.
     */
    private CountDownTimer countDownTimer;

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_submit;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
    }

    @Override
    public void initData() {
        merchantType = getIntent().getStringExtra("merchantType");
        channelCode = getIntent().getStringExtra("channelCode");
        // Empty and missing extras both become "", which matches no case below and so falls to the
        // default endpoints.
        channelCode = TextUtils.isEmpty(channelCode) ? "" : channelCode;
        // These four codes skip the SMS step; validateAndSubmit waives the code check for the same
        // four codes, so both lists must change together.
        if ("chunnel15".equals(channelCode) || "chunnel16".equals(channelCode)
                || "chunnel19".equals(channelCode) || "chunnel20".equals(channelCode))
            llSms.setVisibility(View.GONE);
        else showSmsHint();

        // chunnel17 hides the licence row, and validateAndSubmit likewise ignores the licence icon
        // for this code.
        if ("chunnel17".equals(channelCode)) {
            llLicense.setVisibility(View.GONE);
            tvIdCardInfo.setText(R.string.channel_id_card_info_person);
        }
        if ("chunnel20".equals(channelCode))
            rlAgree.setVisibility(View.GONE);
        // Runs before the status reply so rows match the intent's merchant type at once;
        // applyCertStatus runs it again with the server's type.
        refreshMerchantTypeViews();
        loadCertStatus();
    }

    /**
     * 根据商户类型刷新界面UI
     */
    private void refreshMerchantTypeViews() {
        // Empty or any value other than "01", "02" or "03" leaves rows and labels as they were.
        // Because it runs after the chunnel17 handling in initData, a type of "02" or "03" makes
        // the licence row visible again.
        if (!TextUtils.isEmpty(merchantType)) {
            if ("01".equals(merchantType)) { //个体
                llLicense.setVisibility(View.GONE);
                lineLicenseInfo.setVisibility(View.GONE);
                tvIdCardInfo.setText("个人信息");
                tvBankCardInfo.setText("结算账户信息");
            } else if ("02".equals(merchantType) || "03".equals(merchantType)) { //企业
                llLicense.setVisibility(View.VISIBLE);
                lineLicenseInfo.setVisibility(View.VISIBLE);
                tvIdCardInfo.setText("法人身份证信息");
                tvBankCardInfo.setText("结算账户信息");
            }
        }
    }

    private void showSmsHint() {
        phoneNumber = UserSettings.getInstance().getAccount();
        // The text before the phone number is 12 characters long, so the spans split at 12 and 12
        // + length. For an 11-digit number, indexes 12 up to 23 get the clickable colour and the
        // rest get the explain colour.
        int length = phoneNumber.length();
        String info = "点击获取验证码；您的手机" + phoneNumber + "将会收到一条网商银行发送的验证码。请尽快填写";
        int total = info.length();

        SpannableStringBuilder builder = new SpannableStringBuilder(info);
        ForegroundColorSpan span = new ForegroundColorSpan(getResources().getColor(R.color.text_explain));
        builder.setSpan(span, 0, 12, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span = new ForegroundColorSpan(getResources().getColor(R.color.text_clickable));
        builder.setSpan(span, 12, 12 + length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        span = new ForegroundColorSpan(getResources().getColor(R.color.text_explain));
        builder.setSpan(span, 12 + length, total, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);

        tvPhone.setText(builder);
    }

    /**
     * 获取各项是否需要完善信息状态
     */
    private void loadCertStatus() {
        // chunnelCode and shopAlias are sent whichever URL certStatusUrl picks.
        HttpParams params = new HttpParams();
        params.put("chunnelCode", channelCode);
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
        String url = certStatusUrl(channelCode);
        // tag(this) ties the request to this activity so OkGo can cancel it by tag.
        GetRequest<ResponseRoot<CertStatusBean>> request = OkGo.<ResponseRoot<CertStatusBean>>get(url)
                .tag(this)
                .params(params);

        request.execute(new JsonCallback<ResponseRoot<CertStatusBean>>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseRoot<CertStatusBean>> response) {
                // A null result object is ignored, so the icons keep their previous visibility.
                CertStatusBean certStatusBean = response.body().getResultObj();
                if (certStatusBean != null)
                    applyCertStatus(certStatusBean);
            }
        });
    }

    /**
     * 各通道认证状态的接口
     */
    static String certStatusUrl(String channelCode) {
        // The default endpoint, returned for any code the switch does not list, including "" and
        // chunnel13.
        String url = "https://shopapi.example/v1/mybank/audit-fail-type";
        //不同通道用不同接口
        switch (channelCode) {
            case "chunnel15":
                url = "https://shopapi.example//v1/fuyou/merchant-bind-stat";
                break;
            case "chunnel16":
                url = "https://shopapi.example/v1/chinapnr/chinapnr-merchant-bind-stat";
                break;
            case "chunnel17":
                url = "https://shopapi.example/v1/mybank/natural/merchant-bind-stat";
                break;
            case "chunnel18":
                url = "https://shopapi.example/v1/mybank/bluesea/merchant-bind-stat";
                break;
            case "chunnel19":
                url = "https://shopapi.example/v1/ccb/merchant-bind-stat";
                break;
            case "chunnel20":
                url = "https://shopapi.example/v1/union/normalmch/audit-fail-type";
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://shopapi.example/api/chunnel/bind/chunnel-bind-state";
                break;
        }
        return url;
    }

    /**
     * Each true flag shows that section's error icon and each false flag hides it. These icons are
     * the only state validateAndSubmit checks before it submits.
     */
    private void applyCertStatus(CertStatusBean data) {
        // Overwrites the intent value even when the reply's type is null or empty;
        // refreshMerchantTypeViews then leaves the rows unchanged.
        merchantType = data.getMerchantType();
        refreshMerchantTypeViews();
        //营业执照
        if (data.isLicenceFlag()) {
            ivLicenseError.setVisibility(View.VISIBLE);
        } else {
            ivLicenseError.setVisibility(View.GONE);
        }
        //身份证信息
        if (data.isIdcardFlag()) {
            ivIdCardError.setVisibility(View.VISIBLE);
        } else {
            ivIdCardError.setVisibility(View.GONE);
        }
        //银行卡信息
        if (data.isBankCardFlag()) {
            ivBankCardError.setVisibility(View.VISIBLE);
        } else {
            ivBankCardError.setVisibility(View.GONE);
        }
        //门店照片
        if (data.isShopPicFlag()) {
            ivStorePhotoError.setVisibility(View.VISIBLE);
        } else {
            ivStorePhotoError.setVisibility(View.GONE);
        }
    }

    /**
     * Checks licence, ID card, account, store photo and SMS code in that order and stops at the
     * first failure with one toast, so each tap reports one problem. Until loadCertStatus answers,
     * the icons have their layout visibility.
     */
    private void validateAndSubmit() { //先检测有无没有填写的或者需要修改的信息
        //营业执照基本信息
        if (ivLicenseError.getVisibility() == View.VISIBLE && !"chunnel17".equals(channelCode)) {
            ToastUtils.showShort(R.string.channel_edit_license_info);
            return;
        }
        //身份证信息
        if (ivIdCardError.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort(R.string.channel_edit_id_card_info);
            return;
        }
        //结算账户信息
        if (ivBankCardError.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort(R.string.channel_edit_bank_card_info);
            return;
        }
        //门店照片
        if (ivStorePhotoError.getVisibility() == View.VISIBLE) {
            ToastUtils.showShort(R.string.channel_edit_store_photo_info);
            return;
        }
        //验证码
        smsCode = edtSmsCode.getText().toString().trim();
        if (!"chunnel15".equals(channelCode) && !"chunnel16".equals(channelCode)
                && !"chunnel19".equals(channelCode) && !"chunnel20".equals(channelCode)) {
            if (TextUtils.isEmpty(smsCode)) {
                ToastUtils.showShort(R.string.str_register_acitivity_code_hint);
                return;
            }
        }

        submitBinding();
    }

    /**
     * 申请支付渠道提交绑定
     */
    private void submitBinding() {
        // The if-block sets a first URL and parameters, then the switch may override them. For
        // example, chunnel18 gets authCode and chunnelCode from the else branch, and the switch
        // then sets its own URL and adds shopAlias and authCode. chunnel15 skips the if-block and
        // gets only loginShopAlias. Codes that the switch does not list post authCode and
        // chunnelCode to the default URL.
        HttpParams params = new HttpParams();
        String url = "https://shopapi.example/v1/mybank/mybank-save";
        if (!channelCode.equals("chunnel15")) {
            if (channelCode.equals("chunnel16")) {
                url = "https://shopapi.example/v1/chinapnr/chinapnr-merchant-bind-save";
                params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
            } else if (channelCode.equals("chunnel17")) {
                url = "https://shopapi.example/v1/mybank/natural/merchant-bind-save";
                params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
                params.put("authCode", smsCode);
            } else {
                params.put("authCode", smsCode);
                params.put("chunnelCode", channelCode);
            }
        }
        //不同通道用不同接口
        switch (channelCode) {
            case "chunnel13":
                params.put("authCode", smsCode);
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel15":   //富有
                url = "https://shopapi.example//v1/fuyou/merchant-bind-save";
                params.put("loginShopAlias", ShopSettings.getInstance().getShopAlias());
                break;
            case "chunnel16":
                url = "https://shopapi.example/v1/chinapnr/chinapnr-merchant-bind-save";
                params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
                break;
            case "chunnel17":   //网商个人版
                url = "https://shopapi.example/v1/mybank/natural/merchant-bind-save";
                params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
                params.put("authCode", smsCode);
                break;
            case "chunnel18":
                url = "https://shopapi.example/v1/mybank/bluesea/merchant-bind-save";
                params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
                params.put("authCode", smsCode);
                break;
            case "chunnel19":   //建行
                url = "https://shopapi.example/v1/ccb/merchant-bind-save";
                params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
                break;
            case "chunnel20":
                url = "https://shopapi.example/v1/union/normalmch/merchant-bind-save";
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://shopapi.example/api/chunnel/bind/chunnel-bind-submit";
                params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
                break;
        }

        // The DialogCallback below shows the submit_data text while the post runs.
        PostRequest<ResponseRoot> request = OkGo.<ResponseRoot>post(url).tag(this).params(params);

        request.execute(new DialogCallback<ResponseRoot>(this, getString(R.string.submit_data)) {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseRoot> response) {
                // On success, opens the applying screen with the same channel code. It then
                // finishes the merchant-type and section edit activities, if any are open, and
                // finally finishes this activity.
                Intent intent = new Intent(ChannelSubmitActivity.this.mContext, ChannelApplyingActivity.class);
                intent.putExtra("channelCode", channelCode);
                goActivity(intent);
                ActivityUtils.finishActivity(MerchantTypeActivity.class);
                ActivityUtils.finishActivity(ChannelLicenseActivity.class);
                ActivityUtils.finishActivity(ChannelIDCardActivity.class);
                ActivityUtils.finishActivity(ChannelBankCardActivity.class);
                ActivityUtils.finishActivity(ChannelStorePhotoActivity.class);
                finish();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_get_code, R.id.tv_agreement, R.id.tv_ok, R.id.ll_license, R.id.ll_id_card,
            R.id.ll_bank_card, R.id.ll_store_photo})
    public void onViewClicked(View view) {
        // Each section row opens its edit page through openEditPage; tv_ok goes through
        // validateAndSubmit rather than posting directly.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_get_code:
                requestSmsCode();
                break;
            case R.id.tv_agreement:
                Intent intent = new Intent(this, CommonWebViewActivity.class);
                // The web page's address comes from StringBuilderUtils and is passed under the
                // params-url extra.
                intent.putExtra("params-url", StringBuilderUtils.getChannelSubmitAgreement());
                goActivity(intent);
                break;
            case R.id.tv_ok:
                validateAndSubmit();
                break;
            case R.id.ll_license:
                openEditPage(ChannelLicenseActivity.class);
                break;
            case R.id.ll_id_card:
                openEditPage(ChannelIDCardActivity.class);
                break;
            case R.id.ll_bank_card:
                openEditPage(ChannelBankCardActivity.class);
                break;
            case R.id.ll_store_photo:
                openEditPage(ChannelStorePhotoActivity.class);
                break;
        }
    }

    /**
     * 发送短信验证码
     */
    private void requestSmsCode() {
        // Sends to the phoneNumber read by showSmsHint, together with the current shop's id and
        // alias.
        String url = "https://shopapi.example/v1/mybanksms/mybank-send-sms";
        PostRequest<ResponseRoot> request = OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params("mobile", phoneNumber)
                .params("bizType", "04")
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("shopAlias", ShopSettings.getInstance().getShopAlias());
        request.execute(new JsonCallback<ResponseRoot>() {
            @Override
            public void onSuccess(com.lzy.okgo.model.Response<ResponseRoot> response) {
                // The countdown starts only after a successful reply, so a failed send leaves the
                // button as it was.
                startCountdown();
            }
        });
    }

    /**
     * 开始倒计时
     */
    private void startCountdown() {
        //倒计时3分钟
        if (countDownTimer != null)
            countDownTimer.cancel();
        // Runs for 180000 ms with a tick every 1000 ms. The label shows whole seconds left, so
        // 179400 ms shows 179. The button stays disabled until onFinish restores its text, colour
        // and enabled state.
        countDownTimer = new CountDownTimer(180000L, 1000) {
            public void onTick(long millisUntilFinished) {
                tvGetCode.setText(millisUntilFinished / 1000 + "s后可重新获取");
                tvGetCode.setEnabled(false);
                tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_explain));
            }

            public void onFinish() {
                tvGetCode.setText(R.string.str_register_acitivity_get_code);
                tvGetCode.setEnabled(true);
                tvGetCode.setTextColor(ContextCompat.getColor(mContext, R.color.text_content));
            }
        }.start();
    }

    /**
     * Every edit page gets the current merchantType, the channelCode and channelInfoError set to
     * true.
     */
    private void openEditPage(Class clazz) {
        Intent intent = new Intent(this, clazz);
        intent.putExtra("merchantType", merchantType);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("channelInfoError", true);
        // onActivityResult matches this request code to reload the section flags.
        goActivityForResult(intent, 210); //完成修改后刷新一次
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Reloads for any result code, including a cancelled edit, so the icons follow the
        // server's state after every return.
        if (requestCode == 210)
            loadCertStatus(); //重新加载各项认证状态
    }

    @Override
    protected void onDestroy() {
        // Cancelling here stops ticks from updating the views of a destroyed activity.
        if (countDownTimer != null)
            countDownTimer.cancel();
        super.onDestroy();
    }
}
