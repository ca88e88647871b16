/*
 * Connects BroadcastKitsActivity to its layout. It fills the activity's five @BindView fields and
 * gives the back button and the five brand views debounced listeners. Every listener calls
 * onViewClicked, which matches the ids in the activity's @OnClick list. The clickable views are
 * kept here only so unbind can detach them. unbind clears fields and listeners and throws if it is
 * called a second time.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.SwitchButton;

public class BroadcastKitsActivity_ViewBinding implements Unbinder {
  /**
   * unbind sets this to null, which marks the bindings as cleared.
   */
  private BroadcastKitsActivity target;

  private View viewIvBack;

  private View viewTvHuawei;

  private View viewTvXiaomi;

  private View viewTvOppo;

  private View viewTvVivo;

  private View viewTvMeizu;

  public BroadcastKitsActivity_ViewBinding(BroadcastKitsActivity target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLabel = Utils.findRequiredViewAsType(source, R.id.tv_label, "field 'tvLabel'", TextView.class);
    target.llIgnore = Utils.findRequiredViewAsType(source, R.id.ll_ignore, "field 'llIgnore'", LinearLayout.class);
    // The layout's sbtn_ignore view must be the app's SwitchButton widget; any other class fails
    // this type check and binding throws.
    target.sbtnIgnore = Utils.findRequiredViewAsType(source, R.id.sbtn_ignore, "field 'sbtnIgnore'", SwitchButton.class);
    target.tvIgnore = Utils.findRequiredViewAsType(source, R.id.tv_ignore, "field 'tvIgnore'", TextView.class);
    View view;
    // None of the clickable views is also an activity field. These private fields are therefore
    // the only references used to remove their listeners.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Passes the clicked view through; the activity switches on its id.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_huawei, "method 'onViewClicked'");
    viewTvHuawei = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_oppo, "method 'onViewClicked'");
    viewTvOppo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_vivo, "method 'onViewClicked'");
    viewTvVivo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_xiaomi, "method 'onViewClicked'");
    viewTvXiaomi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_meizu, "method 'onViewClicked'");
    viewTvMeizu = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    BroadcastKitsActivity target = this.target;
    // A null target means unbind has already run.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvLabel = null;
    target.llIgnore = null;
    target.sbtnIgnore = null;
    target.tvIgnore = null;

    // Each listener is removed before its reference is dropped, so the views stop calling into the
    // activity.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvHuawei.setOnClickListener(null);
    viewTvHuawei = null;
    viewTvOppo.setOnClickListener(null);
    viewTvOppo = null;
    viewTvVivo.setOnClickListener(null);
    viewTvVivo = null;
    viewTvXiaomi.setOnClickListener(null);
    viewTvXiaomi = null;
    viewTvMeizu.setOnClickListener(null);
    viewTvMeizu = null;
  }
}
