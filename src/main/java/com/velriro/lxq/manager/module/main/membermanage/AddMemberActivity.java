/*
 * Builds a two-tab pager screen from a manual-entry page and a contacts page on layout
 * gift_card_activity_gift_main. Setup happens in initView, with views looked up by id rather than
 * bound by annotation, and initData does nothing.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.membermanage.fragment.AddMemberFragment;
import com.velriro.lxq.manager.module.main.membermanage.fragment.SelectContactFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

/**
 * 添加会员：手动填写（AddMemberFragment）或从通讯录批量选择（SelectContactFragment）。保存成功后
 * 两页都以结果码 311 关闭本页，会员列表随之刷新。
 */
public class AddMemberActivity extends BaseActivity {

    @Override
    public int getContextResourceId() {
        return R.layout.gift_card_activity_gift_main;
    }

    @Override
    public void initView() {
        ((TextView) findViewById(R.id.tv_title)).setText(R.string.str_add_member_activity_title);
        // Hidden, and nothing on this screen gives it a click handler.
        findViewById(R.id.iv_add).setVisibility(View.GONE);
        findViewById(R.id.iv_back).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        // The contacts page asks for the contacts permission only once it is shown, so it comes
        // second.
        String[] titles = new String[]{getString(R.string.str_add_member_activity_by_hand),
                getString(R.string.str_add_member_activity_from_contacts)};
        // Titles and fragments are matched by index, so reordering one list requires reordering
        // the other.
        ArrayList<Fragment> fragments = new ArrayList<>();
        fragments.add(AddMemberFragment.newInstance());
        fragments.add(SelectContactFragment.newInstance());

        ViewPager viewpager = (ViewPager) findViewById(R.id.viewpager);
        // BasePagerAdapter receives the titles in the same order as the fragments, and the tabs
        // are built from them.
        viewpager.setAdapter(new BasePagerAdapter(getSupportFragmentManager(), fragments, titles));
        SlidingTabLayout tabLayout = (SlidingTabLayout) findViewById(R.id.tab_layout);
        tabLayout.setTextsize(16);
        // SlidingTabLayout builds its tabs from the pager's adapter and needs that adapter
        // present, so the adapter must be set on the pager before this call.
        tabLayout.setViewPager(viewpager);
    }

    @Override
    public void initData() {

    }
}
