/*
 * Binds MemberSystemActivity's title, selector text, selector row and WebView fields from the
 * given source view. It also routes clicks on the selector row and the back button to
 * onViewClicked(View). unbind() runs once; it nulls those fields and removes both listeners, and a
 * second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.view.View;
import android.webkit.WebView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MemberSystemActivity_ViewBinding implements Unbinder {
    private MemberSystemActivity target;

    private View viewIvBack;
    private View viewRlSelect;

    public MemberSystemActivity_ViewBinding(final MemberSystemActivity target, View source) {
        this.target = target;

        View view;
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvSelect = Utils.findRequiredViewAsType(source, R.id.tv_select, "field 'tvSelect'", TextView.class);
        // rl_select is both a field and a click target, so one lookup feeds the cast field and the
        // stored listener view.
        view = Utils.findRequiredView(source, R.id.rl_select, "field 'rlSelect' and method 'onViewClicked'");
        target.rlSelect = Utils.castView(view, R.id.rl_select, "field 'rlSelect'", RelativeLayout.class);
        viewRlSelect = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.wbTip = Utils.findRequiredViewAsType(source, R.id.wb_tip, "field 'wbTip'", WebView.class);
        // The back button is bound only for its click; viewIvBack keeps it for unbind().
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
        MemberSystemActivity target = this.target;
        // Clearing target first makes a second unbind() throw instead of releasing again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvTitle = null;
        target.tvSelect = null;
        target.rlSelect = null;
        target.wbTip = null;

        // Both stored views are non-null here, because findRequiredView throws in the constructor
        // on a missing id.
        viewRlSelect.setOnClickListener(null);
        viewRlSelect = null;
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
