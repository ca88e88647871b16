/*
 * Links the activity's annotated view fields to views found by id in the given source view. Clicks
 * on the back icon, the area row and the OK button all go to onViewClicked through debouncing
 * listeners. The clickable views are also kept here, so unbind can detach their listeners and
 * clear every bound field.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ShopAddressConfirmActivity_ViewBinding implements Unbinder {
  private ShopAddressConfirmActivity target;

  private View ivBackView;

  private View llAreaView;

  private View tvOkView;

  /**
   * Each findRequired call throws if the id is missing or has the wrong type; the quoted text
   * names the field used in that error.
   */
  public ShopAddressConfirmActivity_ViewBinding(final ShopAddressConfirmActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a click that follows another too quickly, so a double tap
    // on OK does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tvArea = Utils.findRequiredViewAsType(source, R.id.tv_area, "field 'tvArea'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_area, "field 'llArea' and method 'onViewClicked'");
    target.llArea = Utils.castView(view, R.id.ll_area, "field 'llArea'", LinearLayout.class);
    llAreaView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtAddress = Utils.findRequiredViewAsType(source, R.id.edt_address, "field 'edtAddress'", EditText.class);
    target.llDetailAddress = Utils.findRequiredViewAsType(source, R.id.ll_detail_address, "field 'llDetailAddress'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopAddressConfirmActivity target = this.target;
    // Calling unbind a second time throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvArea = null;
    target.llArea = null;
    target.edtAddress = null;
    target.llDetailAddress = null;
    target.tvOk = null;

    // Removing the listeners drops their references to the target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llAreaView.setOnClickListener(null);
    llAreaView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
