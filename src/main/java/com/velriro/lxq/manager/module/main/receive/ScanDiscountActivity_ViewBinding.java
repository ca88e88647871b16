/*
 * Assigns ScanDiscountActivity's title and scanner fields and routes its back and input buttons to
 * onViewClicked. unbind undoes this and may be called once.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

public class ScanDiscountActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind nulls it. A second unbind then finds null and throws.
   */
  private ScanDiscountActivity target;

  private View ivBackView;

  private View tvInputView;

  public ScanDiscountActivity_ViewBinding(final ScanDiscountActivity target, View source) {
    this.target = target;

    View view;
    // Throws if the layout lacks the id or the view has another type. The string names the field
    // in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mZxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingview'", ZXingView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // Both buttons share one handler, which tells them apart by view id. The debouncing listener
    // drops a tap that comes right after one already handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_input, "method 'onViewClicked'");
    tvInputView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ScanDiscountActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mZxingview = null;

    // Removing the listeners means the views no longer reach the activity after unbinding.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvInputView.setOnClickListener(null);
    tvInputView = null;
  }
}
