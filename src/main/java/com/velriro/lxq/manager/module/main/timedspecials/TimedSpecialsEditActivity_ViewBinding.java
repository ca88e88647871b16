/*
 * Extends the add-screen binding for the edit screen. The parent constructor binds every field and
 * listener first, and this constructor then sets a new debouncing listener on each of the six
 * clickable views, which replaces the parent's listener because a view holds only one. unbind
 * detaches its own listeners and then calls the parent's unbind, which nulls the activity's
 * fields.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class TimedSpecialsEditActivity_ViewBinding extends TimedSpecialsAddActivity_ViewBinding {
  /**
   * Separate from the parent's private target. It is cleared by this class's unbind, so a second
   * unbind throws here before the parent's check is reached.
   */
  private TimedSpecialsEditActivity target;

  private View viewIvBack;
  private View viewTvRight;
  private View viewLlStartTime;
  private View viewLlEndTime;
  private View viewIvNotice;
  private View viewTvAdd;

  public TimedSpecialsEditActivity_ViewBinding(final TimedSpecialsEditActivity target,
      View source) {
    // The parent's constructor throws if any required view is missing, so the lookups below only
    // run on a layout that passed those checks.
    super(target, source);

    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "method 'onViewClicked'");
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_start_time, "method 'onViewClicked'");
    viewLlStartTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_end_time, "method 'onViewClicked'");
    viewLlEndTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_notice, "method 'onViewClicked'");
    viewIvNotice = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_add, "method 'onViewClicked'");
    viewTvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlStartTime.setOnClickListener(null);
    viewLlStartTime = null;
    viewLlEndTime.setOnClickListener(null);
    viewLlEndTime = null;
    viewIvNotice.setOnClickListener(null);
    viewIvNotice = null;
    viewTvAdd.setOnClickListener(null);
    viewTvAdd = null;

    // Runs last, after this class has detached its listeners, so the parent can null the
    // activity's fields and clear its own references.
    super.unbind();
  }
}
