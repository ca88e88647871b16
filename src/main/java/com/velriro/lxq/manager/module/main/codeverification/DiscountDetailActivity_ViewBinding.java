/*
 * Wires a DiscountDetailActivity's view fields to the views with matching ids inside a source view
 * tree, and routes clicks on the back icon to the activity's onViewClicked. The constructor must
 * run before the activity reads any of these fields. unbind reverses both steps and may run only
 * once per binding. The back view is kept so its listener can be detached later.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class DiscountDetailActivity_ViewBinding implements Unbinder {
  /**
   * Non-null while bound; unbind clears it and uses it as the guard against a second unbind.
   */
  private DiscountDetailActivity target;

  /**
   * Kept only so unbind can remove the click listener it installed.
   */
  private View ivBackView;

  public DiscountDetailActivity_ViewBinding(final DiscountDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is absent or the view is not a TextView; the quoted
    // text names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'mTvCondition'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    target.tvVerificationType = Utils.findRequiredViewAsType(source, R.id.tv_verification_type, "field 'tvVerificationType'", TextView.class);
    target.tvVerificationPerson = Utils.findRequiredViewAsType(source, R.id.tv_verification_person, "field 'tvVerificationPerson'", TextView.class);
    target.tvVerificationTime = Utils.findRequiredViewAsType(source, R.id.tv_verification_time, "field 'tvVerificationTime'", TextView.class);
    target.mTvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'mTvReceivePerson'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mLlReceiveTicketType = Utils.findRequiredViewAsType(source, R.id.ll_receive_ticketType, "field 'mLlReceiveTicketType'", LinearLayout.class);
    target.mTvReceiveTicketType = Utils.findRequiredViewAsType(source, R.id.tv_receive_ticketType, "field 'mTvReceiveTicketType'", TextView.class);
    // The back icon has no field in the activity, so it is looked up with findRequiredView and not
    // cast.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The click is forwarded with no view argument, matching the parameterless onViewClicked in
    // the activity.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    DiscountDetailActivity target = this.target;
    // A second unbind finds target already null and throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the fields, so the binding stops holding the activity even though the locals
    // below still use it.
    this.target = null;

    target.mTvTitle = null;
    target.mTvLevel = null;
    target.mTvMoney = null;
    target.mTvCondition = null;
    target.mTvTime = null;
    target.tvVerificationType = null;
    target.tvVerificationPerson = null;
    target.tvVerificationTime = null;
    target.mTvReceivePerson = null;
    target.mTvReceiveTime = null;
    target.mLlReceiveTicketType = null;
    target.mTvReceiveTicketType = null;

    // Detaching the listener drops the anonymous class's reference to the activity held by the
    // view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
