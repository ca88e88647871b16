/*
 * Binds SMSPackageActivity's annotated view fields and its onViewClicked handler to the inflated
 * layout. The constructor looks up each required view by id, casts it to the field type, and
 * attaches debouncing click listeners to the back and buy views that forward to onViewClicked.
 * unbind reverses this: it clears every field and detaches both listeners.
 */
package com.velriro.lxq.manager.module.main.smspackage.activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ShapeImageView;

public class SMSPackageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound; set to null by unbind, which marks the binding as cleared.
   */
  private SMSPackageActivity target;

  /**
   * Kept only so unbind can remove the click listener it attached.
   */
  private View ivBackView;

  private View tvOpenView;

  public SMSPackageActivity_ViewBinding(final SMSPackageActivity target, View source) {
    this.target = target;

    View view;
    // The description names both the field and the click method, so a missing iv_back view fails
    // with a message naming both.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing drops rapid repeat clicks before they reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOpen' and method 'onViewClicked'");
    target.tvOpen = Utils.castView(view, R.id.tv_ok, "field 'tvOpen'", TextView.class);
    tvOpenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ShapeImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvSmsNumber = Utils.findRequiredViewAsType(source, R.id.tv_sms_number, "field 'tvSmsNumber'", TextView.class);
  }

  @Override
  public void unbind() {
    SMSPackageActivity target = this.target;
    // A second unbind call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.line = null;
    target.tvOpen = null;
    target.webView = null;
    target.ivPic = null;
    target.tvName = null;
    target.tvSmsNumber = null;

    // Detaching the listeners drops their references to the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOpenView.setOnClickListener(null);
    tvOpenView = null;
  }
}
