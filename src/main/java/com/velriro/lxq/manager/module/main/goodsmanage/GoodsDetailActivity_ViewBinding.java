/*
 * Connects GoodsDetailActivity's annotated fields to views in the given layout, and its click
 * handler to six of them; unbind undoes all of it. The constructor looks up each view by id and
 * fails if a view is absent or has the wrong type. It keeps the six clickable views so that unbind
 * can detach their listeners. unbind may run only once, because the first call sets target to
 * null.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class GoodsDetailActivity_ViewBinding implements Unbinder {
  /**
   * Held until unbind. A null value marks the bindings as cleared.
   */
  private GoodsDetailActivity target;

  /**
   * The six views that get click listeners, kept so unbind can remove the listeners.
   */
  private View viewIvBack;
  private View viewTvRight;
  private View viewLlPreview;
  private View viewLlEdit;
  private View viewLlStock;
  private View viewLlDelete;

  public GoodsDetailActivity_ViewBinding(final GoodsDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing. The description string is used in the error
    // message.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // All six listeners call the single onViewClicked, which switches on the view id.
    // DebouncingOnClickListener filters out rapid repeat clicks.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without a click handler use findRequiredViewAsType, which looks up and casts in one
    // step.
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
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'onViewClicked'");
    target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    viewLlPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_edit, "field 'llEdit' and method 'onViewClicked'");
    target.llEdit = Utils.castView(view, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    viewLlEdit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_stock, "field 'llStock' and method 'onViewClicked'");
    target.llStock = Utils.castView(view, R.id.ll_stock, "field 'llStock'", LinearLayout.class);
    viewLlStock = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_delete, "field 'llDelete' and method 'onViewClicked'");
    target.llDelete = Utils.castView(view, R.id.ll_delete, "field 'llDelete'", LinearLayout.class);
    viewLlDelete = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The remaining fields are display-only views, bound without listeners.
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.tvGoodsName = Utils.findRequiredViewAsType(source, R.id.tv_goods_name, "field 'tvGoodsName'", TextView.class);
    target.tvGoodsPrice = Utils.findRequiredViewAsType(source, R.id.tv_goods_price, "field 'tvGoodsPrice'", TextView.class);
    target.tvGoodsCategory = Utils.findRequiredViewAsType(source, R.id.tv_goods_category, "field 'tvGoodsCategory'", TextView.class);
    target.tvBarcode = Utils.findRequiredViewAsType(source, R.id.tv_barcode, "field 'tvBarcode'", TextView.class);
    target.tvPurchasePrice = Utils.findRequiredViewAsType(source, R.id.tv_purchase_price, "field 'tvPurchasePrice'", TextView.class);
    target.tvStock = Utils.findRequiredViewAsType(source, R.id.tv_stock, "field 'tvStock'", TextView.class);
    target.recyclerViewSpec = Utils.findRequiredViewAsType(source, R.id.recycler_view_spec, "field 'recyclerViewSpec'", RecyclerView.class);
    target.tvSellable = Utils.findRequiredViewAsType(source, R.id.tv_sellable, "field 'tvSellable'", TextView.class);
    target.sbtnSell = Utils.findRequiredViewAsType(source, R.id.sbtn_sell, "field 'sbtnSell'", SwitchButton.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.sbtnRecommend = Utils.findRequiredViewAsType(source, R.id.sbtn_recommend, "field 'sbtnRecommend'", SwitchButton.class);
  }

  @Override
  public void unbind() {
    GoodsDetailActivity target = this.target;
    // A second unbind throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields drops the activity's references to its views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.llPreview = null;
    target.llEdit = null;
    target.llStock = null;
    target.llDelete = null;
    target.llBottom = null;
    target.recyclerView = null;
    target.tvGoodsName = null;
    target.tvGoodsPrice = null;
    target.tvGoodsCategory = null;
    target.tvBarcode = null;
    target.tvPurchasePrice = null;
    target.tvStock = null;
    target.recyclerViewSpec = null;
    target.tvSellable = null;
    target.sbtnSell = null;
    target.tvStatus = null;
    target.sbtnRecommend = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewLlPreview.setOnClickListener(null);
    viewLlPreview = null;
    viewLlEdit.setOnClickListener(null);
    viewLlEdit = null;
    viewLlStock.setOnClickListener(null);
    viewLlStock = null;
    viewLlDelete.setOnClickListener(null);
    viewLlDelete = null;
  }
}
