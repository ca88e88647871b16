/*
 * Connects ReceiptGuideActivity to its layout. The constructor assigns the title and pay-type
 * image fields and attaches debouncing listeners for the back and exchange views, both forwarding
 * to onViewClicked. unbind clears the fields and listeners and throws if it is called a second
 * time.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ReceiptGuideActivity_ViewBinding implements Unbinder {
    private ReceiptGuideActivity target;

    /**
     * Held so that unbind can remove their click listeners; neither view is a field on the
     * activity.
     */
    private View backView;
    private View exchangeView;

    public ReceiptGuideActivity_ViewBinding(final ReceiptGuideActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mIvPayType = Utils.findRequiredViewAsType(source, R.id.iv_pay_type, "field 'mIvPayType'", ImageView.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.rl_exchange, "method 'onViewClicked'");
        exchangeView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiptGuideActivity target = this.target;
        // target is cleared right after this check, so only the first unbind gets past it.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mIvPayType = null;

        // Detaching the listeners drops their reference to the activity.
        backView.setOnClickListener(null);
        backView = null;
        exchangeView.setOnClickListener(null);
        exchangeView = null;
    }
}
