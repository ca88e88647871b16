/*
 * Binds the confirm activity's back and confirm buttons, title bar texts and number view to its
 * fields. Both buttons send debounced clicks to the same onViewClicked, which branches on the view
 * id. Unbind nulls every field, detaches both listeners and throws if it is called twice.
 */
package com.velriro.lxq.manager.module.main.merchantcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ConfirmBindMerchantCardActivity_ViewBinding implements Unbinder {
  private ConfirmBindMerchantCardActivity target;

  private View viewIvBack;

  private View viewTvOk;

  public ConfirmBindMerchantCardActivity_ViewBinding(
      final ConfirmBindMerchantCardActivity target, View source) {
    this.target = target;

    View view;
    // The back view is looked up once and serves both as ivBack and as the click source, and it is
    // kept so unbind can detach its listener.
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
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvNo = Utils.findRequiredViewAsType(source, R.id.tv_no, "field 'tvNo'", TextView.class);
    // The same local variable is reused; the confirm view goes into viewTvOk so unbind can reach
    // it after view has changed.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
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
    // A local copy lets the activity's fields be cleared after this.target has been nulled.
    ConfirmBindMerchantCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNo = null;
    target.tvOk = null;

    // Both listeners are cleared, so neither button keeps a reference to the activity after
    // unbind.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
