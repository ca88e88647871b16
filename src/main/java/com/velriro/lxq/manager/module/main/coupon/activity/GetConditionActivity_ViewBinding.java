/*
 * Connects GetConditionActivity's fields to views found in a source view and routes clicks on the
 * back arrow, the confirm text and both option rows to its onViewClicked. The constructor looks up
 * each required view, assigns it to the target and keeps the four clickable views so unbind can
 * detach their listeners. unbind clears every bound field and listener and may be called only
 * once.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class GetConditionActivity_ViewBinding implements Unbinder {
    /**
     * Non-null between construction and unbind; unbind uses null here to detect a second call.
     */
    private GetConditionActivity target;
    /**
     * Kept only so unbind can remove the listener; the target field holds the same view.
     */
    private View viewIvBack;
    private View viewTvRight;
    private View viewTvFree;
    private View viewTvCredit;

    public GetConditionActivity_ViewBinding(final GetConditionActivity target, View source) {
        this.target = target;

        View view;
        // The description string names the field and method in the error Butter Knife raises if
        // the id is missing from the layout.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        this.viewIvBack = view;
        // The listener passes v on so onViewClicked can switch on its id; Butter Knife's
        // debouncing drops a repeat click that arrives before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // Views without click handlers are looked up and cast in one call and need no extra
        // reference.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
        target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
        this.viewTvRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_free, "field 'tvFree' and method 'onViewClicked'");
        target.tvFree = Utils.castView(view, R.id.tv_free, "field 'tvFree'", TextView.class);
        this.viewTvFree = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        view = Utils.findRequiredView(source, R.id.tv_credit, "field 'tvCredit' and method 'onViewClicked'");
        target.tvCredit = Utils.castView(view, R.id.tv_credit, "field 'tvCredit'", TextView.class);
        this.viewTvCredit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvGetHint = Utils.findRequiredViewAsType(source, R.id.tv_get_hint, "field 'tvGetHint'", TextView.class);
        target.edtCredit = Utils.findRequiredViewAsType(source, R.id.edt_credit, "field 'edtCredit'", XEditText.class);
        target.llCredit = Utils.findRequiredViewAsType(source, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
    }

    @Override
    public void unbind() {
        GetConditionActivity target = this.target;
        // A second unbind throws here instead of failing on the view references already set to
        // null below.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvFree = null;
        target.tvCredit = null;
        target.tvGetHint = null;
        target.edtCredit = null;
        target.llCredit = null;

        // Listeners are removed so the views no longer reference the anonymous classes that hold
        // the target.
        this.viewIvBack.setOnClickListener(null);
        this.viewIvBack = null;
        this.viewTvRight.setOnClickListener(null);
        this.viewTvRight = null;
        this.viewTvFree.setOnClickListener(null);
        this.viewTvFree = null;
        this.viewTvCredit.setOnClickListener(null);
        this.viewTvCredit = null;
    }
}
