/*
 * Connects MemberDetailActivity's annotated pager and title fields to views in the source
 * hierarchy and sends back-button clicks to onClick. unbind clears the fields and the click
 * listener, and it can be called only once.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.VerticalViewPager.VerticalViewPager;

public class MemberDetailActivity_ViewBinding implements Unbinder {
  private MemberDetailActivity target;

  private View backView;

  public MemberDetailActivity_ViewBinding(final MemberDetailActivity target, View source) {
    this.target = target;

    View view;
    // A missing id or a view of a different type throws here, with the field name in the message.
    target.vvpMember = Utils.findRequiredViewAsType(source, R.id.vvp_member, "field 'vvpMember'", VerticalViewPager.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onClick'");
    backView = view;
    // Taps go through a debouncing listener, so a quick double tap calls onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  public void unbind() {
    MemberDetailActivity target = this.target;
    // target is nulled on the first unbind, so any repeat call fails with this exception.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.vvpMember = null;
    target.tvTitle = null;

    // Detaching the listener drops the only reference this binding's click handler keeps to the
    // activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
