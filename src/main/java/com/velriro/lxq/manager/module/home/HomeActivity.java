/*
 * Hosts the main screen: a bottom tab bar of three fragments (shop, bill, my) swapped inside the
 * frame container, plus an app-update check, a confirm-before-exit dialog and touch filtering.
 * initView starts text-to-speech and builds the tabs; initData then decides from stored notice
 * settings whether to run an update check. When ShopSettings reports status 0, the activity forces
 * the last tab and intercepts touches in dispatchTouchEvent, so that status is read both at tab
 * setup and on every touch. The exit dialog is kept in a field so onDestroy can dismiss it.
 */
package com.velriro.lxq.manager.module.home;

import android.content.DialogInterface;
import android.support.v4.app.Fragment;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.NoticeSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.module.home.framgent.BillFragment;
import com.velriro.lxq.manager.module.home.framgent.MyFragment;
import com.velriro.lxq.manager.module.home.framgent.ShopFragment;
import com.velriro.lxq.manager.module.main.goodorder.bean.TabEntity;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.StatusBarUtils;
import com.velriro.lxq.manager.util.push.TtsSpeechHelp;
import com.velriro.lxq.manager.util.update.UpdateManager;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;

import java.util.ArrayList;
import java.util.Date;

public class HomeActivity extends BaseActivity implements OnTabSelectListener {
    @BindView(R.id.tabLayout)
    CommonTabLayout mTabLayout;
    @BindView(R.id.frame)
    FrameLayout mFrame;
    /**
     * Held so onDestroy can dismiss the dialog if it is still showing.
     */
    private SimpleAlertDialog mAlertDialog;
    /**
     * Titles, unselected icons and selected icons are parallel arrays indexed by tab. They must
     * keep the same length and order as the fragments added in setupTabs, because the tabs and
     * fragments are paired by position.
     */
    private int[] mTabTitleIds = {R.string.str_home_shop, R.string.str_home_bill, R.string.str_home_my};
    private int[] mTabIconIds = {R.drawable.home_shop, R.drawable.home_bill, R.drawable.home_my};
    private int[] mTabSelectedIconIds = {R.drawable.home_shop_p, R.drawable.home_bill_p, R.drawable.home_my_p};
    private ArrayList<CustomTabEntity> mTabItems = new ArrayList<>();
    private ArrayList<Fragment> mFragments = new ArrayList<>();
    private UpdateManager mUpdateManager;

    @Override
    public int getContextResourceId() {
        return R.layout.activity_home;
    }

    @Override
    public void initView() {
        // Text-to-speech is set up with the application context rather than this activity.
        TtsSpeechHelp.getInstance().initTts(App.getInstance());
        setupTabs();
    }

    @Override
    public void initData() {
        // The update check is skipped only when the stored notice date equals today and
        // force-update is off; in every other case checkAppUpdate runs. The manager is created
        // lazily and reused on later calls.
        String noticeDate = NoticeSettings.getInstance().getNoticeDate();
        boolean forceUpdate = NoticeSettings.getInstance().isForceUpdate();
        String today = DateUtils.getDay(new Date());
        if (today.equals(noticeDate)) {
            if (forceUpdate) {
                if (mUpdateManager == null) {
                    mUpdateManager = new UpdateManager();
                }
                mUpdateManager.checkAppUpdate(this, false);
            }
            return;
        }
        if (mUpdateManager == null) {
            mUpdateManager = new UpdateManager();
        }
        mUpdateManager.checkAppUpdate(this, false);
    }

    private void setupTabs() {
        for (int i = 0; i < mTabTitleIds.length; i++) {
            // TabEntity takes the selected icon before the unselected one, the reverse of the
            // field order above.
            mTabItems.add(new TabEntity(getResources().getString(mTabTitleIds[i]), mTabSelectedIconIds[i], mTabIconIds[i]));
        }
        mFragments.add(new ShopFragment());
        mFragments.add(new BillFragment());
        mFragments.add(new MyFragment());
        // Hands the fragments to the tab layout, which switches them inside R.id.frame; the select
        // callbacks below therefore have nothing to do.
        mTabLayout.setTabData(mTabItems, this, R.id.frame, mFragments);
        mTabLayout.setOnTabSelectListener(this);
        // Shop status 0 pins the last tab (index 2, the my fragment) and ignores the intent.
        // Otherwise an int extra "type" picks the tab: 1 selects shop, 2 selects bill and also
        // whitens the status bar, and 3 selects my. Any other value, or no extra, leaves the
        // layout's default tab.
        if (ShopSettings.getInstance().getShopStatus() == 0) {
            mTabLayout.setCurrentTab(mTabLayout.getTabCount() - 1);
        } else {
            if (getIntent() != null && getIntent().hasExtra("type")) {
                int tabType = getIntent().getIntExtra("type", 1);
                switch (tabType) {
                    case 1:
                        mTabLayout.setCurrentTab(0);
                        break;
                    case 2:
                        mTabLayout.setCurrentTab(1);
                        StatusBarUtils.setWhiteStatus(HomeActivity.this);
                        break;
                    case 3:
                        mTabLayout.setCurrentTab(2);
                        break;
                }
            }
        }
    }

    @Override
    public void onTabSelect(int position) {

    }

    @Override
    public void onTabReselect(int position) {

    }

    private void showExitDialog() {
        mAlertDialog = new SimpleAlertDialog.Builder(this)
                .setPositiveButton(getString(R.string.confirm), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // Confirm exits the whole app, not just this screen.
                        com.blankj.utilcode.util.AppUtils.exitApp();
                    }
                })
                .setNegativeButton(getString(R.string.str_cancel), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(R.string.exit_app)
                .setMsgColor(R.color.text_title)
                .setCancelable(true)
                .show();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back is consumed here, so it never finishes the activity directly and the user must
        // confirm in the exit dialog. Other keys get the default handling.
        if (KeyEvent.KEYCODE_BACK == keyCode && event.getAction() == KeyEvent.ACTION_DOWN) {
            showExitDialog();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // With the shop disabled, touches on the tab bar outside the last tab are blocked
        if (ShopSettings.getInstance().getShopStatus() == 0) {
            // The tab layout's first child is the row of tab views, and the last tab's position in
            // the window gives the boundary used below.
            LinearLayout view = (LinearLayout) mTabLayout.getChildAt(0);
            final View localTabView = view.getChildAt(mTabLayout.getTabCount() - 1);
            int[] position = new int[2];
            localTabView.getLocationInWindow(position);
            // On the last tab, a touch that is below the last tab's top and left of its left edge,
            // where the other tabs sit, is swallowed with a toast. Everything else, including the
            // page content above, passes through.
            if (mTabLayout.getCurrentTab() == mTabLayout.getTabCount() - 1) {
                if (mTabLayout.getChildAt(0) != null && mTabLayout.getChildAt(0) instanceof LinearLayout
                        && ev.getY() > position[1] && ev.getX() < position[0]) {
                    ToastUtils.showShort(R.string.str_shop_disable);
                    return false;
                }
                return super.dispatchTouchEvent(ev);
            } else {
                // On any other tab, only touches to the right of and below the last tab's top-left
                // corner pass. All other touches, content included, are swallowed with a toast.
                if (mTabLayout.getChildAt(0) != null && mTabLayout.getChildAt(0) instanceof LinearLayout
                        && ev.getX() > position[0] && ev.getY() > position[1])
                    return super.dispatchTouchEvent(ev);
                ToastUtils.showShort(R.string.str_shop_disable);
                return false;
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog window from outliving the destroyed activity.
        if (mAlertDialog != null && mAlertDialog.isShowing()) {
            mAlertDialog.dismiss();
        }
        super.onDestroy();
    }
}
