/*
 * Binds the member-info fragment's delete and modify views to its onClick handler and undoes that
 * binding on unbind. The constructor looks up each required view in the source hierarchy, keeps
 * it, and attaches a debouncing listener that forwards the click. Unbind clears the target and
 * both listeners, and throws if it is called a second time.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MemberInfoFragment_ViewBinding implements Unbinder {
  private MemberInfoFragment target;

  /**
   * Kept only so unbind can detach its listener, because the fragment gets no field for this view.
   */
  private View viewTvDelete;

  private View viewTvModify;

  public MemberInfoFragment_ViewBinding(final MemberInfoFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onClick'");
    viewTvDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onClick'");
    viewTvModify = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewTvDelete.setOnClickListener(null);
    viewTvDelete = null;
    viewTvModify.setOnClickListener(null);
    viewTvModify = null;
  }
}
