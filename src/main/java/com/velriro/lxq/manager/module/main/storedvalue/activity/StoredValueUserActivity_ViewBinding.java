/*
 * Binds StoredValueUserActivity to its views: the constructor finds each view by id in source,
 * assigns it to the matching field, and routes clicks on the back icon to onViewClicked.
 * Utils.findRequiredView fails when an id is absent from source. unbind must come after the
 * constructor and only once; it nulls the fields and detaches the click listener.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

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

/**
 * 描述: 储值用户管理
 */
public class StoredValueUserActivity_ViewBinding implements Unbinder {
    private StoredValueUserActivity target;

    /**
     * Kept so unbind can remove the click listener from the back icon after the target's fields
     * are cleared.
     */
    private View backView;

    public StoredValueUserActivity_ViewBinding(final StoredValueUserActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
        backView = view;
        // DebouncingOnClickListener drops clicks that follow too closely, so a quick double tap on
        // back calls onViewClicked only once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClicked();
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        StoredValueUserActivity target = this.target;
        // A second unbind finds target already null and throws instead of silently passing.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.recyclerView = null;
        target.swipeLayout = null;
        target.root = null;

        backView.setOnClickListener(null);
        backView = null;
    }
}
