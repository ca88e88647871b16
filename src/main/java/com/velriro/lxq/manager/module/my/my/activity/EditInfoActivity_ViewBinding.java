/*
 * Connects the edit screen's layout to the activity. The constructor looks up the title, text
 * field and save views and sends save and back clicks to onViewClicked, and unbind releases all of
 * them in one pass.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class EditInfoActivity_ViewBinding implements Unbinder {
  private EditInfoActivity target;

  private View viewIvBack;

  private View viewTvSave;

  public EditInfoActivity_ViewBinding(final EditInfoActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws if the id is missing from the layout or the view has another
    // type, so a layout mismatch fails at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEtLoginPass = Utils.findRequiredViewAsType(source, R.id.et_login_pass, "field 'mEtLoginPass'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'mTvSave' and method 'onViewClicked'");
    target.mTvSave = Utils.castView(view, R.id.tv_save, "field 'mTvSave'", TextView.class);
    viewTvSave = view;
    // The debouncing listener ignores a repeat click that comes before clicks are re-enabled, so a
    // fast double tap does not post two snapshots.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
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
    EditInfoActivity target = this.target;
    // A second unbind throws, because the first one clears target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEtLoginPass = null;
    target.mTvSave = null;

    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
  }
}
