/*
 * Binds SetCityDistributionActivity's views from a source view and routes taps on the back button,
 * range row and OK button to its onViewClicked, then undoes all of it in unbind. The constructor
 * fills the five annotated fields, failing through Utils if a required view is missing or of the
 * wrong type, and keeps the three clickable views so unbind can detach their listeners. Each
 * listener is a DebouncingOnClickListener, which drops rapid repeat taps.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SetCityDistributionActivity_ViewBinding implements Unbinder {
  private SetCityDistributionActivity target;

  private View backView;

  private View distributionAreaView;

  private View okView;

  public SetCityDistributionActivity_ViewBinding(final SetCityDistributionActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDistributionArea = Utils.findRequiredViewAsType(source, R.id.tv_distribution_area, "field 'mTvDistributionArea'", TextView.class);
    target.mEtDistributionFee = Utils.findRequiredViewAsType(source, R.id.edt_distribution_fee, "field 'mEtDistributionFee'", EditText.class);
    target.mEtMiniFee = Utils.findRequiredViewAsType(source, R.id.edt_mini_fee, "field 'mEtMiniFee'", EditText.class);
    target.mEtFullFree = Utils.findRequiredViewAsType(source, R.id.edt_full_free, "field 'mEtFullFree'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_distribution_area, "method 'onViewClicked'");
    distributionAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SetCityDistributionActivity target = this.target;
    // unbind may run only once; the second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvDistributionArea = null;
    target.mEtDistributionFee = null;
    target.mEtMiniFee = null;
    target.mEtFullFree = null;

    // Listeners are removed and view references dropped so the views no longer hold the activity.
    backView.setOnClickListener(null);
    backView = null;
    distributionAreaView.setOnClickListener(null);
    distributionAreaView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
