/*
 * Connects ChannelApplySuccessActivity to its inflated layout. The constructor looks up each
 * required view, stores it in the activity's fields and attaches debounced click listeners. Every
 * listener calls the single onViewClicked method, which switches on the view id. unbind undoes
 * this once, clearing the fields and detaching the listeners so the views no longer hold the
 * activity. The ID-card, bank-card and store-photo rows are bound only for clicks and have no
 * field on the activity.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds ChannelApplySuccessActivity's views; the back, OK and info-row taps go to onViewClicked.
 */
public class ChannelApplySuccessActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and cleared by unbind; null means the bindings were already released.
   */
  private ChannelApplySuccessActivity target;

  /**
   * Each of these views is kept here only so unbind can detach its listener later.
   */
  private View viewIvBack;

  private View viewTvOk;

  private View viewTvLicenseInfo;

  private View viewTvIdCardInfo;

  private View viewTvBankCardInfo;

  private View viewTvStorePhotoInfo;

  public ChannelApplySuccessActivity_ViewBinding(final ChannelApplySuccessActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType fails with an exception naming the field if the layout lacks the id
    // or the view has a different type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.ivStatus = Utils.findRequiredViewAsType(source, R.id.iv_status, "field 'ivStatus'", ImageView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_desc, "field 'tvDesc'", TextView.class);
    target.llInfo = Utils.findRequiredViewAsType(source, R.id.ll_info, "field 'llInfo'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // ButterKnife's debouncing listener drops further taps until the main thread runs again, so a
    // quick double tap is handled once and opens one page, not two.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_ok is both a field and a click target, so the view is found once, cast for the field and
    // then given the listener.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The license row also needs a field because initData and the status callback hide it.
    view = Utils.findRequiredView(source, R.id.tv_license_info, "field 'tvLicenseInfo' and method 'onViewClicked'");
    target.tvLicenseInfo = Utils.castView(view, R.id.tv_license_info, "field 'tvLicenseInfo'", TextView.class);
    viewTvLicenseInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_id_card_info, "method 'onViewClicked'");
    viewTvIdCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bank_card_info, "method 'onViewClicked'");
    viewTvBankCardInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_store_photo_info, "method 'onViewClicked'");
    viewTvStorePhotoInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelApplySuccessActivity target = this.target;
    // A second unbind fails fast instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so the guard above trips on any later call.
    this.target = null;

    target.tvTitle = null;
    target.ivStatus = null;
    target.tvStatus = null;
    target.tvDesc = null;
    target.llInfo = null;
    target.tvLicenseInfo = null;
    target.tvOk = null;

    // Removing the listeners releases the anonymous classes that capture the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewTvLicenseInfo.setOnClickListener(null);
    viewTvLicenseInfo = null;
    viewTvIdCardInfo.setOnClickListener(null);
    viewTvIdCardInfo = null;
    viewTvBankCardInfo.setOnClickListener(null);
    viewTvBankCardInfo = null;
    viewTvStorePhotoInfo.setOnClickListener(null);
    viewTvStorePhotoInfo = null;
  }
}
