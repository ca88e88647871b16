/*
 * Binds ConditionActivity to its layout. The constructor finds each view by id, assigns it to the
 * activity's field and, for the five clickable views, installs a listener that forwards to
 * onViewClicked. unbind undoes all of this and must be called at most once per binding.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class ConditionActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; this is what makes a second unbind fail.
   */
  private ConditionActivity activity;

  /**
   * These fields keep the clickable views themselves, not listeners, so unbind can detach their
   * click handlers.
   */
  private View ivBackClickListener;
  private View tvRightClickListener;
  private View tvFreeClickListener;
  private View tvCreditClickListener;
  private View tvMoneyClickListener;

  public ConditionActivity_ViewBinding(final ConditionActivity target, View view) {
    this.activity = target;

    // findRequiredView fails with an exception naming the field and method when the id is absent
    // from the layout, so a layout missing any of these views fails at bind time rather than on
    // first use.
    View ivBackView = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView checks that the found view really is an ImageView before the assignment.
    target.ivBack = Utils.castView(ivBackView, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackClickListener = ivBackView;
    // DebouncingOnClickListener drops clicks that arrive before the previous one has been handled
    // on the main thread, so a double tap does not run onViewClicked twice, for example finishing
    // or confirming twice.
    ivBackView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Views that are never clicked are looked up and type-checked in one step.
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    View tvRightView = Utils.findRequiredView(view, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(tvRightView, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickListener = tvRightView;
    tvRightView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View tvFreeView = Utils.findRequiredView(view, R.id.tv_free, "field 'tvFree' and method 'onViewClicked'");
    target.tvFree = Utils.castView(tvFreeView, R.id.tv_free, "field 'tvFree'", TextView.class);
    tvFreeClickListener = tvFreeView;
    tvFreeView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View tvCreditView = Utils.findRequiredView(view, R.id.tv_credit, "field 'tvCredit' and method 'onViewClicked'");
    target.tvCredit = Utils.castView(tvCreditView, R.id.tv_credit, "field 'tvCredit'", TextView.class);
    tvCreditClickListener = tvCreditView;
    tvCreditView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCreditTip = Utils.findRequiredViewAsType(view, R.id.tv_credit_tip, "field 'tvCreditTip'", TextView.class);
    View tvMoneyView = Utils.findRequiredView(view, R.id.tv_money, "field 'tvMoney' and method 'onViewClicked'");
    target.tvMoney = Utils.castView(tvMoneyView, R.id.tv_money, "field 'tvMoney'", TextView.class);
    tvMoneyClickListener = tvMoneyView;
    tvMoneyView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGetHint = Utils.findRequiredViewAsType(view, R.id.tv_get_hint, "field 'tvGetHint'", TextView.class);
    target.edtCredit = Utils.findRequiredViewAsType(view, R.id.edt_credit, "field 'edtCredit'", XEditText.class);
    target.llCredit = Utils.findRequiredViewAsType(view, R.id.ll_credit, "field 'llCredit'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    ConditionActivity target = this.activity;
    // A second call throws IllegalStateException instead of touching views that were already
    // released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.activity = null;

    // Clearing the fields drops the activity's references to the view tree.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvFree = null;
    target.tvCredit = null;
    target.tvCreditTip = null;
    target.tvMoney = null;
    target.tvGetHint = null;
    target.edtCredit = null;
    target.llCredit = null;

    // Removing the click handlers stops the views from keeping the activity reachable through the
    // forwarding listeners.
    this.ivBackClickListener.setOnClickListener(null);
    this.ivBackClickListener = null;
    this.tvRightClickListener.setOnClickListener(null);
    this.tvRightClickListener = null;
    this.tvFreeClickListener.setOnClickListener(null);
    this.tvFreeClickListener = null;
    this.tvCreditClickListener.setOnClickListener(null);
    this.tvCreditClickListener = null;
    this.tvMoneyClickListener.setOnClickListener(null);
    this.tvMoneyClickListener = null;
  }
}
