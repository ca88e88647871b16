/*
 * Binds a SelectShopActivity to its layout. The constructor finds each required view by id and
 * assigns the activity's six view fields. Clicks on the back icon, the right-hand text and
 * tv_create go to onViewClicked, and unbind undoes all of this once.
 */
package com.velriro.lxq.manager.module.my.selectshop;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.headlistview.HaveHeaderListView;

public class SelectShopActivity_ViewBinding implements Unbinder {
  private SelectShopActivity target;

  /**
   * Only views with click listeners are kept, so unbind can detach them; tv_create has no field in
   * the activity, so createView is its only reference.
   */
  private View backView;
  private View rightView;
  private View createView;

  public SelectShopActivity_ViewBinding(SelectShopActivity target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    View ivBack = Utils.findRequiredView(source,R.id.iv_back, "field 'mIvBack' and method 'onViewClicked'");
    target.mIvBack = Utils.castView(ivBack,R.id.iv_back, "field 'mIvBack'", ImageView.class);
    backView = ivBack;
    ivBack.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mLvShop = Utils.findRequiredViewAsType(source, R.id.lv_shop, "field 'mLvShop'", HaveHeaderListView.class);
    View tvRight = Utils.findRequiredView(source,R.id.tv_right, "field 'mTvRight' and method 'onViewClicked'");
    target.mTvRight = Utils.castView(tvRight,R.id.tv_right, "field 'mTvRight'", TextView.class);
    rightView = tvRight;
    tvRight.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mSwipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'mSwipeLayout'", SwipeRefreshLayout.class);
    // mVEmpty is declared as a plain View, so no cast is needed and a view of any type with that
    // id is accepted.
    target.mVEmpty = Utils.findRequiredView(source, R.id.l_empty, "field 'mVEmpty'");
    View create = Utils.findRequiredView(source,R.id.tv_create, "method 'onViewClicked'");
    createView = create;
    create.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    SelectShopActivity target = this.target;
    // Calling unbind twice throws. Because mSwipeLayout is cleared below, the activity's delayed
    // refresh task checks it for null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTvTitle = null;
    target.mIvBack = null;
    target.mLvShop = null;
    target.mTvRight = null;
    target.mSwipeLayout = null;
    target.mVEmpty = null;

    // Listeners are detached through the stored references, since the activity's fields were just
    // set to null.
    backView.setOnClickListener(null);
    backView = null;
    rightView.setOnClickListener(null);
    rightView = null;
    createView.setOnClickListener(null);
    createView = null;
  }
}
