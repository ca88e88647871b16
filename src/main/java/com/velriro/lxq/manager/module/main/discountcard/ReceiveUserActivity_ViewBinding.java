/*
 * Looks up three required views in the source view and stores them on the activity's fields, then
 * wires iv_back to the activity's no-argument onViewClicked through a debouncing listener. The
 * constructor must run before the activity reads those fields, and unbind undoes every step once,
 * throwing if it is called a second time.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds the title, list and refresh layout into ReceiveUserActivity; the back button closes it.
 */
public class ReceiveUserActivity_ViewBinding implements Unbinder {
    /**
     * Non-null from construction until unbind, whose null check on it is how a second unbind is
     * detected.
     */
    private ReceiveUserActivity target;

    private View viewBack;

    public ReceiveUserActivity_ViewBinding(final ReceiveUserActivity target, View source) {
        this.target = target;

        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
        // Kept only so unbind can remove the listener from this same view object.
        viewBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clicked) {
                target.onViewClicked();
            }
        });
    }

    @Override
    public void unbind() {
        ReceiveUserActivity target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        // Clearing target before the fields makes a repeat call fail at the check above instead of
        // writing into a released activity.
        this.target = null;

        target.tvTitle = null;
        target.recyclerView = null;
        target.swipeLayout = null;

        // The anonymous listener captured target, so removing it stops the view from keeping the
        // activity reachable.
        viewBack.setOnClickListener(null);
        viewBack = null;
    }
}
