/*
 * Shows the coupon management screen as two swipeable tabs, each a CouponFragment, one created
 * with "using" and one with "end". Tab titles and fragments are paired by position through
 * BasePagerAdapter, and the tab strip is attached to the pager after the adapter is set.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.coupon.CouponFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * @机能: 优惠券管理
 */

public class CouponActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    private String[] tabTitles;
    /**
     * Filled in initView; its order must match tabTitles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BasePagerAdapter pagerAdapter;

    @Override
    public int getContextResourceId() {
        return R.layout.coupon_activity_main;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.coupon_title);
        // Title order matches the fragment order below: the first title goes with "using" and the
        // second with "end".
        tabTitles = new String[]{getString(R.string.coupon_publish), getString(R.string.coupon_invalid)};
        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTextsize(16);
        fragments.add(CouponFragment.newInstance("using"));

        fragments.add(CouponFragment.newInstance("end"));
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip reads pages and titles from the pager, so this must come after setAdapter.
        tabLayout.setViewPager(viewpager);

    }

    @Override
    public void initData() {
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
