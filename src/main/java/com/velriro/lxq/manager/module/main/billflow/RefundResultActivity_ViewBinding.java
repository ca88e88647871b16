/*
 * Binds RefundResultActivity's five views from the given source and sends taps on print, the back
 * arrow and back-to-list to onViewClicked through debouncing listeners. tvPrint is both a field
 * and a click target, so it is looked up once and then cast. unbind clears every field and
 * listener once and throws IllegalStateException on a repeat call.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class RefundResultActivity_ViewBinding implements Unbinder {
    private RefundResultActivity target;

    /**
     * The three clickable views are kept only so unbind can remove their listeners.
     */
    private View viewTvPrint;
    private View viewIvBack;
    private View viewTvBackToList;

    public RefundResultActivity_ViewBinding(final RefundResultActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.ivResult = Utils.findRequiredViewAsType(source, R.id.iv_result, "field 'ivResult'", ImageView.class);
        target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
        target.tvResult = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'tvResult'", TextView.class);
        // One required lookup serves both the tvPrint field and its click listener, and castView
        // checks that the found view is a TextView.
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
        target.tvPrint = Utils.castView(view, R.id.tv_print, "field 'tvPrint'", TextView.class);
        viewTvPrint = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_back_to_list, "method 'onViewClicked'");
        viewTvBackToList = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        RefundResultActivity target = this.target;
        // this.target is cleared right after the check, so a second unbind fails here instead of
        // clearing the fields again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.ivResult = null;
        target.tvMoney = null;
        target.tvResult = null;
        target.tvPrint = null;

        // Removing the listeners stops taps from reaching the activity once the bindings are
        // cleared.
        viewTvPrint.setOnClickListener(null);
        viewTvPrint = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewTvBackToList.setOnClickListener(null);
        viewTvBackToList = null;
    }
}
