/*
 * Connects AccountRecordActivity's title, estimate row, list and right-hand text fields to the
 * views of the given source, failing if any of them is missing. Debounced clicks on tv_right and
 * iv_back are sent to onViewClicked. unbind clears those fields and both click listeners, and it
 * throws if called a second time.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AccountRecordActivity_ViewBinding implements Unbinder {
  private AccountRecordActivity target;

  private View tvRightView;

  private View ivBackView;

  public AccountRecordActivity_ViewBinding(final AccountRecordActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mLlEstimate = Utils.findRequiredViewAsType(source, R.id.ll_estimate, "field 'mLlEstimate'", LinearLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back button is bound only for its click and has no field on the activity.
    view  = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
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
    AccountRecordActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mLlEstimate = null;
    target.mRecyclerView = null;
    target.mTvRight = null;

    // The kept view handles exist so the listeners, which reference the activity, can be removed
    // here.
    tvRightView .setOnClickListener(null);
    tvRightView  = null;
    ivBackView .setOnClickListener(null);
    ivBackView  = null;
  }
}
