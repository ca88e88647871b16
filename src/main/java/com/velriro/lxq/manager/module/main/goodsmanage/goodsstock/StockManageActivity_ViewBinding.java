/*
 * Binds StockManageActivity's five view fields from a source view and routes the back and
 * right-button clicks to its onViewClicked through debouncing listeners. Missing or mistyped views
 * make Utils throw. unbind clears the fields and listeners and refuses a second call.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StockManageActivity_ViewBinding implements Unbinder {
    private StockManageActivity target;

    /**
     * Kept so unbind can detach the click listeners.
     */
    private View ivBackView;
    private View tvRightView;

    public StockManageActivity_ViewBinding(StockManageActivity target, View source) {
        this.target = target;

        View view;
        // Back button: find it, cast it into the field, keep it, and route its clicks to
        // onViewClicked.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        tvRightView = view;
        // The right button's click opens the history screen through onViewClicked.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // The tab strip and pager are only bound; they get no click handling.
        target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StockManageActivity target = this.target;
        // A cleared target means unbind already ran, so a second call throws.
        if (target == null)
            throw new IllegalStateException("Bindings already cleared.");
        this.target = null;
        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tablayout = null;
        target.viewpager = null;
        // Listener removal follows field clearing, so the views no longer reference the activity
        // through the binding.
        this.ivBackView.setOnClickListener(null);
        this.ivBackView = null;
        this.tvRightView.setOnClickListener(null);
        this.tvRightView = null;
    }
}
