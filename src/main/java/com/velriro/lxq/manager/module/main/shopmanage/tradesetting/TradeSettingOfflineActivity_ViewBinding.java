/*
 * Connects a TradeSettingOfflineActivity to its layout. The constructor looks up the title, the
 * three payment-label TextViews and the root view inside source, and stores them in the activity's
 * fields. It then routes clicks on the back button and the three payment rows to
 * target.onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class TradeSettingOfflineActivity_ViewBinding implements Unbinder {
  private TradeSettingOfflineActivity target;

  private View viewIvBack;

  private View viewLlWechat;

  private View viewLlAlipay;

  private View viewLlUnionpay;

  public TradeSettingOfflineActivity_ViewBinding(final TradeSettingOfflineActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required. If source has no view with that id, or the view has another type,
    // it throws with the quoted field name, so the layout must hold every id listed here.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'tvUnionpay'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debouncing listener ignores rapid repeated clicks, so a quick double tap reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_wechat, "method 'onViewClicked'");
    viewLlWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_alipay, "method 'onViewClicked'");
    viewLlAlipay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_unionpay, "method 'onViewClicked'");
    viewLlUnionpay = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TradeSettingOfflineActivity target = this.target;
    // target also serves as the bound flag. A second unbind finds it null and throws instead of
    // clearing the views again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.tvUnionpay = null;
    target.root = null;

    // Clearing the listeners drops the anonymous click handlers' reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlUnionpay.setOnClickListener(null);
    viewLlUnionpay = null;
  }
}
