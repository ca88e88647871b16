/*
 * Wires EditShopNameActivity's title, save button and input from the given root. Back and save
 * clicks go to onViewClicked through debounced listeners, and the binding keeps both clickable
 * views so unbind can detach them later. unbind clears the target first and throws
 * IllegalStateException if it is called again.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds EditShopNameActivity's title, save button and input, and sends the back and save taps to
 * onViewClicked.
 */
public class EditShopNameActivity_ViewBinding implements Unbinder {
  private EditShopNameActivity target;

  private View viewIvBack;

  private View viewTvRight;

  public EditShopNameActivity_ViewBinding(final EditShopNameActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Each lookup throws, quoting the field, when an id is missing or the view has another type,
    // so the layout must keep all three ids.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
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
    // Debounced so a quick double tap on save does not post the change twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditShopNameActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.edtContent = null;

    // Removing the listeners drops the anonymous classes that hold the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
