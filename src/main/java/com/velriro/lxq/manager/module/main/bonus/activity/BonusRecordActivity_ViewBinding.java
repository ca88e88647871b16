/*
 * Connects BonusRecordActivity's view fields to views inside the given source view, and sends
 * clicks on the back icon, the right-hand text and the close area to onViewClicked. There is one
 * lookup for each @BindView field and one listener for each id in its @OnClick. unbind nulls the
 * fields and detaches the listeners, and it can run only once.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class BonusRecordActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind call sees the null and throws.
   */
  private BonusRecordActivity target;

  /**
   * The three clickable views are kept so that unbind can remove their listeners.
   */
  private View ivBackView;

  private View tvRightView;

  private View viewCloseView;

  public BonusRecordActivity_ViewBinding(final BonusRecordActivity target, View source) {
    this.target = target;

    View view;
    // Looked up once, cast for the field, kept, and then given a debounced listener that forwards
    // to onViewClicked.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.llRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'llRoot'", LinearLayout.class);
    target.rlFilter = Utils.findRequiredViewAsType(source, R.id.rl_filter, "field 'rlFilter'", RelativeLayout.class);
    target.recyclerViewType = Utils.findRequiredViewAsType(source, R.id.recycler_view_type, "field 'recyclerViewType'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.view_close, "field 'viewClose' and method 'onViewClicked'");
    // viewClose is declared as a plain View, so no cast is needed.
    target.viewClose = view;
    viewCloseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BonusRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so that any later call fails at the guard.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.llRoot = null;
    target.rlFilter = null;
    target.recyclerViewType = null;
    target.viewClose = null;

    // The listeners capture target, so detaching them stops the views from keeping the activity
    // reachable.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    viewCloseView.setOnClickListener(null);
    viewCloseView = null;
  }
}
