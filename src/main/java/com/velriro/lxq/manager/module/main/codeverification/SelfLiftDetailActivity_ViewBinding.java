/*
 * Attaches SelfLiftDetailActivity's annotated view fields to views found by id under a root view,
 * and routes the back icon's clicks to onViewClicked. All lookups happen once, in the constructor.
 * unbind then clears every field and the click listener so the activity stops holding views.
 * unbind may run only once per binding.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SelfLiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. It is set to null by unbind, which marks this binding as
   * cleared.
   */
  private SelfLiftDetailActivity target;

  /**
   * Kept only so unbind can detach the click listener from the back icon.
   */
  private View backView;

  /**
   * source is the root searched for each id. Every lookup must succeed, so the layout must already
   * contain all the ids.
   */
  public SelfLiftDetailActivity_ViewBinding(final SelfLiftDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has the wrong type. The quoted
    // description names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvSelfLiftDate = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_date, "field 'mTvSelfLiftDate'", TextView.class);
    target.mTvSelfLiftMode = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_mode, "field 'mTvSelfLiftMode'", TextView.class);
    target.mTvSelfLiftCash = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_cash, "field 'mTvSelfLiftCash'", TextView.class);
    target.mTvOrderNum = Utils.findRequiredViewAsType(source, R.id.tv_order_num, "field 'mTvOrderNum'", TextView.class);
    target.mTvSelfLiftName = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_name, "field 'mTvSelfLiftName'", TextView.class);
    target.mTvSelfLiftDeliveryTypeTip = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_delivery_type_tip, "field 'mTvSelfLiftDeliveryTypeTip'", TextView.class);
    target.mTvSelfLiftDeliveryType = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_delivery_type, "field 'mTvSelfLiftDeliveryType'", TextView.class);
    target.mTvSelfLiftTimes = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_times, "field 'mTvSelfLiftTimes'", TextView.class);
    target.mTvSelfLiftAddress = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_address, "field 'mTvSelfLiftAddress'", TextView.class);
    target.mTvSelfLiftGoodsNum = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_goods_num, "field 'mTvSelfLiftGoodsNum'", TextView.class);
    target.mLlSelfLiftRemarkTip = Utils.findRequiredViewAsType(source, R.id.ll_self_lift_remark_tip, "field 'mLlSelfLiftRemarkTip'", LinearLayout.class);
    target.mTvSelfLiftRemark = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_remark, "field 'mTvSelfLiftRemark'", TextView.class);
    target.mLvSelfLift = Utils.findRequiredViewAsType(source, R.id.lv_self_lift, "field 'mLvSelfLift'", RecyclerView.class);
    target.mTvSelfLiftSendFee = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_send_fee, "field 'mTvSelfLiftSendFee'", TextView.class);
    target.mLlSelfLiftSendFee = Utils.findRequiredViewAsType(source, R.id.ll_self_lift_send_fee, "field 'mLlSelfLiftSendFee'", LinearLayout.class);
    target.mTvSelfLiftDiscount = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_discount, "field 'mTvSelfLiftDiscount'", TextView.class);
    target.mLlSelfLiftDiscount = Utils.findRequiredViewAsType(source, R.id.ll_self_lift_discount, "field 'mLlSelfLiftDiscount'", LinearLayout.class);
    target.mTvSelfLiftTotal = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_total, "field 'mTvSelfLiftTotal'", TextView.class);
    target.mTvSelfLiftPay = Utils.findRequiredViewAsType(source, R.id.tv_self_lift_pay, "field 'mTvSelfLiftPay'", TextView.class);
    target.tvVerificationType = Utils.findRequiredViewAsType(source, R.id.tv_verification_type, "field 'tvVerificationType'", TextView.class);
    target.tvVerificationPerson = Utils.findRequiredViewAsType(source, R.id.tv_verification_person, "field 'tvVerificationPerson'", TextView.class);
    target.tvVerificationTime = Utils.findRequiredViewAsType(source, R.id.tv_verification_time, "field 'tvVerificationTime'", TextView.class);
    // The back icon is looked up without a type because it only needs a click listener, not a
    // field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // The debouncing listener drops clicks that arrive too close together, so a quick double tap
    // does not call finish twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelfLiftDetailActivity target = this.target;
    // A second unbind fails fast instead of clearing fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the fields, so this binding no longer points at the
    // activity.
    this.target = null;

    // Nulling each field lets the views be released even while the activity object lives on.
    target.mTvTitle = null;
    target.mTvSelfLiftDate = null;
    target.mTvSelfLiftMode = null;
    target.mTvSelfLiftCash = null;
    target.mTvOrderNum = null;
    target.mTvSelfLiftName = null;
    target.mTvSelfLiftDeliveryTypeTip = null;
    target.mTvSelfLiftDeliveryType = null;
    target.mTvSelfLiftTimes = null;
    target.mTvSelfLiftAddress = null;
    target.mTvSelfLiftGoodsNum = null;
    target.mLlSelfLiftRemarkTip = null;
    target.mTvSelfLiftRemark = null;
    target.mLvSelfLift = null;
    target.mTvSelfLiftSendFee = null;
    target.mLlSelfLiftSendFee = null;
    target.mTvSelfLiftDiscount = null;
    target.mLlSelfLiftDiscount = null;
    target.mTvSelfLiftTotal = null;
    target.mTvSelfLiftPay = null;
    target.tvVerificationType = null;
    target.tvVerificationPerson = null;
    target.tvVerificationTime = null;

    // Detaching the listener stops later taps from calling into the unbound activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
