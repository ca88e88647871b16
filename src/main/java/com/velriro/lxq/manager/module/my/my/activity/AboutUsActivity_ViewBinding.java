/*
 * Wires AboutUsActivity's views for butterknife. The constructor looks up the two text views and
 * the back button in source and fails if any is missing. unbind clears them again and may run only
 * once per binding.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds AboutUsActivity's title and version and sends the back tap to onViewClicked.
 */
public class AboutUsActivity_ViewBinding implements Unbinder {
  private AboutUsActivity target;

  private View viewIvBack;

  public AboutUsActivity_ViewBinding(final AboutUsActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws when the id is absent or the view is not a TextView; the
    // string names the field in that error.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvVersion = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mTvVersion'", TextView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    // DebouncingOnClickListener drops taps that come right after one it passed on, so a quick
    // double tap on back calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    AboutUsActivity target = this.target;
    // target is read and then cleared, so a second unbind finds null and throws instead of
    // clearing twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvVersion = null;

    // Removing the listener drops the view's reference to the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
