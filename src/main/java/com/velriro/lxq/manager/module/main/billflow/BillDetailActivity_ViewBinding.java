/*
 * Connects a BillDetailActivity to its layout views and later disconnects it. The constructor
 * finds each view in the given source tree by id, casts it to the field's type and assigns it to
 * the activity. Four of these views (bottom left, bottom right, back and goods row) also get
 * debounced click listeners that all forward to target.onViewClicked. The binding keeps those four
 * views in its own fields so unbind can take their listeners off. unbind clears everything once; a
 * second call throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class BillDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private BillDetailActivity target;

  /**
   * Views that take clicks are held here only so unbind can remove their listeners; views bound to
   * a field alone need no such reference.
   */
  private View viewBottomLeft;

  private View viewBottomRight;

  private View viewBack;

  private View viewGood;

  /**
   * Lookups run in field order. If a required id is missing or has the wrong class, the
   * constructor throws before the later fields are set, which leaves the target partly bound.
   */
  public BillDetailActivity_ViewBinding(final BillDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mIvShowGood = Utils.findRequiredViewAsType(source, R.id.iv_show_good, "field 'mIvShowGood'", ImageView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTotalMoney = Utils.findRequiredViewAsType(source, R.id.tv_total_money, "field 'mTvTotalMoney'", TextView.class);
    target.mLlTotalMoney = Utils.findRequiredViewAsType(source, R.id.ll_total_money, "field 'mLlTotalMoney'", LinearLayout.class);
    target.mTvDiscountMoney = Utils.findRequiredViewAsType(source, R.id.tv_discount_money, "field 'mTvDiscountMoney'", TextView.class);
    target.mTvPayType = Utils.findRequiredViewAsType(source, R.id.tv_pay_type, "field 'mTvPayType'", TextView.class);
    target.mTvDiscountType = Utils.findRequiredViewAsType(source, R.id.tv_discount_type, "field 'mTvDiscountType'", TextView.class);
    target.mTvTradeTime = Utils.findRequiredViewAsType(source, R.id.tv_trade_time, "field 'mTvTradeTime'", TextView.class);
    target.mTvTradeType = Utils.findRequiredViewAsType(source, R.id.tv_trade_type, "field 'mTvTradeType'", TextView.class);
    target.mTvPayPerson = Utils.findRequiredViewAsType(source, R.id.tv_pay_person, "field 'mTvPayPerson'", TextView.class);
    target.mTvTradeNumber = Utils.findRequiredViewAsType(source, R.id.tv_trade_number, "field 'mTvTradeNumber'", TextView.class);
    target.mTvWechatNumber = Utils.findRequiredViewAsType(source, R.id.tv_wechat_number, "field 'mTvWechatNumber'", TextView.class);
    target.mTvCashier = Utils.findRequiredViewAsType(source, R.id.tv_cashier, "field 'mTvCashier'", TextView.class);
    target.mTvRemark = Utils.findRequiredViewAsType(source, R.id.tv_remark, "field 'mTvRemark'", TextView.class);
    target.mTvNum = Utils.findRequiredViewAsType(source, R.id.tv_num, "field 'mTvNum'", TextView.class);
    // A view that both fills a field and takes clicks is found once and then cast, so the field,
    // the listener and the held reference all share one instance.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'mTvRefund' and method 'onViewClicked'");
    target.mTvRefund = Utils.castView(view, R.id.tv_bottom_left, "field 'mTvRefund'", TextView.class);
    viewBottomLeft = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap does not run
    // onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        // All four listeners call the same method, so the activity must tell them apart by view
        // id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'mTvPrint' and method 'onViewClicked'");
    target.mTvPrint = Utils.castView(view, R.id.tv_bottom_right, "field 'mTvPrint'", TextView.class);
    viewBottomRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.mLlDiscountType = Utils.findRequiredViewAsType(source, R.id.ll_discount_type, "field 'mLlDiscountType'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.ll_good, "field 'llGood' and method 'onViewClicked'");
    target.llGood = Utils.castView(view, R.id.ll_good, "field 'llGood'", LinearLayout.class);
    viewGood = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The id inc_bottom feeds a field named llOption; if the layout id is renamed, this line must
    // change to match.
    target.llOption = Utils.findRequiredViewAsType(source, R.id.inc_bottom, "field 'llOption'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    target.mLlDsicountMoney = Utils.findRequiredViewAsType(source, R.id.ll_dsicount_money, "field 'mLlDsicountMoney'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    // The target is copied into a local and the field is nulled first, so a second call reaches
    // the exception instead of clearing again.
    BillDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this the activity no longer points at any of its views.
    target.mTvTitle = null;
    target.mRecyclerView = null;
    target.mIvShowGood = null;
    target.mTvMoney = null;
    target.mTvTotalMoney = null;
    target.mLlTotalMoney = null;
    target.mTvDiscountMoney = null;
    target.mTvPayType = null;
    target.mTvDiscountType = null;
    target.mTvTradeTime = null;
    target.mTvTradeType = null;
    target.mTvPayPerson = null;
    target.mTvTradeNumber = null;
    target.mTvWechatNumber = null;
    target.mTvCashier = null;
    target.mTvRemark = null;
    target.mTvNum = null;
    target.mTvRefund = null;
    target.mTvPrint = null;
    target.ivBack = null;
    target.tvRight = null;
    target.mLlDiscountType = null;
    target.llGood = null;
    target.llOption = null;
    target.root = null;
    target.mLlDsicountMoney = null;

    // The anonymous listeners capture target, so they are removed from the held views; otherwise
    // those views would keep the activity reachable.
    viewBottomLeft.setOnClickListener(null);
    viewBottomLeft = null;
    viewBottomRight.setOnClickListener(null);
    viewBottomRight = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
    viewGood.setOnClickListener(null);
    viewGood = null;
  }
}
