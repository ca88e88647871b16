/*
 * Connects StockFragment's annotated fields to views found under the given root, and routes clicks
 * on the time row and the confirm button to onViewClicked. The constructor fills each field and
 * throws if a required view is missing or has the wrong type. unbind nulls the fields, detaches
 * both listeners and can succeed only once.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class StockFragment_ViewBinding implements Unbinder {
  private StockFragment target;

  /**
   * Kept so unbind can detach the click listener from the same view.
   */
  private View llStockTimeView;

  private View tvOkView;

  public StockFragment_ViewBinding(final StockFragment target, View source) {
    this.target = target;

    target.tvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'tvNum'", TextView.class);
    target.tvStockNum = Utils.findRequiredViewAsType(source, R.id.tv_stock_num, "field 'tvStockNum'", TextView.class);
    target.edtStockNum = Utils.findRequiredViewAsType(source, R.id.edt_stock_num, "field 'edtStockNum'", XEditText.class);
    target.tvStockTime = Utils.findRequiredViewAsType(source, R.id.tv_stock_time, "field 'tvStockTime'", TextView.class);
    target.edtStockTime = Utils.findRequiredViewAsType(source, R.id.edt_stock_time, "field 'edtStockTime'", TextView.class);
    View view;
    // Fetched as a plain View, then cast, so one object both fills the field and receives the
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_stock_time, "field 'llStockTime' and method 'onViewClicked'");
    target.llStockTime = Utils.castView(view, R.id.ll_stock_time, "field 'llStockTime'", LinearLayout.class);
    llStockTimeView = view;
    // DebouncingOnClickListener collapses rapid repeated taps into one call, so a double tap on
    // confirm does not submit twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.edtStockRemark = Utils.findRequiredViewAsType(source, R.id.edt_stock_remark, "field 'edtStockRemark'", EditText.class);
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
    StockFragment target = this.target;
    // A second unbind throws, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvNum = null;
    target.tvStockNum = null;
    target.edtStockNum = null;
    target.tvStockTime = null;
    target.edtStockTime = null;
    target.llStockTime = null;
    target.edtStockRemark = null;
    target.tvOk = null;

    // Removing the listeners drops their references to the fragment, and the view fields are
    // nulled afterwards.
    llStockTimeView.setOnClickListener(null);
    llStockTimeView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
