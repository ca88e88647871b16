/*
 * Binds the back button, title, right text, scan view and hint of BindQRCodeActivity, and sends
 * debounced back-button clicks to its no-argument onViewClicked(). unbind clears those fields and
 * removes the back listener. A second call to unbind throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

public class BindQRCodeActivity_ViewBinding implements Unbinder {
  private BindQRCodeActivity target;

  /**
   * iv_back is the only clickable view, so it is the only one kept for unbind.
   */
  private View backView;

  public BindQRCodeActivity_ViewBinding(BindQRCodeActivity target, View source) {
    this.target = target;

    View view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Calls the no-argument onViewClicked, which finishes the activity.
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The scan view must exist in the layout, or findRequiredViewAsType throws before the activity
    // can set its delegate.
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    BindQRCodeActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.zxingview = null;
    target.tvHint = null;

    // Removing the listener releases the activity it captured.
    backView.setOnClickListener(null);
    backView = null;
  }
}
