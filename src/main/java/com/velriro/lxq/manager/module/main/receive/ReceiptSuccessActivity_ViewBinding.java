/*
 * Connects ReceiptSuccessActivity's annotated fields to the views of its layout and sends taps on
 * the OK, print, cashier row and back views to its onViewClicked. The constructor must run before
 * the activity reads those fields. unbind reverses it exactly once, clearing the fields and
 * detaching the listeners through the View references kept here.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ReceiptSuccessActivity_ViewBinding implements Unbinder {

    /**
     * Set to null by unbind; a second unbind then sees null and throws.
     */
    private ReceiptSuccessActivity target;

    /**
     * These four references exist only so unbind can detach click listeners; the back view has no
     * field on the activity.
     */
    private View tvOkView;
    private View tvPrintView;
    private View llCashierView;
    private View ivBackView;

    public ReceiptSuccessActivity_ViewBinding(final ReceiptSuccessActivity activity, View view) {
        this.target = activity;

        // Throws with the quoted description when the id is absent from the layout or its view is
        // of another type, so layout and field types must agree.
        activity.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
        activity.tvMoney = Utils.findRequiredViewAsType(view, R.id.tv_money, "field 'tvMoney'", TextView.class);
        activity.tvMessage = Utils.findRequiredViewAsType(view, R.id.tv_message, "field 'tvMessage'", TextView.class);
        activity.tvType = Utils.findRequiredViewAsType(view, R.id.tv_type, "field 'tvType'", TextView.class);
        activity.llPerson = Utils.findRequiredViewAsType(view, R.id.ll_person, "field 'llPerson'", LinearLayout.class);
        // A view that is both a field and a click target is found once as a plain View and then
        // cast, so the same instance gets the field and the listener.
        View tvOkView = Utils.findRequiredView(view, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        activity.tvOk = Utils.castView(tvOkView, R.id.tv_ok, "field 'tvOk'", TextView.class);
        this.tvOkView = tvOkView;
        // DebouncingOnClickListener ignores a second tap, on this view or any other debounced one,
        // that comes before the main thread re-enables clicks, so a double tap cannot start two
        // detail loads.
        tvOkView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View tvPrintView = Utils.findRequiredView(view, R.id.tv_print, "field 'tvPrint' and method 'onViewClicked'");
        activity.tvPrint = Utils.castView(tvPrintView, R.id.tv_print, "field 'tvPrint'", TextView.class);
        this.tvPrintView = tvPrintView;
        tvPrintView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        View llCashierView = Utils.findRequiredView(view, R.id.ll_cashier, "field 'llCashier' and method 'onViewClicked'");
        activity.llCashier = Utils.castView(llCashierView, R.id.ll_cashier, "field 'llCashier'", LinearLayout.class);
        this.llCashierView = llCashierView;
        llCashierView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
        activity.tvCashier = Utils.findRequiredViewAsType(view, R.id.tv_cashier, "field 'tvCashier'", TextView.class);
        // The back icon gets only a listener; onViewClicked treats it the same as tv_ok.
        View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "method 'onViewClicked'");
        this.ivBackView = ivBackView;
        ivBackView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                activity.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        ReceiptSuccessActivity activity = this.target;
        // Makes unbind one-shot: calling it again throws instead of silently doing nothing.
        if (activity == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        activity.tvTitle = null;
        activity.tvMoney = null;
        activity.tvMessage = null;
        activity.tvType = null;
        activity.llPerson = null;
        activity.tvOk = null;
        activity.tvPrint = null;
        activity.llCashier = null;
        activity.tvCashier = null;

        // Removing the listeners drops the views' hold on the activity through the anonymous
        // listener classes once the screen is unbound.
        tvOkView.setOnClickListener(null);
        tvOkView = null;
        tvPrintView.setOnClickListener(null);
        tvPrintView = null;
        llCashierView.setOnClickListener(null);
        llCashierView = null;
        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
