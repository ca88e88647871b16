/*
 * Shows a two-tab pager of gift cards: the layout is inflated from the resource id that
 * getContextResourceId returns, initView builds one GiftCardFragment per tab and hands them with
 * their titles to a BasePagerAdapter, and the tab strip is then tied to the pager. Clicks on back
 * close the screen, and clicks on add open AddGiftCardActivity.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.giftcard.fragment.GiftCardFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class GiftCardActivity extends BaseActivity {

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
    private BasePagerAdapter pagerAdapter;
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    @Override
    public int getContextResourceId() {
        return R.layout.gift_card_activity_gift_main;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_gift_card_activity_title);

        // Tab titles are matched to fragments by position, so this order must stay in step with
        // the fragments added below.
        titles = new String[]{getString(R.string.coupon_publish), getString(R.string.gift_invalid)};

        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTextsize(16);


        // The first tab lists cards keyed "using" and the second cards keyed "end", matching the
        // two titles above.
        fragments.add(GiftCardFragment.newInstance("using"));
        fragments.add(GiftCardFragment.newInstance("end"));

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // The tab strip reads its tabs from the pager, so the adapter has to be set on the pager
        // first.
        tabLayout.setViewPager(viewpager);

    }

    @Override
    public void initData() {

    }


    @OnClick({R.id.iv_back, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.iv_add:

                goActivity(AddGiftCardActivity.class);
                break;
        }
    }
}
