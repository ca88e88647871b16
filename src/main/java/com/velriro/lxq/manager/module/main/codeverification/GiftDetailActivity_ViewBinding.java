/*
 * Binds GiftDetailActivity's annotated fields to views with matching ids in the source view, and
 * forwards back-icon clicks to onViewClicked. The constructor fills every field before returning
 * and throws if any required view is missing or has the wrong type. unbind clears those fields and
 * the click listener, and throws if it is called again.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; a null value means the binding is already
   * released.
   */
  private GiftDetailActivity target;

  /**
   * Held only so unbind can remove its listener.
   */
  private View ivBackView;

  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvVerificationType = Utils.findRequiredViewAsType(source, R.id.tv_verification_type, "field 'tvVerificationType'", TextView.class);
    target.tvVerificationPerson = Utils.findRequiredViewAsType(source, R.id.tv_verification_person, "field 'tvVerificationPerson'", TextView.class);
    target.tvVerificationTime = Utils.findRequiredViewAsType(source, R.id.tv_verification_time, "field 'tvVerificationTime'", TextView.class);
    target.mTvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'mTvReceivePerson'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mTvGiftName = Utils.findRequiredViewAsType(source, R.id.tv_gift_name, "field 'mTvGiftName'", TextView.class);
    target.mTvGiftTime = Utils.findRequiredViewAsType(source, R.id.tv_gift_time, "field 'mTvGiftTime'", TextView.class);
    // Looked up as an ImageView, so a layout using another view type under this id fails here.
    target.mIvGiftHead = Utils.findRequiredViewAsType(source, R.id.iv_gift_head, "field 'mIvGiftHead'", ImageView.class);
    // No field exists for the back icon, so only the click handler is wired.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    // Guards against releasing the same binding twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.tvVerificationType = null;
    target.tvVerificationPerson = null;
    target.tvVerificationTime = null;
    target.mTvReceivePerson = null;
    target.mTvReceiveTime = null;
    target.mTvGiftName = null;
    target.mTvGiftTime = null;
    target.mIvGiftHead = null;

    // Removing the listener stops the view from keeping the activity reachable after unbind.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
