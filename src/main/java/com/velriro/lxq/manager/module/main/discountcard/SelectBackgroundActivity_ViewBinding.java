/*
 * Assigns the title, grid and confirm views to the activity's fields and attaches a debouncing
 * listener to tv_right and iv_back. Each listener passes on the clicked view itself, so the
 * activity's single handler can branch on its id. unbind clears the three fields and both
 * listeners, and it may run only once.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds the title, grid and confirm button into SelectBackgroundActivity; clicks on tv_right and
 * iv_back go to onViewClicked.
 */
public class SelectBackgroundActivity_ViewBinding implements Unbinder {
    private SelectBackgroundActivity target;

    /**
     * These two fields are held only so unbind can remove the listeners from the same views they
     * were set on.
     */
    private View viewRight;
    private View viewBack;

    public SelectBackgroundActivity_ViewBinding(final SelectBackgroundActivity target, View source) {
        this.target = target;

        // One local is reused because each clickable view needs both a typed field and a listener.
        View view;
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
        // The find and the cast are separate steps because the untyped view also receives the
        // listener; the description string names both uses for the error raised when the id is
        // missing.
        view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
        target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
        viewRight = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                // clicked is tv_right here, so the id switch in onViewClicked takes its confirm
                // branch.
                target.onViewClicked(clicked);
            }
        });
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
        SelectBackgroundActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Cleared first, so a second unbind fails at the check above rather than touching released
        // views.
        this.target = null;

        target.mTvTitle = null;
        target.mRecyclerView = null;
        target.mTvRight = null;

        // Both anonymous listeners captured target, so removing them releases the activity from
        // the views.
        viewRight.setOnClickListener(null);
        viewRight = null;
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
