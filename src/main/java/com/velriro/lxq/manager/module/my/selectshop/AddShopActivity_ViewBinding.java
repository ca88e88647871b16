/*
 * Wires an AddShopActivity to its layout. The constructor looks up each required view in the
 * source tree by id, stores it into the activity's fields, and routes clicks on five views to the
 * activity's onViewClicked. The clickable views are also kept here so that unbind can detach their
 * listeners later. unbind may run only once, and afterwards the activity's view fields are null.
 */
package com.velriro.lxq.manager.module.my.selectshop;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AddShopActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value marks the bindings as already
   * released.
   */
  private AddShopActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the category and area rows have no field
   * in the activity, so these references are the only handle to them.
   */
  private View okView;
  private View backView;
  private View checkoutView;
  private View categoryView;
  private View areaView;

  public AddShopActivity_ViewBinding(AddShopActivity target, View source) {
    this.target = target;

    // Each lookup throws if the id is absent from source or the view has another type, with the
    // quoted field name in the message, so a layout that loses a view fails here at bind time.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mEdtShopName = Utils.findRequiredViewAsType(source, R.id.edt_shop_name, "field 'mEdtShopName'", EditText.class);
    target.mTvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'mTvCategory'", TextView.class);
    target.mTvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'mTvArea'", TextView.class);
    target.mEdtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'mEdtAddress'", EditText.class);
    target.mEdtInviteCode = Utils.findRequiredViewAsType(source, R.id.edt_invite_code, "field 'mEdtInviteCode'", EditText.class);
    View tvOk = Utils.findRequiredView(source,R.id.tv_ok, "field 'mTvOk' and method 'onViewClicked'");
    target.mTvOk = Utils.castView(tvOk,R.id.tv_ok, "field 'mTvOk'", TextView.class);
    okView = tvOk;
    // DebouncingOnClickListener ignores clicks that arrive before the main thread has finished
    // with the first one, so a quick double tap on OK calls onViewClicked once.
    tvOk.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View ivBack = Utils.findRequiredView(source,R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(ivBack,R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = ivBack;
    ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // tv_right is bound as a field only and gets no click listener here.
    target.tvRight = Utils.findRequiredViewAsType(source,R.id.tv_right, "field 'tvRight'", TextView.class);
    View tvCheckout = Utils.findRequiredView(source,R.id.tv_checkout, "field 'tvCheckout' and method 'onViewClicked'");
    target.tvCheckout = Utils.castView(tvCheckout,R.id.tv_checkout, "field 'tvCheckout'", TextView.class);
    checkoutView = tvCheckout;
    tvCheckout.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Both rows share the single onViewClicked handler, so the activity can tell them apart only
    // by the view passed in.
    View category = Utils.findRequiredView(source,R.id.ll_category, "method 'onViewClicked'");
    categoryView = category;
    category.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    View area = Utils.findRequiredView(source,R.id.ll_area, "method 'onViewClicked'");
    areaView = area;
    area.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    AddShopActivity target = this.target;
    // A second call finds target already null and throws instead of touching released views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mEdtShopName = null;
    target.mTvCategory = null;
    target.mTvArea = null;
    target.mEdtAddress = null;
    target.mEdtInviteCode = null;
    target.mTvOk = null;
    target.ivBack = null;
    target.tvRight = null;
    target.tvCheckout = null;

    // The stored View references are used here because the activity's fields were just set to
    // null.
    okView.setOnClickListener(null);
    okView = null;
    backView.setOnClickListener(null);
    backView = null;
    checkoutView.setOnClickListener(null);
    checkoutView = null;
    categoryView.setOnClickListener(null);
    categoryView = null;
    areaView.setOnClickListener(null);
    areaView = null;
  }
}
