/*
 * Connects ShopManageActivity to its layout. The constructor finds each required view in the given
 * root, casts it to its field type and stores it on the activity. For every clickable id it
 * attaches a debouncing listener that forwards the tap to onViewClicked. The clickable views are
 * also kept in this object so unbind can detach their listeners later. unbind clears the activity
 * fields and the listeners, and it may run only once, because a second call throws
 * IllegalStateException. Every lookup is required, so a layout that lacks any of these ids fails
 * during construction.
 */
package com.velriro.lxq.manager.module.main.shopmanage;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.ShapeImageView;

public class ShopManageActivity_ViewBinding implements Unbinder {
  /**
   * Activity being bound. unbind sets it to null, which is how a second unbind call is detected.
   */
  private ShopManageActivity target;

  /**
   * Each of these view fields holds a clickable view only so that unbind can remove its click
   * listener. No other shown code reads them.
   */
  private View viewIvBack;

  private View viewLlPreview;

  private View viewLlQrCode;

  private View viewLlPopularize;

  private View viewRlInfo;

  private View viewLlShopService;

  private View viewLlChannel;

  private View viewLlTradeSettingOffline;

  private View viewLlTradeSettingOnline;

  private View viewLlShopManager;

  private View viewIvDecoration;

  private View viewIvSubbranch;

  /**
   * The print and speaker rows have no field on the activity, so these two references are the only
   * handles kept for them.
   */
  private View viewLlPrintSetting;

  private View viewLlSpeaker;

  public ShopManageActivity_ViewBinding(final ShopManageActivity target, View source) {
    this.target = target;

    View view;
    // If the id is missing, this description string appears in the exception message, naming the
    // field and method that needed the view.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    // castView throws if the view it found is not an ImageView, so a type mismatch in the layout
    // fails here.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    // DebouncingOnClickListener drops taps that follow the first one in quick succession, so a
    // fast double tap does not open two screens.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Non-clickable views are looked up and cast in one call and get no listener.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    // line is stored as a plain View, so no cast is needed.
    target.line = Utils.findRequiredView(source, R.id.line, "field 'line'");
    view = Utils.findRequiredView(source, R.id.ll_preview, "field 'llPreview' and method 'onViewClicked'");
    target.llPreview = Utils.castView(view, R.id.ll_preview, "field 'llPreview'", LinearLayout.class);
    viewLlPreview = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_qr_code, "field 'llQrCode' and method 'onViewClicked'");
    target.llQrCode = Utils.castView(view, R.id.ll_qr_code, "field 'llQrCode'", LinearLayout.class);
    viewLlQrCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_popularize, "field 'llPopularize' and method 'onViewClicked'");
    target.llPopularize = Utils.castView(view, R.id.ll_popularize, "field 'llPopularize'", LinearLayout.class);
    viewLlPopularize = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    target.ivPic = Utils.findRequiredViewAsType(source, R.id.iv_pic, "field 'ivPic'", ShapeImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_info, "field 'rlInfo' and method 'onViewClicked'");
    target.rlInfo = Utils.castView(view, R.id.rl_info, "field 'rlInfo'", RelativeLayout.class);
    viewRlInfo = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvExpire = Utils.findRequiredViewAsType(source, R.id.tv_expire, "field 'tvExpire'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_shop_service, "field 'llShopService' and method 'onViewClicked'");
    target.llShopService = Utils.castView(view, R.id.ll_shop_service, "field 'llShopService'", LinearLayout.class);
    viewLlShopService = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_channel, "field 'llChannel' and method 'onViewClicked'");
    target.llChannel = Utils.castView(view, R.id.ll_channel, "field 'llChannel'", LinearLayout.class);
    viewLlChannel = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade_setting_offline, "field 'llTradeSettingOffline' and method 'onViewClicked'");
    target.llTradeSettingOffline = Utils.castView(view, R.id.ll_trade_setting_offline, "field 'llTradeSettingOffline'", LinearLayout.class);
    viewLlTradeSettingOffline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade_setting_online, "field 'llTradeSettingOnline' and method 'onViewClicked'");
    target.llTradeSettingOnline = Utils.castView(view, R.id.ll_trade_setting_online, "field 'llTradeSettingOnline'", LinearLayout.class);
    viewLlTradeSettingOnline = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_shop_manager, "field 'llShopManager' and method 'onViewClicked'");
    target.llShopManager = Utils.castView(view, R.id.ll_shop_manager, "field 'llShopManager'", LinearLayout.class);
    viewLlShopManager = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_decoration, "field 'ivDecoration' and method 'onViewClicked'");
    target.ivDecoration = Utils.castView(view, R.id.iv_decoration, "field 'ivDecoration'", ImageView.class);
    viewIvDecoration = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_subbranch, "field 'ivSubbranch' and method 'onViewClicked'");
    target.ivSubbranch = Utils.castView(view, R.id.iv_subbranch, "field 'ivSubbranch'", ImageView.class);
    viewIvSubbranch = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Only a listener is attached here; the row is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.ll_print_setting, "method 'onViewClicked'");
    viewLlPrintSetting = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_speaker, "method 'onViewClicked'");
    viewLlSpeaker = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  public void unbind() {
    // Copies target into a local first so the field can be nulled at once. This marks the binding
    // as cleared before the cleanup runs.
    ShopManageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field, so the activity holds no view references after unbind. Any code
    // that reads these fields afterwards sees null.
    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.line = null;
    target.llPreview = null;
    target.llQrCode = null;
    target.llPopularize = null;
    target.llBottom = null;
    target.ivPic = null;
    target.tvName = null;
    target.rlInfo = null;
    target.tvExpire = null;
    target.llShopService = null;
    target.llChannel = null;
    target.llTradeSettingOffline = null;
    target.llTradeSettingOnline = null;
    target.llShopManager = null;
    target.llContent = null;
    target.ivDecoration = null;
    target.ivSubbranch = null;

    // Each listener refers to the activity through target, so detaching the listeners and dropping
    // the stored views removes those links.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewLlPreview.setOnClickListener(null);
    viewLlPreview = null;
    viewLlQrCode.setOnClickListener(null);
    viewLlQrCode = null;
    viewLlPopularize.setOnClickListener(null);
    viewLlPopularize = null;
    viewRlInfo.setOnClickListener(null);
    viewRlInfo = null;
    viewLlShopService.setOnClickListener(null);
    viewLlShopService = null;
    viewLlChannel.setOnClickListener(null);
    viewLlChannel = null;
    viewLlTradeSettingOffline.setOnClickListener(null);
    viewLlTradeSettingOffline = null;
    viewLlTradeSettingOnline.setOnClickListener(null);
    viewLlTradeSettingOnline = null;
    viewLlShopManager.setOnClickListener(null);
    viewLlShopManager = null;
    viewIvDecoration.setOnClickListener(null);
    viewIvDecoration = null;
    viewIvSubbranch.setOnClickListener(null);
    viewIvSubbranch = null;
    viewLlPrintSetting.setOnClickListener(null);
    viewLlPrintSetting = null;
    viewLlSpeaker.setOnClickListener(null);
    viewLlSpeaker = null;
  }
}
