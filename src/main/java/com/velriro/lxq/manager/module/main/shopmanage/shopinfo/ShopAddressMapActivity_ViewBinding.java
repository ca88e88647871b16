/*
 * Copies four views from the given root into the activity's fields and gives the back and next
 * views debounced click listeners. The binding keeps the target and both clicked views, so unbind
 * can later null the activity's fields and remove the listeners. unbind may run only once, because
 * the first call clears the target and a second call then throws.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds ShopAddressMapActivity's title, map container, hint and location text, and sends the back
 * and next taps to onViewClicked.
 */
public class ShopAddressMapActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; a null here marks a binding that has already
   * been released.
   */
  private ShopAddressMapActivity target;

  private View viewIvBack;

  private View viewTvOk;

  public ShopAddressMapActivity_ViewBinding(final ShopAddressMapActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.flMap = Utils.findRequiredViewAsType(source, R.id.fl_map, "field 'flMap'", FrameLayout.class);
    target.tvMapHint = Utils.findRequiredViewAsType(source, R.id.tv_map_hint, "field 'tvMapHint'", TextView.class);
    target.tvLocation = Utils.findRequiredViewAsType(source, R.id.tv_location, "field 'tvLocation'", TextView.class);
    View view;
    // ButterKnife's required lookup throws when the id is absent from source, so a missing view
    // fails at bind time rather than on the first tap.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddressMapActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.flMap = null;
    target.tvMapHint = null;
    target.tvLocation = null;

    // Removing each listener releases the anonymous class, which captures the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
