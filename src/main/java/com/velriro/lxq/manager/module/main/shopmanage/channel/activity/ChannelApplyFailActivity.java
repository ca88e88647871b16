/*
 * Screen for a rejected payment-channel application. initView turns the status layout into its
 * fail variant. initData takes channelCode from the intent and fetches the audit result for that
 * channel and the current shop, and showFailInfo fills the title and reason text from it. The edit
 * button opens the submit screen for the same channel and closes this one.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.CertFailBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

/**
 * 支付渠道审核未通过：显示失败原因和需要修改的资料，修改后在提交页重新提交。
 * 由渠道列表（openState 为 fail）和认证结果推送打开，extra 为 channelCode。
 */
public class ChannelApplyFailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_status)
    ImageView ivStatus;
    @BindView(R.id.tv_status)
    TextView tvStatus;
    @BindView(R.id.tv_desc)
    TextView tvDesc;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Never null after initData. A missing extra becomes "", and that value is both sent and
     * passed on.
     */
    private String channelCode;

    @Override
    public int getContextResourceId() {
        // The fail icon, status text and button label come from initView, not from the layout.
        return R.layout.channel_activity_apply_status;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
        ivStatus.setImageResource(R.drawable.ic_fail);
        tvStatus.setText(R.string.channel_apply_fail_status);
        tvOk.setText(R.string.channel_apply_fail_edit);
    }

    @Override
    public void initData() {
        channelCode = getIntent().getStringExtra("channelCode");
        // Normalised here so that both the request and the submit screen get "" instead of null.
        channelCode = TextUtils.isEmpty(channelCode) ? "" : channelCode;
        loadFailInfo();
    }

    private void loadFailInfo() {
        // The channel code is sent under the key chunnelCode, together with the shop alias from
        // ShopSettings.
        OkGo.<ResponseRoot<CertFailBean>>get("https://shopapi.merchant.example/v1/shopopenchunnel/find-chunnel-audit-fail")
                .tag(this)
                .params("chunnelCode", channelCode)
                .params("shopAlias", ShopSettings.getInstance().getShopAlias())
                .execute(new DialogCallback<ResponseRoot<CertFailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CertFailBean>> response) {
                        CertFailBean failBean = response.body().getResultObj();
                        // A null result leaves the texts set by initView and an empty description.
                        if (failBean != null) {
                            showFailInfo(failBean);
                        }
                    }
                });
    }

    private void showFailInfo(CertFailBean bean) {
        // The default channel title stays when the server gives no channel name.
        if (!TextUtils.isEmpty(bean.getChunnelName())) {
            tvTitle.setText(bean.getChunnelName());
        }
        // A missing remark is formatted as "", so the reason line never shows "null".
        String reason = getString(R.string.channel_apply_fail_reason,
                TextUtils.isEmpty(bean.getAuthenRemark()) ? "" : bean.getAuthenRemark());
        // 失败选项为空时只显示原因
        if (!TextUtils.isEmpty(bean.getFailSelDetail())) {
            // For example, with a remark and a detail, the text is the formatted reason line, a
            // line break, then the formatted detail line.
            reason = reason + "\n" + getString(R.string.channel_apply_fail_detail, bean.getFailSelDetail());
        }
        tvDesc.setText(reason);
    }

    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // 提交页按服务器的认证状态标出要修改的资料，逐项修改后重新提交
                Intent intent = new Intent(mContext, ChannelSubmitActivity.class);
                intent.putExtra("channelCode", channelCode);
                goActivity(intent);
                // This screen finishes after the submit screen starts, so backing out of the
                // submit screen does not return here.
                finish();
                break;
        }
    }
}
