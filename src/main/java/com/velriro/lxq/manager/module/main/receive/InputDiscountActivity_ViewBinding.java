/*
 * Connects InputDiscountActivity's views to its fields and its click handler. The constructor
 * looks up the title, input and OK views in the source view, failing if one is missing or has the
 * wrong type. It routes taps on OK and back to onViewClicked through debouncing listeners. unbind
 * clears the fields and detaches both listeners, and may run only once.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class InputDiscountActivity_ViewBinding implements Unbinder {
  private InputDiscountActivity target;

  private View tvOkView;

  /**
   * Kept only so unbind can detach its listener; the back icon has no field on the activity.
   */
  private View ivBackView;

  public InputDiscountActivity_ViewBinding(final InputDiscountActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'mEdtContent'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(view, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    tvOkView = view;
    // The debouncing listener drops rapid repeated taps, so one quick double tap on OK does not
    // post the message twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    InputDiscountActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtContent = null;
    target.mTvOk = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
