/*
 * The constructor assigns the three views and one back listener. unbind, allowed once, nulls the
 * views and removes the listener so the activity's views are released.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds the title and the category and template lists into SelectSMSTemplateActivity; the back
 * button closes it.
 */
public class SelectSMSTemplateActivity_ViewBinding implements Unbinder {
  /**
   * Set until unbind. A second unbind finds it null and throws.
   */
  private SelectSMSTemplateActivity target;

  private View viewBack;

  public SelectSMSTemplateActivity_ViewBinding(final SelectSMSTemplateActivity target, View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing or the view has another
    // type.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rvCategory = Utils.findRequiredViewAsType(source, R.id.rv_category, "field 'rvCategory'", RecyclerView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    View view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // onViewClicked takes no argument, so the tapped view is not passed on.
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    SelectSMSTemplateActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.rvCategory = null;
    target.recyclerView = null;

    // Removing the listener means the back view no longer reaches the activity.
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
