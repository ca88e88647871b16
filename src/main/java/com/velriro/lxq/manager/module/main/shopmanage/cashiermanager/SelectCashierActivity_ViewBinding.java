/*
 * Connects SelectCashierActivity's annotated fields and click handler to the views of its layout.
 * The constructor finds each required view by id, casts it to the field's type and stores it on
 * the target. The back, OK and cancel views also get a debouncing click listener that forwards to
 * onViewClicked. Those three views are kept in fields so unbind can detach their listeners, and
 * unbind may run only once.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SelectCashierActivity_ViewBinding implements Unbinder {
  private SelectCashierActivity target;

  /**
   * Kept only so unbind can remove the click listeners; the cancel view has no matching field on
   * the activity.
   */
  private View backView;
  private View okView;
  private View cancelView;

  public SelectCashierActivity_ViewBinding(SelectCashierActivity target, View view) {
    this.target = target;

    View view21;
    // findRequiredView fails with this description if the id is absent from the layout, so every
    // listed view must exist.
    view21 = Utils.findRequiredView(view, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view21, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backView = view21;
    view21.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(view, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    View view22;
    view22 = Utils.findRequiredView(view, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view22, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view22;
    view22.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(view, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(view, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    target.etSearch = Utils.findRequiredViewAsType(view, R.id.edt_search, "field 'etSearch'", EditText.class);
    View view23;
    view23 = Utils.findRequiredView(view, R.id.tv_cancle, "method 'onViewClicked'");
    cancelView = view23;
    view23.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectCashierActivity target = this.target;
    // A second call finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvOk = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.etSearch = null;

    // Removing the listeners drops their references to the activity.
    backView.setOnClickListener(null);
    backView = null;
    okView.setOnClickListener(null);
    okView = null;
    cancelView.setOnClickListener(null);
    cancelView = null;
  }
}
