/*
 * Connects a ShopQRCodeActivity to the views of its inflated layout. The constructor resolves each
 * id under source, casts it to the field's declared type and assigns it to the target. Four views
 * (the back icon, tv_diy, tv_exchange_bg and tv_ok) also get debounced click listeners that all
 * call target.onViewClicked, so that method must tell them apart by view id. Those four views are
 * held in private fields because unbind, after nulling all target fields, has to remove their
 * listeners. unbind may run once: it sets the target field to null, and a second call throws
 * IllegalStateException.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopqrcode;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ShopQRCodeActivity_ViewBinding implements Unbinder {
  /**
   * Nulled by unbind; a null here means the bindings were already cleared.
   */
  private ShopQRCodeActivity target;

  private View viewIvBack;

  private View viewTvDiy;

  private View viewTvExchangeBg;

  private View viewTvOk;

  public ShopQRCodeActivity_ViewBinding(final ShopQRCodeActivity target, View source) {
    this.target = target;

    View view;
    // For views with a click handler the lookup and the cast are split, so the same View instance
    // can be stored for unbind and given the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    viewIvBack = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // tv_right is bound as a field only and gets no click listener in this binding.
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.ivQrCode = Utils.findRequiredViewAsType(source, R.id.iv_qr_code, "field 'ivQrCode'", ImageView.class);
    target.rlQrcode = Utils.findRequiredViewAsType(source, R.id.rl_qrcode, "field 'rlQrcode'", RelativeLayout.class);
    target.ivBg = Utils.findRequiredViewAsType(source, R.id.iv_bg, "field 'ivBg'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_diy, "field 'tvDiy' and method 'onViewClicked'");
    target.tvDiy = Utils.castView(view, R.id.tv_diy, "field 'tvDiy'", TextView.class);
    viewTvDiy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exchange_bg, "field 'tvExchangeBg' and method 'onViewClicked'");
    target.tvExchangeBg = Utils.castView(view, R.id.tv_exchange_bg, "field 'tvExchangeBg'", TextView.class);
    viewTvExchangeBg = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.tvShopName = Utils.findRequiredViewAsType(source, R.id.tv_shop_name, "field 'tvShopName'", TextView.class);
    target.tvHint = Utils.findRequiredViewAsType(source, R.id.tv_hint, "field 'tvHint'", TextView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    target.rlPoster = Utils.findRequiredViewAsType(source, R.id.rl_poster, "field 'rlPoster'", RelativeLayout.class);
    target.rlTop = Utils.findRequiredViewAsType(source, R.id.rl_top, "field 'rlTop'", RelativeLayout.class);
    // The id is R.id.recyclerView, written in camel case unlike the others, and must match the
    // layout's id exactly or the required lookup fails.
    target.recyclerView = Utils.findRequiredViewAsType(source, R.id.recyclerView, "field 'recyclerView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    viewTvOk = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.root = Utils.findRequiredViewAsType(source, R.id.root, "field 'root'", LinearLayout.class);
    // incTop is bound as a plain View, so no type cast is checked for it.
    target.incTop = Utils.findRequiredView(source, R.id.inc_top, "field 'incTop'");
  }

  @Override
  public void unbind() {
    ShopQRCodeActivity target = this.target;
    // Reading target once and clearing the field right after makes any later call fail at this
    // check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvTitle = null;
    target.tvRight = null;
    target.ivQrCode = null;
    target.rlQrcode = null;
    target.ivBg = null;
    target.tvDiy = null;
    target.tvExchangeBg = null;
    target.ivLogo = null;
    target.ivCode = null;
    target.tvShopName = null;
    target.tvHint = null;
    target.rlBottom = null;
    target.rlPoster = null;
    target.rlTop = null;
    target.recyclerView = null;
    target.tvOk = null;
    target.root = null;
    target.incTop = null;

    // The anonymous listeners capture the target activity, so removing them from the kept views
    // drops those references.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvDiy.setOnClickListener(null);
    viewTvDiy = null;
    viewTvExchangeBg.setOnClickListener(null);
    viewTvExchangeBg = null;
    viewTvOk.setOnClickListener(null);
    viewTvOk = null;
  }
}
