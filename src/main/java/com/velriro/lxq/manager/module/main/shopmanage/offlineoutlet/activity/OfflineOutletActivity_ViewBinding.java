/*
 * Attaches OfflineOutletActivity to its layout. The constructor finds the title, the right-hand
 * action text, the list and the swipe container. Debounced taps on the back arrow and the action
 * text are routed to onViewClicked. unbind reverses this once and throws if called again.
 */
package com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds OfflineOutletActivity's views and sends the back and add taps to onViewClicked.
 */
public class OfflineOutletActivity_ViewBinding implements Unbinder {
  private OfflineOutletActivity target;

  private View viewIvBack;

  private View viewTvRight;

  public OfflineOutletActivity_ViewBinding(final OfflineOutletActivity target, View source) {
    this.target = target;

    View view;
    // The back arrow is bound for clicks only, so the activity has no field for it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // initView passes both of these to the refresh setup, so the layout must contain them or
    // binding fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    OfflineOutletActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.swipeLayout = null;

    // Dropping the listeners releases the inner classes that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
