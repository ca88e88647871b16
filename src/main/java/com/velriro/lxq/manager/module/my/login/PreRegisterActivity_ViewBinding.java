/*
 * Wires PreRegisterActivity to its layout using ButterKnife. The constructor finds each required
 * view in source, assigns it to the activity's fields, and routes clicks on tv_ok and iv_back
 * through debounced listeners to onViewClicked. unbind() reverses this. It may run only once.
 */
package com.velriro.lxq.manager.module.my.login;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class PreRegisterActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind(); a null here marks the bindings as already released.
   */
  private PreRegisterActivity target;

  /**
   * Kept only so unbind() can detach its listener, since iv_back has no field on the activity.
   */
  private View viewIvBack;

  private View viewTvOk;

  public PreRegisterActivity_ViewBinding(final PreRegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // The et_phone view is assigned to mEtPass, which the activity treats as the password input.
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPass'", EditText.class);
    target.mEtUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'mEtUserName'", EditText.class);
    // tv_ok is both a field and a click target, so it is found once and then cast. A missing view
    // makes the lookup throw, naming the field and method in the message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    PreRegisterActivity target = this.target;
    // A second call throws instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPass = null;
    target.mEtUserName = null;
    target.mTvOk = null;

    // Listeners are removed so the views no longer reference the released activity.
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
