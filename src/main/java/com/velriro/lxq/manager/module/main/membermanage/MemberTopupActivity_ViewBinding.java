/*
 * Wires MemberTopupActivity to its inflated layout: it looks up each required view by id, stores
 * it in the activity's fields and sends clicks on the OK and back views to onViewClicked. The two
 * clickable views are also kept here so that unbind can detach their listeners and clear every
 * field it set.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class MemberTopupActivity_ViewBinding implements Unbinder {
    private MemberTopupActivity target;

    private View viewOk;
    private View viewBack;

    public MemberTopupActivity_ViewBinding(final MemberTopupActivity target, View source) {
        this.target = target;

        View view;
        // Each lookup requires the id to exist with the given type; the quoted text names the
        // field that a failed lookup belongs to.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.rvDiscounts = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'rvDiscounts'", RecyclerView.class);
        target.etMoney = Utils.findRequiredViewAsType(source, R.id.et_money, "field 'etMoney'", XEditText.class);
        view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
        target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
        viewOk = view;
        // Both clickable views use a debouncing listener that forwards to the same onViewClicked,
        // which tells them apart by view id.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
        target.tvGiveMoney = Utils.findRequiredViewAsType(source, R.id.tv_give_money, "field 'tvGiveMoney'", TextView.class);
        target.llDiscountTip = Utils.findRequiredViewAsType(source, R.id.ll_discount_tip, "field 'llDiscountTip'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked(clicked);
            }
        });
    }

    @Override
    public void unbind() {
        MemberTopupActivity target = this.target;
        // Unbinding a second time throws, because target is cleared on the first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.rvDiscounts = null;
        target.etMoney = null;
        target.tvOk = null;
        target.tvGiveMoney = null;
        target.llDiscountTip = null;

        // Listeners are removed from the kept views, not looked up again, so unbind works without
        // the layout.
        viewOk.setOnClickListener(null);
        viewOk = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
