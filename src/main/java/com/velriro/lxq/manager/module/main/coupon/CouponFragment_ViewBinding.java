/*
 * Connects CouponFragment to its inflated layout: it finds each view by id, stores it in the
 * matching @BindView field and sends debounced clicks on the add button to onViewClicked. unbind
 * nulls those fields and removes the listener. The required-view lookups throw when an id is
 * missing from the layout, and a second call to unbind throws.
 */
package com.velriro.lxq.manager.module.main.coupon;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class CouponFragment_ViewBinding implements Unbinder {
  private CouponFragment target;

  /**
   * Kept so that unbind can remove the click listener from the add button.
   */
  private View addView;

  public CouponFragment_ViewBinding(final CouponFragment target, View source) {
    this.target = target;

    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", FrameLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    addView = view;
    // Debouncing drops quick repeat taps, so one tap opens AddCouponActivity only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    CouponFragment target = this.target;
    // target is nulled on the first unbind, so this guard rejects a second call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.swipeLayout = null;
    target.root = null;
    target.ivAdd = null;

    addView.setOnClickListener(null);
    addView = null;
  }
}
