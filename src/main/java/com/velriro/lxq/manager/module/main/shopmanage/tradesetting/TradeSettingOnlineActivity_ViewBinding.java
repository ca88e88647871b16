/*
 * Connects a TradeSettingOnlineActivity to its layout. The constructor fills the activity's
 * thirteen view fields from source: the title, four SwitchButtons, three feature-state labels, the
 * business-time label, three payment labels and root. It then routes clicks on eight views (back,
 * the three delivery rows, business time and the three payment rows) to target.onViewClicked,
 * which tells them apart by id. The clickable views are also stored here so that unbind can remove
 * their listeners. unbind may run only once, and afterwards every view field of the activity is
 * null.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class TradeSettingOnlineActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound. unbind checks it to reject a second call.
   */
  private TradeSettingOnlineActivity target;

  /**
   * Only views that received a click listener are kept here. The plain field views are reached
   * through target when unbinding.
   */
  private View viewIvBack;

  private View viewLlDistribution;

  private View viewLlDelivery;

  private View viewLlSelfLift;

  private View viewLlBusinessTime;

  private View viewLlWechat;

  private View viewLlAlipay;

  private View viewLlUnionpay;

  public TradeSettingOnlineActivity_ViewBinding(final TradeSettingOnlineActivity target,
      View source) {
    this.target = target;

    View view;
    // Each lookup is required. A missing id, or a view of another type, throws with the quoted
    // field name, so the layout must contain all thirteen ids.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The switches are cast to the app's SwitchButton. Their change listener is attached later by
    // showShopDetail, not by this class.
    target.mSbShopState = Utils.findRequiredViewAsType(source, R.id.sb_shop_state, "field 'mSbShopState'", SwitchButton.class);
    target.mTvBusinessTime = Utils.findRequiredViewAsType(source, R.id.tv_business_time, "field 'mTvBusinessTime'", TextView.class);
    target.mSbAutoReceipt = Utils.findRequiredViewAsType(source, R.id.sb_auto_receipt, "field 'mSbAutoReceipt'", SwitchButton.class);
    target.mSbPrint = Utils.findRequiredViewAsType(source, R.id.sb_print, "field 'mSbPrint'", SwitchButton.class);
    target.mSbBuyLimit = Utils.findRequiredViewAsType(source, R.id.sb_buy_limit, "field 'mSbBuyLimit'", SwitchButton.class);
    target.mTvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'mTvDistribution'", TextView.class);
    target.mTvSelfLift = Utils.findRequiredViewAsType(source, R.id.tv_self_lift, "field 'mTvSelfLift'", TextView.class);
    target.mTvDelivery = Utils.findRequiredViewAsType(source, R.id.tv_delivery, "field 'mTvDelivery'", TextView.class);
    target.tvWechat = Utils.findRequiredViewAsType(source, R.id.tv_wechat, "field 'tvWechat'", TextView.class);
    target.tvAlipay = Utils.findRequiredViewAsType(source, R.id.tv_alipay, "field 'tvAlipay'", TextView.class);
    target.tvUnionpay = Utils.findRequiredViewAsType(source, R.id.tv_unionpay, "field 'tvUnionpay'", TextView.class);
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    // Each clickable view gets its own debouncing listener, so rapid repeated taps on one row
    // reach onViewClicked once.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distribution, "method 'onViewClicked'");
    viewLlDistribution = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delivery, "method 'onViewClicked'");
    viewLlDelivery = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_self_lift, "method 'onViewClicked'");
    viewLlSelfLift = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_business_time, "method 'onViewClicked'");
    viewLlBusinessTime = view;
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
    TradeSettingOnlineActivity target = this.target;
    // A second call throws, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, activity code that reaches for a view finds null.
    target.mTvTitle = null;
    target.mSbShopState = null;
    target.mTvBusinessTime = null;
    target.mSbAutoReceipt = null;
    target.mSbPrint = null;
    target.mSbBuyLimit = null;
    target.mTvDistribution = null;
    target.mTvSelfLift = null;
    target.mTvDelivery = null;
    target.tvWechat = null;
    target.tvAlipay = null;
    target.tvUnionpay = null;
    target.root = null;

    // Removing each listener drops the anonymous handler's reference to target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlDistribution.setOnClickListener(null);
    viewLlDistribution = null;
    viewLlDelivery.setOnClickListener(null);
    viewLlDelivery = null;
    viewLlSelfLift.setOnClickListener(null);
    viewLlSelfLift = null;
    viewLlBusinessTime.setOnClickListener(null);
    viewLlBusinessTime = null;
    viewLlWechat.setOnClickListener(null);
    viewLlWechat = null;
    viewLlAlipay.setOnClickListener(null);
    viewLlAlipay = null;
    viewLlUnionpay.setOnClickListener(null);
    viewLlUnionpay = null;
  }
}
