/*
 * Connects BonusRecordDetailActivity's annotated fields and click handler to views found under a
 * root view, and undoes that on unbind. The constructor looks up each id in source, checks the
 * view's class, and assigns it to the matching activity field. The back arrow also gets a click
 * listener that calls onViewClicked. unbind works once after construction: it nulls the activity's
 * view fields and detaches that listener.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class BonusRecordDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound; unbind sets it to null, which also marks the bindings as cleared.
   */
  private BonusRecordDetailActivity target;

  /**
   * The back arrow is kept here so unbind can remove its click listener after the activity's own
   * field is cleared.
   */
  private View ivBackView;

  /**
   * If a required id is missing from source or has the wrong class, the Utils lookup throws and
   * names the field from the description string. The layout must therefore contain every id looked
   * up here.
   */
  public BonusRecordDetailActivity_ViewBinding(final BonusRecordDetailActivity target,
      View source) {
    this.target = target;

    View view;
    // The description names both the field and the method, because this one view serves both
    // bindings.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that arrives before it re-enables itself after an
    // earlier one, so a quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    // The remaining views need no listener, so the find and the cast happen in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvType = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'tvType'", TextView.class);
    target.tvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'tvMoney'", TextView.class);
    target.tvWithdrawStatus = Utils.findRequiredViewAsType(source, R.id.tv_withdraw_status, "field 'tvWithdrawStatus'", TextView.class);
    target.tvTradeMoneyName = Utils.findRequiredViewAsType(source, R.id.tv_trade_money_name, "field 'tvTradeMoneyName'", TextView.class);
    target.tvTradeMoney = Utils.findRequiredViewAsType(source, R.id.tv_trade_money, "field 'tvTradeMoney'", TextView.class);
    target.llTradeMoney = Utils.findRequiredViewAsType(source, R.id.ll_trade_money, "field 'llTradeMoney'", LinearLayout.class);
    target.tvPayTypeName = Utils.findRequiredViewAsType(source, R.id.tv_pay_type_name, "field 'tvPayTypeName'", TextView.class);
    target.tvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'tvPayType'", TextView.class);
    target.llPayType = Utils.findRequiredViewAsType(source, R.id.ll_pay_type, "field 'llPayType'", LinearLayout.class);
    target.tvChannelName = Utils.findRequiredViewAsType(source, R.id.tv_channel_name, "field 'tvChannelName'", TextView.class);
    target.tvChannel = Utils.findRequiredViewAsType(source, R.id.tv_channel, "field 'tvChannel'", TextView.class);
    target.llChannel = Utils.findRequiredViewAsType(source, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    target.tvTradeTimeName = Utils.findRequiredViewAsType(source, R.id.tv_trade_time_name, "field 'tvTradeTimeName'", TextView.class);
    target.tvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'tvTradeTime'", TextView.class);
    target.llTradeTime = Utils.findRequiredViewAsType(source, R.id.ll_trade_time, "field 'llTradeTime'", LinearLayout.class);
    target.tvTradeNoName = Utils.findRequiredViewAsType(source, R.id.tv_trade_no_name, "field 'tvTradeNoName'", TextView.class);
    target.tvTradeNo = Utils.findRequiredViewAsType(source, R.id.tv_trade_no, "field 'tvTradeNo'", TextView.class);
    target.llTradeNo = Utils.findRequiredViewAsType(source, R.id.ll_trade_no, "field 'llTradeNo'", LinearLayout.class);
    target.tvRewardTimeName = Utils.findRequiredViewAsType(source, R.id.tv_reward_time_name, "field 'tvRewardTimeName'", TextView.class);
    target.tvRewardTime = Utils.findRequiredViewAsType(source, R.id.tv_reward_time, "field 'tvRewardTime'", TextView.class);
    target.llRewardTime = Utils.findRequiredViewAsType(source, R.id.ll_reward_time, "field 'llRewardTime'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // Reading target into a local and nulling the field first makes a second unbind throw instead
    // of clearing again.
    BonusRecordDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing each field drops the activity's references to views of the bound hierarchy.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvType = null;
    target.tvMoney = null;
    target.tvWithdrawStatus = null;
    target.tvTradeMoneyName = null;
    target.tvTradeMoney = null;
    target.llTradeMoney = null;
    target.tvPayTypeName = null;
    target.tvPayType = null;
    target.llPayType = null;
    target.tvChannelName = null;
    target.tvChannel = null;
    target.llChannel = null;
    target.tvTradeTimeName = null;
    target.tvTradeTime = null;
    target.llTradeTime = null;
    target.tvTradeNoName = null;
    target.tvTradeNo = null;
    target.llTradeNo = null;
    target.tvRewardTimeName = null;
    target.tvRewardTime = null;
    target.llRewardTime = null;

    // Removing the listener stops the view from holding the anonymous listener, which captures the
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
