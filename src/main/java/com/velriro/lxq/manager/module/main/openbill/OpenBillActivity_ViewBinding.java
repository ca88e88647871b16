/*
 * Binds OpenBillActivity's views from a root view into its fields and routes clicks on the cart
 * icon, the confirm text and the back icon to the activity's onViewClicked. The constructor looks
 * up every view as required, so a layout without one of these ids fails at bind time. unbind()
 * reverses the work: it clears the activity's fields and detaches the three click listeners, and
 * it may be called only once.
 */
package com.velriro.lxq.manager.module.main.openbill;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.flyco.tablayout.SlidingTabLayout;

public class OpenBillActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind(), which is how a second unbind() is detected.
     */
    private OpenBillActivity target;
    /**
     * The three clickable views are kept here so unbind() can take their listeners off. The back
     * icon has no field on the activity, so this is its only reference.
     */
    private View viewIvCart;
    private View viewIvBack;
    private View viewTvOk;

    public OpenBillActivity_ViewBinding(final OpenBillActivity openBillActivity, View view) {
        this.target = openBillActivity;
        openBillActivity.mTvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        openBillActivity.mTabLayout = Utils.findRequiredViewAsType(view, R.id.tab_layout, "field 'mTabLayout'", SlidingTabLayout.class);
        openBillActivity.mViewPager = Utils.findRequiredViewAsType(view, R.id.viewPager, "field 'mViewPager'", ViewPager.class);
        // The description names both the field and the click method, so a missing view produces an
        // error naming both.
        View ivCart = Utils.findRequiredView(view, R.id.iv_cart, "field 'mIvCart' and method 'onViewClicked'");
        openBillActivity.mIvCart = Utils.castView(ivCart, R.id.iv_cart, "field 'mIvCart'", ImageView.class);
        this.viewIvCart = ivCart;
        // Each anonymous listener captures openBillActivity, so a view keeps the activity
        // reachable until unbind() clears its listener.
        ivCart.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                openBillActivity.onViewClicked(view2);
            }
        });
        openBillActivity.mTvMoney = Utils.findRequiredViewAsType(view, R.id.tv_old, "field 'mTvMoney'", TextView.class);
        openBillActivity.mTvCartNum = Utils.findRequiredViewAsType(view, R.id.tv_cart_num, "field 'mTvCartNum'", TextView.class);
        View tvOk = Utils.findRequiredView(view, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
        openBillActivity.mTvOk = Utils.castView(tvOk, R.id.tv_ok, "field 'mTvOk'", TextView.class);
        this.viewTvOk = tvOk;
        tvOk.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                openBillActivity.onViewClicked(view2);
            }
        });
        openBillActivity.mRlRoot = Utils.findRequiredViewAsType(view, R.id.rl_root, "field 'mRlRoot'", RelativeLayout.class);
        // The back icon is bound only for its click. No activity field is assigned.
        View ivBack = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.viewIvBack = ivBack;
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View view2) {
                openBillActivity.onViewClicked(view2);
            }
        });
    }

    @Override
    public void unbind() {
        OpenBillActivity openBillActivity = this.target;
        // A second call finds target already null and throws instead of clearing again.
        if (openBillActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        openBillActivity.mTvTitle = null;
        openBillActivity.mTabLayout = null;
        openBillActivity.mViewPager = null;
        openBillActivity.mIvCart = null;
        openBillActivity.mTvMoney = null;
        openBillActivity.mTvCartNum = null;
        openBillActivity.mTvOk = null;
        openBillActivity.mRlRoot = null;
        // Removing the listeners drops the views' references to the activity.
        this.viewIvCart.setOnClickListener(null);
        this.viewIvCart = null;
        this.viewTvOk.setOnClickListener(null);
        this.viewTvOk = null;
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
    }
}
