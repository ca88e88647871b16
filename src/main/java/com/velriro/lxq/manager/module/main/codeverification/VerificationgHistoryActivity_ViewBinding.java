/*
 * Attaches the history screen's title, tab layout and pager fields to views found by id, and sends
 * back-icon clicks to onViewClicked through a debouncing listener. unbind clears those fields and
 * the listener, and throws if called a second time.
 */
package com.velriro.lxq.manager.module.main.codeverification;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.flyco.tablayout.SlidingTabLayout;

public class VerificationgHistoryActivity_ViewBinding implements Unbinder {
  private VerificationgHistoryActivity target;

  private View backView;

  public VerificationgHistoryActivity_ViewBinding(final VerificationgHistoryActivity target,
      View source) {
    this.target = target;

    View view;
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", SlidingTabLayout.class);
    // Any missing id or wrong view type throws here, with the quoted field description in the
    // message.
    target.mViewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewpager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked();
      }
    });
  }

  @Override
  public void unbind() {
    VerificationgHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mTablayout = null;
    target.mViewpager = null;

    // Removing the listener keeps taps after unbind from reaching the activity.
    backView.setOnClickListener(null);
    backView = null;
  }
}
