/*
 * Connects ReceiptCodeActivity's views to its fields and its click handler. The constructor looks
 * up the title, amount, prompt, QR image and switch views in the source view, failing if one is
 * missing or has the wrong type. It routes taps on the switch row and the back icon to
 * onViewClicked through debouncing listeners. unbind may run once: it clears all five fields and
 * detaches both listeners.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ReceiptCodeActivity_ViewBinding implements Unbinder {
  private ReceiptCodeActivity target;

  private View rlExchangeView;

  /**
   * Kept only so unbind can detach its listener; the back icon has no matching field on the
   * activity.
   */
  private View ivBackView;

  public ReceiptCodeActivity_ViewBinding(final ReceiptCodeActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvOk = Utils.findRequiredViewAsType(source, R.id.tv_ok, "field 'mTvOk'", TextView.class);
    target.mIvQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'mIvQrCode'", ImageView.class);
    // This view serves both as a field and as a click source, so it is fetched once and then cast
    // to RelativeLayout.
    view = Utils.findRequiredView(source, R.id.rl_exchange, "field 'mRlExchange' and method 'onViewClicked'");
    target.mRlExchange = Utils.castView(view, R.id.rl_exchange, "field 'mRlExchange'", RelativeLayout.class);
    rlExchangeView = view;
    // Debouncing drops rapid repeated taps, so one quick double tap does not ask for the camera
    // permission twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ReceiptCodeActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvOk = null;
    target.mIvQrCode = null;
    target.mRlExchange = null;

    rlExchangeView.setOnClickListener(null);
    rlExchangeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
