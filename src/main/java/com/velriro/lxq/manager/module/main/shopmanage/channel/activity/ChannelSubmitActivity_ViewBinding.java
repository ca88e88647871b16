/*
 * Wires a ChannelSubmitActivity to its layout with ButterKnife. The constructor looks up each view
 * by resource id under the given root, stores it in the activity's field, and attaches a debounced
 * click listener to nine views, all of which forward to the activity's single onViewClicked(View).
 * The clickable views are also kept in this object's own fields so that unbind() can later detach
 * their listeners. Construction must happen after the layout is inflated, and unbind() may run
 * only once; after it runs, the activity's view fields are null and must not be touched.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;

public class ChannelSubmitActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity. unbind() sets it to null and uses that null to detect a second call.
   */
  private ChannelSubmitActivity target;

  /**
   * These View fields hold each clicked view so its listener can be removed in unbind(). This
   * includes the back and agreement views, which have no field on the activity.
   */
  private View llLicenseView;

  private View llIdCardView;

  private View llBankCardView;

  private View llStorePhotoView;

  private View llContractView;

  private View tvOkView;

  private View tvGetCodeView;

  private View ivBackView;

  private View tvAgreementView;

  /**
   * source is the root to search. Any id missing under it makes findRequiredView throw, with the
   * quoted field or method name in the message. So a layout change that drops one of these ids
   * fails at bind time instead of later.
   */
  public ChannelSubmitActivity_ViewBinding(final ChannelSubmitActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType finds and casts in one step. A view of the wrong class throws here,
    // naming the field, instead of causing a ClassCastException at first use.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvLicenseInfo = Utils.findRequiredViewAsType(source, R.id.tv_license_info, "field 'tvLicenseInfo'", TextView.class);
    // lineLicenseInfo is stored as a plain View, so no type check is done for it.
    target.lineLicenseInfo = Utils.findRequiredView(source, R.id.line_license_info, "field 'lineLicenseInfo'");
    target.ivLicenseError = Utils.findRequiredViewAsType(source, R.id.iv_license_error, "field 'ivLicenseError'", ImageView.class);
    // Views that are both a field and a click source are fetched once into view, cast for the
    // field, remembered for unbind, and then given the listener. The same four-step pattern
    // repeats for each clickable row below.
    view = Utils.findRequiredView(source, R.id.ll_license, "field 'llLicense' and method 'onViewClicked'");
    target.llLicense = Utils.castView(view, R.id.ll_license, "field 'llLicense'", LinearLayout.class);
    llLicenseView = view;
    // Every listener calls the same onViewClicked, so the activity must branch on v.getId().
    // DebouncingOnClickListener drops rapid repeat clicks, so a double tap produces one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvIdCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_id_card_info, "field 'tvIdCardInfo'", TextView.class);
    target.ivIdCardError = Utils.findRequiredViewAsType(source, R.id.iv_id_card_error, "field 'ivIdCardError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_id_card, "field 'llIdCard' and method 'onViewClicked'");
    target.llIdCard = Utils.castView(view, R.id.ll_id_card, "field 'llIdCard'", LinearLayout.class);
    llIdCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvBankCardInfo = Utils.findRequiredViewAsType(source, R.id.tv_bank_card_info, "field 'tvBankCardInfo'", TextView.class);
    target.ivBankCardError = Utils.findRequiredViewAsType(source, R.id.iv_bank_card_error, "field 'ivBankCardError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank_card, "field 'llBankCard' and method 'onViewClicked'");
    target.llBankCard = Utils.castView(view, R.id.ll_bank_card, "field 'llBankCard'", LinearLayout.class);
    llBankCardView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvStorePhotoInfo = Utils.findRequiredViewAsType(source, R.id.tv_store_photo_info, "field 'tvStorePhotoInfo'", TextView.class);
    target.ivStorePhotoError = Utils.findRequiredViewAsType(source, R.id.iv_store_photo_error, "field 'ivStorePhotoError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_store_photo, "field 'llStorePhoto' and method 'onViewClicked'");
    target.llStorePhoto = Utils.castView(view, R.id.ll_store_photo, "field 'llStorePhoto'", LinearLayout.class);
    llStorePhotoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvContractInfo = Utils.findRequiredViewAsType(source, R.id.tv_contract_info, "field 'tvContractInfo'", TextView.class);
    target.ivContractError = Utils.findRequiredViewAsType(source, R.id.iv_contract_error, "field 'ivContractError'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_contract, "field 'llContract' and method 'onViewClicked'");
    target.llContract = Utils.castView(view, R.id.ll_contract, "field 'llContract'", LinearLayout.class);
    llContractView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tvOk is bound with the same find, cast, store and listen sequence as the rows above.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    tvOkView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // edtSmsCode is bound only for reading its text; it gets no listener here.
    target.edtSmsCode = Utils.findRequiredViewAsType(source, R.id.edt_sms_code, "field 'edtSmsCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_code, "field 'tvGetCode' and method 'onViewClicked'");
    target.tvGetCode = Utils.castView(view, R.id.tv_get_code, "field 'tvGetCode'", TextView.class);
    tvGetCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llSms = Utils.findRequiredViewAsType(source, R.id.ll_sms, "field 'llSms'", LinearLayout.class);
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    target.rlAgree = Utils.findRequiredViewAsType(source, R.id.rl_agree, "field 'rlAgree'", RelativeLayout.class);
    // The back and agreement views get listeners but no activity field, so the local View fields
    // are the only handle unbind has to them.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_agreement, "method 'onViewClicked'");
    tvAgreementView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  public void unbind() {
    ChannelSubmitActivity target = this.target;
    // A second unbind fails fast instead of repeating the clearing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is cleared before the field resets, so a failure partway through still leaves this
    // binding marked as cleared.
    this.target = null;

    // Nulling the activity's view fields drops its references to the view tree. Any later access
    // in the activity will see null.
    target.tvTitle = null;
    target.tvLicenseInfo = null;
    target.lineLicenseInfo = null;
    target.ivLicenseError = null;
    target.llLicense = null;
    target.tvIdCardInfo = null;
    target.ivIdCardError = null;
    target.llIdCard = null;
    target.tvBankCardInfo = null;
    target.ivBankCardError = null;
    target.llBankCard = null;
    target.tvStorePhotoInfo = null;
    target.ivStorePhotoError = null;
    target.llStorePhoto = null;
    target.tvContractInfo = null;
    target.ivContractError = null;
    target.llContract = null;
    target.tvOk = null;
    target.llContent = null;
    target.edtSmsCode = null;
    target.tvGetCode = null;
    target.llSms = null;
    target.tvPhone = null;
    target.rlAgree = null;

    // Each stored view has its listener removed before the reference is dropped. The anonymous
    // listeners capture the activity, so this stops the views from holding it.
    llLicenseView.setOnClickListener(null);
    llLicenseView = null;
    llIdCardView.setOnClickListener(null);
    llIdCardView = null;
    llBankCardView.setOnClickListener(null);
    llBankCardView = null;
    llStorePhotoView.setOnClickListener(null);
    llStorePhotoView = null;
    llContractView.setOnClickListener(null);
    llContractView = null;
    tvOkView.setOnClickListener(null);
    tvOkView = null;
    tvGetCodeView.setOnClickListener(null);
    tvGetCodeView = null;
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    tvAgreementView.setOnClickListener(null);
    tvAgreementView = null;
  }
}
