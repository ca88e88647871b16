/*
 * Connects RefundActivity's three text fields and its two click targets to views found in the
 * given source view. Both clicks go to onViewClicked through debouncing listeners. unbind reverses
 * this once, clearing the fields and listeners; a second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class RefundActivity_ViewBinding implements Unbinder {
    private RefundActivity target;

    /**
     * Kept only so unbind can detach their listeners.
     */
    private View viewIvBack;
    private View viewTvRefund;

    /**
     * Every lookup is required, so a layout missing any of these ids fails here rather than later
     * with a null field.
     */
    public RefundActivity_ViewBinding(final RefundActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        target.mTvRefundMoney = Utils.findRequiredViewAsType(source, R.id.tv_refund_money, "field 'mTvRefundMoney'", TextView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_refund, "method 'onViewClicked'");
        viewTvRefund = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RefundActivity target = this.target;
        // target is set to null just after this check, so any repeat call is rejected here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvMoney = null;
        target.mTvRefundMoney = null;

        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvRefund.setOnClickListener(null);
        viewTvRefund = null;
    }
}
