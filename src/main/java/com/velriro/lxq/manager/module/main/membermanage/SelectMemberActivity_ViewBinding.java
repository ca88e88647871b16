/*
 * Generated view binding for SelectMemberActivity: it looks up the bound views in the source view
 * and assigns them to the activity's fields. It also routes clicks on iv_back and tv_ok to
 * onViewClick. unbind clears those fields and listeners, and may run only once.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SelectMemberActivity_ViewBinding implements Unbinder {
  private SelectMemberActivity target;

  private View backView;
  private View okView;

  public SelectMemberActivity_ViewBinding(final SelectMemberActivity target, View source) {
    this.target = target;

    // Each required lookup fails with the quoted field or method description when the id is absent
    // or the view has another type.
    target.mIvMoreBack = Utils.findRequiredViewAsType(source, R.id.iv_more_back, "field 'mIvMoreBack'", ImageView.class);
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.mTvNumberMoney = Utils.findRequiredViewAsType(source, R.id.tv_number_money, "field 'mTvNumberMoney'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvDiscountCard = Utils.findRequiredViewAsType(source, R.id.tv_discount_card, "field 'mTvDiscountCard'", TextView.class);
    target.mTvTicket = Utils.findRequiredViewAsType(source, R.id.tv_ticket, "field 'mTvTicket'", TextView.class);
    target.rvDiscountCard = Utils.findRequiredViewAsType(source, R.id.rv_discount_card, "field 'rvDiscountCard'", RecyclerView.class);
    target.rvTicket = Utils.findRequiredViewAsType(source, R.id.rv_ticket, "field 'rvTicket'", RecyclerView.class);
    backView = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClick'");
    // The debouncing listener ignores a click that comes too soon after an earlier one, so a quick
    // double tap on confirm does not run onViewClick twice.
    backView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    okView = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClick'");
    okView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    SelectMemberActivity target = this.target;
    // A second unbind throws, because target was cleared to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvMoreBack = null;
    target.vLine = null;
    target.mTvNumberMoney = null;
    target.mTvTitle = null;
    target.mTvDiscountCard = null;
    target.mTvTicket = null;
    target.rvDiscountCard = null;
    target.rvTicket = null;
    
    // Removing the listeners drops the views' references to the activity before the stored views
    // are released.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
  }
}
