/*
 * Binds SelfLiftActivity's title and pickup switch by id, and sends taps on the back icon to
 * onViewClicked through a debouncing listener. unbind clears these fields and the listener, and
 * throws if it is called twice.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class SelfLiftActivity_ViewBinding implements Unbinder {
  private SelfLiftActivity target;

  private View backView;

  public SelfLiftActivity_ViewBinding(final SelfLiftActivity target, View source) {
    this.target = target;

    View view;
    // A missing or wrongly typed view makes this lookup throw when the activity binds, so the
    // layout must contain both ids.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSbDelivery = Utils.findRequiredViewAsType(source, R.id.sb_delivery, "field 'mSbDelivery'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelfLiftActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSbDelivery = null;

    backView.setOnClickListener(null);
    backView = null;
  }
}
