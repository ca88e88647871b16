/*
 * Wires an AddGoodsActivity2 to its inflated layout. The constructor finds each required view
 * under source, casts it, and stores it in a field of the activity. Seven clickable views also get
 * a debouncing listener that forwards to the activity's onViewClicked. Those seven are kept in
 * private fields so unbind can detach their listeners. The constructor must run after the layout
 * exists, and unbind works only once: it nulls the activity's fields first, then removes the
 * listeners.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.support.v4.widget.NestedScrollView;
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

public class AddGoodsActivity2_ViewBinding implements Unbinder {
  /**
   * Held from construction until unbind and null afterwards; that null is what marks the bindings
   * as cleared.
   */
  private AddGoodsActivity2 target;

  /**
   * Raw references to the clickable views, kept only so unbind can remove the listeners installed
   * on them.
   */
  private View ivBackView;
  private View tvBottomLeftView;
  private View tvBottomRightView;
  private View rlScanView;
  private View llCategoryView;
  private View tvAddSpecView;
  private View llGoodsDetailView;

  /**
   * source must contain every id below. A missing id, or a view of the wrong class, makes the
   * lookup throw, and the quoted description names the field that failed.
   */
  public AddGoodsActivity2_ViewBinding(final AddGoodsActivity2 target, View source) {
    this.target = target;

    View view;
    // Looked up once and reused for both the typed field and the listener, so the same view
    // instance is stored in ivBack and kept for later detachment.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener drops a click that arrives before the previous one has been handled,
    // so a fast double tap reaches onViewClicked once. All seven listeners share that one handler,
    // which must branch on p0's id.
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
    target.sbtnTop = Utils.findRequiredViewAsType(source, R.id.sbtn_top, "field 'sbtnTop'", SwitchButton.class);
    // root is taken as a plain View with no cast, so any view class is accepted for this id.
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
    target.nestedScrollView = Utils.findRequiredViewAsType(source, R.id.nested_scroll_view, "field 'nestedScrollView'", NestedScrollView.class);
  }

  /**
   * Releases the activity's views and listeners; a second call throws because target is already
   * null.
   */
  @Override
  public void unbind() {
    AddGoodsActivity2 target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before anything else, so a repeated call fails at the check above instead
    // of running the clearing again.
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
    target.llGoodsSpec = null;
    target.tvAddSpec = null;
    target.tvGoodsDetail = null;
    target.llGoodsDetail = null;
    target.tvRecommend = null;
    target.sbtnRecommend = null;
    target.sbtnTop = null;
    target.root = null;
    target.nestedScrollView = null;

    // Listeners are removed through the stored private views, not the activity's fields, which
    // were nulled just above; only these copies still reach the views.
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
