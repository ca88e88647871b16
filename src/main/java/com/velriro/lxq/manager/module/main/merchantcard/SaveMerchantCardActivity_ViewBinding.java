/*
 * Binds the merchant-card save screen's views onto the activity's fields and sends taps on the
 * back icon and the save text to onViewClicked(View). The constructor looks up each id in the
 * source view, so a missing view or one of the wrong type fails right there through Utils. The two
 * clickable views are also kept in this object's own fields, so unbind can detach their listeners
 * after it nulls the activity's fields. unbind works once; a second call throws.
 */
package com.velriro.lxq.manager.module.main.merchantcard;

import android.support.percent.PercentRelativeLayout;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class SaveMerchantCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, and that null is the sign that the bindings are already cleared.
   */
  private SaveMerchantCardActivity target;

  /**
   * Held only so unbind can remove the back icon's click listener.
   */
  private View viewIvBack;

  private View viewTvSave;

  public SaveMerchantCardActivity_ViewBinding(final SaveMerchantCardActivity target, View source) {
    this.target = target;

    View view;
    // The description string is used only in the error raised when the view is missing or has the
    // wrong type.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // Both listeners pass the clicked view through, so the activity can tell back from save by the
    // view it receives.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.percentRelativeLayout = Utils.findRequiredViewAsType(source, R.id.percent_relative_layout, "field 'percentRelativeLayout'", PercentRelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_save, "field 'tvSave' and method 'onViewClicked'");
    target.tvSave = Utils.castView(view, R.id.tv_save, "field 'tvSave'", TextView.class);
    viewTvSave = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    SaveMerchantCardActivity target = this.target;
    // Guards against a second unbind, since this.target is nulled below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivBg = null;
    target.ivQrCode = null;
    target.tvName = null;
    target.percentRelativeLayout = null;
    target.tvSave = null;

    // The listeners are removed through the kept references, because the activity's fields were
    // nulled just above.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvSave.setOnClickListener(null);
    viewTvSave = null;
  }
}
