/*
 * Connects AddCouponActivity's annotated fields to views in the inflated layout, routes clicks on
 * seven of them to onViewClicked, and undoes both in unbind. The constructor looks up each id
 * under the source view; findRequiredView fails with a message naming the field when an id is
 * missing, and the cast helpers fail on a wrong type. Clickable views are kept in private fields
 * so unbind can detach their listeners after clearing the activity's references. Clicks go through
 * DebouncingOnClickListener, which drops rapid repeated clicks.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.XEditText;

public class AddCouponActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled; set to null by unbind so that a second unbind fails.
   */
  private AddCouponActivity target;

  /**
   * The seven clickable views are kept only so unbind can remove their listeners.
   */
  private View ivBackView;
  private View llPerLimitView;
  private View llStartTimeView;
  private View llEndTimeView;
  private View llLimitLevelView;
  private View tvGetConditionView;
  private View tvOkView;

  @UiThread
  public AddCouponActivity_ViewBinding(AddCouponActivity target, View source) {
    this.target = target;

    View view;
    // The description string names the field and method and is used in the error raised when the
    // view is missing or of the wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        // Passes the clicked view through so onViewClicked can branch on its id.
        target.onViewClicked(clickedView);
      }
    });
    // Views without click handling are looked up and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.edtValue = Utils.findRequiredViewAsType(source, R.id.edt_value, "field 'edtValue'", XEditText.class);
    target.edtCondition = Utils.findRequiredViewAsType(source, R.id.edt_condition, "field 'edtCondition'", XEditText.class);
    target.edtDistributionTotal = Utils.findRequiredViewAsType(source, R.id.edt_distribution_total, "field 'edtDistributionTotal'", XEditText.class);
    target.tvPerLimit = Utils.findRequiredViewAsType(source, R.id.tv_per_limit, "field 'tvPerLimit'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_per_limit, "field 'llPerLimit' and method 'onViewClicked'");
    target.llPerLimit = Utils.castView(view, R.id.ll_per_limit, "field 'llPerLimit'", LinearLayout.class);
    llPerLimitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    llStartTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    llEndTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvLimitLevel = Utils.findRequiredViewAsType(source, R.id.tv_limit_level, "field 'tvLimitLevel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_limit_level, "field 'llLimitLevel' and method 'onViewClicked'");
    target.llLimitLevel = Utils.castView(view, R.id.ll_limit_level, "field 'llLimitLevel'", LinearLayout.class);
    llLimitLevelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_condition, "field 'tvGetCondition' and method 'onViewClicked'");
    target.tvGetCondition = Utils.castView(view, R.id.tv_get_condition, "field 'tvGetCondition'", TextView.class);
    tvGetConditionView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.llGetCondition = Utils.findRequiredViewAsType(source, R.id.ll_get_condition, "field 'llGetCondition'", LinearLayout.class);
    target.tvSync = Utils.findRequiredViewAsType(source, R.id.tv_sync, "field 'tvSync'", TextView.class);
    target.sbtnSync = Utils.findRequiredViewAsType(source, R.id.sbtn_sync, "field 'sbtnSync'", SwitchButton.class);
    target.tvNotice = Utils.findRequiredViewAsType(source, R.id.tv_notice, "field 'tvNotice'", TextView.class);
    target.sbtnNotice = Utils.findRequiredViewAsType(source, R.id.sbtn_notice, "field 'sbtnNotice'", SwitchButton.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.rlSync = Utils.findRequiredViewAsType(source, R.id.rl_sync, "field 'rlSync'", RelativeLayout.class);
    // Bound as a plain View, so no type cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.rlNotice = Utils.findRequiredViewAsType(source, R.id.rl_notice, "field 'rlNotice'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    AddCouponActivity target = this.target;
    // Clearing target before the field reset makes any later unbind call throw instead of touching
    // a released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulls every bound field so the activity no longer holds the views.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.edtValue = null;
    target.edtCondition = null;
    target.edtDistributionTotal = null;
    target.tvPerLimit = null;
    target.llPerLimit = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.tvLimitLevel = null;
    target.llLimitLevel = null;
    target.tvGetCondition = null;
    target.llGetCondition = null;
    target.tvSync = null;
    target.sbtnSync = null;
    target.tvNotice = null;
    target.sbtnNotice = null;
    target.tvOk = null;
    target.rlSync = null;
    target.line = null;
    target.rlNotice = null;

    // Detaches each listener from its view, then drops the stored view.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llPerLimitView.setOnClickListener(null);
    llPerLimitView = null;
    llStartTimeView.setOnClickListener(null);
    llStartTimeView = null;
    llEndTimeView.setOnClickListener(null);
    llEndTimeView = null;
    llLimitLevelView.setOnClickListener(null);
    llLimitLevelView = null;
    tvGetConditionView.setOnClickListener(null);
    tvGetConditionView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
  }
}
