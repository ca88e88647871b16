/*
 * Connects an AddCountingCardActivity to its inflated layout. The constructor looks up each
 * required view by id, stores the typed views in the activity's fields, and attaches a debouncing
 * click listener to six views that all forward to the activity's onViewClicked. unbind undoes this
 * exactly once: it nulls the activity's view fields and detaches every listener. The View fields
 * here are kept only so unbind can reach the clickable views again.
 */
package com.velriro.lxq.manager.module.main.countingcard;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class AddCountingCardActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind runs. Once it is null the binding counts as cleared, which unbind checks
   * first.
   */
  private AddCountingCardActivity target;

  /**
   * Kept only so unbind can detach the click listener. The other View fields below serve the same
   * purpose for their own ids.
   */
  private View viewIvBack;

  private View viewTvOk;

  private View viewLlActiveTime;

  private View viewLlLevel;

  private View viewLlBackground;

  private View viewLlCondition;

  public AddCountingCardActivity_ViewBinding(final AddCountingCardActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, so a layout without iv_back
    // fails here rather than later. The description string only feeds that error message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still pending, so
    // a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // The etValue field is filled from the et_name id, so renaming either side means changing this
    // lookup.
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etValue'", XEditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", XEditText.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.tvClause = Utils.findRequiredViewAsType(source, R.id.tv_clause, "field 'tvClause'", TextView.class);
    target.ivBackground = Utils.findRequiredViewAsType(source, R.id.iv_background, "field 'ivBackground'", ImageView.class);
    // Views bound only for the click method get no field on the activity. onViewClicked tells them
    // apart by their id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active_time, "method 'onViewClicked'");
    viewLlActiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onViewClicked'");
    viewLlLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_background, "method 'onViewClicked'");
    viewLlBackground = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_condition, "method 'onViewClicked'");
    viewLlCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddCountingCardActivity target = this.target;
    // A second unbind call throws instead of passing silently, because the first call already
    // nulled target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etValue = null;
    target.etCount = null;
    target.tvActiveTime = null;
    target.tvLevel = null;
    target.tvCondition = null;
    target.tvClause = null;
    target.ivBackground = null;

    // Removing the listeners stops the views from holding anonymous classes that reference the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewLlActiveTime.setOnClickListener(null);
    viewLlActiveTime = null;
    viewLlLevel.setOnClickListener(null);
    viewLlLevel = null;
    viewLlBackground.setOnClickListener(null);
    viewLlBackground = null;
    viewLlCondition.setOnClickListener(null);
    viewLlCondition = null;
  }
}
