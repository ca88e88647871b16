/*
 * Binds AddGiftCardActivity's @BindView fields and @OnClick handler to the inflated layout. The
 * constructor looks up each id in source and assigns the typed view to its field. For the six
 * clickable ids it attaches a debouncing listener that forwards the click to onViewClicked. unbind
 * reverses this by clearing fields and listeners, and a second call throws.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.XEditText;

public class AddGiftCardActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a repeat unbind is detected.
   */
  private AddGiftCardActivity target;

  /**
   * These clickable views are kept only so unbind can remove their listeners.
   */
  private View viewIvBack;

  private View viewLlActiveTime;

  private View viewLlLevel;

  private View viewTvOk;

  private View viewLlPicture;

  private View viewLlCondition;

  public AddGiftCardActivity_ViewBinding(final AddGiftCardActivity target, View source) {
    this.target = target;

    View view;
    // iv_back is both a bound field and a click source; findRequiredView fails with the given
    // description when the id is missing from the layout.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // ButterKnife's debouncing listener drops rapid repeat clicks before forwarding to the shared
    // handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views without click handling are looked up and cast to their declared type in one call.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.etValue = Utils.findRequiredViewAsType(source, R.id.et_name, "field 'etValue'", XEditText.class);
    target.etCount = Utils.findRequiredViewAsType(source, R.id.et_count, "field 'etCount'", XEditText.class);
    target.tvActiveTime = Utils.findRequiredViewAsType(source, R.id.tv_active_time, "field 'tvActiveTime'", TextView.class);
    target.tvAddPicture = Utils.findRequiredViewAsType(source, R.id.tv_add_picture, "field 'tvAddPicture'", TextView.class);
    target.ivGiftHead = Utils.findRequiredViewAsType(source, R.id.iv_gift_head, "field 'ivGiftHead'", ImageView.class);
    target.tvLevel = Utils.findRequiredViewAsType(source, R.id.tv_level, "field 'tvLevel'", TextView.class);
    target.tvCondition = Utils.findRequiredViewAsType(source, R.id.tv_condition, "field 'tvCondition'", TextView.class);
    target.eTClause = Utils.findRequiredViewAsType(source, R.id.et_clause, "field 'eTClause'", EditText.class);
    // tv_ok, like the four ll_ ids after it, has a click handler but no field.
    view = Utils.findRequiredView(source, R.id.tv_ok, "method 'onViewClicked'");
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_active_time, "method 'onViewClicked'");
    viewLlActiveTime = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_picture, "method 'onViewClicked'");
    viewLlPicture = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_condition, "method 'onViewClicked'");
    viewLlCondition = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_level, "method 'onViewClicked'");
    viewLlLevel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    AddGiftCardActivity target = this.target;
    // Fails on a second call, since target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.etValue = null;
    target.etCount = null;
    target.tvActiveTime = null;
    target.tvAddPicture = null;
    target.ivGiftHead = null;
    target.tvLevel = null;
    target.tvCondition = null;
    target.eTClause = null;

    // Removing listeners keeps the views from holding a reference to the activity after unbinding.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
    viewLlActiveTime.setOnClickListener(null);
    viewLlActiveTime = null;
    viewLlPicture.setOnClickListener(null);
    viewLlPicture = null;
    viewLlCondition.setOnClickListener(null);
    viewLlCondition = null;
    viewLlLevel.setOnClickListener(null);
    viewLlLevel = null;
  }
}
