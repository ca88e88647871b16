/*
 * Connects ChannelActivity's view fields to the views in its layout and routes back-button taps to
 * onViewClicked. The constructor looks up each id in source and fails if a required view is
 * missing. unbind reverses this once: it clears the fields and the listener, and a second call
 * throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ChannelActivity_ViewBinding implements Unbinder {
    private ChannelActivity target;

    private View ivBackView;

    public ChannelActivity_ViewBinding(final ChannelActivity target, View source) {
        this.target = target;

        View ivBack = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
        target.ivBack = Utils.castView(ivBack, R.id.iv_back, "field 'ivBack'", ImageView.class);
        // Kept separately so that unbind can still detach the listener after target.ivBack has
        // been cleared.
        ivBackView = ivBack;
        // DebouncingOnClickListener drops rapid repeat taps before forwarding them to the
        // activity.
        ivBack.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
        target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
        target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
        target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
        target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    }

    @Override
    public void unbind() {
        ChannelActivity target = this.target;
        // A null target means unbind has already run, so the field also serves as the bound flag.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.ivBack = null;
        target.tvTitle = null;
        target.tvRight = null;
        target.line = null;
        target.recyclerView = null;
        target.swipeLayout = null;

        ivBackView.setOnClickListener(null);
        ivBackView = null;
    }
}
