/*
 * Shows the verification history as four tabs — self-lift, gift, counting and discount — each a
 * fragment in a ViewPager tied to a SlidingTabLayout. initData may preselect a tab from the prefix
 * of the "type" intent extra. The tab indices it uses depend on the order in which fragments are
 * added in initView.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.codeverification.fragment.CountingFragment;
import com.velriro.lxq.manager.module.main.codeverification.fragment.DiscountFragment;
import com.velriro.lxq.manager.module.main.codeverification.fragment.GiftFragment;
import com.velriro.lxq.manager.module.main.codeverification.fragment.SelfLiftFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 核销记录
 */
public class VerificationgHistoryActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private BasePagerAdapter pagerAdapter;
    /**
     * Fragment order fixes the tab indices: 0 self-lift, 1 gift, 2 counting, 3 discount.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_code_verification_activity_right);
        // Titles must stay in the same order as the fragment list, because the adapter pairs them
        // by position.
        String[] titles = new String[]{
                getString(R.string.str_verification_history_activity_self_lift),
                getString(R.string.str_verification_history_activity_gift),
                getString(R.string.str_verification_history_activity_counting),
                getString(R.string.str_verification_history_activity_discount)};

        fragments.add(new SelfLiftFragment());
        fragments.add(new GiftFragment());
        fragments.add(new CountingFragment());
        fragments.add(new DiscountFragment());

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        mViewpager.setAdapter(pagerAdapter);
        // The tab layout takes its tabs from the pager, so the adapter must be set first.
        mTablayout.setViewPager(mViewpager);
    }

    @Override
    public void initData() {
        if (getIntent() != null && getIntent().hasExtra("type")) {
            String type = getIntent().getStringExtra("type");

            // A missing or empty type keeps the default tab.
            if (TextUtils.isEmpty(type))
                return;

            // Only the prefix is checked: "1" selects the discount tab (3), "2" the gift tab (1),
            // "3" the self-lift tab (0), and "CP" the counting tab (2). For example, a type
            // starting with "2" opens index 1. Any other prefix keeps the default tab.
            if (type.startsWith("1")) {
                //折扣券
                mTablayout.setCurrentTab(3, true);
            } else if (type.startsWith("2")) {
                //礼品券
                mTablayout.setCurrentTab(1, true);
            } else if (type.startsWith("3")) {
                //提货券
                mTablayout.setCurrentTab(0, true);
            } else if (type.startsWith("CP")) {
                //计次券
                mTablayout.setCurrentTab(2, true);
            }
        }

    }

    @Override
    public int getContextResourceId() {
        return R.layout.code_verification_activity_verificationg_history;
    }

    /**
     * The back icon closes this screen.
     */
    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        finish();
    }
}
