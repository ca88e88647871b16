/*
 * Binds MerchantTypeActivity with ButterKnife. The constructor finds tv_title into the activity's
 * tvTitle and attaches a debounced click listener to the back button and the three type rows. Each
 * listener forwards to the activity's onViewClicked(View), which branches on the view id. unbind()
 * clears the field, removes the four listeners, and may be called only once.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MerchantTypeActivity_ViewBinding implements Unbinder {
  private MerchantTypeActivity target;

  /**
   * Only the clickable views are kept here. None of them is a field on the activity, so these are
   * what unbind uses to detach their listeners.
   */
  private View ivBackView;

  private View rlIndividualView;

  private View rlDerivativeView;

  private View rlEnterpriseView;

  public MerchantTypeActivity_ViewBinding(final MerchantTypeActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // A missing id makes findRequiredView throw, naming the method the view was needed for.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_individual, "method 'onViewClicked'");
    rlIndividualView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_derivative, "method 'onViewClicked'");
    rlDerivativeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_enterprise, "method 'onViewClicked'");
    rlEnterpriseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MerchantTypeActivity target = this.target;
    // target doubles as the bound flag: null means unbind has already run, so a second call
    // throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;

    // Removing each listener drops the anonymous class that holds the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    rlIndividualView.setOnClickListener(null);
    rlIndividualView = null;
    rlDerivativeView.setOnClickListener(null);
    rlDerivativeView = null;
    rlEnterpriseView.setOnClickListener(null);
    rlEnterpriseView = null;
  }
}
