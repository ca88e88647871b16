/*
 * Binds an AddGoodsActivity to its layout. Each id under the given root is found, cast, and
 * written into a field of the activity. Seven clickable views get a debouncing listener that
 * routes every click to the single method onViewClicked. Besides the views shared with the other
 * add-goods screen, it fills four price, spec and stock inputs, two of them typed as XEditText.
 * Private copies of the clickable views let unbind strip their listeners after the activity's
 * fields are nulled; unbind is single-use, and a second call throws.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.XEditText;

public class AddGoodsActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; the null check in unbind relies on this.
   */
  private AddGoodsActivity target;

  /**
   * Used only to reach the clickable views again in unbind.
   */
  private View ivBackView;
  private View tvBottomLeftView;
  private View tvBottomRightView;
  private View rlScanView;
  private View llCategoryView;
  private View tvAddSpecView;
  private View llGoodsDetailView;

  /**
   * Every lookup here is required: a missing id, or a view that does not match the requested
   * class, throws, and the description string identifies the field. Fields assigned before such a
   * failure stay assigned.
   */
  public AddGoodsActivity_ViewBinding(final AddGoodsActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Because one onViewClicked serves seven views, a new clickable id also needs a case in that
    // method. The debouncer lets only one click through until the current one has been handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    target.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    tvBottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    target.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    tvBottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.edtBarcode = Utils.findRequiredViewAsType(source, R.id.edt_barcode, "field 'edtBarcode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.rl_scan, "field 'rlScan' and method 'onViewClicked'");
    target.rlScan = Utils.castView(view, R.id.rl_scan, "field 'rlScan'", RelativeLayout.class);
    rlScanView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.edtName = Utils.findRequiredViewAsType(source, R.id.edt_name, "field 'edtName'", EditText.class);
    target.tvCategory = Utils.findRequiredViewAsType(source, R.id.tv_category, "field 'tvCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_category, "field 'llCategory' and method 'onViewClicked'");
    target.llCategory = Utils.castView(view, R.id.ll_category, "field 'llCategory'", LinearLayout.class);
    llCategoryView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // edtPrice and edtPurchasingPrice are requested as XEditText; if the layout holds a plain
    // EditText for either id, the cast fails here.
    target.edtPrice = Utils.findRequiredViewAsType(source, R.id.edt_price, "field 'edtPrice'", XEditText.class);
    target.edtPurchasingPrice = Utils.findRequiredViewAsType(source, R.id.edt_purchasing_price, "field 'edtPurchasingPrice'", XEditText.class);
    // EditGoodsActivity extends AddGoodsActivity and reads edtSpec and edtStock through these
    // fields, so both must stay bound.
    target.edtSpec = Utils.findRequiredViewAsType(source, R.id.edt_spec, "field 'edtSpec'", EditText.class);
    target.edtStock = Utils.findRequiredViewAsType(source, R.id.edt_stock, "field 'edtStock'", EditText.class);
    target.llGoodsSpec = Utils.findRequiredViewAsType(source, R.id.ll_goods_spec, "field 'llGoodsSpec'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_add_spec, "field 'tvAddSpec' and method 'onViewClicked'");
    target.tvAddSpec = Utils.castView(view, R.id.tv_add_spec, "field 'tvAddSpec'", TextView.class);
    tvAddSpecView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvGoodsDetail = Utils.findRequiredViewAsType(source, R.id.tv_goods_detail, "field 'tvGoodsDetail'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_goods_detail, "field 'llGoodsDetail' and method 'onViewClicked'");
    target.llGoodsDetail = Utils.castView(view, R.id.ll_goods_detail, "field 'llGoodsDetail'", LinearLayout.class);
    llGoodsDetailView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvRecommend = Utils.findRequiredViewAsType(source, R.id.tv_recommend, "field 'tvRecommend'", TextView.class);
    target.sbtnRecommend = Utils.findRequiredViewAsType(source, R.id.sbtn_recommend, "field 'sbtnRecommend'", SwitchButton.class);
    // root is kept as a plain View with no cast.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  /**
   * Nulls every bound field, then detaches and forgets the seven listeners; throws
   * IllegalStateException if a previous unbind already ran.
   */
  @Override
  public void unbind() {
    AddGoodsActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first makes the null check above the only guard against unbinding twice.
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.recyclerView = null;
    target.edtBarcode = null;
    target.rlScan = null;
    target.edtName = null;
    target.tvCategory = null;
    target.llCategory = null;
    target.edtPrice = null;
    target.edtPurchasingPrice = null;
    target.edtSpec = null;
    target.edtStock = null;
    target.llGoodsSpec = null;
    target.tvAddSpec = null;
    target.tvGoodsDetail = null;
    target.llGoodsDetail = null;
    target.tvRecommend = null;
    target.sbtnRecommend = null;
    target.root = null;

    // The listener views come from the private copies because target.ivBack and the others were
    // already set to null above.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvBottomLeftView.setOnClickListener(null);
    tvBottomLeftView = null;
    tvBottomRightView.setOnClickListener(null);
    tvBottomRightView = null;
    rlScanView.setOnClickListener(null);
    rlScanView = null;
    llCategoryView.setOnClickListener(null);
    llCategoryView = null;
    tvAddSpecView.setOnClickListener(null);
    tvAddSpecView = null;
    llGoodsDetailView.setOnClickListener(null);
    llGoodsDetailView = null;
  }
}
