/*
 * Connects a BillDetailRefundActivity to its layout. The constructor finds twelve views by id,
 * casts them and assigns them to the activity's fields. It also registers debounced click
 * listeners on four views, all calling target.onViewClicked. The back button and goods row are
 * bound only for clicks and fill no field. unbind nulls the fields, removes the listeners, and
 * throws if called twice.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class BillDetailRefundActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a second unbind detects this and throws.
   */
  private BillDetailRefundActivity target;

  private View viewBottomLeft;

  private View viewBottomRight;

  private View viewGood;

  private View viewBack;

  /**
   * If any required id is missing or has the wrong type, this throws partway, and fields assigned
   * before that point stay set.
   */
  public BillDetailRefundActivity_ViewBinding(final BillDetailRefundActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvShowGood = Utils.findRequiredViewAsType(source, R.id.iv_show_good, "field 'mIvShowGood'", ImageView.class);
    // The view is looked up once and then cast, so the field and the listener refer to the same
    // view.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'mTvRefund' and method 'onViewClicked'");
    target.mTvRefund = Utils.castView(view, R.id.tv_bottom_left, "field 'mTvRefund'", TextView.class);
    viewBottomLeft = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvPrint' and method 'onViewClicked'");
    target.mTvPrint = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvPrint'", TextView.class);
    viewBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvRefundType = Utils.findRequiredViewAsType(source, R.id.tv_refund_type, "field 'mTvRefundType'", TextView.class);
    target.mTvRefundtime = Utils.findRequiredViewAsType(source, R.id.tv_refundtime, "field 'mTvRefundtime'", TextView.class);
    target.mTvRefundPerson = Utils.findRequiredViewAsType(source, R.id.tv_refund_person, "field 'mTvRefundPerson'", TextView.class);
    target.mTvRelationNumber = Utils.findRequiredViewAsType(source, R.id.tv_relation_number, "field 'mTvRelationNumber'", TextView.class);
    target.mTvCashier = Utils.findRequiredViewAsType(source, R.id.tv_cashier, "field 'mTvCashier'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // The activity has no fields for iv_back or ll_good, so these are found only to attach clicks,
    // and the description names just the method.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    // The debouncing listener drops rapid repeat taps, so back cannot call finish twice from one
    // double tap.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_good, "method 'onViewClicked'");
    viewGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BillDetailRefundActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the field before clearing is what makes a repeated call fail at the check above.
    this.target = null;

    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mIvShowGood = null;
    target.mTvRefund = null;
    target.mTvPrint = null;
    target.mTvMoney = null;
    target.mTvRefundType = null;
    target.mTvRefundtime = null;
    target.mTvRefundPerson = null;
    target.mTvRelationNumber = null;
    target.mTvCashier = null;
    target.mTvNum = null;

    // The listeners capture target, so each one is removed to stop the views keeping the activity
    // reachable.
    viewBottomLeft.setOnClickListener(null);
    viewBottomLeft = null;
    viewBottomRight.setOnClickListener(null);
    viewBottomRight = null;
    viewGood.setOnClickListener(null);
    viewGood = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
