/*
 * ButterKnife binder for CountingCardDetailActivity that fills in the activity's annotated view
 * fields and click handling. The constructor looks up each required view by id in the source view
 * and assigns it to the matching field. The five clickable views are sent to onViewClicked through
 * DebouncingOnClickListener. unbind reverses this by nulling those fields and removing the
 * listeners, and a second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.countingcard;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.roundedimageview.RoundedImageView;

public class CountingCardDetailActivity_ViewBinding implements Unbinder {
  /**
   * Bound activity; set to null by unbind, which is how a repeated unbind is detected.
   */
  private CountingCardDetailActivity target;

  /**
   * Clickable views kept only so that unbind can remove their click listeners.
   */
  private View tvRightView;
  private View tvShareView;
  private View tvOkView;
  private View ivBackView;
  private View llReceiveUserView;

  /**
   * Each lookup is required, so a layout that lacks any of these ids fails here with the quoted
   * field or method name in the error.
   */
  public CountingCardDetailActivity_ViewBinding(final CountingCardDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    // tv_right is both a field and a click source, so it is found once, then cast and wired to the
    // shared handler.
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mIvBackground =
        Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'mIvBackground'", RoundedImageView.class);
    target.mLlroot = Utils.findRequiredViewAsType(source, R.id.ll_root, "field 'mLlroot'", LinearLayout.class);
    target.mTvUseTime =
        Utils.findRequiredViewAsType(source, R.id.tv_use_time, "field 'mTvUseTime'", TextView.class);
    target.mTvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'mTvLevel'", TextView.class);
    target.mTvCardTitle =
        Utils.findRequiredViewAsType(source, R.id.tv_card_title, "field 'mTvCardTitle'", TextView.class);
    target.mTvActiveTime =
        Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'mTvActiveTime'", TextView.class);
    target.mTvReceiveConfition = Utils.findRequiredViewAsType(source, R.id.tv_receive_confition,
        "field 'mTvReceiveConfition'", TextView.class);
    target.tvReceiveUser = Utils.findRequiredViewAsType(source, R.id.tv_receive_user, "field 'tvReceiveUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tvShare' and method 'onViewClicked'");
    target.tvShare = Utils.castView(view, R.id.tv_share, "field 'tvShare'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'mTvEdit' and method 'onViewClicked'");
    target.mTvEdit = Utils.castView(view, R.id.tv_ok, "field 'mTvEdit'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.mSbtnIsRelease =
        Utils.findRequiredViewAsType(source, R.id.sbtn_is_release, "field 'mSbtnIsRelease'", SwitchButton.class);
    // Back and receive-user views have click handlers but no fields, so they are stored only for
    // unbinding.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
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
    CountingCardDetailActivity target = this.target;
    // Throws on a second call because the target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvRight = null;
    target.mIvBackground = null;
    target.mLlroot = null;
    target.mTvUseTime = null;
    target.mTvLevel = null;
    target.mTvCardTitle = null;
    target.mTvActiveTime = null;
    target.mTvReceiveConfition = null;
    target.tvReceiveUser = null;
    target.tvShare = null;
    target.mTvEdit = null;
    target.mSbtnIsRelease = null;

    // Listeners are removed so that the views no longer hold references to the activity through
    // the handlers.
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llReceiveUserView.setOnClickListener(null);
    llReceiveUserView = null;
  }
}
