/*
 * Assigns StorePayActivity's title, amount and member text views and routes its back and confirm
 * buttons to onViewClicked. unbind clears all of this and may run only once.
 */
package com.velriro.lxq.manager.module.main.receive;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class StorePayActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind. A second unbind finds it null and throws.
   */
  private StorePayActivity target;

  private View ivBackView;

  private View tvOkView;

  public StorePayActivity_ViewBinding(final StorePayActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the layout lacks the id or holds another view type, and names the
    // field in the message.
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvMember = Utils.findRequiredViewAsType(source, R.id.tv_member, "field 'mTvMember'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    // The debouncing listener drops a tap that comes right after a handled one, so a quick double
    // tap on confirm reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The confirm button shares the back button's handler, which switches on the view id.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    StorePayActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTvMoney = null;
    target.mTvMember = null;

    // Removing the listeners means the views no longer reach the activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
