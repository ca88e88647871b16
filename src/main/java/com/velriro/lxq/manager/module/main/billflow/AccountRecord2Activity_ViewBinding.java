/*
 * Connects AccountRecord2Activity's annotated fields and click handler to views found in the given
 * source. Each required view is looked up by id, cast to its field's type and assigned on the
 * target, and tv_right, tv_select_time and iv_back send clicks to onViewClicked through a
 * debouncing listener. Those three clickable views are also kept here so that unbind can detach
 * their listeners, and unbind clears every bound field and may run only once.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AccountRecord2Activity_ViewBinding implements Unbinder {
  private AccountRecord2Activity target;

  private View tvRightView;

  private View tvSelectTimeView;

  private View ivBackView;

  /**
   * A required view that is missing or of the wrong type makes the lookup throw, and the quoted
   * field description is used in that error.
   */
  public AccountRecord2Activity_ViewBinding(final AccountRecord2Activity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field \'tvTitle\'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field \'tvRight\' and method \'onViewClicked\'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field \'tvRight\'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_time, "field \'tvSelectTime\' and method \'onViewClicked\'");
    target.tvSelectTime = Utils.castView(view, R.id.tv_select_time, "field \'tvSelectTime\'", TextView.class);
    tvSelectTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvAccountRecordTotal = Utils.findRequiredViewAsType(source, R.id.tv_account_record_total, "field \'tvAccountRecordTotal\'", TextView.class);
    target.llEstimate = Utils.findRequiredViewAsType(source, R.id.ll_estimate, "field \'llEstimate\'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field \'recyclerView\'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field \'swipeLayout\'", SwipeRefreshLayout.class);
    target.llAccountRecordTotal = Utils.findRequiredViewAsType(source, R.id.ll_account_record_total, "field \'llAccountRecordTotal\'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field \'root\'", FrameLayout.class);
    // iv_back has no field on the activity; only its click listener is attached.
    view  = Utils.findRequiredView(source, R.id.iv_back, "method \'onViewClicked\'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AccountRecord2Activity target = this.target;
    // A second unbind throws, because the first one already cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.tvSelectTime = null;
    target.tvAccountRecordTotal = null;
    target.llEstimate = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.llAccountRecordTotal = null;
    target.root = null;

    // Removing the listeners means these views no longer hold a reference to the activity through
    // the click callbacks.
    tvRightView .setOnClickListener(null);
    tvRightView  = null;
    tvSelectTimeView .setOnClickListener(null);
    tvSelectTimeView  = null;
    ivBackView .setOnClickListener(null);
    ivBackView  = null;
  }
}
