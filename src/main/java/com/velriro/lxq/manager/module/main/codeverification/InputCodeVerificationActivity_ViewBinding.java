/*
 * Binds InputCodeVerificationActivity's title, right-hand text, input field and OK button to views
 * in the source tree. It sends clicks on the right text, OK and back icon to onViewClicked along
 * with the clicked view. Each clickable view is kept so unbind can detach its listener, and unbind
 * clears the fields and throws if it runs a second time.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class InputCodeVerificationActivity_ViewBinding implements Unbinder {
  private InputCodeVerificationActivity target;

  /**
   * Each of these three views is stored only to remove its click listener in unbind.
   */
  private View tvRightView;

  private View tvOkView;

  private View ivBackView;

  public InputCodeVerificationActivity_ViewBinding(final InputCodeVerificationActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // This view is both a field and a click target, so it is found once and then cast for the
    // field.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so onViewClicked can switch on its id.
        target.onViewClicked(v);
      }
    });
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The back icon has only a click handler and no field.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    InputCodeVerificationActivity target = this.target;
    // A repeated unbind fails here, since target was cleared the first time.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mEdtContent = null;
    target.mTvOk = null;

    // Each listener is detached before its reference is dropped, so no view keeps pointing at the
    // activity.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
