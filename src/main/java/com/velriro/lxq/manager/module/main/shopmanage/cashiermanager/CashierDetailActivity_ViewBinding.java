/*
 * Connects CashierDetailActivity's annotated fields and click handler to its layout. The
 * constructor looks up each view in source and assigns it to the activity. It also routes clicks
 * on the delete label, role row, back button and name row to onViewClicked. unbind reverses this
 * by clearing the activity's view fields and the four click listeners, and it may be called only
 * once.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class CashierDetailActivity_ViewBinding implements Unbinder {
    public CashierDetailActivity_ViewBinding(final CashierDetailActivity target, View source) {
        this.target = target;

        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        View view;
        // Required lookups throw when the id is missing from the layout. A layout change that
        // drops a bound view therefore fails as soon as the screen is bound.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        this.view = view;
        // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
        // being dispatched in the same frame.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
        target.mTvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mTvName'", TextView.class);
        target.mTvRole = Utils.findRequiredViewAsType(source, R.id.tv_role, "field 'mTvRole'", TextView.class);
        target.mTvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'mTvCreateTime'", TextView.class);
        target.mTvReceiveToday = Utils.findRequiredViewAsType(source, R.id.tv_receive_today, "field 'mTvReceiveToday'", TextView.class);
        target.mTvReceiveMonth = Utils.findRequiredViewAsType(source, R.id.tv_receive_month, "field 'mTvReceiveMonth'", TextView.class);
        view = Utils.findRequiredView(source, R.id.ll_role, "field 'mLlrole' and method 'onViewClicked'");
        target.mLlrole = Utils.castView(view, R.id.ll_role, "field 'mLlrole'", LinearLayout.class);
        // Each clickable view has its own field so unbind can detach exactly those listeners: view
        // holds the delete label, view2 the role row, view3 the back button and view4 the name
        // row.
        view2 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        view3 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_name, "method 'onViewClicked'");
        view4 = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        CashierDetailActivity target = this.target;
        // target is cleared on the first call, so a second unbind throws.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvRight = null;
        target.mTvAccount = null;
        target.mTvName = null;
        target.mTvRole = null;
        target.mTvCreateTime = null;
        target.mTvReceiveToday = null;
        target.mTvReceiveMonth = null;
        target.mLlrole = null;

        // Removing the listeners drops their references to the activity, which they hold through
        // the final target parameter.
        view.setOnClickListener(null);
        view = null;
        view2.setOnClickListener(null);
        view2 = null;
        view3.setOnClickListener(null);
        view3 = null;
        view4.setOnClickListener(null);
        view4 = null;
    }

    private View view;

    private CashierDetailActivity target;

    private View view2;

    private View view3;

    private View view4;
}
