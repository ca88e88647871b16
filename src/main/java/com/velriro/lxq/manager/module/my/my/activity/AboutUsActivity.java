/*
 * Shows the about screen. Its views are bound through butterknife, initView sets the title,
 * initData writes the version name, and the back button finishes the activity.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.util.VersionCodeUtils;

/**
 * 关于我们：应用图标、名称和版本号
 */
public class AboutUsActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_version)
    TextView mTvVersion;

    @Override
    public int getContextResourceId() {
        return R.layout.my_activity_about_us;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_about_us_acitivity_title);
    }

    @Override
    public void initData() {
        // The version name gets a V in front, so 1.2.0 shows as V1.2.0.
        mTvVersion.setText("V" + VersionCodeUtils.getVerName(this));
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
