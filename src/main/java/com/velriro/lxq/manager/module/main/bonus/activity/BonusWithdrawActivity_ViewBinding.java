/*
 * Binds BonusWithdrawActivity's annotated fields and click handler to the inflated layout. The
 * constructor looks up each view by id and assigns it to the target's field. For the three
 * clickable views it keeps a reference and installs a listener that forwards to onViewClicked.
 * unbind reverses this by nulling the target's fields and removing those listeners, and it may run
 * only once.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class BonusWithdrawActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which marks the bindings as cleared.
   */
  private BonusWithdrawActivity target;

  /**
   * These references are kept only so unbind can remove the click listeners.
   */
  private View tvOkView;
  private View ivBackView;
  private View tvWithdrawAllView;

  public BonusWithdrawActivity_ViewBinding(BonusWithdrawActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the layout, quoting the description in its
    // message.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    // Butterknife's debouncing listener ignores further clicks until the main thread's next loop
    // pass, so near-simultaneous taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // This does the lookup and the type check in one call, for views that need no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.edtMoney = Utils.findRequiredViewAsType(source, R.id.edt_money, "field 'edtMoney'", XEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_withdraw_all, "field 'tvWithdrawAll' and method 'onViewClicked'");
    target.tvWithdrawAll = Utils.castView(view, R.id.tv_withdraw_all, "field 'tvWithdrawAll'", TextView.class);
    tvWithdrawAllView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", RelativeLayout.class);
    target.tvNo4Content4 = Utils.findRequiredViewAsType(source, R.id.tv_no_4_content_4, "field 'tvNo4Content4'", TextView.class);
    target.tvNo1Content1 = Utils.findRequiredViewAsType(source, R.id.tv_no_1_content_1, "field 'tvNo1Content1'", TextView.class);
  }

  @Override
  public void unbind() {
    BonusWithdrawActivity target = this.target;
    // A second call throws instead of failing on the already-nulled view references.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvOk = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.edtMoney = null;
    target.tvWithdrawAll = null;
    target.root = null;
    target.tvNo4Content4 = null;
    target.tvNo1Content1 = null;

    tvOkView.setOnClickListener(null);
    tvOkView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvWithdrawAllView.setOnClickListener(null);
    tvWithdrawAllView = null;
  }
}
