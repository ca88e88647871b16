/*
 * Shows the finished state of a payment-channel application. initView fills the shared status
 * layout with the success icon and texts and shows the info block. initData reads the channel code
 * from the intent, then loadCertStatus fetches the rate, the settlement period and the merchant
 * type. openInfoPage forwards both the channel code and the fetched merchant type, and opens each
 * document page in view-only mode. The license row can be hidden by the channel code before the
 * request or by the merchant type after it, and nothing shows it again.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.CertStatusBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

/**
 * 支付渠道已开通：显示费率和结算周期，可查看（不能修改）提交过的各项资料
 */
public class ChannelApplySuccessActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.ll_info)
    LinearLayout llInfo;
    @BindView(R.id.tv_license_info)
    TextView tvLicenseInfo;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Read from the "channelCode" extra and replaced by an empty string when absent, so the
     * request parameters and the URL lookup never receive null.
     */
    private String channelCode;
    /**
     * Stays null until loadCertStatus succeeds with a non-null result, so a tap on an info row
     * before then forwards a null extra.
     */
    private String merchantType;

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_apply_status;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
        ivStatus.setImageResource(R.drawable.ic_success);
        tvStatus.setText(R.string.channel_apply_success_status);
        tvOk.setText(R.string.channel_apply_known);
        // The in-review screen uses the same layout but never touches this block; only this screen
        // makes the info rows visible.
        llInfo.setVisibility(View.VISIBLE);
    }

    @Override
    public void initData() {
        channelCode = getIntent().getStringExtra("channelCode");
        channelCode = TextUtils.isEmpty(channelCode) ? "" : channelCode;
        // 网商个人版没有营业执照
        if ("chunnel17".equals(channelCode)) {
            tvLicenseInfo.setVisibility(View.GONE);
        }
        loadCertStatus();
    }

    /**
     * 与提交页相同的各通道认证状态接口，结果里带有费率、结算周期和商户类型
     */
    private void loadCertStatus() {
        HttpParams params = new HttpParams();
        params.put("chunnelCode", channelCode);
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
        // ChannelSubmitActivity.certStatusUrl chooses the URL from the channel code, so the submit
        // screen and this one query the same endpoint for a given channel.
        String url = ChannelSubmitActivity.certStatusUrl(channelCode);
        // Tagged with this activity so the request can be cancelled through OkGo by tag.
        OkGo.<ResponseRoot<CertStatusBean>>get(url)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot<CertStatusBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CertStatusBean>> response) {
                        CertStatusBean statusBean = response.body().getResultObj();
                        // A null result leaves the description and the license row as they were.
                        if (statusBean != null) {
                            merchantType = statusBean.getMerchantType();
                            // A missing rate or period becomes an empty string so the format
                            // placeholders never print "null"; for example, a rate with no period
                            // fills the second slot with "".
                            tvDesc.setText(getString(R.string.channel_apply_success_desc,
                                    TextUtils.isEmpty(statusBean.getPayRateDesc()) ? "" : statusBean.getPayRateDesc(),
                                    TextUtils.isEmpty(statusBean.getSettlePeriod()) ? "" : statusBean.getSettlePeriod()));
                            // 个人商户（01）没有营业执照
                            if ("01".equals(merchantType)) {
                                tvLicenseInfo.setVisibility(View.GONE);
                            }
                        }
                    }
                });
    }

    /**
     * 资料页以 channelInfoSuccess 打开，只能查看
     */
    private void openInfoPage(Class clazz) {
        // Every info page gets the same three extras; only the target class depends on the row
        // tapped.
        Intent intent = new Intent(mContext, clazz);
        intent.putExtra("channelCode", channelCode);
        intent.putExtra("merchantType", merchantType);
        intent.putExtra("channelInfoSuccess", true);
        goActivity(intent);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_license_info, R.id.tv_id_card_info, R.id.tv_bank_card_info,
            R.id.tv_store_photo_info})
    public void onViewClicked(View view) {
        // Back and OK both just close the screen, and each info row maps to exactly one page
        // class.
        switch (view.getId()) {
            case R.id.iv_back:
            case R.id.tv_ok:
                finish();
                break;
            case R.id.tv_license_info:
                openInfoPage(ChannelLicenseActivity.class);
                break;
            case R.id.tv_id_card_info:
                openInfoPage(ChannelIDCardActivity.class);
                break;
            case R.id.tv_bank_card_info:
                openInfoPage(ChannelBankCardActivity.class);
                break;
            case R.id.tv_store_photo_info:
                openInfoPage(ChannelStorePhotoActivity.class);
                break;
        }
    }
}
