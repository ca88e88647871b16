/*
 * Connects ChangePassActivity's title, three password fields and commit button, and attaches
 * debounced listeners to the commit and back views, both of which call onViewClicked. unbind
 * clears the fields and listeners and throws if called twice.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ChangePassActivity_ViewBinding implements Unbinder {
  private ChangePassActivity target;

  private View viewTvCommit;

  private View viewIvBack;

  public ChangePassActivity_ViewBinding(ChangePassActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtOldPassword = Utils.findRequiredViewAsType(source, R.id.edt_old_password, "field 'mEdtOldPassword'", EditText.class);
    target.mEdtNewPassword = Utils.findRequiredViewAsType(source, R.id.edt_new_password, "field 'mEdtNewPassword'", EditText.class);
    target.mEdtRenewPassword = Utils.findRequiredViewAsType(source, R.id.edt_renew_password, "field 'mEdtRenewPassword'", EditText.class);
    View view;
    // tv_commit is found once as a View and then cast, so the same instance serves as mTvCommit
    // and carries the listener.
    view = Utils.findRequiredView(source, R.id.tv_commit, "field 'mTvCommit' and method 'onViewClicked'");
    target.mTvCommit = Utils.castView(view, R.id.tv_commit, "field 'mTvCommit'", TextView.class);
    viewTvCommit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_back has no activity field; viewIvBack is its only reference.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChangePassActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtOldPassword = null;
    target.mEdtNewPassword = null;
    target.mEdtRenewPassword = null;
    target.mTvCommit = null;

    // Listeners are detached before their references are dropped.
    viewTvCommit.setOnClickListener(null);
    viewTvCommit = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
