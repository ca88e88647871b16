/*
 * Connects ShopDecorationActivity's four view fields to views found under the given root. Clicks
 * on the back button and the change-background text go to onViewClicked through debounced
 * listeners. The binding keeps the target and both clickable views so unbind can detach the
 * listeners and null every bound field. unbind may run only once; a second call throws
 * IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds ShopDecorationActivity's views and sends the back and change-background taps to
 * onViewClicked.
 */
public class ShopDecorationActivity_ViewBinding implements Unbinder {
  private ShopDecorationActivity target;

  private View viewIvBack;

  private View viewTvChangeBg;

  public ShopDecorationActivity_ViewBinding(final ShopDecorationActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws, quoting the field description, when the id is missing from the layout or
    // the view has another type, so the layout must keep these ids and types.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener drops a click that comes right after another one, so a double tap
    // does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_change_bg, "method 'onViewClicked'");
    viewTvChangeBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ShopDecorationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes a repeated unbind fail at the check above.
    this.target = null;

    target.tvTitle = null;
    target.ivBg = null;
    target.recyclerView = null;
    target.swipeLayout = null;

    // Removing the listeners drops the anonymous classes, which hold a reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvChangeBg.setOnClickListener(null);
    viewTvChangeBg = null;
  }
}
