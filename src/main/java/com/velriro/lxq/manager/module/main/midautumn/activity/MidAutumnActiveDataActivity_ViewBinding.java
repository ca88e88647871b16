/*
 * Binds a MidAutumnActiveDataActivity to its layout. The constructor finds each required view by
 * id, casts it and assigns it to the matching field on the activity. It also attaches a debounced
 * click listener to the back button that calls the no-argument onViewClicked(). unbind() nulls
 * those fields and removes the listener, and it may be called only once.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MidAutumnActiveDataActivity_ViewBinding implements Unbinder {
    private MidAutumnActiveDataActivity target;

    /**
     * Kept so that unbind() can detach the back button's listener.
     */
    private View viewIvBack;

    public MidAutumnActiveDataActivity_ViewBinding(final MidAutumnActiveDataActivity target, View source) {
        this.target = target;

        View view;
        // The description string is used in the error message if the view is missing or has the
        // wrong type.
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        viewIvBack = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        // Views without click handlers are looked up and cast in a single call.
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.tvJoin = Utils.findRequiredViewAsType(source, R.id.tv_join, "field 'tvJoin'", TextView.class);
        target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
        target.tvExpiry = Utils.findRequiredViewAsType(source, R.id.tv_expiry, "field 'tvExpiry'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        MidAutumnActiveDataActivity target = this.target;
        // Clearing target first makes any later unbind() call throw instead of running twice.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.tvJoin = null;
        target.tvPrize = null;
        target.tvExpiry = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.root = null;

        // Removing the listener stops it from calling into the activity after the activity's
        // fields have been cleared.
        viewIvBack.setOnClickListener(null);
        viewIvBack = null;
    }
}
