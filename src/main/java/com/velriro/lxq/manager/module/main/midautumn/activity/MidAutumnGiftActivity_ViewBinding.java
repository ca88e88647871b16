/*
 * Connects MidAutumnGiftActivity's view fields to the views found under source, and sends
 * back-button clicks to the activity's no-argument onViewClicked. The constructor must receive the
 * inflated layout, because every lookup here requires its view to exist. unbind reverses the work
 * and may run only once: it nulls the activity's fields and removes the click listener.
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

public class MidAutumnGiftActivity_ViewBinding implements Unbinder {
  private MidAutumnGiftActivity target;

  private View viewIvBack;

  public MidAutumnGiftActivity_ViewBinding(final MidAutumnGiftActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if iv_back is not in the layout, so a missing id fails here rather
    // than later as a null field.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // The back view is kept here so that unbind can still remove its listener after the activity's
    // field has been nulled.
    viewIvBack = view;
    // The DebouncingOnClickListener ignores rapid repeat clicks, so a double tap does not call
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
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
    MidAutumnGiftActivity target = this.target;
    // this.target is cleared before anything else, so a second unbind throws at this check instead
    // of running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.root = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
