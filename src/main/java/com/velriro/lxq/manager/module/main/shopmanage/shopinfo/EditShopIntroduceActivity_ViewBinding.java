/*
 * Assigns EditShopIntroduceActivity's four view fields from the given root and attaches debounced
 * listeners on the back and save views. It keeps the target and both clickable views so unbind can
 * remove the listeners and clear the fields. unbind throws IllegalStateException when called after
 * the bindings are already cleared.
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
 * Binds EditShopIntroduceActivity's title, save button, input and counter, and sends the back and
 * save taps to onViewClicked.
 */
public class EditShopIntroduceActivity_ViewBinding implements Unbinder {
  private EditShopIntroduceActivity target;

  private View viewIvBack;

  private View viewTvRight;

  public EditShopIntroduceActivity_ViewBinding(final EditShopIntroduceActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // Each lookup throws, naming the field, if the id is absent from the layout or the view has
    // another type.
    target.edtContent = Utils.findRequiredViewAsType(source, R.id.edt_content, "field 'edtContent'", EditText.class);
    target.tvCount = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'tvCount'", TextView.class);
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
    // Debouncing stops a quick double tap on save from posting the introduction twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    EditShopIntroduceActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulled before cleanup, so a second unbind fails at the check above.
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.edtContent = null;
    target.tvCount = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
