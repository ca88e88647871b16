/*
 * Member detail screen with two fragment pages in a VerticalViewPager set to vertical scrolling.
 * initView fills matching title and fragment-class lists and hands them to
 * VerticalViewPagerAdapter through the support fragment manager. Page 0 is MemberConsumeFragment
 * and page 1 is MemberInfoFragment. setCurrentPage lets other code switch between them by index.
 * initData reads nothing.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.main.membermanage.fragment.MemberConsumeFragment;
import com.velriro.lxq.manager.module.main.membermanage.fragment.MemberInfoFragment;
import com.velriro.lxq.manager.widget.VerticalViewPager.VerticalViewPager;
import com.velriro.lxq.manager.widget.VerticalViewPager.VerticalViewPagerAdapter;

import java.util.ArrayList;

public class MemberDetailActivity extends BaseActivity {

    @BindView(R.id.vvp_member)
    VerticalViewPager vvpMember;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    private VerticalViewPagerAdapter pagerAdapter;
    /**
     * titles and fragmentClasses are parallel: the title at index i belongs to the fragment class
     * at index i, so both lists must keep the same length and order.
     */
    private ArrayList<String> titles;
    private ArrayList<Class<? extends Fragment>> fragmentClasses;

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_member_detail;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_detail_activity_title);
        // Must run before setUrlList, which reads both lists.
        initTitlesAndFragments();
        pagerAdapter = new VerticalViewPagerAdapter(getSupportFragmentManager());
        vvpMember.setVertical(true);
        // The limit of 10 is larger than the two pages, so both fragments stay created and keep
        // their state while the user scrolls between them.
        vvpMember.setOffscreenPageLimit(10);
        pagerAdapter.setUrlList(titles, fragmentClasses);
        vvpMember.setAdapter(pagerAdapter);
        // Every callback is empty, so page changes trigger nothing here.
        vvpMember.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
            }

            @Override
            public void onPageScrollStateChanged(int state) {
            }
        });
    }

    private void initTitlesAndFragments() {
        titles = new ArrayList<>();
        titles.add("会员信息");
        titles.add("会员信息");
        fragmentClasses = new ArrayList<>();
        // Insertion order fixes the page indexes used by setCurrentPage: 0 is the consume page and
        // 1 is the info page.
        fragmentClasses.add(MemberConsumeFragment.class);
        fragmentClasses.add(MemberInfoFragment.class);
    }


    @OnClick({R.id.iv_back})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            default:

                break;
        }
    }

    /**
     * The index is checked against the pager's attached child view count, not the adapter's page
     * count. With two pages attached, 0 and 1 switch pages and 2 is ignored. Nothing happens
     * before binding, while vvpMember is null.
     */
    public void setCurrentPage(int currentPage) {
        if (vvpMember != null && vvpMember.getChildCount() > currentPage) {
            vvpMember.setCurrentItem(currentPage);
        }
    }
}
