/*
 * Binds MemberMoneyBalanceActivity's fields to views in the given source: seven typed view fields
 * plus a back-button click that forwards to onViewClicked(View). unbind() runs once; it clears
 * those fields and detaches the back listener, and a second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MemberMoneyBalanceActivity_ViewBinding implements Unbinder {
    private MemberMoneyBalanceActivity target;

    private View viewIvBack;

    public MemberMoneyBalanceActivity_ViewBinding(final MemberMoneyBalanceActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvPayment = Utils.findRequiredViewAsType(source, R.id.tv_payment, "field 'tvPayment'", TextView.class);
        target.tvPaymentNum = Utils.findRequiredViewAsType(source, R.id.tv_payment_num, "field 'tvPaymentNum'", TextView.class);
        target.tvRate = Utils.findRequiredViewAsType(source, R.id.tv_rate, "field 'tvRate'", TextView.class);
        target.rlMoney = Utils.findRequiredViewAsType(source, R.id.rl_money, "field 'rlMoney'", RelativeLayout.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        // The back button has no activity field; it is found only to attach the click handler and
        // is stored in viewIvBack for unbind().
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        MemberMoneyBalanceActivity target = this.target;
        // target is cleared before the fields are released, so only the first unbind() proceeds.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvPayment = null;
        target.tvPaymentNum = null;
        target.tvRate = null;
        target.rlMoney = null;
        target.recyclerView = null;
        target.swipeLayout = null;

        // Removing the listener stops a later tap from calling into an activity whose bindings are
        // gone.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
