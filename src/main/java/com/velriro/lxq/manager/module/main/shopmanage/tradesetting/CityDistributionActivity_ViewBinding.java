/*
 * Connects CityDistributionActivity to its layout. The constructor finds six views by id and
 * stores them in the activity's fields. It also sends taps on the back icon and the
 * distribution-settings row to onViewClicked. unbind undoes all of this.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class CityDistributionActivity_ViewBinding implements Unbinder {
  private CityDistributionActivity target;

  private View backView;

  private View setDistributionView;

  /**
   * Each lookup throws if the id is missing from the layout or the view has another type, so the
   * layout must contain every view listed here.
   */
  public CityDistributionActivity_ViewBinding(final CityDistributionActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mSbDistribution = Utils.findRequiredViewAsType(source, R.id.sb_distribution, "field 'mSbDistribution'", SwitchButton.class);
    target.mTvSendFee = Utils.findRequiredViewAsType(source, R.id.tv_send_fee, "field 'mTvSendFee'", TextView.class);
    target.mTvBeginFee = Utils.findRequiredViewAsType(source, R.id.tv_begin_fee, "field 'mTvBeginFee'", TextView.class);
    target.mTvFreeFee = Utils.findRequiredViewAsType(source, R.id.tv_free_fee, "field 'mTvFreeFee'", TextView.class);
    target.mTvRange = Utils.findRequiredViewAsType(source, R.id.tv_range, "field 'mTvRange'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    // DebouncingOnClickListener drops a click that follows another too closely, so a quick double
    // tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_distribution, "method 'onViewClicked'");
    setDistributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    CityDistributionActivity target = this.target;
    // target is cleared on the first call, so a second unbind throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.mSbDistribution = null;
    target.mTvSendFee = null;
    target.mTvBeginFee = null;
    target.mTvFreeFee = null;
    target.mTvRange = null;

    // Removing the listeners and dropping the view references stops the views from calling into an
    // activity that is going away.
    backView.setOnClickListener(null);
    backView = null;
    setDistributionView.setOnClickListener(null);
    setDistributionView = null;
  }
}
