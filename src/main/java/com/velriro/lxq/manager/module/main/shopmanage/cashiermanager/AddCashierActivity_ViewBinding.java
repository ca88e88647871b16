/*
 * Binds AddCashierActivity's tip, explanation, title, next button and role list fields from the
 * inflated layout. Clicks on the next button and the back icon both go to onViewClicked, which
 * tells them apart by view id. unbind clears those fields and listeners and may run only once,
 * because a second call finds target null and throws.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AddCashierActivity_ViewBinding implements Unbinder {
    private AddCashierActivity target;

    private View tvNextView;

    private View ivBackView;

    public AddCashierActivity_ViewBinding(final AddCashierActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
        target.mTvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'mTvExplain'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
        target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
        tvNextView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The back icon has no field on the activity. It is looked up only to attach the listener
        // and is kept in ivBackView so that unbind can detach it.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        ivBackView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        AddCashierActivity target = this.target;
        // target is cleared before the fields, so a repeated call fails at this check.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTip = null;
        target.mTvExplain = null;
        target.mTvTitle = null;
        target.mTvNext = null;
        target.mRecyclerView = null;

        // Detaching the listeners drops their reference to the activity, which they hold through
        // target.
        tvNextView.setOnClickListener(null);
        tvNextView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
