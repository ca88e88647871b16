/*
 * Connects the cash-on-delivery layout to its activity. Three required views go into the
 * activity's fields, and the back button's debounced clicks go to onViewClicked. unbind clears
 * both and throws if it is called twice.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class CashDeliveryActivity_ViewBinding implements Unbinder {
  private CashDeliveryActivity target;

  /**
   * Held so that unbind can remove the back button's listener.
   */
  private View viewBack;

  public CashDeliveryActivity_ViewBinding(final CashDeliveryActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'tvTip'", TextView.class);
    target.mSbDelivery = Utils.findRequiredViewAsType(source, R.id.sb_delivery, "field 'mSbDelivery'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CashDeliveryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTip = null;
    target.mSbDelivery = null;

    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
