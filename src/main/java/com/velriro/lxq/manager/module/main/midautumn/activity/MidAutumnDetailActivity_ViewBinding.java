/*
 * Connects MidAutumnDetailActivity's annotated fields to views found in the source view, and
 * routes clicks on six views into the activity's onViewClicked. unbind undoes both steps. The
 * data, QR and delete views have no field on the activity; they are held only here, so their
 * listeners can be removed later. The binding keeps its target until unbind clears it, and a
 * second unbind throws.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

/**
 * Binds the MidAutumnDetailActivity fields; six views send clicks to onViewClicked(View).
 */
public class MidAutumnDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled in unbind; that null is what marks the binding as cleared.
   */
  private MidAutumnDetailActivity target;

  /**
   * Each clickable view is kept so unbind can detach its listener, including views the activity
   * does not store.
   */
  private View ivBackView;
  private View tvRightView;
  private View tvStatusChangeView;
  private View tvDataView;
  private View tvQrcodeView;
  private View tvDeleteView;

  public MidAutumnDetailActivity_ViewBinding(final MidAutumnDetailActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing from the inflated layout, and it uses the
    // description text in the error. So every id bound here must exist in the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view found is not an ImageView.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // DebouncingOnClickListener ignores a further click until a reset posted to the main thread
    // runs, so a quick double tap triggers onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title takes no clicks, so it is found and cast in one step.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onViewClicked'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'ivHead'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvStatus = Utils.findRequiredViewAsType(source, R.id.tv_status, "field 'tvStatus'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvTimes = Utils.findRequiredViewAsType(source, R.id.tv_times, "field 'tvTimes'", TextView.class);
    target.tvShare = Utils.findRequiredViewAsType(source, R.id.tv_share, "field 'tvShare'", TextView.class);
    target.tvPrize = Utils.findRequiredViewAsType(source, R.id.tv_prize, "field 'tvPrize'", TextView.class);
    target.tvExplain = Utils.findRequiredViewAsType(source, R.id.tv_explain, "field 'tvExplain'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_status_change, "field 'tvStatusChange' and method 'onViewClicked'");
    target.tvStatusChange = Utils.castView(view, R.id.tv_status_change, "field 'tvStatusChange'", TextView.class);
    tvStatusChangeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // This view is bound only for its click and is never assigned to the activity.
    view = Utils.findRequiredView(source, R.id.tv_data, "method 'onViewClicked'");
    tvDataView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_qrcode, "method 'onViewClicked'");
    tvQrcodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_delete, "method 'onViewClicked'");
    tvDeleteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    MidAutumnDetailActivity target = this.target;
    // A second call finds target already null and throws, so unbind is valid only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The field is cleared first; the local copy is then used to release everything else.
    this.target = null;

    // Nulling the fields stops the activity from holding views after unbind.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivHead = null;
    target.tvName = null;
    target.tvStatus = null;
    target.tvTime = null;
    target.tvTimes = null;
    target.tvShare = null;
    target.tvPrize = null;
    target.tvExplain = null;
    target.tvStatusChange = null;

    // Removing the listeners drops the anonymous listeners, which each hold a reference to the
    // target activity.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    tvStatusChangeView.setOnClickListener(null);
    tvStatusChangeView = null;
    tvDataView.setOnClickListener(null);
    tvDataView = null;
    tvQrcodeView.setOnClickListener(null);
    tvQrcodeView = null;
    tvDeleteView.setOnClickListener(null);
    tvDeleteView = null;
  }
}
