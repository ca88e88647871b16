/*
 * Connects GiftCardActivity to its inflated layout: the constructor looks up each required view in
 * the source view, stores it in the activity's fields and routes clicks on back and add to
 * onViewClicked. Calling unbind drops those references and listeners so the activity's views are
 * no longer held.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.flyco.tablayout.SlidingTabLayout;

public class GiftCardActivity_ViewBinding implements Unbinder {
  private GiftCardActivity target;

  private View ivBackView;

  private View ivAddView;

  /**
   * Each required lookup fails with a message naming the field or method if the id is missing from
   * the layout, so views must be bound after the content view is set.
   */
  public GiftCardActivity_ViewBinding(final GiftCardActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // The debouncing listener ignores rapid repeat taps, so a double tap on back only reaches
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'tabLayout'", SlidingTabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    // The add icon has no field in the activity, so it is only looked up and kept here to detach
    // its listener later.
    view = Utils.findRequiredView(source, R.id.iv_add, "method 'onViewClicked'");
    ivAddView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
  }

  /**
   * Clears the fields in the activity and removes both click listeners; target is nulled first so
   * a second call throws instead of running twice.
   */
  @Override
  public void unbind() {
    GiftCardActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tabLayout = null;
    target.viewpager = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivAddView.setOnClickListener(null);
    ivAddView = null;
  }
}
