/*
 * Entry screen before sign-in: a pager of three guide images with buttons that open LoginActivity
 * or RegisterActivity. When UserSettings already reports a logged-in state, set by LoginActivity's
 * saveLoginInfo, initData opens HomeActivity and closes the guide. A signed-in user therefore
 * passes straight through.
 */
package com.velriro.lxq.manager.module.my.login;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.my.login.adapter.ViewPagerAdapter;

import java.util.ArrayList;

public class LoginGuideActivity extends BaseActivity {

    @BindView(R.id.vp_content)
    ViewPager mVpContent;

    @Override
    public int getContextResourceId() {
        return R.layout.login_activity_login_guide;
    }

    @Override
    public void initView() {
        // One page per drawable, so the pager has three pages.
        int[] preRegisters = new int[]{R.drawable.ic_guide1, R.drawable.ic_guide2, R.drawable.ic_guide3};
        int dp25 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp25);
        int dp30 = mContext.getResources().getDimensionPixelOffset(R.dimen.dp30);
        ArrayList<ImageView> views = new ArrayList<>();
        for (int i = 0; i < preRegisters.length; i++) {
            ImageView imageView = new ImageView(this);
            imageView.setImageResource(preRegisters[i]);
            // Padding is 30dp on the left, top and right and 25dp at the bottom, converted to
            // whole pixels.
            imageView.setPadding(dp30, dp30, dp30, dp25);
            views.add(imageView);
        }
        ViewPagerAdapter adapter = new ViewPagerAdapter(views, mVpContent);
        mVpContent.setAdapter(adapter);
    }

    @Override
    public void initData() {
        if (UserSettings.getInstance().isLoginStatus()) {
            goActivity(HomeActivity.class);
            // Finishing means that back from the home screen does not return to this guide.
            finish();
        }
    }

    @OnClick({R.id.tv_login, R.id.tv_register})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_login:
                goActivity(LoginActivity.class);
                break;
            case R.id.tv_register:
                goActivity(RegisterActivity.class);
                break;
        }
    }
}
