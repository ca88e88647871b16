/*
 * Copies the title and scanner views from the given root into the activity and gives the back view
 * a debounced listener that calls onViewClicked. unbind clears both fields, removes that listener
 * and drops its references. A second unbind call throws, because the target is already null.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

/**
 * Binds WiFiSpeakerScanActivity's title and scanner view and sends the back tap to onViewClicked.
 */
public class WiFiSpeakerScanActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is what makes a repeated unbind throw.
   */
  private WiFiSpeakerScanActivity target;

  private View viewIvBack;

  public WiFiSpeakerScanActivity_ViewBinding(final WiFiSpeakerScanActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.zxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'zxingview'", ZXingView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WiFiSpeakerScanActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.zxingview = null;

    // Removing the listener releases the anonymous class, which holds the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
