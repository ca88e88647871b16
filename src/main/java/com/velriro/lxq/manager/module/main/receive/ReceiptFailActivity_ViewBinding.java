/*
 * Connects ReceiptFailActivity to its layout. The constructor finds each view by id, assigns the
 * activity's fields, and attaches debouncing click listeners that all forward to onViewClicked.
 * unbind undoes this by clearing the fields and listeners and dropping the activity reference. A
 * required view that is missing or of the wrong type makes the lookup fail during construction.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ReceiptFailActivity_ViewBinding implements Unbinder {
    /**
     * Set to null by unbind; a second unbind checks this to detect that it already ran.
     */
    private ReceiptFailActivity target;

    /**
     * The clickable views are kept only so that unbind can detach their listeners.
     */
    private View printView;
    private View okView;
    private View backView;

    public ReceiptFailActivity_ViewBinding(final ReceiptFailActivity target, View source) {
        this.target = target;

        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTvType'", TextView.class);
        target.mTvExtra = Utils.findRequiredViewAsType(source, R.id.tv_extra, "field 'mTvExtra'", TextView.class);
        target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
        // tv_ok is both a field and a click target, so it is found once, then cast for the field
        // and used for the listener.
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvToOrder' and method 'onViewClicked'");
        target.mTvToOrder = Utils.castView(view, R.id.tv_ok, "field 'mTvToOrder'", TextView.class);
        okView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_print, "field 'mTvPrint' and method 'onViewClicked'");
        target.mTvPrint = Utils.castView(view, R.id.tv_print, "field 'mTvPrint'", TextView.class);
        printView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // iv_back only receives clicks and has no field on the activity.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        backView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiptFailActivity target = this.target;
        // Clearing target first means a repeated unbind throws instead of touching cleared views.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvTitle = null;
        target.mTvType = null;
        target.mTvExtra = null;
        target.mTvMoney = null;
        target.mTvToOrder = null;
        target.mTvPrint = null;

        // Removing each listener stops the views from holding a reference to the activity.
        okView.setOnClickListener(null);
        okView = null;
        printView.setOnClickListener(null);
        printView = null;
        backView.setOnClickListener(null);
        backView = null;
    }
}
