/*
 * Connects the activity's annotated fields and click handler to views in its layout, and later
 * undoes that. The constructor looks up each view by id and casts it into the matching target
 * field. For the five clickable ids it attaches a debouncing listener that forwards to
 * onViewClicked, and it keeps those five views here. unbind clears every field and listener and
 * may be called only once.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodscategory;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class DeleteGoodsCategoryActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind; a null value marks the bindings as already released.
   */
  private DeleteGoodsCategoryActivity target;

  /**
   * Clickable views are held here so unbind can remove their listeners after the target's fields
   * are nulled.
   */
  private View ivBackView;

  private View tvRightView;

  private View llDeleteView;

  private View llMoveView;

  private View tvModifyView;

  public DeleteGoodsCategoryActivity_ViewBinding(DeleteGoodsCategoryActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method for the error raised if the layout lacks
    // this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // doClick passes the clicked view on, so onViewClicked can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.cbDelete = Utils.findRequiredViewAsType(source, R.id.cb_delete, "field 'cbDelete'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    llDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.cbMove = Utils.findRequiredViewAsType(source, R.id.cb_move, "field 'cbMove'", CheckBox.class);
    view = Utils.findRequiredView(source, R.id.ll_move, "field 'llMove' and method 'onViewClicked'");
    target.llMove = Utils.castView(view, R.id.ll_move, "field 'llMove'", LinearLayout.class);
    llMoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    target.llModify = Utils.findRequiredViewAsType(source, R.id.ll_modify, "field 'llModify'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // tv_modify only has a click handler, so it is looked up but never stored on the target.
    view = Utils.findRequiredView(source, R.id.tv_modify, "method 'onViewClicked'");
    tvModifyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    DeleteGoodsCategoryActivity target = this.target;
    // A second unbind fails here instead of touching listeners that are already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvNum = null;
    target.cbDelete = null;
    target.llDelete = null;
    target.cbMove = null;
    target.llMove = null;
    target.tvCategory = null;
    target.llModify = null;
    target.root = null;

    // Detaching the listeners stops the views from referencing the activity through the anonymous
    // click handlers.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    llDeleteView.setOnClickListener(null);
    llDeleteView = null;
    llMoveView.setOnClickListener(null);
    llMoveView = null;
    tvModifyView.setOnClickListener(null);
    tvModifyView = null;
  }
}
