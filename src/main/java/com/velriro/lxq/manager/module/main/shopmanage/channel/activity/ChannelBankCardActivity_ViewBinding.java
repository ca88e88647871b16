/*
 * Connects the views of a ChannelBankCardActivity layout to the activity's fields and sends clicks
 * on fifteen of them to the activity's single onViewClicked handler, using Butter Knife's lookup
 * and cast helpers. The constructor finds each ID in source, casts the view to the field's type
 * and stores it on the target. For each clickable view it also keeps a private reference here and
 * attaches a debouncing listener. unbind reverses this: it nulls every field the constructor set
 * on the target, then detaches and forgets the fifteen listeners. The constructor runs once
 * against a view tree that holds every ID, and unbind can succeed at most once after that.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.widget.NoEmojiEditText;

/**
 * Holds the binding between one activity instance and its view tree until unbind is called.
 */
public class ChannelBankCardActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, which reads it as the "still bound" flag: a null
   * value makes a later unbind throw.
   */
  private ChannelBankCardActivity target;

  /**
   * individualTypeView through backView keep the clickable views here, apart from the target's
   * fields, because unbind nulls those fields first and still needs these views to remove their
   * listeners.
   */
  private View individualTypeView;

  private View enterpriseTypeView;

  private View otherTypeView;

  /**
   * photo0View to photo5View hold the six clickable photo containers, one per photo slot, in slot
   * order.
   */
  private View photo0View;

  private View photo1View;

  private View photo2View;

  private View photo3View;

  private View photo4View;

  private View photo5View;

  private View bankView;

  private View branchBankView;

  private View startTimeView;

  private View endTimeView;

  /**
   * Holds the same view as the target's tvOk field, kept here so its listener can be removed after
   * that field is nulled.
   */
  private View okView;

  /**
   * The back button's only reference, since the target has no field for the iv_back view.
   */
  private View backView;

  /**
   * Looks up and assigns each view in layout order, then wires the listeners; source must already
   * contain every ID used here. A missing ID or a wrong type makes the Butter Knife helpers throw
   * IllegalStateException, and the quoted description names the field or method in that message. A
   * failure partway through leaves the earlier fields already set on the target.
   */
  public ChannelBankCardActivity_ViewBinding(ChannelBankCardActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType does the lookup and the cast in one call. It is used for views that
    // need a field but no click handling.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvTop = Utils.findRequiredViewAsType(source, R.id.tv_top, "field 'tvTop'", TextView.class);
    target.tvStep = Utils.findRequiredViewAsType(source, R.id.tv_step, "field 'tvStep'", TextView.class);
    target.llSettlementAccountType = Utils.findRequiredViewAsType(source, R.id.ll_settlement_account_type, "field 'llSettlementAccountType'", LinearLayout.class);
    // One local is reused for every clickable view, so it always holds the view most recently
    // looked up.
    View view;
    // For clickable views, lookup and cast are split. The uncast View can then be stored and given
    // a listener, while the cast result goes to the typed field.
    view = Utils.findRequiredView(source, R.id.tv_individual_type, "field 'tvIndividualType' and method 'onViewClicked'");
    target.tvIndividualType = Utils.castView(view, R.id.tv_individual_type, "field 'tvIndividualType'", TextView.class);
    individualTypeView = view;
    // The anonymous listener captures the constructor's target parameter, not this.target. Clicks
    // therefore keep reaching the activity until the listener itself is removed in unbind.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every one of the fifteen listeners calls this same method. The clicked view v is the
        // only thing that tells the handler which view fired.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_enterprise_type, "field 'tvEnterpriseType' and method 'onViewClicked'");
    target.tvEnterpriseType = Utils.castView(view, R.id.tv_enterprise_type, "field 'tvEnterpriseType'", TextView.class);
    enterpriseTypeView = view;
    // As with the individual-type view, this click goes through DebouncingOnClickListener. A click
    // is handled only if no other debouncing listener has fired since the main thread last ran its
    // queued tasks, so two quick taps on different type views produce one call.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_other_type, "field 'tvOtherType' and method 'onViewClicked'");
    target.tvOtherType = Utils.castView(view, R.id.tv_other_type, "field 'tvOtherType'", TextView.class);
    otherTypeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // Slots 0 to 5 repeat one pattern. Each binds a picture, a watermark, an overlay, a take-photo
    // icon, a clickable RelativeLayout container and two explanation texts, with the slot number
    // as the ID suffix. Only the container gets a listener.
    target.ivPic0 = Utils.findRequiredViewAsType(source, R.id.iv_pic0, "field 'ivPic0'", ImageView.class);
    target.ivWatermark0 = Utils.findRequiredViewAsType(source, R.id.iv_watermark0, "field 'ivWatermark0'", ImageView.class);
    // The overlay is looked up without a type, so the target field is a plain View and this lookup
    // can fail only when the ID is missing.
    target.viewOverlay0 = Utils.findRequiredView(source, R.id.view_overlay0, "field 'viewOverlay0'");
    target.ivTakePhoto0 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo0, "field 'ivTakePhoto0'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo0, "field 'rlPhoto0' and method 'onViewClicked'");
    target.rlPhoto0 = Utils.castView(view, R.id.rl_photo0, "field 'rlPhoto0'", RelativeLayout.class);
    photo0View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExplain0 = Utils.findRequiredViewAsType(source, R.id.tv_explain0, "field 'tvExplain0'", TextView.class);
    // The ID tv_explain0_1 maps to the field tvExplain01. The same pattern holds for slots 1 to 5:
    // tv_explain3_1 becomes tvExplain31.
    target.tvExplain01 = Utils.findRequiredViewAsType(source, R.id.tv_explain0_1, "field 'tvExplain01'", TextView.class);
    target.ivPic1 = Utils.findRequiredViewAsType(source, R.id.iv_pic1, "field 'ivPic1'", ImageView.class);
    target.ivWatermark1 = Utils.findRequiredViewAsType(source, R.id.iv_watermark1, "field 'ivWatermark1'", ImageView.class);
    target.viewOverlay1 = Utils.findRequiredView(source, R.id.view_overlay1, "field 'viewOverlay1'");
    target.ivTakePhoto1 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo1, "field 'ivTakePhoto1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo1, "field 'rlPhoto1' and method 'onViewClicked'");
    target.rlPhoto1 = Utils.castView(view, R.id.rl_photo1, "field 'rlPhoto1'", RelativeLayout.class);
    photo1View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExplain1 = Utils.findRequiredViewAsType(source, R.id.tv_explain1, "field 'tvExplain1'", TextView.class);
    target.tvExplain11 = Utils.findRequiredViewAsType(source, R.id.tv_explain1_1, "field 'tvExplain11'", TextView.class);
    // Slot 2 follows the same seven-view pattern as slots 0 and 1.
    target.ivPic2 = Utils.findRequiredViewAsType(source, R.id.iv_pic2, "field 'ivPic2'", ImageView.class);
    target.ivWatermark2 = Utils.findRequiredViewAsType(source, R.id.iv_watermark2, "field 'ivWatermark2'", ImageView.class);
    target.viewOverlay2 = Utils.findRequiredView(source, R.id.view_overlay2, "field 'viewOverlay2'");
    target.ivTakePhoto2 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo2, "field 'ivTakePhoto2'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo2, "field 'rlPhoto2' and method 'onViewClicked'");
    target.rlPhoto2 = Utils.castView(view, R.id.rl_photo2, "field 'rlPhoto2'", RelativeLayout.class);
    photo2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExplain2 = Utils.findRequiredViewAsType(source, R.id.tv_explain2, "field 'tvExplain2'", TextView.class);
    target.tvExplain21 = Utils.findRequiredViewAsType(source, R.id.tv_explain2_1, "field 'tvExplain21'", TextView.class);
    target.ivPic3 = Utils.findRequiredViewAsType(source, R.id.iv_pic3, "field 'ivPic3'", ImageView.class);
    target.ivWatermark3 = Utils.findRequiredViewAsType(source, R.id.iv_watermark3, "field 'ivWatermark3'", ImageView.class);
    target.viewOverlay3 = Utils.findRequiredView(source, R.id.view_overlay3, "field 'viewOverlay3'");
    target.ivTakePhoto3 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo3, "field 'ivTakePhoto3'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo3, "field 'rlPhoto3' and method 'onViewClicked'");
    target.rlPhoto3 = Utils.castView(view, R.id.rl_photo3, "field 'rlPhoto3'", RelativeLayout.class);
    photo3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExplain3 = Utils.findRequiredViewAsType(source, R.id.tv_explain3, "field 'tvExplain3'", TextView.class);
    target.tvExplain31 = Utils.findRequiredViewAsType(source, R.id.tv_explain3_1, "field 'tvExplain31'", TextView.class);
    // Slot 4, like the other slots, makes only its rl_photo4 container clickable, not the picture
    // or icon inside it.
    target.ivPic4 = Utils.findRequiredViewAsType(source, R.id.iv_pic4, "field 'ivPic4'", ImageView.class);
    target.ivWatermark4 = Utils.findRequiredViewAsType(source, R.id.iv_watermark4, "field 'ivWatermark4'", ImageView.class);
    target.viewOverlay4 = Utils.findRequiredView(source, R.id.view_overlay4, "field 'viewOverlay4'");
    target.ivTakePhoto4 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo4, "field 'ivTakePhoto4'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo4, "field 'rlPhoto4' and method 'onViewClicked'");
    target.rlPhoto4 = Utils.castView(view, R.id.rl_photo4, "field 'rlPhoto4'", RelativeLayout.class);
    photo4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExplain4 = Utils.findRequiredViewAsType(source, R.id.tv_explain4, "field 'tvExplain4'", TextView.class);
    target.tvExplain41 = Utils.findRequiredViewAsType(source, R.id.tv_explain4_1, "field 'tvExplain41'", TextView.class);
    target.ivPic5 = Utils.findRequiredViewAsType(source, R.id.iv_pic5, "field 'ivPic5'", ImageView.class);
    target.ivWatermark5 = Utils.findRequiredViewAsType(source, R.id.iv_watermark5, "field 'ivWatermark5'", ImageView.class);
    target.viewOverlay5 = Utils.findRequiredView(source, R.id.view_overlay5, "field 'viewOverlay5'");
    target.ivTakePhoto5 = Utils.findRequiredViewAsType(source, R.id.iv_take_photo5, "field 'ivTakePhoto5'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_photo5, "field 'rlPhoto5' and method 'onViewClicked'");
    target.rlPhoto5 = Utils.castView(view, R.id.rl_photo5, "field 'rlPhoto5'", RelativeLayout.class);
    photo5View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvExplain5 = Utils.findRequiredViewAsType(source, R.id.tv_explain5, "field 'tvExplain5'", TextView.class);
    target.tvExplain51 = Utils.findRequiredViewAsType(source, R.id.tv_explain5_1, "field 'tvExplain51'", TextView.class);
    // The bank name text is only displayed. Taps are taken by its enclosing llBank row, bound
    // next.
    target.tvBank = Utils.findRequiredViewAsType(source, R.id.tv_bank, "field 'tvBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_bank, "field 'llBank' and method 'onViewClicked'");
    target.llBank = Utils.castView(view, R.id.ll_bank, "field 'llBank'", LinearLayout.class);
    bankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The cast checks that the view is a NoEmojiEditText or a subclass of it. A plain EditText
    // with this ID in the layout would make the cast throw.
    target.edtAccountNo = Utils.findRequiredViewAsType(source, R.id.edt_account_no, "field 'edtAccountNo'", NoEmojiEditText.class);
    target.edtAccountName = Utils.findRequiredViewAsType(source, R.id.edt_account_name, "field 'edtAccountName'", NoEmojiEditText.class);
    // The branch-bank row uses the same split as the bank row: a plain text field, plus a
    // clickable LinearLayout container.
    target.tvBranchBank = Utils.findRequiredViewAsType(source, R.id.tv_branch_bank, "field 'tvBranchBank'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_branch_bank, "field 'llBranchBank' and method 'onViewClicked'");
    target.llBranchBank = Utils.castView(view, R.id.ll_branch_bank, "field 'llBranchBank'", LinearLayout.class);
    branchBankView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.etMobile = Utils.findRequiredViewAsType(source, R.id.et_mobile, "field 'etMobile'", NoEmojiEditText.class);
    // Bound as an untyped View, like the overlays.
    target.lineMobile = Utils.findRequiredView(source, R.id.line_mobile, "field 'lineMobile'");
    target.llMobile = Utils.findRequiredViewAsType(source, R.id.ll_mobile, "field 'llMobile'", LinearLayout.class);
    // The field name keeps the underscores of its ID, unlike the camel-case fields around it. The
    // target class must declare it exactly so.
    target.ll_person_info = Utils.findRequiredViewAsType(source, R.id.ll_person_info, "field 'll_person_info'", LinearLayout.class);
    target.edtIdCardNum = Utils.findRequiredViewAsType(source, R.id.edt_id_card_num, "field 'edtIdCardNum'", NoEmojiEditText.class);
    // The start and end date rows each pair a display TextView with a clickable LinearLayout row.
    target.tvStartTime = Utils.findRequiredViewAsType(source, R.id.tv_start_time, "field 'tvStartTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_start_time, "field 'llStartTime' and method 'onViewClicked'");
    target.llStartTime = Utils.castView(view, R.id.ll_start_time, "field 'llStartTime'", LinearLayout.class);
    startTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvEndTime = Utils.findRequiredViewAsType(source, R.id.tv_end_time, "field 'tvEndTime'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_end_time, "field 'llEndTime' and method 'onViewClicked'");
    target.llEndTime = Utils.castView(view, R.id.ll_end_time, "field 'llEndTime'", LinearLayout.class);
    endTimeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // tv_ok is both a field and clickable, so it is stored on the target and in okView.
    view = Utils.findRequiredView(source, R.id.tv_ok, "field 'tvOk' and method 'onViewClicked'");
    target.tvOk = Utils.castView(view, R.id.tv_ok, "field 'tvOk'", TextView.class);
    okView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    target.tvStepContent = Utils.findRequiredViewAsType(source, R.id.tv_step_content, "field 'tvStepContent'", TextView.class);
    // The description names only the method because iv_back has no target field. backView is
    // therefore the only place this view is kept.
    view = Utils.findRequiredView(source, R.id.iv_back, "method 'onViewClicked'");
    backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  /**
   * Releases the views and listeners. A second call throws IllegalStateException instead of
   * silently doing nothing.
   */
  @Override
  public void unbind() {
    ChannelBankCardActivity target = this.target;
    // Reads the field into a local before the check so the rest of the method can go on using
    // target after the field is cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the field before any other work means a second call hits the exception above, even
    // if this call fails partway.
    this.target = null;

    // Nulling each field the constructor assigned drops the activity's references to the view
    // tree. Any later access to them from the activity sees null.
    target.tvTitle = null;
    target.tvTop = null;
    target.tvStep = null;
    target.llSettlementAccountType = null;
    target.tvIndividualType = null;
    target.tvEnterpriseType = null;
    target.tvOtherType = null;
    target.ivPic0 = null;
    target.ivWatermark0 = null;
    target.viewOverlay0 = null;
    target.ivTakePhoto0 = null;
    target.rlPhoto0 = null;
    target.tvExplain0 = null;
    target.tvExplain01 = null;
    target.ivPic1 = null;
    target.ivWatermark1 = null;
    target.viewOverlay1 = null;
    target.ivTakePhoto1 = null;
    target.rlPhoto1 = null;
    target.tvExplain1 = null;
    target.tvExplain11 = null;
    target.ivPic2 = null;
    target.ivWatermark2 = null;
    target.viewOverlay2 = null;
    target.ivTakePhoto2 = null;
    target.rlPhoto2 = null;
    target.tvExplain2 = null;
    target.tvExplain21 = null;
    target.ivPic3 = null;
    target.ivWatermark3 = null;
    target.viewOverlay3 = null;
    target.ivTakePhoto3 = null;
    target.rlPhoto3 = null;
    target.tvExplain3 = null;
    target.tvExplain31 = null;
    target.ivPic4 = null;
    target.ivWatermark4 = null;
    target.viewOverlay4 = null;
    target.ivTakePhoto4 = null;
    target.rlPhoto4 = null;
    target.tvExplain4 = null;
    target.tvExplain41 = null;
    target.ivPic5 = null;
    target.ivWatermark5 = null;
    target.viewOverlay5 = null;
    target.ivTakePhoto5 = null;
    target.rlPhoto5 = null;
    target.tvExplain5 = null;
    target.tvExplain51 = null;
    target.tvBank = null;
    target.llBank = null;
    target.edtAccountNo = null;
    target.edtAccountName = null;
    target.tvBranchBank = null;
    target.llBranchBank = null;
    target.etMobile = null;
    target.lineMobile = null;
    target.llMobile = null;
    target.ll_person_info = null;
    target.edtIdCardNum = null;
    target.tvStartTime = null;
    target.llStartTime = null;
    target.tvEndTime = null;
    target.llEndTime = null;
    target.tvOk = null;
    target.llContent = null;
    target.tvStepContent = null;

    // Detaching listeners is what actually stops clicks from reaching the activity, because each
    // listener holds the target captured in the constructor. Nulling this.target alone would leave
    // them working.
    individualTypeView.setOnClickListener(null);
    individualTypeView = null;
    enterpriseTypeView.setOnClickListener(null);
    enterpriseTypeView = null;
    otherTypeView.setOnClickListener(null);
    otherTypeView = null;
    // The six photo containers are detached in slot order, 0 to 5, matching the order they were
    // bound.
    photo0View.setOnClickListener(null);
    photo0View = null;
    photo1View.setOnClickListener(null);
    photo1View = null;
    photo2View.setOnClickListener(null);
    photo2View = null;
    photo3View.setOnClickListener(null);
    photo3View = null;
    photo4View.setOnClickListener(null);
    photo4View = null;
    photo5View.setOnClickListener(null);
    photo5View = null;
    bankView.setOnClickListener(null);
    bankView = null;
    branchBankView.setOnClickListener(null);
    branchBankView = null;
    startTimeView.setOnClickListener(null);
    startTimeView = null;
    endTimeView.setOnClickListener(null);
    endTimeView = null;
    // The OK view is detached here through okView, since target.tvOk was already nulled above.
    okView.setOnClickListener(null);
    okView = null;
    // The back button is detached last. Its listener was the last one attached in the constructor.
    backView.setOnClickListener(null);
    backView = null;
  }
}
