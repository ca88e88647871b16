/*
 * Links LoginActivity's fields to views under the given layout root and routes taps on the eye,
 * login, back and forgot-password views to its onViewClicked. Every lookup is required, so a
 * missing or wrongly typed view fails when the constructor runs. The four clickable views are kept
 * so that unbind, which may run only once, can detach their listeners after nulling the activity's
 * fields.
 */
package com.velriro.lxq.manager.module.my.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null target means the bindings are already gone.
   */
  private LoginActivity target;

  private View viewPass;

  private View viewLogin;

  /**
   * Back and forgot-password have no activity fields, so these references are the only way unbind
   * can reach them.
   */
  private View viewBack;

  private View viewForgetPass;

  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    target.mEtAccount = Utils.findRequiredViewAsType(source, R.id.et_account, "field 'mEtAccount'", EditText.class);
    target.mEtPass = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_pass, "field 'mIvPass' and method 'onViewClicked'");
    // The eye icon is both a bound field and a click source, so it is found once and then cast.
    target.mIvPass = Utils.castView(view, R.id.iv_pass, "field 'mIvPass'", ImageView.class);
    viewPass = view;
    // Debouncing drops taps that arrive while an earlier tap is still being handled, so a double
    // tap on login sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onViewClicked'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    viewLogin = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Agreement text and checkbox are bound as fields only; they get no click routing here.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The forgot-password view only forwards taps; the activity then opens ForgetPassActivity.
    view = Utils.findRequiredView(source, R.id.tv_forget_pass, "method 'onViewClicked'");
    viewForgetPass = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    LoginActivity target = this.target;
    // A second unbind throws instead of quietly running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mEtAccount = null;
    target.mEtPass = null;
    target.mIvPass = null;
    target.mTvLogin = null;
    target.mTvAgreement = null;
    target.checkBox = null;

    // Detaching the listeners drops each one's captured reference to the activity.
    viewPass.setOnClickListener(null);
    viewPass = null;
    viewLogin.setOnClickListener(null);
    viewLogin = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewForgetPass.setOnClickListener(null);
    viewForgetPass = null;
  }
}
