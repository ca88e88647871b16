/*
 * Connects the confirm-verification activity's fields to views found under a layout root, and
 * routes five clickable views to the activity's single onViewClicked(View) handler. The
 * constructor looks up each view by id and casts it to the field's declared type. It also keeps
 * the clickable views in its own fields. unbind later nulls every activity field and detaches
 * those listeners. Binding needs a hierarchy that already holds every id used here, and unbind may
 * run only once: a second call finds target cleared and throws.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ComfirmVerificationActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which uses null here as its already-cleared marker.
   */
  private ComfirmVerificationActivity target;

  /**
   * The five view fields below keep the clickable views only so unbind can remove their listeners;
   * the activity's own fields for two of them are nulled separately.
   */
  private View viewTvBottomLeft;

  private View viewTvBottomRight;

  private View viewIvBack;

  private View viewIvSelfLiftCall;

  private View viewIvSelfLiftLocation;

  /**
   * source is the hierarchy searched. Each lookup throws an IllegalStateException if the id is
   * absent or the view has another type, and the message includes the quoted description. A layout
   * lacking any of these ids therefore fails here at bind time, not later through a null field.
   */
  public ComfirmVerificationActivity_ViewBinding(final ComfirmVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mLlRoot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlRoot'", LinearLayout.class);
    // mLlOption is bound to the inc_bottom id, not to an id matching its name, so renaming that id
    // in the layout must be mirrored here.
    target.mLlOption = Utils.findRequiredViewAsType(source, R.id.inc_bottom, "field 'mLlOption'", LinearLayout.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // Clickable views are found untyped first and cast afterwards, because the same view serves
    // both the field and the click binding; the description names both, so a failed lookup points
    // at each.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'mTvBottomLeft' and method 'onViewClicked'");
    target.mTvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'mTvBottomLeft'", TextView.class);
    viewTvBottomLeft = view;
    // DebouncingOnClickListener drops a click that arrives while a previous debounced click is
    // still pending, so a double tap calls onViewClicked once. The clicked view is passed on so
    // the handler can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvBottomRight' and method 'onViewClicked'");
    target.mTvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvBottomRight'", TextView.class);
    viewTvBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mVDiscount = Utils.findRequiredView(source, R.id.v_discount, "field 'mVDiscount'");
    target.mVGift = Utils.findRequiredView(source, R.id.v_gift, "field 'mVGift'");
    target.mVSelfLift = Utils.findRequiredView(source, R.id.v_self_lift, "field 'mVSelfLift'");
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.mTvSelfLiftDate = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_date, "field 'mTvSelfLiftDate'", TextView.class);
    target.mTvSelfLiftMode = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_mode, "field 'mTvSelfLiftMode'", TextView.class);
    target.mTvSelfLiftCash = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_cash, "field 'mTvSelfLiftCash'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvSelfLiftName = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_name, "field 'mTvSelfLiftName'", TextView.class);
    target.mTvSelfLiftDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_delivery_type, "field 'mTvSelfLiftDeliveryType'", TextView.class);
    target.mTvSelfLiftDeliveryTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_delivery_type_tip, "field 'mTvSelfLiftDeliveryTypeTip'", TextView.class);
    target.mTvSelfLiftTimes = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_times, "field 'mTvSelfLiftTimes'", TextView.class);
    target.mTvSelfLiftAddress = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_address, "field 'mTvSelfLiftAddress'", TextView.class);
    target.mTvSelfLiftGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_goods_num, "field 'mTvSelfLiftGoodsNum'", TextView.class);
    target.mTvSelfLiftRemark = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_remark, "field 'mTvSelfLiftRemark'", TextView.class);
    target.mLlSelfLiftRemarkTip = Utils.findRequiredViewAsType(source, R.id.ll_self_lift_remark_tip, "field 'mLlSelfLiftRemarkTip'", LinearLayout.class);
    target.mLvSelfLift = Utils.findRequiredViewAsType(source, R.id.lv_self_lift, "field 'mLvSelfLift'", RecyclerView.class);
    target.mTvSelfLiftSendFee = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_send_fee, "field 'mTvSelfLiftSendFee'", TextView.class);
    target.mLlSelfLiftSendFee = Utils.findRequiredViewAsType(source, R.id.ll_self_lift_send_fee, "field 'mLlSelfLiftSendFee'", LinearLayout.class);
    target.mTvSelfLiftDiscount = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_discount, "field 'mTvSelfLiftDiscount'", TextView.class);
    target.mLlSelfLiftDiscount = Utils.findRequiredViewAsType(source, R.id.ll_self_lift_discount, "field 'mLlSelfLiftDiscount'", LinearLayout.class);
    target.mTvSelfLiftTotal = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_total, "field 'mTvSelfLiftTotal'", TextView.class);
    target.mTvSelfLiftPay = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_pay, "field 'mTvSelfLiftPay'", TextView.class);
    target.mIvGiftHead = Utils.findRequiredViewAsType(source, R.id.iv_gift_head, "field 'mIvGiftHead'", ImageView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'mTvGiftTime'", TextView.class);
    target.mRvCountingCard = Utils.findRequiredViewAsType(source, R.id.rv_counting_card, "field 'mRvCountingCard'", RecyclerView.class);
    // The back, call and location icons have no activity field; they are bound only for their
    // clicks and kept here for unbind.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_self_lift_call, "method 'onViewClicked'");
    viewIvSelfLiftCall = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_self_lift_location, "method 'onViewClicked'");
    viewIvSelfLiftLocation = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local and clears the field before touching any view, so a second unbind
    // throws at the check below instead of dereferencing views already nulled.
    ComfirmVerificationActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLlRoot = null;
    target.mLlOption = null;
    target.mTvTitle = null;
    target.mTvBottomLeft = null;
    target.mTvBottomRight = null;
    target.mVDiscount = null;
    target.mVGift = null;
    target.mVSelfLift = null;
    target.mTvLevel = null;
    target.mTvMoney = null;
    target.mTvCondition = null;
    target.mTvTime = null;
    target.mTvSelfLiftDate = null;
    target.mTvSelfLiftMode = null;
    target.mTvSelfLiftCash = null;
    target.mTvOrderNum = null;
    target.mTvSelfLiftName = null;
    target.mTvSelfLiftDeliveryType = null;
    target.mTvSelfLiftDeliveryTypeTip = null;
    target.mTvSelfLiftTimes = null;
    target.mTvSelfLiftAddress = null;
    target.mTvSelfLiftGoodsNum = null;
    target.mTvSelfLiftRemark = null;
    target.mLlSelfLiftRemarkTip = null;
    target.mLvSelfLift = null;
    target.mTvSelfLiftSendFee = null;
    target.mLlSelfLiftSendFee = null;
    target.mTvSelfLiftDiscount = null;
    target.mLlSelfLiftDiscount = null;
    target.mTvSelfLiftTotal = null;
    target.mTvSelfLiftPay = null;
    target.mIvGiftHead = null;
    target.mTvGiftName = null;
    target.mTvGiftTime = null;
    target.mRvCountingCard = null;

    // Detaching the listeners leaves the views holding no anonymous listener that captures the
    // activity.
    viewTvBottomLeft.setOnClickListener(null);
    viewTvBottomLeft = null;
    viewTvBottomRight.setOnClickListener(null);
    viewTvBottomRight = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvSelfLiftCall.setOnClickListener(null);
    viewIvSelfLiftCall = null;
    viewIvSelfLiftLocation.setOnClickListener(null);
    viewIvSelfLiftLocation = null;
  }
}
