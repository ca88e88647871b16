/*
 * Binds HomeActivity's tab layout and frame fields to views found by id in the given root, failing
 * if either view is missing or of the wrong type. unbind clears both fields and the target, so a
 * second unbind throws IllegalStateException.
 */
package com.velriro.lxq.manager.module.home;

import android.view.View;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.flyco.tablayout.CommonTabLayout;

public class HomeActivity_ViewBinding implements Unbinder {
  private HomeActivity mTarget;

  public HomeActivity_ViewBinding(HomeActivity target, View source) {
    this.mTarget = target;

    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tabLayout, "field 'mTabLayout'", CommonTabLayout.class);
    target.mFrame = Utils.findRequiredViewAsType(source, R.id.frame, "field 'mFrame'", FrameLayout.class);
  }

  @Override
  public void unbind() {
    HomeActivity target = mTarget;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    mTarget = null;

    target.mTabLayout = null;
    target.mFrame = null;
  }
}
