/*
 * Connects a StoredValueDiscountFragment to the list, refresh layout and root views inside a given
 * view, and sends iv_add clicks to the fragment's onViewClicked. unbind clears those fields,
 * removes the listener and throws if called twice.
 */
package com.velriro.lxq.manager.module.main.storedvalue;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class StoredValueDiscountFragment_ViewBinding implements Unbinder {
    private StoredValueDiscountFragment target;

    /**
     * The add button has no field in the fragment, so this reference is the only way unbind can
     * remove its listener.
     */
    private View addView;

    public StoredValueDiscountFragment_ViewBinding(StoredValueDiscountFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
        // The view is required only for its click method, so a missing iv_add fails construction
        // even though nothing is assigned to the fragment.
        View view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
        addView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    public void unbind() {
        // The target is nulled before cleanup, so a second unbind call finds null and throws.
        StoredValueDiscountFragment target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
        target.root = null;

        addView.setOnClickListener(null);
        addView = null;
    }
}
