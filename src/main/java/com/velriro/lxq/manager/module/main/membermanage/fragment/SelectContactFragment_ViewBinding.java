/*
 * Binds the select-contact fragment's list and confirm button, and routes confirm clicks through a
 * debouncing listener to onViewClicked. Unbind nulls both bound fields on the fragment, detaches
 * the listener and throws if it is called twice.
 */
package com.velriro.lxq.manager.module.main.membermanage.fragment;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SelectContactFragment_ViewBinding implements Unbinder {
  private SelectContactFragment target;

  private View viewTvOk;

  public SelectContactFragment_ViewBinding(final SelectContactFragment target, View source) {
    this.target = target;

    View view;
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'recyclerView'", RecyclerView.class);
    // The confirm view is looked up once and serves both as the tvOk field and as the click
    // source.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    // A local copy lets the fragment's fields be cleared after this.target has been nulled.
    SelectContactFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recyclerView = null;
    target.tvOk = null;

    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
