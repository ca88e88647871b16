/*
 * Connects SendSMSActivity's annotated view fields to views in the given source view and routes
 * clicks on the back, notice, select-member, select-template and confirm views to onViewClicked.
 * The constructor looks up each view through ButterKnife's Utils, which throws when a required
 * view is missing or has the wrong type. It keeps its own reference to each clickable view so that
 * unbind can remove that view's listener. unbind nulls the activity's fields, clears the
 * listeners, and may run only once.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SendSMSActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind. Its being null marks the bindings as cleared.
   */
  private SendSMSActivity target;

  /**
   * Clickable views are kept here because unbind must reach them after the activity's own fields
   * have been nulled.
   */
  private View viewBack;

  private View viewRight;

  private View viewSelectMember;

  private View viewSelectTemplate;

  private View viewConfirm;

  public SendSMSActivity_ViewBinding(final SendSMSActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    // DebouncingOnClickListener filters rapid repeated taps before it forwards the click to
    // onViewClicked, which tells views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // line is bound only as a plain View and gets no listener.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_select_member, "field 'tvSelectMember' and method 'onViewClicked'");
    target.tvSelectMember = Utils.castView(view, R.id.tv_select_member, "field 'tvSelectMember'", TextView.class);
    viewSelectMember = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_select_template, "field 'tvSelectTemplate' and method 'onViewClicked'");
    target.tvSelectTemplate = Utils.castView(view, R.id.tv_select_template, "field 'tvSelectTemplate'", TextView.class);
    viewSelectTemplate = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtSmsContent = Utils.findRequiredViewAsType(source, R.id.edt_sms_content, "field 'edtSmsContent'", EditText.class);
    target.edtSmsSign = Utils.findRequiredViewAsType(source, R.id.edt_sms_sign, "field 'edtSmsSign'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvInputResult = Utils.findRequiredViewAsType(source, R.id.tv_input_result, "field 'tvInputResult'", TextView.class);
  }

  @Override
  public void unbind() {
    SendSMSActivity target = this.target;
    // A second call throws IllegalStateException because target was already set to null by the
    // first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.line = null;
    target.tvSelectMember = null;
    target.tvSelectTemplate = null;
    target.edtSmsContent = null;
    target.edtSmsSign = null;
    target.tvConfirm = null;
    target.tvInputResult = null;

    // Removing the listeners drops the anonymous listeners' references to the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewSelectMember.setOnClickListener(null);
    viewSelectMember = null;
    viewSelectTemplate.setOnClickListener(null);
    viewSelectTemplate = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
  }
}
