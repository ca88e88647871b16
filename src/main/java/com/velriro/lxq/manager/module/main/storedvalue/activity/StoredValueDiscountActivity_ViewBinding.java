/*
 * Binds StoredValueDiscountActivity's five view fields from its layout and routes back-button taps
 * through a debouncing listener to onViewClicked. unbind, allowed once, nulls those fields and
 * detaches that listener.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.flyco.tablayout.SlidingTabLayout;

public class StoredValueDiscountActivity_ViewBinding implements Unbinder {
    private StoredValueDiscountActivity target;

    private View viewIvBack;

    public StoredValueDiscountActivity_ViewBinding(final StoredValueDiscountActivity target, View source) {
        this.target = target;

        View view;
        // The back view is both a field and a click target, so it is found once and then cast for
        // the field.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                // The activity's handler takes no arguments, so the tapped view is not passed on.
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        // A missing id or a view of the wrong type fails here, with a message naming the field.
        target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
        target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    }

    @Override
    public void unbind() {
        StoredValueDiscountActivity target = this.target;
        // A repeat unbind throws instead of clearing the fields twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tabLayout = null;
        target.viewpager = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
