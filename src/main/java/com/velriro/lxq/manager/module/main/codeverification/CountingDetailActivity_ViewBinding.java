/*
 * Connects CountingDetailActivity's ten view fields to views under a layout root and routes the
 * back icon to the activity's no-argument onViewClicked. The constructor throws if any id is
 * missing or holds a view of another type. unbind nulls the fields, removes the listener, and
 * throws if called a second time.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class CountingDetailActivity_ViewBinding implements Unbinder {
  private CountingDetailActivity target;

  private View viewIvBack;

  public CountingDetailActivity_ViewBinding(final CountingDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.tvVerificationType = Utils.findRequiredViewAsType(source, R.id.tv_verification_type, "field 'tvVerificationType'", TextView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvVerificationPerson = Utils.findRequiredViewAsType(source, R.id.tv_verification_person, "field 'tvVerificationPerson'", TextView.class);
    target.tvVerificationTime = Utils.findRequiredViewAsType(source, R.id.tv_verification_time, "field 'tvVerificationTime'", TextView.class);
    target.mTvReceivePerson = Utils.findRequiredViewAsType(source, R.id.tv_receive_person, "field 'mTvReceivePerson'", TextView.class);
    target.mTvReceiveTime = Utils.findRequiredViewAsType(source, R.id.tv_receive_time, "field 'mTvReceiveTime'", TextView.class);
    target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
    target.mIvCheck = Utils.findRequiredViewAsType(source, R.id.iv_check, "field 'mIvCheck'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // The debounced listener ignores the clicked view and calls the no-argument handler, because
    // the back icon is the only click target here.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    CountingDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before nulling the fields is what makes any later unbind call fail at the
    // check above.
    this.target = null;

    target.mTvTitle = null;
    target.tvVerificationType = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvVerificationPerson = null;
    target.tvVerificationTime = null;
    target.mTvReceivePerson = null;
    target.mTvReceiveTime = null;
    target.mTvNumber = null;
    target.mIvCheck = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
