/*
 * Copies four views from the given root into the activity's fields and gives the four clickable
 * views debounced listeners. Each listener passes the tapped view to onViewClicked, which switches
 * on its id. The binding keeps the target and each clicked view. unbind clears the fields, removes
 * the listeners and drops its references, and may run only once.
 */
package com.velriro.lxq.manager.module.main.shopmanage.wifispeaker;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds WiFiSpeakerBoundActivity's title, speaker picture, status and device number, and sends the
 * back, network, guide and unbind taps to onViewClicked.
 */
public class WiFiSpeakerBoundActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null here means the binding has already been
   * released.
   */
  private WiFiSpeakerBoundActivity target;

  /**
   * Each clicked view is kept only so that unbind can remove its listener.
   */
  private View viewIvBack;

  private View viewLlSetNetwork;

  private View viewLlUseGuide;

  private View viewTvUnbind;

  public WiFiSpeakerBoundActivity_ViewBinding(final WiFiSpeakerBoundActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivSpeaker = Utils.findRequiredViewAsType(source, R.id.iv_speaker, "field 'ivSpeaker'", ImageView.class);
    target.tvOnlineStatus = Utils.findRequiredViewAsType(source, R.id.tv_online_status, "field 'tvOnlineStatus'", TextView.class);
    target.tvDeviceNo = Utils.findRequiredViewAsType(source, R.id.tv_device_no, "field 'tvDeviceNo'", TextView.class);
    View view;
    // The same local is reused for every clicked view, so the field assignment right after each
    // lookup is what lets unbind reach that view later.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // ButterKnife's debouncing listener ignores a click that follows too closely after the
    // previous one, which guards against double taps such as a doubled unbind dialog.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_set_network, "method 'onViewClicked'");
    viewLlSetNetwork = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_use_guide, "method 'onViewClicked'");
    viewLlUseGuide = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unbind, "method 'onViewClicked'");
    viewTvUnbind = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    WiFiSpeakerBoundActivity target = this.target;
    // A second call throws, because the first call already set the target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivSpeaker = null;
    target.tvOnlineStatus = null;
    target.tvDeviceNo = null;

    // Each listener is removed before its reference is dropped, so the views no longer hold the
    // activity through the anonymous classes.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlSetNetwork.setOnClickListener(null);
    viewLlSetNetwork = null;
    viewLlUseGuide.setOnClickListener(null);
    viewLlUseGuide = null;
    viewTvUnbind.setOnClickListener(null);
    viewTvUnbind = null;
  }
}
