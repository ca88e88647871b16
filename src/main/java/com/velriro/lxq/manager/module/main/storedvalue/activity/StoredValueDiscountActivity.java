/*
 * Hosts two StoredValueDiscountFragment pages in a ViewPager under a sliding tab bar, all built in
 * initView; initData does nothing.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.storedvalue.StoredValueDiscountFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class StoredValueDiscountActivity extends BaseActivity {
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
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private BasePagerAdapter pagerAdapter;


    @Override
    public void initView() {
        tvTitle.setText(R.string.stored_value_discount);
        // Titles and fragments are matched by position: the publish tab gets newInstance(1) and
        // the invalid tab gets newInstance(0). A new tab must be added to both in the same order.
        tabTitles = new String[]{getString(R.string.coupon_publish), getString(R.string.coupon_invalid)};
        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTextsize(16);
        fragments.add(StoredValueDiscountFragment.newInstance(1));
        fragments.add(StoredValueDiscountFragment.newInstance(0));

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        viewpager.setAdapter(pagerAdapter);
        // The tab bar reads its pages from the pager's adapter, so the adapter has to be set
        // first.
        tabLayout.setViewPager(viewpager);


    }


    @Override
    public void initData() {

    }

    @Override
    public int getContextResourceId() {
        return R.layout.coupon_activity_main;
    }

    /**
     * Only the back button is bound, so the handler takes no view argument.
     */
    @OnClick({R.id.iv_back})
    public void onViewClicked() {
        finish();
    }
}
