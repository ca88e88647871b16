/*
 * Wires RegisterActivity to its layout using ButterKnife. The constructor assigns the title,
 * phone, code, next, agreement, get-code and checkbox views to the activity's fields. It then
 * attaches debounced click listeners to tv_next, tv_get_code and iv_back, each forwarding to
 * onViewClicked, which tells them apart by view id. unbind() clears the fields and the listeners
 * and may run only once.
 */
package com.velriro.lxq.manager.module.my.login;

import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class RegisterActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind(); a null value means the bindings were already released.
   */
  private RegisterActivity target;

  private View viewIvBack;

  private View viewTvNext;

  /**
   * Each click-target view is also kept here so unbind() can remove its listener even after the
   * activity's fields are nulled.
   */
  private View viewTvGetCode;

  public RegisterActivity_ViewBinding(final RegisterActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtPhone = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mEtPhone'", EditText.class);
    // The et_pass view is assigned to mEtCode, the SMS code input.
    target.mEtCode = Utils.findRequiredViewAsType(source, R.id.et_pass, "field 'mEtCode'", EditText.class);
    // tv_next serves as both a field and a click target, so it is looked up once and then cast. A
    // missing view makes the lookup throw.
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onViewClicked'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
    // The debounced listener drops rapid repeat taps, so one quick double tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The agreement view and the checkbox are bound only as fields; their behaviour is set up by
    // the activity.
    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'mTvGetCode' and method 'onViewClicked'");
    target.mTvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'mTvGetCode'", TextView.class);
    viewTvGetCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.checkBox = Utils.findRequiredViewAsType(source, R.id.checkBox, "field 'checkBox'", CheckBox.class);
    // iv_back is bound only for its click and has no activity field.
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
    RegisterActivity target = this.target;
    // Calling unbind twice throws here instead of clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtPhone = null;
    target.mEtCode = null;
    target.mTvNext = null;
    target.mTvAgreement = null;
    target.mTvGetCode = null;
    target.checkBox = null;

    // Listeners are detached so the views no longer hold the released activity.
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;
    viewTvGetCode.setOnClickListener(null);
    viewTvGetCode = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
