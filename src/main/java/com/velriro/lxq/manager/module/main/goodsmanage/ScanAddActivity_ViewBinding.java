/*
 * Assigns three required views to the activity's fields and attaches a debouncing listener only to
 * iv_back, which passes the clicked view to onViewClicked. The scanner view is bound here but gets
 * no listener. unbind clears the three fields and the one listener, and it throws on a second
 * call.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

/**
 * Binds the views of ScanAddActivity; a click on iv_back goes to onViewClicked.
 */
public class ScanAddActivity_ViewBinding implements Unbinder {
  private ScanAddActivity target;

  /**
   * Kept only so unbind can detach the listener from this same view.
   */
  private View viewIvBack;

  public ScanAddActivity_ViewBinding(final ScanAddActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // Fails at bind time if the view under zxingview is not a ZXingView.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
  }

  @Override
  public void unbind() {
    ScanAddActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a second unbind fails at the check above.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.zxingview = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
