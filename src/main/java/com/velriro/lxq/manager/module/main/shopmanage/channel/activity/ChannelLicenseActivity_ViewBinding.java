/*
 * Looks up each view of ChannelLicenseActivity's layout by resource id inside the source view and
 * stores it into the activity's matching field. Five of these views get a debounced click
 * listener, and every one of them forwards to the activity's single onViewClicked(View) method.
 * The constructor does all lookups and wiring in one pass, and unbind() later undoes it exactly
 * once. unbind() first nulls the activity's fields, then detaches the listeners through references
 * this binding keeps itself.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.NoEmojiEditText;

/**
 * Holds the activity and the clickable views from construction until unbind(); a null target marks
 * a binding that is already released.
 */
public class ChannelLicenseActivity_ViewBinding implements Unbinder {
  private ChannelLicenseActivity target;

  /**
   * Kept alongside target.rlPhoto because unbind() nulls the activity field before it detaches
   * this view's listener; the other four *View fields follow the same rule.
   */
  private View rlPhotoView;

  private View llStartTimeView;

  private View llEndTimeView;

  private View tvOkView;

  private View ivBackView;

  /**
   * Each required lookup throws IllegalStateException, quoting its description string, if the id
   * is absent from source or the view is not of the requested class. A layout change that drops or
   * retypes one of these views therefore fails here at bind time, not later as a
   * NullPointerException in the activity.
   */
  public ChannelLicenseActivity_ViewBinding(final ChannelLicenseActivity target, View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ImageView.class);
    target.ivWatermark = Utils.findRequiredViewAsType(source, R.id.iv_watermark, "field 'ivWatermark'", ImageView.class);
    target.viewOverlay = Utils.findRequiredView(source, R.id.view_overlay, "field 'viewOverlay'");
    target.ivTakePhoto = Utils.findRequiredViewAsType(source, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    // Looked up as a plain View first so that one instance is cast into the activity field, kept
    // for unbind(), and given the click listener.
    view = Utils.findRequiredView(source, R.id.rl_photo, "field 'rlPhoto' and method 'onViewClicked'");
    target.rlPhoto = Utils.castView(view, R.id.rl_photo, "field 'rlPhoto'", RelativeLayout.class);
    rlPhotoView = view;
    // The listener captures target, so each click reaches onViewClicked with the tapped view, and
    // the activity must tell the five sources apart by v.getId(). DebouncingOnClickListener
    // ignores further clicks on any debounced view until its re-enable runnable has run on the
    // main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtCompanyName = Utils.findRequiredViewAsType(source, R.id.edt_company_name, "field 'edtCompanyName'", NoEmojiEditText.class);
    target.tvLicenseNum = Utils.findRequiredViewAsType(source, R.id.tv_license_num, "field 'tvLicenseNum'", TextView.class);
    target.edtLicenseNum = Utils.findRequiredViewAsType(source, R.id.edt_license_num, "field 'edtLicenseNum'", NoEmojiEditText.class);
    target.tvLegalPerson = Utils.findRequiredViewAsType(source, R.id.tv_legal_person, "field 'tvLegalPerson'", TextView.class);
    target.edtLegalPerson = Utils.findRequiredViewAsType(source, R.id.edt_legal_person, "field 'edtLegalPerson'", NoEmojiEditText.class);
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtBusinessScope = Utils.findRequiredViewAsType(source, R.id.edt_business_scope, "field 'edtBusinessScope'", NoEmojiEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvStepContent = Utils.findRequiredViewAsType(source, R.id.tv_step_content, "field 'tvStepContent'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    // The back button has no activity field, only a click handler, so ivBackView is the only
    // reference this code keeps to it.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelLicenseActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvTop = null;
    target.tvContent = null;
    target.tvContentTitle = null;
    target.tvStep = null;
    target.ivPic = null;
    target.ivWatermark = null;
    target.viewOverlay = null;
    target.ivTakePhoto = null;
    target.rlPhoto = null;
    target.edtCompanyName = null;
    target.tvLicenseNum = null;
    target.edtLicenseNum = null;
    target.tvLegalPerson = null;
    target.edtLegalPerson = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.edtBusinessScope = null;
    target.tvOk = null;
    target.llContent = null;
    target.tvStepContent = null;
    target.tvExplain = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer reach the activity through them. Every *View field is non-null here, because a
    // constructor that returns has assigned all five, and one that throws leaves no binding to
    // unbind.
    rlPhotoView.setOnClickListener(null);
    rlPhotoView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
