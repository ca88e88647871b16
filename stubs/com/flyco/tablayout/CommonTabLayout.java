/*
 * Shows a row of equal-width tabs, each an icon over a title with its own badge, and after
 * setTabData shows only the selected tab's fragment in the container. Unlike the library's
 * CommonTabLayout, which reads its tl_ attributes for text, colours and indicator, this stub reads
 * none from attrs. Titles are always 12sp, the selected title takes the theme accent and the
 * others a fixed grey, and no indicator is drawn.
 */
package com.flyco.tablayout;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.listener.OnTabSelectListener;
import com.flyco.tablayout.widget.MsgView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for FlycoTabLayout (not served by any registry): a row of equal tabs, each an icon
 * over a title with a badge (MsgView) at the icon's top right. Its first child is the
 * LinearLayout that holds the tab views. With setTabData it also switches the given fragments in
 * the container view: the selected tab's fragment is shown and the others are hidden.
 */
public class CommonTabLayout extends FrameLayout {
    private static final int ICON_DP = 23;

    private final LinearLayout tabsContainer;
    private final List<CustomTabEntity> tabEntities = new ArrayList<>();
    private final List<MsgView> msgViews = new ArrayList<>();
    private List<Fragment> fragments;
    private FragmentManager fragmentManager;
    private int currentTab;
    private OnTabSelectListener listener;
    private final int selectedColor;
    private final int unselectedColor = 0xFF999999;

    public CommonTabLayout(Context context) {
        this(context, null);
    }

    public CommonTabLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        tabsContainer = new LinearLayout(context);
        tabsContainer.setOrientation(LinearLayout.HORIZONTAL);
        addView(tabsContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        selectedColor = SlidingTabLayout.accentColor(context);
    }

    /**
     * The fragment at index i belongs to tab i; they are added to containerViewId at once and
     * the first tab is selected.
     */
    public void setTabData(ArrayList<CustomTabEntity> tabs, FragmentActivity activity, int containerViewId,
                           ArrayList<Fragment> fragmentList) {
        fragments = fragmentList;
        fragmentManager = activity.getSupportFragmentManager();
        FragmentTransaction transaction = fragmentManager.beginTransaction();
        for (Fragment fragment : fragments) {
            transaction.add(containerViewId, fragment);
            transaction.hide(fragment);
        }
        transaction.commitAllowingStateLoss();
        setTabs(tabs);
    }

    private void setTabs(List<CustomTabEntity> tabs) {
        tabEntities.clear();
        tabEntities.addAll(tabs);
        tabsContainer.removeAllViews();
        msgViews.clear();
        for (int i = 0; i < tabEntities.size(); i++) {
            tabsContainer.addView(createTab(i), new LinearLayout.LayoutParams(0, LayoutParams.MATCH_PARENT, 1f));
        }
        currentTab = -1;
        setCurrentTab(0);
    }

    private View createTab(final int position) {
        Context context = getContext();
        FrameLayout tab = new FrameLayout(context);
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setGravity(Gravity.CENTER_HORIZONTAL);
        ImageView icon = new ImageView(context);
        content.addView(icon, new LinearLayout.LayoutParams(dp(ICON_DP), dp(ICON_DP)));
        TextView title = new TextView(context);
        title.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        title.setText(tabEntities.get(position).getTabTitle());
        title.setGravity(Gravity.CENTER);
        content.addView(title, new LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        tab.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        MsgView msgView = new MsgView(context);
        msgView.setVisibility(GONE);
        msgView.setTranslationX(dp(ICON_DP / 2f));
        tab.addView(msgView, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.TOP | Gravity.CENTER_HORIZONTAL));
        msgViews.add(msgView);
        tab.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (currentTab != position) {
                    setCurrentTab(position);
                    if (listener != null) {
                        listener.onTabSelect(position);
                    }
                } else if (listener != null) {
                    listener.onTabReselect(position);
                }
            }
        });
        return tab;
    }

    public void setOnTabSelectListener(OnTabSelectListener listener) {
        this.listener = listener;
    }

    public void setCurrentTab(int position) {
        if (position < 0 || position >= tabEntities.size() || position == currentTab) {
            return;
        }
        currentTab = position;
        for (int i = 0; i < tabEntities.size(); i++) {
            boolean selected = i == position;
            LinearLayout content = (LinearLayout) ((FrameLayout) tabsContainer.getChildAt(i)).getChildAt(0);
            CustomTabEntity entity = tabEntities.get(i);
            ((ImageView) content.getChildAt(0)).setImageResource(
                    selected ? entity.getTabSelectedIcon() : entity.getTabUnselectedIcon());
            ((TextView) content.getChildAt(1)).setTextColor(selected ? selectedColor : unselectedColor);
        }
        if (fragmentManager != null && fragments != null && position < fragments.size()) {
            FragmentTransaction transaction = fragmentManager.beginTransaction();
            for (int i = 0; i < fragments.size(); i++) {
                if (i == position) {
                    transaction.show(fragments.get(i));
                } else {
                    transaction.hide(fragments.get(i));
                }
            }
            transaction.commitAllowingStateLoss();
        }
    }

    public int getCurrentTab() {
        return currentTab;
    }

    public int getTabCount() {
        return tabEntities.size();
    }

    public MsgView getMsgView(int position) {
        return position >= 0 && position < msgViews.size() ? msgViews.get(position) : null;
    }

    /**
     * Shows the badge of a tab with num in it, or as a plain dot when num is 0 or less.
     */
    public void showMsg(int position, int num) {
        MsgView msgView = getMsgView(position);
        if (msgView == null) {
            return;
        }
        LayoutParams params = (LayoutParams) msgView.getLayoutParams();
        if (num > 0) {
            msgView.setText(String.valueOf(num));
            msgView.setPadding(dp(4), 0, dp(4), 0);
            msgView.setMinWidth(dp(16));
            params.height = dp(16);
            params.width = LayoutParams.WRAP_CONTENT;
        } else {
            msgView.setText("");
            msgView.setPadding(0, 0, 0, 0);
            msgView.setMinWidth(0);
            params.width = params.height = dp(8);
        }
        msgView.setLayoutParams(params);
        msgView.setVisibility(VISIBLE);
    }

    public void hideMsg(int position) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setVisibility(GONE);
        }
    }

    /**
     * Moves a tab's badge: leftPadding dp right of the icon's right edge, and bottomPadding dp
     * lower (negative values move it left and up).
     */
    public void setMsgMargin(int position, float leftPadding, float bottomPadding) {
        MsgView msgView = getMsgView(position);
        if (msgView != null) {
            msgView.setTranslationX(dp(ICON_DP / 2f + leftPadding));
            msgView.setTranslationY(dp(bottomPadding - 8));
        }
    }

    private int dp(float value) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getResources().getDisplayMetrics());
    }
}
