/*
 * Shows the in-review state of a payment-channel application by filling the shared status layout
 * with the review icon and texts; it loads nothing, and both the back arrow and the OK button
 * simply close it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;

/**
 * 支付渠道申请已提交、正在审核（openState 为 checking 或 recheck）
 */
public class ChannelApplyingActivity extends BaseActivity {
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

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_apply_status;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
        ivStatus.setImageResource(R.drawable.channel_applying);
        tvStatus.setText(R.string.channel_applying_status);
        tvDesc.setText(R.string.channel_applying_desc);
        tvOk.setText(R.string.channel_apply_known);
    }

    @Override
    public void initData() {
    }

    /**
     * No switch on the id is needed because both bound views lead to the same action.
     */
    @OnClick({R.id.iv_back, R.id.tv_ok})
    public void onViewClicked(View view) {
        finish();
    }
}
