/*
 * Runs the goods-order screen, with four tabs (new, in progress, completed, refunded) that each
 * show their own order-list fragment. A drop-down under the title filters the lists by delivery
 * type. The fragments are also registered as SelectListener in tab order, and notifyListeners
 * sends the chosen type string to each of them. Order counts are fetched at start and on each
 * "good_order" event, and drawn as badges on the first two tabs. Tapping the title opens or closes
 * the drop-down with an animation.
 */
package com.velriro.lxq.manager.module.main.goodorder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodorder.bean.OrderNumBean;
import com.velriro.lxq.manager.module.main.goodorder.bean.TabEntity;
import com.velriro.lxq.manager.module.main.goodorder.callback.SelectListener;
import com.velriro.lxq.manager.module.main.goodorder.fragment.ContinueOrderFragment;
import com.velriro.lxq.manager.module.main.goodorder.fragment.NewOrderFragment;
import com.velriro.lxq.manager.util.AnimatorUtil;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.flyco.tablayout.CommonTabLayout;
import com.flyco.tablayout.listener.CustomTabEntity;
import com.flyco.tablayout.widget.MsgView;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodOrderActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tablayout)
    CommonTabLayout mTablayout;
    @BindView(R.id.fragment)
    FrameLayout fragment;
    @BindView(R.id.tv_all)
    TextView mTvAll;
    @BindView(R.id.tv_distribution)
    TextView mTvDistribution;
    @BindView(R.id.tv_own)
    TextView mTvOwn;
    @BindView(R.id.ll_order)
    LinearLayout mLlOrder;
    @BindView(R.id.tv_right)
    TextView mTvRight;

    /**
     * These are the type values sent to listeners. The empty string selects all orders, and the
     * other two select merchant delivery and self pickup.
     */
    private final String allType = "";
    private final String distributionType = "merSend";
    private final String selfPickupType = "selfGet";

    private ArrayList<Fragment> fragments = new ArrayList<>();
    /**
     * Titles and icons are matched by index, and both must follow the order in which initData adds
     * the fragments.
     */
    private final String[] tabTitles = new String[]{"新订单", "进行中", "已完成", "已退款"};
    private int[] tabIcons;
    {
        tabIcons = new int[] {
                R.drawable.ic_order_checkbox_p,
                R.drawable.ic_order_checkbox_n,
                R.drawable.ic_order_checkbox_p,
                R.drawable.ic_order_checkbox_n
        };
    }

    // 当前选中的订单类型
    private String currentType = allType;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Stays registered until onDestroy, so "good_order" events keep updating the badges during
        // the whole activity lifetime.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.good_order_activity_good_order;

    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_good_order_activity_all);
        mTvRight.setText(R.string.help);
        // Starts with the drop-down collapsed and the title showing the closed arrow icon.
        hideOrderList();
    }

    @Override
    public void initData() {
        // 未接单订单Fragment
        NewOrderFragment newOrderFragment = new NewOrderFragment();
        // 进行中订单Fragment
        ContinueOrderFragment continueOrderFragment = ContinueOrderFragment.newInstance("accepted");
        // 已完成订单Fragment
        ContinueOrderFragment completedOrderFragment = ContinueOrderFragment.newInstance("closed");
        // 已退款订单Fragment
        ContinueOrderFragment refundedOrderFragment = ContinueOrderFragment.newInstance("refunded");
        // Listeners are added in tab order: index 0 is new orders, 1 is in progress, 2 is
        // completed and 3 is refunded. refreshAll depends on these positions.
        addOrderListener(newOrderFragment);
        addOrderListener(continueOrderFragment);
        addOrderListener(completedOrderFragment);
        addOrderListener(refundedOrderFragment);

        fragments.add(newOrderFragment);
        fragments.add(continueOrderFragment);
        fragments.add(completedOrderFragment);
        fragments.add(refundedOrderFragment);

        ArrayList<CustomTabEntity> mTabEntities = new ArrayList<>();
        for (int i = 0; i < tabTitles.length; i++) {
            mTabEntities.add(new TabEntity(tabTitles[i], tabIcons[i], tabIcons[i]));
        }
        // The tab layout shows the fragment with the same index as the selected tab inside the
        // R.id.fragment container.
        mTablayout.setTabData(mTabEntities, this, R.id.fragment, fragments);

        // The "autoReceive" extra opens the screen on the in-progress tab instead of the first
        // tab.
        if (getIntent().getBooleanExtra("autoReceive", false)) {
            mTablayout.setCurrentTab(1);
        }

        loadOrderNum();
    }

    /**
     * Runs on the main thread because it can redraw the tab badges. Only the "good_order" tag
     * fetches the counts again.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        String tag = taggedValue.getTag();
        if (TextUtils.isEmpty(tag)) return;
        if ("good_order".equals(tag)) {
            loadOrderNum();
        }
    }

    private OrderNumBean orderNumBean;

    public void loadOrderNum() {
        OkGo.<ResponseRoot<OrderNumBean>>get("https://api.shop.example/v1/order/goods/order-state-number").execute(new JsonCallback<ResponseRoot<OrderNumBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<OrderNumBean>> response) {
                // Counts are stored only when both the body and its result are present, so this
                // path never passes a null orderNumBean to refreshTabBadges.
                if (response.body() == null) return;
                if (response.body().getResultObj() != null) {
                    orderNumBean = response.body().getResultObj();
                    refreshTabBadges();
                }
            }
        });
    }

    /**
     * Only tab 0 (new) and tab 1 (in progress) get badges. A count above 99 shows as 99, so 150
     * shows 99, and a count of zero or less hides the badge.
     */
    public void refreshTabBadges() {
        int newOrderNum = orderNumBean.getNewOrderNum();
        int goingOrderNum = orderNumBean.getGoingOrderNum();
        // 设置角标
        MsgView msgView = mTablayout.getMsgView(0);
        MsgView msgView1 = mTablayout.getMsgView(1);
        msgView.setBackgroundColor(getResources().getColor(R.color.theme));
        msgView1.setBackgroundColor(getResources().getColor(R.color.theme));
        if (mTablayout != null) {
            if (newOrderNum > 0) {
                // 显示数字
                if (newOrderNum > 99) {
                    mTablayout.showMsg(0, 99);
                } else {
                    mTablayout.showMsg(0, newOrderNum);
                }
            } else {
                mTablayout.hideMsg(0);
            }
            mTablayout.setMsgMargin(0, -5f, 10f);
            if (goingOrderNum > 0) {
                if (goingOrderNum > 99) {
                    mTablayout.showMsg(1, 99);
                } else {
                    mTablayout.showMsg(1, goingOrderNum);
                }
            } else {
                mTablayout.hideMsg(1);
            }
            mTablayout.setMsgMargin(1, -5f, 10f);
        }
    }

    /**
     * 刷新所有
     */
    public void refreshAll() {
        // Fetches the counts again, then sends the current type only to the completed and refunded
        // lists at indices 2 and 3. The size checks skip them when fewer listeners were added.
        loadOrderNum();

        if (orderListeners.size() >= 3){
            if (orderListeners.get(2) != null){
                orderListeners.get(2).onSelect(currentType);
            }
        }

        if (orderListeners.size() >= 4){
            if (orderListeners.get(3) != null){
                orderListeners.get(3).onSelect(currentType);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_title, R.id.tv_all, R.id.tv_distribution, R.id.tv_own, R.id.tv_right, R.id.ll_order})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_title:
                // The title opens or closes the drop-down depending on whether it is visible now.
                // Tapping the drop-down layout itself also closes it.
                if (mLlOrder.getVisibility() == View.VISIBLE) {
                    hideOrderList();
                } else {
                    showOrderList();
                }
                break;
            case R.id.tv_all:
                switchType(view, allType);
                break;
            case R.id.tv_distribution:
                switchType(view, distributionType);
                break;
            case R.id.tv_own:
                switchType(view, selfPickupType);
                break;
            case R.id.ll_order:
                hideOrderList();
                break;
            case R.id.tv_right:
                // Help opens the shared web view, with the goods-order help address passed as
                // "params-url".
                Intent intentCommon = new Intent(mContext, CommonWebViewActivity.class);
                intentCommon.putExtra("params-url", StringBuilderUtils.getGoodsOrderHelp());
                goActivity(intentCommon);
                break;
            default:
                break;
        }
    }

    /**
     * 切换类型
     */
    private void switchType(View view, String type) {
        // Closes the drop-down first, then copies the chosen option's text into the title so the
        // title names the active filter. Empty text leaves the title unchanged.
        hideOrderList();
        if (view != null && view instanceof TextView) {
            TextView textView = (TextView) view;
            if (!TextUtils.isEmpty(textView.getText())) {
                mTvTitle.setText(textView.getText().toString());
            }
        }
        currentType = type;
        // Sends the new type to every registered listener, so all four tabs filter by the same
        // type.
        notifyListeners(currentType);
    }

    // 订单类型监听器集合
    private ArrayList<SelectListener> orderListeners = new ArrayList<>();

    /**
     * 订单类型 监听器
     */
    public void addOrderListener(SelectListener listener) {
        if (orderListeners == null) {
            orderListeners = new ArrayList<>();
            return;
        }
        // Null listeners are skipped.
        if (listener != null) {
            orderListeners.add(listener);
        }
    }

    private void notifyListeners(String selectType) {
        if (orderListeners == null) return;
        for (int i = 0, l = orderListeners.size(); i < l; i++) {
            if (orderListeners.get(i) != null) {
                orderListeners.get(i).onSelect(selectType);
            }
        }
    }

    // 显示订单列表
    private void showOrderList() {
        // The layout is made visible before the animation starts, so its growth from 0 to the
        // parent's full height can be seen.
        mLlOrder.setVisibility(View.VISIBLE);
        ValueAnimator valueAnimator = AnimatorUtil.createDropAnim(mLlOrder, 0, ((View) (mLlOrder.getParent())).getHeight());
        valueAnimator.start();
        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_checkbox_p);
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        mTvTitle.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
    }

    // 隐藏订单列表
    private void hideOrderList() {
        // Animates from the current height down to 0 and sets GONE only at the end, so the
        // collapse can be seen while it runs.
        int height = mLlOrder.getHeight();
        ValueAnimator valueAnimator1 = AnimatorUtil.createDropAnim(mLlOrder, height, 0);
        valueAnimator1.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                mLlOrder.setVisibility(View.GONE);
            }
        });
        valueAnimator1.start();
        Drawable drawable = getResources().getDrawable(R.drawable.ic_order_checkbox_n);
        // setCompoundDrawables draws nothing unless the drawable has bounds, so the bounds are set
        // first. The padding is 5dp converted to pixels.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        mTvTitle.setCompoundDrawables(null, null, drawable, null);
        mTvTitle.setCompoundDrawablePadding(DisplayUtil.dip2px(this, 5));
    }

}
