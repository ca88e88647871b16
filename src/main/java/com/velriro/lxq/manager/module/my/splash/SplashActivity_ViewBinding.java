/*
 * Binds and unbinds the splash image field of SplashActivity by view id. The constructor assigns
 * the field from the source view, and unbind clears it once, throwing IllegalStateException on a
 * second call.
 */
package com.velriro.lxq.manager.module.my.splash;

import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mIvSplash = Utils.findRequiredViewAsType(source, R.id.iv_splash, "field 'mIvSplash'", ImageView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mIvSplash = null;
  }
}
