/*
 * Screen for choosing the merchant subject type when opening a payment channel. initView reads
 * channelCode and channelName from the launching intent. Each of the three rows then starts the
 * next step with a two-digit merchantType code and passes those two values on unchanged.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;

/**
 * 开通支付通道-选择主体类型
 */
public class MerchantTypeActivity extends BaseActivity {

  @BindView(R.id.tv_title)
  TextView tvTitle;

  String channelName;
  String channelCode;


  @Override
  public int getContextResourceId() {
    return R.layout.channel_type;
  }

  @Override
  public void initView() {
    tvTitle.setText(R.string.channel_select_type);
    // getStringExtra returns null for a missing extra, and that null is forwarded as it is to the
    // next screen.
    channelCode = getIntent().getStringExtra("channelCode");
    channelName = getIntent().getStringExtra("channelName");
  }

  @Override
  public void initData() {

  }

  @OnClick({R.id.iv_back, R.id.rl_individual, R.id.rl_derivative,R.id.rl_enterprise})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        // Back closes this screen. The choice rows start a new activity without finishing this
        // one, so pressing back in the next step returns here.
        finish();
        break;
      // Only the derivative row goes to the ID card step. The other two types go to the license
      // step and differ only in their code.
      case R.id.rl_derivative://01
        Intent intent01 = new Intent(MerchantTypeActivity.this,ChannelIDCardActivity.class);
        intent01.putExtra("merchantType","01");
        intent01.putExtra("channelCode",channelCode);
        intent01.putExtra("channelName",channelName);
        startActivity(intent01);
        break;
      case R.id.rl_individual://02
        Intent intent02 = new Intent(MerchantTypeActivity.this,ChannelLicenseActivity.class);
        intent02.putExtra("merchantType","02");
        intent02.putExtra("channelCode",channelCode);
        intent02.putExtra("channelName",channelName);
        startActivity(intent02);
        break;
      case R.id.rl_enterprise://03
        Intent intent03 = new Intent(MerchantTypeActivity.this,ChannelLicenseActivity.class);
        intent03.putExtra("merchantType","03");
        intent03.putExtra("channelCode",channelCode);
        intent03.putExtra("channelName",channelName);
        startActivity(intent03);
        break;
    }
  }
}
