/*
 * Shows two tabs, messages and notices, in a ViewPager linked to a SlidingTabLayout, and posts an
 * EventBus event when the user leaves the screen. initView builds the tab titles and fragments in
 * matching order, so index 0 is always the message list. The back icon and the hardware back key
 * both go through postUnreadAndFinish, so the event is posted before finish on either path. The
 * activity registers with EventBus in onCreate and unregisters in onDestroy.
 */
package com.velriro.lxq.manager.module.main.message;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.module.main.message.fragment.MessageFragment;
import com.velriro.lxq.manager.module.main.message.fragment.NoticeFragment;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Des       ${消息中心}
 */
public class MessageActivity extends BaseActivity {
    @BindView(R.id.tablayout)
    SlidingTabLayout mTablayout;
    @BindView(R.id.viewpager)
    ViewPager mViewpager;

    private ArrayList<Fragment> fragments = new ArrayList<>();

    private BasePagerAdapter pagerAdapter;

    @Override
    public void initView() {
        // The titles must keep the same order as the fragments added below, because the adapter
        // pairs them by index.
        String titles[] = new String[]{
                getString(R.string.str_message_activity_message),
                getString(R.string.str_message_activity_notice)
        };

        fragments.add(new MessageFragment());
        fragments.add(new NoticeFragment());

        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);

        mViewpager.setAdapter(pagerAdapter);

        // The tab layout reads its tabs from the pager's adapter, so this call comes after
        // setAdapter.
        mTablayout.setViewPager(mViewpager);
        mViewpager.setCurrentItem(0);
        mTablayout.setCurrentTab(0);
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked() {
        postUnreadAndFinish();
    }

    @Override
    public void initData() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration needs at least one @Subscribe method on this class, which is why the empty
        // event method exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.message_activity_message;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Only ACTION_DOWN is handled, and returning true consumes the key, so the default back
        // handling, which would finish without posting, does not run.
        if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getAction() == KeyEvent.ACTION_DOWN)) {
            // 返回键
            postUnreadAndFinish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 发送消息是否已读并关闭当前页面
     */
    private void postUnreadAndFinish() {
        EventBus.getDefault().post(new TaggedValue<>("home_unread_msg"));
        finish();
    }

    /**
     * Subscriber method so that registering with EventBus succeeds; does nothing.
     */
    @Subscribe
    public void event(TaggedValue value) {


    }
}
