/*
 * Wires StoredValueActivity to its layout. Four views are found and cast into the activity's
 * fields. Three more ids (back, discount row and user row) get debouncing click listeners that
 * forward to onViewClicked. Only those clickable views are kept here so unbind can detach their
 * listeners. unbind may run once, and it nulls both the activity's fields and the kept views.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class StoredValueActivity_ViewBinding implements Unbinder {
    /**
     * Cleared by unbind. Once it is null, a further unbind throws.
     */
    private StoredValueActivity target;

    private View viewIvBack;
    private View viewMemberStoredValueDiscount;
    private View viewMemberStoredValueUser;

    public StoredValueActivity_ViewBinding(final StoredValueActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.sbtnOpen = Utils.findRequiredViewAsType(source, R.id.sbtn_open, "field 'sbtnOpen'", SwitchButton.class);
        target.tvMemberStoredValueDiscount = Utils.findRequiredViewAsType(source, R.id.tv_member_stored_value_discount, "field 'tvMemberStoredValueDiscount'", TextView.class);
        target.tvMemberStoredValueUser = Utils.findRequiredViewAsType(source, R.id.tv_member_stored_value_user, "field 'tvMemberStoredValueUser'", TextView.class);
        // The activity has no field for iv_back or the two rows, so these lookups only attach
        // clicks. The message therefore names just the method if the view is missing.
        view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        viewIvBack = view;
        // Passing the tapped view lets onViewClicked tell the three ids apart.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member_stored_value_discount, "method 'onViewClicked'");
        viewMemberStoredValueDiscount = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.ll_member_stored_value_user, "method 'onViewClicked'");
        viewMemberStoredValueUser = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        StoredValueActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.sbtnOpen = null;
        target.tvMemberStoredValueDiscount = null;
        target.tvMemberStoredValueUser = null;

        // Only views with listeners need this step; the plain fields above were simply nulled.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
        viewMemberStoredValueDiscount.setOnClickListener(null);
        viewMemberStoredValueDiscount = null;
        viewMemberStoredValueUser.setOnClickListener(null);
        viewMemberStoredValueUser = null;
    }
}
