/*
 * Binds ScanGoodsFragment's scanner view and barcode field from its layout. It routes taps on the
 * iv_ok view to onViewClicked through a debouncing listener.
 */
package com.velriro.lxq.manager.module.main.openbill.fragment;

import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import cn.bingoogolapple.qrcode.zxing.ZXingView;

import com.velriro.lxq.manager.R;

public class ScanGoodsFragment_ViewBinding implements Unbinder {
  private ScanGoodsFragment target;

  private View okView;

  /**
   * Each lookup throws if the layout lacks the view or it has the wrong type, naming the field or
   * method in the message.
   */
  public ScanGoodsFragment_ViewBinding(final ScanGoodsFragment target, View source) {
    this.target = target;

    View view;
    target.mZxingview = Utils.findRequiredViewAsType(source, R.id.zxingview, "field 'mZxingview'", ZXingView.class);
    target.mEtBarcode = Utils.findRequiredViewAsType(source, R.id.et_barcode, "field 'mEtBarcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_ok, "method 'onViewClicked'");
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Can run once only, and a second call throws. Because it clears the fields, the fragment's
   * startScan and stopScan check for null.
   */
  @Override
  public void unbind() {
    ScanGoodsFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mZxingview = null;
    target.mEtBarcode = null;

    okView.setOnClickListener(null);
    okView = null;
  }
}
