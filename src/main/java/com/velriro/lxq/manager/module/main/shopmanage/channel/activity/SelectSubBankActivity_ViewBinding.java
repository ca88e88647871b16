/*
 * Connects SelectSubBankActivity's annotated view fields to views in the inflated layout, and
 * routes taps on the back icon and the search button to its onViewClicked. The constructor looks
 * up each required view by id and passes a description for the error raised when a view is missing
 * or of the wrong type. unbind reverses all of this and may run only once.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ClearEditText;

public class SelectSubBankActivity_ViewBinding implements Unbinder {
  private SelectSubBankActivity target;

  /**
   * The two clickable views are kept in their own fields so that unbind can remove their listeners
   * after the activity's fields are cleared.
   */
  private View viewIvBack;

  private View viewTvSearchGo;

  public SelectSubBankActivity_ViewBinding(final SelectSubBankActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // The debouncing listener filters rapid repeated taps before calling onViewClicked with the
    // tapped view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edtSearch = Utils.findRequiredViewAsType(source, R.id.edt_search, "field 'edtSearch'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_search_go, "field 'tvSearchGo' and method 'onViewClicked'");
    target.tvSearchGo = Utils.castView(view, R.id.tv_search_go, "field 'tvSearchGo'", TextView.class);
    viewTvSearchGo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClicked(clicked);
      }
    });
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
  }

  @Override
  public void unbind() {
    SelectSubBankActivity target = this.target;
    // Clearing target first makes a second unbind fail at once with IllegalStateException instead
    // of touching views that were already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edtSearch = null;
    target.tvSearchGo = null;
    target.recyclerView = null;
    target.swipeLayout = null;

    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSearchGo.setOnClickListener(null);
    viewTvSearchGo = null;
  }
}
