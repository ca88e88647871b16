/*
 * Fills TimedSpecialsActivity's view fields from the inflated layout in the constructor and clears
 * them again in unbind. Both clickable views share one handler, which receives the clicked view
 * and must tell the two apart by id. Each listener is kept in its own field so it can be removed
 * on unbind. unbind may run only once.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds the views of TimedSpecialsActivity; clicks on iv_back and iv_add go to onViewClicked.
 */
public class TimedSpecialsActivity_ViewBinding implements Unbinder {
  private TimedSpecialsActivity target;

  private View viewIvBack;
  private View viewIvAdd;

  public TimedSpecialsActivity_ViewBinding(final TimedSpecialsActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout, so every bound id must exist
    // there.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed on so the shared handler can tell back from add by id.
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    target.swipeLayout = Utils.findRequiredViewAsType(source, R.id.swipe_layout, "field 'swipeLayout'", SwipeRefreshLayout.class);
    // The local view is reused, and viewIvBack still holds the back button for unbind.
    view = Utils.findRequiredView(source, R.id.iv_add, "field 'ivAdd' and method 'onViewClicked'");
    target.ivAdd = Utils.castView(view, R.id.iv_add, "field 'ivAdd'", ImageView.class);
    viewIvAdd = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    TimedSpecialsActivity target = this.target;
    // target is nulled before the fields are cleared, so a repeated unbind fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.recyclerView = null;
    target.swipeLayout = null;
    target.ivAdd = null;

    // Both listeners are removed so that neither view keeps the activity reachable through its
    // anonymous handler.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewIvAdd.setOnClickListener(null);
    viewIvAdd = null;
  }
}
