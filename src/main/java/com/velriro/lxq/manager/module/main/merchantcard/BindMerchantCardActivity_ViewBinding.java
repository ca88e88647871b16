/*
 * Binds the bind-card activity's back button, title bar texts, scanner view and hint text to its
 * fields. The back button also gets a debouncing listener that calls onViewClicked. Unbind nulls
 * every bound field, detaches the listener and throws if it is called twice.
 */
package com.velriro.lxq.manager.module.main.merchantcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

public class BindMerchantCardActivity_ViewBinding implements Unbinder {
  private BindMerchantCardActivity target;

  private View viewIvBack;

  public BindMerchantCardActivity_ViewBinding(final BindMerchantCardActivity target,
      View source) {
    this.target = target;

    View view;
    // Only the back button needs both a field and a click listener, so it is the one view kept in
    // viewIvBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
  }

  @Override
  public void unbind() {
    // A local copy lets the activity's fields be cleared after this.target has been nulled.
    BindMerchantCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.zxingview = null;
    target.tvHint = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
