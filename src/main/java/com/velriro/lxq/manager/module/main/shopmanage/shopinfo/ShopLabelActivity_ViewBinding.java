/*
 * Connects a ShopLabelActivity to the views of its inflated layout. The constructor looks up each
 * required view by id under source, casts it to the field's type and stores it on the target. It
 * attaches debounced click listeners to the back icon and the right-hand text, and both call
 * target.onViewClicked. Those two clickable views are also kept here, so unbind can detach their
 * listeners after nulling every target field. unbind works once and throws on a second call.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.taglayout.MyTagLayout;

public class ShopLabelActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeated unbind is detected.
   */
  private ShopLabelActivity target;

  private View viewIvBack;

  private View viewTvRight;

  public ShopLabelActivity_ViewBinding(final ShopLabelActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is absent, and the quoted description names the field and
    // method in that failure message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    // Kept only so unbind can clear this view's click listener.
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tagFlowLayoutSelected = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout_selected, "field 'tagFlowLayoutSelected'", MyTagLayout.class);
    target.frame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'frame'", FrameLayout.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.tagFlowLayoutRecommend = Utils.findRequiredViewAsType(source, R.id.tag_flow_layout_recommend, "field 'tagFlowLayoutRecommend'", MyTagLayout.class);
  }

  @Override
  public void unbind() {
    ShopLabelActivity target = this.target;
    // Reading target once and clearing the field right after makes any later call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.line = null;
    target.tagFlowLayoutSelected = null;
    target.frame = null;
    target.tvLabel = null;
    target.tagFlowLayoutRecommend = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
  }
}
