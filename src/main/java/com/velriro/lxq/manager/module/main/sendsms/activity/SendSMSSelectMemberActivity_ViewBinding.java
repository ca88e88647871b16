/*
 * Connects SendSMSSelectMemberActivity's view fields to the member-selection layout: the title
 * bar, member list, swipe refresh, search box, filter panel with its several RecyclerViews and
 * container layouts, select-all checkbox, counters and action buttons. The constructor finds each
 * required view, casts it to the field's type, and hooks seven clickable views (right title
 * action, filter icon, filter text, confirm, reset, ok and back) to the activity's single
 * onViewClicked handler. ButterKnife's Utils throws when a required view is missing or has the
 * wrong type, so the layout must contain every id used here. unbind nulls all fields and clears
 * all seven listeners, and may be called only once.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ClearEditText;

public class SendSMSSelectMemberActivity_ViewBinding implements Unbinder {
  /**
   * Holds the activity until unbind, which sets it to null and thereby marks the bindings as
   * cleared.
   */
  private SendSMSSelectMemberActivity target;

  /**
   * Each clickable view is kept in its own field because unbind needs it after the activity fields
   * are nulled.
   */
  private View viewRight;

  private View viewFilterIcon;

  private View viewFilterText;

  private View viewConfirm;

  private View viewReset;

  private View viewOk;

  private View viewBack;

  public SendSMSSelectMemberActivity_ViewBinding(final SendSMSSelectMemberActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    viewRight = view;
    // Clicks pass through DebouncingOnClickListener, which ignores rapid repeated taps, and then
    // go to onViewClicked, which must tell the views apart by their ids.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // llFilter is bound as a plain View, so the activity can only use View methods on it, such as
    // visibility.
    target.llFilter = Utils.findRequiredView(source, R.id.ll_filter, "field 'llFilter'");
    // The filter icon and the filter text each get their own listener but call the same handler,
    // so tapping either one reaches onViewClicked with a different view id.
    view = Utils.findRequiredView(source, R.id.iv_filter, "field 'ivFilter' and method 'onViewClicked'");
    target.ivFilter = Utils.castView(view, R.id.iv_filter, "field 'ivFilter'", ImageView.class);
    viewFilterIcon = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_filter, "field 'tvFilter' and method 'onViewClicked'");
    target.tvFilter = Utils.castView(view, R.id.tv_filter, "field 'tvFilter'", TextView.class);
    viewFilterText = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'etSearch'", ClearEditText.class);
    target.rvSource = Utils.findRequiredViewAsType(source, R.id.rv_source, "field 'rvSource'", RecyclerView.class);
    target.rvLevel = Utils.findRequiredViewAsType(source, R.id.rv_level, "field 'rvLevel'", RecyclerView.class);
    target.rvLabel = Utils.findRequiredViewAsType(source, R.id.rv_label, "field 'rvLabel'", RecyclerView.class);
    target.rvMoney = Utils.findRequiredViewAsType(source, R.id.rv_money, "field 'rvMoney'", RecyclerView.class);
    target.rvBirth = Utils.findRequiredViewAsType(source, R.id.rv_birth, "field 'rvBirth'", RecyclerView.class);
    target.rvActive = Utils.findRequiredViewAsType(source, R.id.rv_active, "field 'rvActive'", RecyclerView.class);
    target.rvSort = Utils.findRequiredViewAsType(source, R.id.rv_sort, "field 'rvSort'", RecyclerView.class);
    // The select-all checkbox gets no listener here, so any change to it must be handled inside
    // the activity.
    target.cbAll = Utils.findRequiredViewAsType(source, R.id.cb_all, "field 'cbAll'", CheckBox.class);
    target.tvSelectNumber = Utils.findRequiredViewAsType(source, R.id.tv_select_number, "field 'tvSelectNumber'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_confirm, "field 'tvConfirm' and method 'onViewClicked'");
    target.tvConfirm = Utils.castView(view, R.id.tv_confirm, "field 'tvConfirm'", TextView.class);
    viewConfirm = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_reset, "field 'tvReset' and method 'onViewClicked'");
    target.tvReset = Utils.castView(view, R.id.tv_reset, "field 'tvReset'", TextView.class);
    viewReset = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvMemberNum = Utils.findRequiredViewAsType(source, R.id.tv_member_num, "field 'tvMemberNum'", TextView.class);
    target.tvMemberNewNum = Utils.findRequiredViewAsType(source, R.id.tv_member_new_num, "field 'tvMemberNewNum'", TextView.class);
    target.llSource = Utils.findRequiredViewAsType(source, R.id.ll_source, "field 'llSource'", LinearLayout.class);
    target.llLevel = Utils.findRequiredViewAsType(source, R.id.ll_level, "field 'llLevel'", LinearLayout.class);
    target.nsvFilter = Utils.findRequiredViewAsType(source, R.id.nsv_filter, "field 'nsvFilter'", NestedScrollView.class);
    // These two fields refer to included or container layouts and are bound only as plain Views.
    target.vGoodsOptions = Utils.findRequiredView(source, R.id.ll_goods_options, "field 'vGoodsOptions'");
    target.vSearch = Utils.findRequiredView(source, R.id.inc_search, "field 'vSearch'");
    // The back icon is bound for clicks only and has no field in the activity, so it is reachable
    // only through viewBack.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SendSMSSelectMemberActivity target = this.target;
    // A second call throws IllegalStateException because the first call already set target to
    // null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvRight = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.llFilter = null;
    target.ivFilter = null;
    target.tvFilter = null;
    target.etSearch = null;
    target.rvSource = null;
    target.rvLevel = null;
    target.rvLabel = null;
    target.rvMoney = null;
    target.rvBirth = null;
    target.rvActive = null;
    target.rvSort = null;
    target.cbAll = null;
    target.tvSelectNumber = null;
    target.tvConfirm = null;
    target.tvReset = null;
    target.tvOk = null;
    target.tvMemberNum = null;
    target.tvMemberNewNum = null;
    target.llSource = null;
    target.llLevel = null;
    target.nsvFilter = null;
    target.vGoodsOptions = null;
    target.vSearch = null;

    // Each listener is removed before its reference is dropped, so the views no longer call back
    // into the unbound activity.
    viewRight.setOnClickListener(null);
    viewRight = null;
    viewFilterIcon.setOnClickListener(null);
    viewFilterIcon = null;
    viewFilterText.setOnClickListener(null);
    viewFilterText = null;
    viewConfirm.setOnClickListener(null);
    viewConfirm = null;
    viewReset.setOnClickListener(null);
    viewReset = null;
    viewOk.setOnClickListener(null);
    viewOk = null;
    viewBack.setOnClickListener(null);
    viewBack = null;
  }
}
