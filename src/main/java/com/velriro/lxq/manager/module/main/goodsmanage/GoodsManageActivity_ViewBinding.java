/*
 * Binds the views of a goods-management screen into the fields of a GoodsManageActivity and sends
 * clicks on 18 of them to that activity's single onViewClicked method. The constructor looks up
 * each view by id under the given source view and casts it to the field's type. For each clickable
 * view it also keeps its own reference, so the listener can be removed later. Every listener
 * passes the clicked View through, so onViewClicked has to tell the controls apart by the view's
 * id. unbind reverses both steps and may run only once per binding.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ClearEditText;

/**
 * Implements ButterKnife's Unbinder, so whoever creates this binding keeps it and calls unbind
 * when the activity's views should be released.
 */
public class GoodsManageActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; unbind also uses it as the flag that shows whether
   * bindings have already been cleared.
   */
  private GoodsManageActivity target;

  /**
   * Each view field below holds a clickable control, kept apart from the activity's own fields so
   * unbind can still detach its listener after those fields are nulled.
   */
  private View viewIvBack;

  private View viewTvRight;

  private View viewIvScan;

  private View viewTvSellOutSoon;

  private View viewTvSellOut;

  private View viewTvHotSell;

  private View viewTvUnsalable;

  private View viewTvFilter;

  private View viewTvRecommendGoods;

  private View viewTvNormalGoods;

  private View viewTvInSale;

  private View viewTvAlreadyDown;

  private View viewTvClear;

  private View viewTvConfirm;

  private View viewScreenEmptyView;

  private View viewIvAdd;

  private View viewRlSaleDay7;

  private View viewRlSaleDay30;

  /**
   * Each required lookup throws IllegalStateException with the quoted description when the id is
   * absent from source. A layout missing any of these ids therefore fails here, at bind time,
   * rather than on a later click.
   */
  public GoodsManageActivity_ViewBinding(final GoodsManageActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error message; it names both the field and the
    // handler that depend on this id.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_back' and method 'onViewClicked'");
    // castView throws if the view found under iv_back is not an ImageView, so a layout change to
    // another widget type fails here.
    target.iv_back = Utils.castView(view, R.id.iv_back, "field 'iv_back'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops further clicks until a re-enable it posts to the view has
    // run, so a fast double tap reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the tapped view on unchanged; the same call appears in every listener, so
        // onViewClicked receives all 18 controls.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewTvRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Has no click handler, so lookup and cast are done in one call and no separate view reference
    // is kept for unbind.
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_scan, "field 'ivScan' and method 'onViewClicked'");
    target.ivScan = Utils.castView(view, R.id.iv_scan, "field 'ivScan'", ImageView.class);
    viewIvScan = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_out_soon, "field 'tvSellOutSoon' and method 'onViewClicked'");
    target.tvSellOutSoon = Utils.castView(view, R.id.tv_sell_out_soon, "field 'tvSellOutSoon'", TextView.class);
    viewTvSellOutSoon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_sell_out, "field 'tvSellOut' and method 'onViewClicked'");
    target.tvSellOut = Utils.castView(view, R.id.tv_sell_out, "field 'tvSellOut'", TextView.class);
    viewTvSellOut = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_hot_sell, "field 'tvHotSell' and method 'onViewClicked'");
    target.tvHotSell = Utils.castView(view, R.id.tv_hot_sell, "field 'tvHotSell'", TextView.class);
    viewTvHotSell = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_unsalable, "field 'tvUnsalable' and method 'onViewClicked'");
    target.tvUnsalable = Utils.castView(view, R.id.tv_unsalable, "field 'tvUnsalable'", TextView.class);
    viewTvUnsalable = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewTvFilter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The sell-status row is bound for reading and layout changes only; its child text views carry
    // the click handlers.
    target.llSellStatus = Utils.findRequiredViewAsType(source, R.id.ll_sell_status, "field 'llSellStatus'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_recommend_goods, "field 'tvRecommendGoods' and method 'onViewClicked'");
    target.tvRecommendGoods = Utils.castView(view, R.id.tv_recommend_goods, "field 'tvRecommendGoods'", TextView.class);
    viewTvRecommendGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_normal_goods, "field 'tvNormalGoods' and method 'onViewClicked'");
    target.tvNormalGoods = Utils.castView(view, R.id.tv_normal_goods, "field 'tvNormalGoods'", TextView.class);
    viewTvNormalGoods = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_in_sale, "field 'tvInSale' and method 'onViewClicked'");
    target.tvInSale = Utils.castView(view, R.id.tv_in_sale, "field 'tvInSale'", TextView.class);
    viewTvInSale = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_already_down, "field 'tvAlreadyDown' and method 'onViewClicked'");
    target.tvAlreadyDown = Utils.castView(view, R.id.tv_already_down, "field 'tvAlreadyDown'", TextView.class);
    viewTvAlreadyDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_clear, "field 'tvClear' and method 'onViewClicked'");
    target.tvClear = Utils.castView(view, R.id.tv_clear, "field 'tvClear'", TextView.class);
    viewTvClear = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewTvConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    // The empty-state view is stored as a plain View with no cast, so any widget type at this id
    // is accepted; taps on it still go to onViewClicked.
    view = Utils.findRequiredView(source, R.id.screen_empty_view, "field 'screenEmptyView' and method 'onViewClicked'");
    target.screenEmptyView = view;
    viewScreenEmptyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llFilter = Utils.findRequiredViewAsType(source, R.id.ll_filter, "field 'llFilter'", LinearLayout.class);
    target.tvGoodNum = Utils.findRequiredViewAsType(source, R.id.tv_good_num, "field 'tvGoodNum'", TextView.class);
    target.tvSellOutSoonTip = Utils.findRequiredViewAsType(source, R.id.tv_sell_out_soon_tip, "field 'tvSellOutSoonTip'", TextView.class);
    target.tvSellOutTip = Utils.findRequiredViewAsType(source, R.id.tv_sell_out_tip, "field 'tvSellOutTip'", TextView.class);
    target.tvSaleDay7 = Utils.findRequiredViewAsType(source, R.id.tv_sale_day7, "field 'tvSaleDay7'", TextView.class);
    // Plain View field with no cast; the seven-day and thirty-day sales rows each bind a label and
    // a separate view alongside it.
    target.vSaleDay7 = Utils.findRequiredView(source, R.id.v_sale_day7, "field 'vSaleDay7'");
    target.tvSaleDay30 = Utils.findRequiredViewAsType(source, R.id.tv_sale_day30, "field 'tvSaleDay30'", TextView.class);
    target.vSaleDay30 = Utils.findRequiredView(source, R.id.v_sale_day30, "field 'vSaleDay30'");
    target.llHotSellTip = Utils.findRequiredViewAsType(source, R.id.ll_hot_sell_tip, "field 'llHotSellTip'", LinearLayout.class);
    // The list and the swipe-refresh container are bound only as fields; any refresh or scroll
    // listeners are attached outside this binding.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    // The field name and the id differ (vGoodOptions against ll_goods_options); renaming one side
    // must keep this pairing.
    target.vGoodOptions = Utils.findRequiredView(source, R.id.ll_goods_options, "field 'vGoodOptions'");
    // This row has no activity field, so the error message names only the handler, and
    // viewRlSaleDay7 is the only reference left for unbind.
    view = Utils.findRequiredView(source, R.id.rl_sale_day7, "method 'onViewClicked'");
    viewRlSaleDay7 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Same as the seven-day row: click handling only, with the thirty-day row reachable afterwards
    // only through viewRlSaleDay30.
    view = Utils.findRequiredView(source, R.id.rl_sale_day30, "method 'onViewClicked'");
    viewRlSaleDay30 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target to a local first so the field can be cleared before the rest of the teardown
    // runs.
    GoodsManageActivity target = this.target;
    // A second unbind, or one after a failed constructor left target null, throws instead of
    // quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared up front, so even if a later step throws, any further call to unbind is rejected.
    this.target = null;

    // After these assignments, activity code that reads any of these fields gets null, so it must
    // not touch views once unbind has run.
    target.iv_back = null;
    target.tvRight = null;
    target.edtSearch = null;
    target.ivScan = null;
    target.tvSellOutSoon = null;
    target.tvSellOut = null;
    target.tvHotSell = null;
    target.tvUnsalable = null;
    target.tvFilter = null;
    target.llSellStatus = null;
    target.tvRecommendGoods = null;
    target.tvNormalGoods = null;
    target.tvInSale = null;
    target.tvAlreadyDown = null;
    target.tvClear = null;
    target.tvConfirm = null;
    target.llBottom = null;
    target.screenEmptyView = null;
    target.llFilter = null;
    target.tvGoodNum = null;
    target.tvSellOutSoonTip = null;
    target.tvSellOutTip = null;
    target.tvSaleDay7 = null;
    target.vSaleDay7 = null;
    target.tvSaleDay30 = null;
    target.vSaleDay30 = null;
    target.llHotSellTip = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.ivAdd = null;
    target.llContent = null;
    target.root = null;
    target.vGoodOptions = null;

    // Each listener captures the activity, so removing it stops the view from keeping the activity
    // reachable; this depends on the constructor having set every one of these fields.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRight.setOnClickListener(null);
    viewTvRight = null;
    viewIvScan.setOnClickListener(null);
    viewIvScan = null;
    viewTvSellOutSoon.setOnClickListener(null);
    viewTvSellOutSoon = null;
    viewTvSellOut.setOnClickListener(null);
    viewTvSellOut = null;
    viewTvHotSell.setOnClickListener(null);
    viewTvHotSell = null;
    viewTvUnsalable.setOnClickListener(null);
    viewTvUnsalable = null;
    viewTvFilter.setOnClickListener(null);
    viewTvFilter = null;
    viewTvRecommendGoods.setOnClickListener(null);
    viewTvRecommendGoods = null;
    viewTvNormalGoods.setOnClickListener(null);
    viewTvNormalGoods = null;
    viewTvInSale.setOnClickListener(null);
    viewTvInSale = null;
    viewTvAlreadyDown.setOnClickListener(null);
    viewTvAlreadyDown = null;
    viewTvClear.setOnClickListener(null);
    viewTvClear = null;
    viewTvConfirm.setOnClickListener(null);
    viewTvConfirm = null;
    viewScreenEmptyView.setOnClickListener(null);
    viewScreenEmptyView = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
    // The two sales-period rows are detached only here, because the activity never held references
    // to them.
    viewRlSaleDay7.setOnClickListener(null);
    viewRlSaleDay7 = null;
    viewRlSaleDay30.setOnClickListener(null);
    viewRlSaleDay30 = null;
  }
}
