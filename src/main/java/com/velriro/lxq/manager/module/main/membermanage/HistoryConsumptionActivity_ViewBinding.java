/*
 * Connects HistoryConsumptionActivity's annotated fields to views in the source hierarchy and
 * routes back-button clicks to onViewClicked. The constructor must run before initView reads these
 * fields. unbind nulls the fields and detaches the listener, and it may be called only once.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class HistoryConsumptionActivity_ViewBinding implements Unbinder {
  private HistoryConsumptionActivity target;

  private View backView;

  public HistoryConsumptionActivity_ViewBinding(final HistoryConsumptionActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops rapid repeated taps, so finish is not triggered twice by one
    // burst of clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    HistoryConsumptionActivity target = this.target;
    // A second unbind throws, because target was already cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeLayout = null;

    // Removing the listener releases the anonymous class that holds the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
