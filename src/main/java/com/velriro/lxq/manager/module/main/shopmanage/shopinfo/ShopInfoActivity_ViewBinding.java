/*
 * Binds a ShopInfoActivity to its inflated layout. The constructor looks up each required view in
 * source, stores it in the matching activity field, and gives the back icon, the eight shop rows
 * and the logo area a click listener. Each of these ten listeners calls target.onViewClicked,
 * which tells them apart by the view's id. The clickable views are also kept in private fields
 * here so that unbind can detach their listeners. unbind may run only once: it drops the activity
 * reference, nulls the activity's view fields, then clears the listeners and the stored views.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ShapeImageView;

public class ShopInfoActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null and treats a null here as proof that
   * the bindings were already cleared.
   */
  private ShopInfoActivity target;

  /**
   * This field and the nine below hold only the views that got click listeners, so unbind can
   * remove them later. viewRlLogo has no matching field on the activity.
   */
  private View viewIvBack;

  private View viewLlShopName;

  private View viewLlShopCategory;

  private View viewLlShopLabel;

  private View viewLlShopIntroduce;

  private View viewLlShopAddress;

  private View viewLlShopPhone;

  private View viewLlShopWechat;

  private View viewLlShopInviter;

  private View viewRlLogo;

  /**
   * Each lookup throws if the id is missing from source, and castView throws if the view has
   * another type. The quoted text names the field or method in that error, so a layout change that
   * drops an id fails here rather than later with a null.
   */
  public ShopInfoActivity_ViewBinding(final ShopInfoActivity target, View source) {
    this.target = target;

    View view;
    // The shared local is reused for every clickable view: it is found once, cast into the
    // activity field, saved for unbind, and then given its listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener ignores a click that arrives while an earlier one is still
    // pending, so a quick double tap reaches onViewClicked only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Views that take no clicks are found and cast in one step and are stored only on the
    // activity.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.ivRight = Utils.findRequiredViewAsType(source, R.id.iv_right, "field 'ivRight'", ImageView.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ShapeImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_name, "field 'llShopName' and method 'onViewClicked'");
    target.llShopName = Utils.castView(view, R.id.ll_shop_name, "field 'llShopName'", LinearLayout.class);
    viewLlShopName = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopCategory = Utils.findRequiredViewAsType(source, R.id.tv_shop_category, "field 'tvShopCategory'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_category, "field 'llShopCategory' and method 'onViewClicked'");
    target.llShopCategory = Utils.castView(view, R.id.ll_shop_category, "field 'llShopCategory'", LinearLayout.class);
    viewLlShopCategory = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopLabel = Utils.findRequiredViewAsType(source, R.id.tv_shop_label, "field 'tvShopLabel'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_label, "field 'llShopLabel' and method 'onViewClicked'");
    target.llShopLabel = Utils.castView(view, R.id.ll_shop_label, "field 'llShopLabel'", LinearLayout.class);
    viewLlShopLabel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopIntroduce = Utils.findRequiredViewAsType(source, R.id.tv_shop_introduce, "field 'tvShopIntroduce'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_introduce, "field 'llShopIntroduce' and method 'onViewClicked'");
    target.llShopIntroduce = Utils.castView(view, R.id.ll_shop_introduce, "field 'llShopIntroduce'", LinearLayout.class);
    viewLlShopIntroduce = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopAddress = Utils.findRequiredViewAsType(source, R.id.tv_shop_address, "field 'tvShopAddress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_address, "field 'llShopAddress' and method 'onViewClicked'");
    target.llShopAddress = Utils.castView(view, R.id.ll_shop_address, "field 'llShopAddress'", LinearLayout.class);
    viewLlShopAddress = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopPhone = Utils.findRequiredViewAsType(source, R.id.tv_shop_phone, "field 'tvShopPhone'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_phone, "field 'llShopPhone' and method 'onViewClicked'");
    target.llShopPhone = Utils.castView(view, R.id.ll_shop_phone, "field 'llShopPhone'", LinearLayout.class);
    viewLlShopPhone = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopWechat = Utils.findRequiredViewAsType(source, R.id.tv_shop_wechat, "field 'tvShopWechat'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_wechat, "field 'llShopWechat' and method 'onViewClicked'");
    target.llShopWechat = Utils.castView(view, R.id.ll_shop_wechat, "field 'llShopWechat'", LinearLayout.class);
    viewLlShopWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvShopInviterTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_inviter_title, "field 'tvShopInviterTitle'", TextView.class);
    target.tvShopInviter = Utils.findRequiredViewAsType(source, R.id.tv_shop_inviter, "field 'tvShopInviter'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_inviter, "field 'llShopInviter' and method 'onViewClicked'");
    target.llShopInviter = Utils.castView(view, R.id.ll_shop_inviter, "field 'llShopInviter'", LinearLayout.class);
    viewLlShopInviter = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.ivShopName = Utils.findRequiredViewAsType(source, R.id.iv_shop_name, "field 'ivShopName'", ImageView.class);
    target.tvShopServiceTitle = Utils.findRequiredViewAsType(source, R.id.tv_shop_service_title, "field 'tvShopServiceTitle'", TextView.class);
    // The logo container is looked up only for its click handler. No activity field holds it, so
    // unbind only clears its listener and the local reference.
    view = Utils.findRequiredView(source, R.id.rl_logo, "method 'onViewClicked'");
    viewRlLogo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ShopInfoActivity target = this.target;
    // A second call throws instead of doing nothing, because the first call has already nulled
    // target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before any other work so that a later call always fails the check above.
    this.target = null;

    // After this the activity's view fields are null, so activity code that still uses them after
    // unbind gets null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.line = null;
    target.tvName = null;
    target.ivRight = null;
    target.ivPic = null;
    target.tvShopName = null;
    target.llShopName = null;
    target.tvShopCategory = null;
    target.llShopCategory = null;
    target.tvShopLabel = null;
    target.llShopLabel = null;
    target.tvShopIntroduce = null;
    target.llShopIntroduce = null;
    target.tvShopAddress = null;
    target.llShopAddress = null;
    target.tvShopPhone = null;
    target.llShopPhone = null;
    target.tvShopWechat = null;
    target.llShopWechat = null;
    target.tvShopInviterTitle = null;
    target.tvShopInviter = null;
    target.llShopInviter = null;
    target.llContent = null;
    target.ivShopName = null;
    target.tvShopServiceTitle = null;

    // Removing each listener cuts the link from the view back to its anonymous listener, which
    // captures target.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlShopName.setOnClickListener(null);
    viewLlShopName = null;
    viewLlShopCategory.setOnClickListener(null);
    viewLlShopCategory = null;
    viewLlShopLabel.setOnClickListener(null);
    viewLlShopLabel = null;
    viewLlShopIntroduce.setOnClickListener(null);
    viewLlShopIntroduce = null;
    viewLlShopAddress.setOnClickListener(null);
    viewLlShopAddress = null;
    viewLlShopPhone.setOnClickListener(null);
    viewLlShopPhone = null;
    viewLlShopWechat.setOnClickListener(null);
    viewLlShopWechat = null;
    viewLlShopInviter.setOnClickListener(null);
    viewLlShopInviter = null;
    viewRlLogo.setOnClickListener(null);
    viewRlLogo = null;
  }
}
