/*
 * Wires the click handlers of the member consume screen. Ten views are looked up by id in the
 * source view, and each gets a debouncing listener that forwards the clicked view to
 * MemberConsumeFragment.onClick, which branches on the id. Each view is also kept in a field so
 * that unbind can detach its listener. unbind may run once, and afterwards the binding holds
 * neither the views nor the target.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class MemberConsumeFragment_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. A null value means the bindings are already gone.
   */
  private MemberConsumeFragment target;

  private View detailInfoView;

  private View integralView;

  private View moneyBalanceView;

  private View discountCardView;

  private View countingCardView;

  private View giftCardView;

  private View couponCardView;

  private View historyConsumptionView;

  private View bottomLeftView;

  private View bottomRightView;

  public MemberConsumeFragment_ViewBinding(final MemberConsumeFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is missing from the source view, and its message uses
    // the given description. So every id bound here must exist in the fragment's layout.
    view = Utils.findRequiredView(source, R.id.rl_detail_info, "method 'onClick'");
    detailInfoView = view;
    // DebouncingOnClickListener ignores clicks that follow another one too closely, so a quick
    // double tap cannot run onClick twice and open a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_integral, "method 'onClick'");
    integralView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_money_balance, "method 'onClick'");
    moneyBalanceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_discount_card, "method 'onClick'");
    discountCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_counting_card, "method 'onClick'");
    countingCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_gift_card, "method 'onClick'");
    giftCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_coupon_card, "method 'onClick'");
    couponCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_history_consumption, "method 'onClick'");
    historyConsumptionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The two bottom buttons are bound the same way as the rows. Their visibility and layout are
    // managed by the fragment, not here.
    view = Utils.findRequiredView(source, R.id.tv_bottom_left, "method 'onClick'");
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "method 'onClick'");
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    // A second call fails fast instead of dereferencing the view fields it already nulled.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Each listener captures the fragment, so detaching it stops the views from keeping the
    // fragment reachable. The field is then nulled as well.
    detailInfoView.setOnClickListener(null);
    detailInfoView = null;
    integralView.setOnClickListener(null);
    integralView = null;
    moneyBalanceView.setOnClickListener(null);
    moneyBalanceView = null;
    discountCardView.setOnClickListener(null);
    discountCardView = null;
    countingCardView.setOnClickListener(null);
    countingCardView = null;
    giftCardView.setOnClickListener(null);
    giftCardView = null;
    couponCardView.setOnClickListener(null);
    couponCardView = null;
    historyConsumptionView.setOnClickListener(null);
    historyConsumptionView = null;
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
  }
}
