/*
 * Binds the activity to its layout. The constructor finds each view by id and casts it into the
 * matching activity field. Every clickable view gets a listener that forwards to onViewClicked,
 * which then branches on the view id. This object also keeps the clickable views in its own fields
 * so unbind can remove their listeners. unbind clears the activity's fields and every listener,
 * and sets the target to null first, so a second unbind throws instead of acting on cleared state.
 */
package com.velriro.lxq.manager.module.main.goodorder;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.flyco.tablayout.CommonTabLayout;

public class GoodOrderActivity_ViewBinding implements Unbinder {
  private GoodOrderActivity target;

  private View titleView;
  private View allView;
  private View distributionView;
  private View ownView;
  private View orderLayoutView;
  private View rightView;
  private View backView;

  public GoodOrderActivity_ViewBinding(final GoodOrderActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView fails when the id is missing from the layout, and castView fails when the
    // view is of a different type. The description string names the field and method in the error
    // message.
    view = Utils.findRequiredView(source, R.id.tv_title, "field 'mTvTitle' and method 'onViewClicked'");
    target.mTvTitle = Utils.castView(view, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    titleView = view;
    // The debouncing listener ignores a click that comes too soon after one it has just handled,
    // so a fast double tap does not run onViewClicked twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The tab layout and the fragment container only need their fields set, so they get no click
    // listener.
    target.mTablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTablayout'", CommonTabLayout.class);
    target.fragment = Utils.findRequiredViewAsType(source, R.id.fragment, "field 'fragment'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_all, "field 'mTvAll' and method 'onViewClicked'");
    target.mTvAll = Utils.castView(view, R.id.tv_all, "field 'mTvAll'", TextView.class);
    allView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_distribution, "field 'mTvDistribution' and method 'onViewClicked'");
    target.mTvDistribution = Utils.castView(view, R.id.tv_distribution, "field 'mTvDistribution'", TextView.class);
    distributionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_own, "field 'mTvOwn' and method 'onViewClicked'");
    target.mTvOwn = Utils.castView(view, R.id.tv_own, "field 'mTvOwn'", TextView.class);
    ownView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_order, "field 'mLlOrder' and method 'onViewClicked'");
    target.mLlOrder = Utils.castView(view, R.id.ll_order, "field 'mLlOrder'", LinearLayout.class);
    orderLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(view, R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The back button has no field in the activity and is bound only for its click, which
    // onViewClicked handles by finishing the activity.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  public void unbind() {
    GoodOrderActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before anything else, so a repeated unbind fails the null check above
    // instead of nulling fields again.
    this.target = null;

    target.mTvTitle = null;
    target.mTablayout = null;
    target.fragment = null;
    target.mTvAll = null;
    target.mTvDistribution = null;
    target.mTvOwn = null;
    target.mLlOrder = null;
    target.mTvRight = null;

    // Removing each listener drops its reference to the activity, so these views can no longer
    // call back into it after unbind.
    titleView.setOnClickListener(null);
    titleView = null;
    allView.setOnClickListener(null);
    allView = null;
    distributionView.setOnClickListener(null);
    distributionView = null;
    ownView.setOnClickListener(null);
    ownView = null;
    orderLayoutView.setOnClickListener(null);
    orderLayoutView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    backView.setOnClickListener(null);
    backView = null;
  }
}
