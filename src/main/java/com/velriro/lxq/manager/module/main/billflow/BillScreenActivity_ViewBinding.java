/*
 * Connects BillScreenActivity's annotated fields and its click handler to the inflated layout. The
 * constructor looks up each view by id, stores it in the matching activity field, and sends taps
 * on four views to onViewClicked through debouncing listeners. It keeps those four views so that
 * unbind can detach their listeners. unbind then clears every field and works only once.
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
import com.velriro.lxq.manager.widget.ClearEditText;

public class BillScreenActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private BillScreenActivity target;

  /**
   * These four click targets are kept only so unbind can remove their listeners. Two of them also
   * have an activity field, and two do not.
   */
  private View viewBottomLeft;

  private View viewBottomRight;

  private View viewBack;

  private View viewSelectTime;

  public BillScreenActivity_ViewBinding(final BillScreenActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is absent or the view has another type. The quoted
    // text names the field in that error message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSearchGo = Utils.findRequiredViewAsType(source, R.id.tv_search_go, "field 'mTvSearchGo'", TextView.class);
    target.mGridViewPay = Utils.findRequiredViewAsType(source, R.id.grid_view_pay, "field 'mGridViewPay'", RecyclerView.class);
    target.mGridViewTrade = Utils.findRequiredViewAsType(source, R.id.grid_view_trade, "field 'mGridViewTrade'", RecyclerView.class);
    target.mGridViewTradeState = Utils.findRequiredViewAsType(source, R.id.grid_view_trade_state, "field 'mGridViewTradeState'", RecyclerView.class);
    target.mGridViewcashier = Utils.findRequiredViewAsType(source, R.id.grid_view_cashier, "field 'mGridViewcashier'", RecyclerView.class);
    target.mTvDate = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mTvDate'", TextView.class);
    target.mEtSearch = Utils.findRequiredViewAsType(source, R.id.et_search, "field 'mEtSearch'", ClearEditText.class);
    target.mLlCashier = Utils.findRequiredViewAsType(source, R.id.ll_cashier, "field 'mLlCashier'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // These two views are both fields and click targets, so they are found once, cast, and then
    // given a listener.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'mTvBottomLeft' and method 'onViewClicked'");
    target.mTvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    viewBottomLeft = view;
    // A debouncing listener ignores a repeat click that comes before it re-enables, so a quick
    // double tap causes one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvBottomRight' and method 'onViewClicked'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    viewBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    // The back button and the time row get only a listener and are not stored in any activity
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_select_time, "method 'onViewClicked'");
    viewSelectTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    BillScreenActivity target = this.target;
    // target is cleared before the fields, so a repeated call throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvSearchGo = null;
    target.mGridViewPay = null;
    target.mGridViewTrade = null;
    target.mGridViewTradeState = null;
    target.mGridViewcashier = null;
    target.mTvDate = null;
    target.mEtSearch = null;
    target.mLlCashier = null;
    target.root = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;

    // Removing the listeners drops their references to the activity, which each anonymous listener
    // holds through target.
    viewBottomLeft.setOnClickListener(null);
    viewBottomLeft = null;
    viewBottomRight.setOnClickListener(null);
    viewBottomRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewSelectTime.setOnClickListener(null);
    viewSelectTime = null;
  }
}
