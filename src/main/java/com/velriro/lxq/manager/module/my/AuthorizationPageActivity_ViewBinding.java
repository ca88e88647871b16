/*
 * Connects AuthorizationPageActivity to its layout. The constructor looks up each view by id in
 * source, assigns it to the matching activity field, and gives both bottom buttons a
 * DebouncingOnClickListener that calls onViewClicked. The two button views are kept in fields so
 * that unbind can remove their listeners. unbind clears the activity reference first, so a second
 * call throws IllegalStateException instead of touching views that are already null.
 */
package com.velriro.lxq.manager.module.my;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class AuthorizationPageActivity_ViewBinding implements Unbinder {
  private AuthorizationPageActivity activity;

  private View bottomLeftView;
  private View bottomRightView;

  public AuthorizationPageActivity_ViewBinding(final AuthorizationPageActivity activity, View source) {
    this.activity = activity;

    // Each required lookup throws if the id is missing from source or the view has the wrong type,
    // and the quoted description names the field in the message.
    activity.protectionStrategy = Utils.findRequiredViewAsType(source, R.id.protection_strategy, "field 'protectionStrategy'", TextView.class);
    activity.protectionStrategy1 = Utils.findRequiredViewAsType(source, R.id.protection_strategy_1, "field 'protectionStrategy1'", TextView.class);
    activity.protectionStrategyB2 = Utils.findRequiredViewAsType(source, R.id.protection_strategy_b_2, "field 'protectionStrategyB2'", TextView.class);
    View view;
    view =Utils.findRequiredView(source, R.id.tv_bottom_left, "field 'tvBottomLeft' and method 'onViewClicked'");
    activity.tvBottomLeft = Utils.castView(view, R.id.tv_bottom_left, "field 'tvBottomLeft'", TextView.class);
    bottomLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bottom_right, "field 'tvBottomRight' and method 'onViewClicked'");
    activity.tvBottomRight = Utils.castView(view, R.id.tv_bottom_right, "field 'tvBottomRight'", TextView.class);
    bottomRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        activity.onViewClicked(v);
      }
    });
    activity.llyBottom = Utils.findRequiredViewAsType(source, R.id.lly_bottom, "field 'llyBottom'", LinearLayout.class);
  }

  @Override
  public void unbind() {
    AuthorizationPageActivity target = this.activity;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.activity = null;

    target.protectionStrategy = null;
    target.protectionStrategy1 = null;
    target.protectionStrategyB2 = null;
    target.tvBottomLeft = null;
    target.tvBottomRight = null;
    target.llyBottom = null;

    // Listeners are detached before the view references are dropped, so the views no longer call
    // back into the released activity.
    bottomLeftView.setOnClickListener(null);
    bottomLeftView = null;
    bottomRightView.setOnClickListener(null);
    bottomRightView = null;
  }
}
