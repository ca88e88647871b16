/*
 * The constructor fills five view fields and two click listeners. unbind reverses both and may be
 * called once.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds ChannelApplyFailActivity's views; the back and edit taps go to onViewClicked.
 */
public class ChannelApplyFailActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. A second unbind finds it null and throws.
   */
  private ChannelApplyFailActivity target;

  private View viewIvBack;

  private View viewTvOk;

  public ChannelApplyFailActivity_ViewBinding(final ChannelApplyFailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing or the view has another type, and names the
    // field.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ok is both a field and a click target, so one lookup serves both, and the description
    // names both for the error message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    // castView checks that the found view is a TextView before assigning it, and otherwise fails
    // with the field name.
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    // The edit button shares the back button's handler, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelApplyFailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDesc = null;
    // tvOk is cleared here with the other fields, while its listener is removed below through
    // viewTvOk.
    target.tvOk = null;

    // Removing the listeners means neither view reaches the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
