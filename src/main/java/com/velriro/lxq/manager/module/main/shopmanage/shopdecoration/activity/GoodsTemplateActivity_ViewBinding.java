/*
 * Binds GoodsTemplateActivity to its layout. The constructor finds the header views, two divider
 * views, the preview image and the confirm button, and stores them in the activity. Debounced taps
 * on the back arrow and the confirm button are routed to onViewClicked. unbind clears every field
 * and both listeners, and it can run only once.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds GoodsTemplateActivity's views; the back and confirm taps go to onViewClicked.
 */
public class GoodsTemplateActivity_ViewBinding implements Unbinder {
  private GoodsTemplateActivity target;

  private View viewIvBack;

  private View viewTvOk;

  public GoodsTemplateActivity_ViewBinding(final GoodsTemplateActivity target, View source) {
    this.target = target;

    View view;
    // Here the back arrow is also kept as a field, so one lookup is cast for the field and also
    // given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The right-hand text is bound as a field only; this class routes no taps from it.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // The dividers are bound as plain View because no subtype is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.ivPreview = Utils.findRequiredViewAsType(source, R.id.iv_preview, "field 'ivPreview'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.line2 = Utils.findRequiredView(source, R.id.line2, "field 'line2'");
  }

  @Override
  public void unbind() {
    GoodsTemplateActivity target = this.target;
    // A second call throws because the first one nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRight = null;
    target.tvTitle = null;
    target.line = null;
    target.ivPreview = null;
    target.tvOk = null;
    target.line2 = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
