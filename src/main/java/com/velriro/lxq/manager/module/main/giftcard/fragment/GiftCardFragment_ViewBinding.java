/*
 * Binds the fragment to its layout. The constructor finds the recycler view, swipe layout and root
 * by id, casts each one and stores it in the fragment's field, and fails if a view is missing or
 * of another type. unbind clears those fields and the target, so calling unbind a second time
 * throws.
 */
package com.velriro.lxq.manager.module.main.giftcard.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class GiftCardFragment_ViewBinding implements Unbinder {
    private GiftCardFragment target;

    public GiftCardFragment_ViewBinding(GiftCardFragment target, View source) {
        this.target = target;

        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
        target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    }

    @Override
    public void unbind() {
        GiftCardFragment target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.recyclerView = null;
        target.swipeLayout = null;
        target.root = null;
    }
}
