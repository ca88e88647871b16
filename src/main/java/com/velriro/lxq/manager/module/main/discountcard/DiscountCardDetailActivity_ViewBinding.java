/*
 * Connects DiscountCardDetailActivity to its layout. The constructor looks up each required view
 * in source by id and stores it in the activity's fields, and five views get a debouncing click
 * listener that forwards to onViewClicked. unbind reverses all of this, clearing those fields and
 * listeners and dropping the activity reference; it may run only once per binding.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.roundedimageview.RoundedImageView;

/**
 * Binds DiscountCardDetailActivity's views and sends clicks on back, delete, edit, share and the
 * receive-user row to onViewClicked.
 */
public class DiscountCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Cleared in unbind; once it is null, the binding counts as released.
   */
  private DiscountCardDetailActivity target;

  /**
   * These views are kept only so unbind can remove their listeners. iv_back, tv_ok and
   * ll_receive_user have no field in the activity.
   */
  private View ivBackView;
  private View tvRightView;
  private View tvOkView;
  private View tvShareView;
  private View llReceiveUserView;

  public DiscountCardDetailActivity_ViewBinding(final DiscountCardDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, so the
    // layout and the field types must agree.
    target.mIvBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", RoundedImageView.class);
    // Looked up once as a plain View, so the same object both fills mTvRight and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    // DebouncingOnClickListener ignores rapid repeat taps. It passes the clicked view on, so
    // onViewClicked can tell the five sources apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCardTitle = Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mTvCardTitle'", TextView.class);
    target.mTvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'mTvActiveTime'", TextView.class);
    target.mTvReceiveConfition = Utils.findRequiredViewAsType(source, R.id.tv_receive_confition, "field 'mTvReceiveConfition'", TextView.class);
    target.mTvEdit = Utils.findRequiredViewAsType(source, R.id.tv_edit, "field 'mTvEdit'", TextView.class);
    target.mSbtnIsRelease = Utils.findRequiredViewAsType(source, R.id.sbtn_is_release, "field 'mSbtnIsRelease'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mLlroot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlroot'", LinearLayout.class);
    target.tvReceiveUser = Utils.findRequiredViewAsType(source, R.id.tv_receive_user, "field 'tvReceiveUser'", TextView.class);
    // The description names only the method, because back has no field; the view is still kept in
    // ivBackView for unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_receive_user, "method 'onViewClicked'");
    llReceiveUserView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  @Override
  public void unbind() {
    DiscountCardDetailActivity target = this.target;
    // A second unbind fails here instead of touching fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is released before the fields are cleared, so the binding no longer points at
    // the activity.
    this.target = null;

    target.mIvBackground = null;
    target.mTvRight = null;
    target.mTvTitle = null;
    target.mTvLevel = null;
    target.mTvCardTitle = null;
    target.mTvActiveTime = null;
    target.mTvReceiveConfition = null;
    target.mTvEdit = null;
    target.mSbtnIsRelease = null;
    target.tvShare = null;
    target.mLlroot = null;
    target.tvReceiveUser = null;

    // With the listeners removed, views that outlive the binding no longer call into the released
    // activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    llReceiveUserView.setOnClickListener(null);
    llReceiveUserView = null;
  }
}
