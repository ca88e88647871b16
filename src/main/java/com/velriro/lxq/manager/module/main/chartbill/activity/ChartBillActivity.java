/*
 * Hosts a two-page chart screen, with one ChartBillFragment for the day bill and one for the month
 * bill. A sliding tab bar switches between them over a ViewPager. Tab titles, fragments and pager
 * positions all share the same index order. The share button posts the title of the page on screen
 * to the default EventBus for other subscribers. The activity registers on that bus in onCreate
 * and unregisters in onDestroy.
 */
package com.velriro.lxq.manager.module.main.chartbill.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.chartbill.ChartBillFragment;
import com.flyco.tablayout.SlidingTabLayout;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 图表分析
 */
public class ChartBillActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    /**
     * Indexed by pager position: 0 is the day title and 1 is the month title.
     */
    private String[] tabTitles;
    private BasePagerAdapter pagerAdapter;
    private ArrayList<Fragment> fragments = new ArrayList<>();
    private String selectedBillType;



    @Override
    public int getContextResourceId() {
        return R.layout.chartbill_activity_main;
    }

    @Override
    public void initView() {
        tvRight.setText(R.string.share);
        String dayTitle = getString(R.string.chartbill_daybill);
        String monthTitle = getString(R.string.chartbill_monthbill);

        // This order must match the fragments added below, because the pager adapter pairs titles
        // and fragments by index.
        tabTitles = new String[]{dayTitle, monthTitle};


        tabLayout.setPadding(0, 0, 0, 0);
        tabLayout.setTextsize(16);
        tabLayout.setTextBold(2);
        fragments.add(ChartBillFragment.newInstance(dayTitle));
        fragments.add(ChartBillFragment.newInstance(monthTitle));

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, tabTitles);
        // The pager gets its adapter before it is linked to the tab layout, because the tab layout
        // builds its tabs from that adapter.
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpager);
        // Page 0 is shown first, so the day title starts out selected.
        selectedBillType=dayTitle;

        tabLayout.setOnTabSelectListener(new OnTabSelectListener() {
            @Override
            public void onTabSelect(int position) {
                // There are only two tabs, so any position other than 0 means the month page.
                if (position==0){
                    selectedBillType=dayTitle;
                }else {
                    selectedBillType=monthTitle;
                }
            }

            @Override
            public void onTabReselect(int position) {

            }
        });

    }

    @Override
    public void initData() {

    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:

                // Publishes the selected title under the tag "chart_bill_click". Receivers match
                // on that exact tag string. The tab listener sees only taps on a tab, so the title
                // is taken from the page on screen, which a swipe may have changed.
                selectedBillType = tabTitles[viewpager.getCurrentItem()];
                TaggedValue<String> chartBillClick = new TaggedValue("chart_bill_click");
                chartBillClick.setValue(selectedBillType);
                EventBus.getDefault().post(chartBillClick);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus.register fails for a class with no @Subscribe method, and the event method
        // below supplies one.
        EventBus.getDefault().register(this);

    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregistering stops the bus from holding on to a destroyed activity.
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(TaggedValue t){


    }
}
