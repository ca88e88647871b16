/*
 * Base screen for a member's card lists, shared by four subclasses that only supply a title string
 * and a list-fragment factory. All the work happens in initView: it sets the title, wires the back
 * button, then asks the subclass for two fragments, status "1" first and "0" second. These go into
 * a ViewPager through BasePagerAdapter, and a SlidingTabLayout is then attached to that pager.
 * initData is left empty.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 会员的一类卡券：可使用、已失效两页，各页的列表按 useStatus（"1" 可使用，"0" 已失效）加载 "bean"
 * 中传入会员（MemberInfoBean）的卡券
 */
public abstract class MemberCardsActivity extends BaseActivity {

    /** 标题 */
    protected abstract int getTitleId();

    /** 按 useStatus 加载的列表 */
    protected abstract Fragment newCardList(String useStatus);

    @Override
    public int getContextResourceId() {
        return R.layout.gift_card_activity_gift_main;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(getTitleId());
        // The shared layout carries an add icon, and these list screens hide it.
        findViewById(R.id.iv_add).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // Titles and fragments are handed to the adapter as two parallel collections, so their
        // order must match: index 0 is the usable tab, index 1 the expired tab.
        String[] titles = new String[]{getString(R.string.str_member_card_activity_usable), getString(R.string.gift_invalid)};
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(newCardList("1"));
        fragments.add(newCardList("0"));

        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        viewpager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, titles));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTextsize(16);
        // setViewPager reads its tab titles from the pager's adapter, so the adapter has to be set
        // first, as it is on the line above.
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void initData() {

    }
}
