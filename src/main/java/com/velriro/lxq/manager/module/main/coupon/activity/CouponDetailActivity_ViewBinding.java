/*
 * Connects CouponDetailActivity's annotated fields to views found under a given source view, and
 * sends clicks on five of them to onViewClicked. The constructor looks up each id as a required
 * view, casts it when the field has a narrower type, and keeps the clickable views so unbind can
 * remove their listeners. unbind nulls every bound field and each kept view, and a second call
 * throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class CouponDetailActivity_ViewBinding implements Unbinder {
  /**
   * The activity being bound. unbind sets it to null, and that null marks the bindings as already
   * released.
   */
  private CouponDetailActivity target;

  /**
   * Clickable views are kept only so unbind can detach their listeners after the target's fields
   * are cleared.
   */
  private View backClickView;

  private View rightClickView;

  private View getUserClickView;

  private View shareClickView;

  private View okClickView;

  public CouponDetailActivity_ViewBinding(final CouponDetailActivity target, View source) {
    this.target = target;

    // Reused for each view that is both a field and a click source. The description string names
    // both the field and the method, so a failed lookup reports what needed it.
    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    backClickView = view;
    // DebouncingOnClickListener drops rapid repeat clicks, so a quick double tap on back, delete
    // or share reaches onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    rightClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvValue = Utils.findRequiredViewAsType(source, R.id.tv_value, "field 'tvValue'", TextView.class);
    target.tvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'tvLimit'", TextView.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // line1 and root are declared as plain View, so no cast is needed for them.
    target.line1 = Utils.findRequiredView(source, R.id.line1, "field 'line1'");
    target.rlMiddle = Utils.findRequiredViewAsType(source, R.id.rl_middle, "field 'rlMiddle'", RelativeLayout.class);
    target.tvValidity = Utils.findRequiredViewAsType(source, R.id.tv_validity, "field 'tvValidity'", TextView.class);
    target.tvSyncStatus = Utils.findRequiredViewAsType(source, R.id.tv_sync_status, "field 'tvSyncStatus'", TextView.class);
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", RelativeLayout.class);
    target.ivValid = Utils.findRequiredViewAsType(source, R.id.iv_valid, "field 'ivValid'", ImageView.class);
    target.tvDistribution = Utils.findRequiredViewAsType(source, R.id.tv_distribution, "field 'tvDistribution'", TextView.class);
    target.tvPerLimit = Utils.findRequiredViewAsType(source, R.id.tv_per_limit, "field 'tvPerLimit'", TextView.class);
    target.tvGetCondition = Utils.findRequiredViewAsType(source, R.id.tv_get_condition, "field 'tvGetCondition'", TextView.class);
    target.tvGetTotal = Utils.findRequiredViewAsType(source, R.id.tv_get_total, "field 'tvGetTotal'", TextView.class);
    target.tvUsed = Utils.findRequiredViewAsType(source, R.id.tv_used, "field 'tvUsed'", TextView.class);
    target.tvGetUser = Utils.findRequiredViewAsType(source, R.id.tv_get_user, "field 'tvGetUser'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_get_user, "field 'llGetUser' and method 'onViewClicked'");
    target.llGetUser = Utils.castView(view, R.id.ll_get_user, "field 'llGetUser'", LinearLayout.class);
    getUserClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_share, "field 'llShare' and method 'onViewClicked'");
    target.llShare = Utils.castView(view, R.id.ll_share, "field 'llShare'", LinearLayout.class);
    shareClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.root = Utils.findRequiredView(source, R.id.root, "field 'root'");
  }

  @Override
  public void unbind() {
    CouponDetailActivity target = this.target;
    // Guards against unbinding twice, since the fields below would already be null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.tvLevel = null;
    target.tvValue = null;
    target.tvLimit = null;
    target.rlTop = null;
    target.line1 = null;
    target.rlMiddle = null;
    target.tvValidity = null;
    target.tvSyncStatus = null;
    target.llBottom = null;
    target.ivValid = null;
    target.tvDistribution = null;
    target.tvPerLimit = null;
    target.tvGetCondition = null;
    target.tvGetTotal = null;
    target.tvUsed = null;
    target.tvGetUser = null;
    target.llGetUser = null;
    target.tvShare = null;
    target.llShare = null;
    target.tvOk = null;
    target.root = null;

    // Removing the listeners drops the anonymous classes that capture target, so these views no
    // longer point back to the activity.
    backClickView.setOnClickListener(null);
    backClickView = null;
    rightClickView.setOnClickListener(null);
    rightClickView = null;
    getUserClickView.setOnClickListener(null);
    getUserClickView = null;
    shareClickView.setOnClickListener(null);
    shareClickView = null;
    okClickView.setOnClickListener(null);
    okClickView = null;
  }
}
