/*
 * Collects the ID card photos (front, back and, for some channels, a hand-held photo) and the
 * holder's name, card number, validity dates and address for a payment channel, and adapts the
 * screen to channelCode and merchantType. initView measures the photo views and builds one
 * reusable date picker. initData reads the intent extras, shows or hides views, and then loads
 * saved data through requestIdCardInfo into fillIdCardInfo. Tapping a photo slot records
 * selectedPhotoId and opens the picker; the result goes through compressAndUpload, uploadPic and,
 * for the front or back, recognizeIdCard and fillOcrInfo. tv_ok runs verifyInput and then
 * submitIdCard, which finishes or opens the bank card step, and returning from that step reloads
 * the data.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.ChannelStatusStyler;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.IDCardInfoBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.OCRIDCardBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.NoEmojiEditText;
import com.velriro.lxq.manager.widget.ShapeImageView;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.io.File;
import java.net.URI;
import java.util.Date;
import java.util.List;

/**
 * 法人身份证
 */
public class ChannelIDCardActivity extends BaseActivity {

    /**
     * Each photo slot n from 1 to 3 has a set of views: a container rlPhotoN, a picture ivPicN, a
     * watermark, a camera icon, an overlay and an explain text tvExplainN. ChannelStatusStyler
     * always receives one slot's whole set together.
     */
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.iv_watermark1)
    ImageView ivWatermark1;
    @BindView(R.id.iv_take_photo1)
    ImageView ivTakePhoto1;
    @BindView(R.id.view_overlay1)
    View viewOverlay1;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.iv_watermark2)
    ImageView ivWatermark2;
    @BindView(R.id.iv_take_photo2)
    ImageView ivTakePhoto2;
    @BindView(R.id.view_overlay2)
    View viewOverlay2;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.iv_watermark3)
    ImageView ivWatermark3;
    @BindView(R.id.iv_take_photo3)
    ImageView ivTakePhoto3;
    @BindView(R.id.view_overlay3)
    View viewOverlay3;
    /**
     * Holds the text fields. It stays hidden until the server returns a photo path, an upload
     * succeeds (except for chunnel17) or OCR returns data.
     */
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.edt_name)
    NoEmojiEditText edtName;
    @BindView(R.id.edt_id_card_num)
    NoEmojiEditText edtIdCardNum;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_step_content)
    TextView tvStepContent;
    @BindView(R.id.tv_explain1)
    TextView tvExplain1;
    @BindView(R.id.tv_explain2)
    TextView tvExplain2;
    @BindView(R.id.tv_explain3)
    TextView tvExplain3;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_example3)
    TextView tvExample3;
    @BindView(R.id.edt_address)
    NoEmojiEditText edtAddress;
    @BindView(R.id.ll_address)
    LinearLayout llAddress;

    /**
     * Measured once in initView from slot 1. picWidth and picHeight are then used as the Glide
     * target size for all three pictures, and photoHeight is passed to every applyOpenStyle call.
     */
    private int picWidth, picHeight, photoHeight;
    /**
     * channelInfoSuccess makes the screen read-only, because onViewClicked ignores every view
     * except back. channelInfoError relabels the button as save and makes a successful submit
     * finish the screen instead of moving on.
     */
    private boolean channelInfoSuccess, channelInfoError;
    private TimePickerDialog1.Builder timePickerBuilder;
    /**
     * Tells the shared date picker callback and showTimePicker whether the start or the end field
     * is being edited. Each row click sets it just before the picker opens.
     */
    private boolean pickingStartTime;
    private Date selectedDate;
    /**
     * Captured once in initTimePicker. Every later picker range is measured from this moment, not
     * from when the dialog opens.
     */
    private long nowMillis;
    private String pickerCancelText;
    private String merchantType;
    private String channelCode;
    /**
     * Server-side picture paths taken from the saved info or from an upload response, and turned
     * into loadable addresses through StringBuilderUtils.getPicPath. An empty value means that
     * photo is missing, which verifyInput checks.
     */
    private String frontCardPath;
    private String backCardPath;
    private String holdCardPath;
    /**
     * Set on a slot click before the picker opens, and read only when the upload response arrives.
     * The response is therefore stored into whichever slot was tapped last.
     */
    private int selectedPhotoId;
    /**
     * Trimmed snapshot of the form taken by verifyInput. putSaveParams sends these values, not the
     * live view text.
     */
    private String corpName, idCardNum, idCardStartDate, idCardEndDate, idCardAddress;
    /**
     * Name returned by the server, or empty. When it is non-empty, verifyInput requires the
     * entered name to match it exactly (except for chunnel17). It is also forwarded to the bank
     * card screen.
     */
    private String corpNameDisplay = "";

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
        // Caps input at 18 characters, which matches the exact-length check in verifyInput.
        edtIdCardNum.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(18));
        // The sizes are read right after measureView, so they come from the measured size rather
        // than a finished layout.
        DisplayUtil.measureView(ivPic1);
        picWidth = ivPic1.getMeasuredWidth();
        picHeight = ivPic1.getMeasuredHeight();
        DisplayUtil.measureView(rlPhoto1);
        photoHeight = rlPhoto1.getMeasuredHeight();
        // Must be set before initTimePicker, because that method passes the label into the
        // builder.
        pickerCancelText = getResources().getString(R.string.time_picker_start_date);
        initTimePicker();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_id_card;
    }

    @Override
    public void initData() {
        // Read as a serializable extra and cast. It may be null, so every comparison below calls
        // equals on the literal.
        merchantType = (String) getIntent().getSerializableExtra("merchantType");
        channelCode = getIntent().getStringExtra("channelCode");
        // Normalised to an empty string because switching on a null String throws
        // NullPointerException in requestIdCardInfo and submitIdCard.
        channelCode = TextUtils.isEmpty(channelCode) ? "" : channelCode;
        channelInfoError = getIntent().getBooleanExtra("channelInfoError", false);
        channelInfoSuccess = getIntent().getBooleanExtra("channelInfoSuccess", false);

        // Success mode hides the intro, the step labels and the button. Error mode hides the intro
        // and step labels but keeps the button, relabelled as save.
        if (channelInfoSuccess) {
            tvTop.setVisibility(View.GONE);
            tvStep.setVisibility(View.GONE);
            tvStepContent.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
        } else if (channelInfoError) {
            tvTop.setVisibility(View.GONE);
            tvStep.setVisibility(View.GONE);
            tvStepContent.setVisibility(View.GONE);
            tvOk.setText(R.string.save);
        }

        // For chunnel17 the name, number and date views are disabled, so only OCR can fill them.
        // For that reason verifyInput asks for a new front or back photo instead of manual entry.
        if ("chunnel17".equals(channelCode)) {
            tvContentTitle.setVisibility(View.VISIBLE);
            tvContent.setVisibility(View.VISIBLE);
            tvContent.setText(R.string.channel_apply_explain_hint_my_bank_person);
            tvStep.setText("1");
            tvStepContent.setText(R.string.channel_id_card_content_title_person);
            rlPhoto3.setVisibility(View.VISIBLE);
            tvExample3.setVisibility(View.VISIBLE);
            edtName.setEnabled(false);
            edtIdCardNum.setEnabled(false);
            llStartTime.setEnabled(false);
            tvStartTime.setEnabled(false);
            llEndTime.setEnabled(false);
            tvEndTime.setEnabled(false);
        } else if ("chunnel13".equals(channelCode) || "chunnel18".equals(channelCode)
                || "chunnel20".equals(channelCode) || "chunnel21".equals(channelCode)
                || "chunnel22".equals(channelCode)) {
            rlPhoto3.setVisibility(View.VISIBLE);
            tvExample3.setVisibility(View.VISIBLE);
        } else if ("chunnel15".equals(channelCode)) {
            // Only merchantType "01" shows the hand-held slot; "02" and "03" only change the step
            // text and name hint. The address row appears for chunnel15 whatever the merchant
            // type.
            if ("01".equals(merchantType)) {
                tvContentTitle.setVisibility(View.VISIBLE);
                tvContent.setVisibility(View.VISIBLE);
                tvContent.setText(R.string.channel_apply_explain_hint_fuyou_person);
                tvStep.setText("1");
                tvStepContent.setText(R.string.channel_id_card_content_title_person2);
                rlPhoto3.setVisibility(View.VISIBLE);
                tvExample3.setVisibility(View.VISIBLE);
                edtName.setHint(R.string.please_enter_name);
            } else if ("02".equals(merchantType) || "03".equals(merchantType)) {
                tvStepContent.setText(R.string.channel_id_card_content_title_person3);
                edtName.setHint(R.string.please_enter_name);
            }
            llAddress.setVisibility(View.VISIBLE);
        }
        // Runs last, so every visibility change above is already in place when fillIdCardInfo
        // writes into the views.
        requestIdCardInfo();
    }

    private void requestIdCardInfo() {
        String url = "https://shopapi.example/v1/mybank/mybank-bank-bind-idcard-info";
        // Chooses which getter set fillIdCardInfo reads. The true default survives only for
        // chunnel21 and chunnel22; every other code, including an empty one, sets it to false.
        // chunnel13 and unlisted codes keep the default URL.
        boolean isCorp = true; //为true时按法人字段(corpIdt*)解析
        HttpParams params = new HttpParams();

        switch (channelCode) {
            case "chunnel15":
                url = "https://shopapi.example//v1/fuyou/idcard-bind-info";
                params.put("loginShopAlias", ShopSettings.getInstance().getShopAlias());
                isCorp = false;
                break;
            case "chunnel16":
                url = "https://shopapi.example/v1/chinapnr/chinapnr-idcard-bind-info";
                isCorp = false;
                break;
            case "chunnel17":
                url = "https://shopapi.example/v1/mybank/natural/idcard-bind-info";
                isCorp = false;
                break;
            case "chunnel18":
                url = "https://shopapi.example/v1/mybank/bluesea/idcard-bind-info";
                isCorp = false;
                break;
            case "chunnel13":
                params.put("chunnelCode", channelCode);
                isCorp = false;
                break;
            case "chunnel19":
                url = "https://shopapi.example/v1/ccb/idcard-bind-info";
                isCorp = false;
                break;
            case "chunnel20":
                url = "https://shopapi.example/v1/union/normalmch/idcard-bind-info";
                isCorp = false;
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://shopapi.example/api/chunnel/bind/idcard-bind-info";
                params.put("chunnelCode", channelCode);
                break;
            default:
                isCorp = false;
                break;
        }
        // Added for every channel. chunnel15 also sends loginShopAlias with the same value.
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
        // Copy the anonymous callback can capture, since isCorp is reassigned in the switch and so
        // is not effectively final.
        boolean finalIsCorp = isCorp;
        OkGo.<ResponseRoot<IDCardInfoBean>>get(url)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot<IDCardInfoBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<IDCardInfoBean>> response) {
                        IDCardInfoBean infoBean = response.body().getResultObj();
                        // A null result leaves the screen in the empty state configured by
                        // initData.
                        if (infoBean != null) {
                            fillIdCardInfo(infoBean, finalIsCorp);
                        }
                    }
                });
    }

    /**
     * Writes the three path fields as well as the views, so photos already stored on the server
     * satisfy verifyInput without a new upload.
     */
    private void fillIdCardInfo(IDCardInfoBean infoBean, boolean isCorp) {
        String corpIdCard = "";
        String startDate = "";
        String endDate = "";
        String address = "";

        if (!isCorp) {
            frontCardPath = infoBean.getFrontCard();
            backCardPath = infoBean.getBackCard();
            holdCardPath = infoBean.getIdCardHoldPic();
            corpIdCard = infoBean.getIdtCard();
            startDate = infoBean.getIdCardStartDate();
            endDate = infoBean.getIdCardEndDate();
            address = infoBean.getIdtCardAddress();
        } else {
            frontCardPath = infoBean.getCorpIdtFrontPic();
            backCardPath = infoBean.getCorpIdtBackPic();
            holdCardPath = infoBean.getHolderIdtHoldPic();
            corpIdCard = infoBean.getCorpIdtCard();
            startDate = infoBean.getCorpIdtStartDate();
            endDate = infoBean.getCorpIdtValidity();
            // The address comes from getIdtCardAddress in both branches.
            address = infoBean.getIdtCardAddress();
        }

        // For each non-empty path: load the picture, switch the slot to its uploaded style and
        // reveal llContent. A missing path leaves that slot in its camera style.
        if (!TextUtils.isEmpty(frontCardPath)) {
            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath(frontCardPath), ivPic1, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1,
                    R.drawable.channel_photo_reupload, tvExplain1,
                    getString(R.string.channel_upload_success), photoHeight);
            llContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(backCardPath)) {
            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath(backCardPath), ivPic2, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2,
                    R.drawable.channel_photo_reupload, tvExplain2,
                    getString(R.string.channel_upload_success), photoHeight);
            if (llContent.getVisibility() != View.VISIBLE) {
                llContent.setVisibility(View.VISIBLE);
            }
        }
        if (!TextUtils.isEmpty(holdCardPath)) {
            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath(holdCardPath), ivPic3, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto3, viewOverlay3, ivWatermark3, ivTakePhoto3,
                    R.drawable.channel_photo_reupload, tvExplain3,
                    getString(R.string.channel_upload_success), photoHeight);
            if (llContent.getVisibility() != View.VISIBLE) {
                llContent.setVisibility(View.VISIBLE);
            }
        }

        // Read from getCorpName whichever branch ran, and stored even when no photo exists.
        corpNameDisplay = TextUtils.isEmpty(infoBean.getCorpName()) ? "" : infoBean.getCorpName();
        // The text fields are filled only if at least one path revealed llContent. For example, a
        // response with a name but no pictures still sets corpNameDisplay for the name check, but
        // leaves edtName empty.
        if (llContent.getVisibility() == View.VISIBLE) {
            edtName.setText(corpNameDisplay);
            edtIdCardNum.setText(TextUtils.isEmpty(corpIdCard) ? "" : corpIdCard);
            tvStartTime.setText(TextUtils.isEmpty(startDate) ? "" : startDate);
            tvEndTime.setText(TextUtils.isEmpty(endDate) ? "" : endDate);
            edtAddress.setText(TextUtils.isEmpty(address) ? "" : address);
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_photo1, R.id.rl_photo2, R.id.rl_photo3, R.id.tv_ok,
            R.id.tv_example3, R.id.ll_start_time, R.id.ll_end_time})
    public void onViewClicked(View view) {
        // In success mode every click except back is ignored, which keeps the submitted data
        // read-only.
        if (channelInfoSuccess && view.getId() != R.id.iv_back) return;
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_photo1:
                // The slot id is stored before the picker opens so that uploadPic can route the
                // result. The picker is always limited to one image.
                selectedPhotoId = R.id.rl_photo1;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo2:
                selectedPhotoId = R.id.rl_photo2;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo3:
                selectedPhotoId = R.id.rl_photo3;
                openPhotoPicker(1);
                break;
            case R.id.tv_example3:
                showHoldGuidePopup(0);
                break;
            case R.id.ll_start_time:
                // Must be set before showTimePicker, which reads it to pick the date range. The
                // date callback reads it again to pick the target field.
                pickingStartTime = true;
                showTimePicker();
                break;
            case R.id.ll_end_time:
                pickingStartTime = false;
                showTimePicker();
                break;
            case R.id.tv_ok:
                verifyInput();
                break;

        }
    }

    /**
     * Checks run in a fixed order, and the first failure shows a toast and stops, so the user only
     * sees one problem at a time. Only when every check passes is submitIdCard called.
     */
    private void verifyInput() {
        corpName = edtName.getText().toString().trim();
        idCardNum = edtIdCardNum.getText().toString().trim();
        idCardStartDate = tvStartTime.getText().toString().trim();
        idCardEndDate = tvEndTime.getText().toString().trim();
        idCardAddress = edtAddress.getText().toString().trim();

        // The photos are checked before any text field. A missing front photo is reported even
        // when the form is empty.
        if (TextUtils.isEmpty(frontCardPath)) {
            ToastUtils.showShort(R.string.channel_upload_id_card_front);
        } else if (TextUtils.isEmpty(backCardPath)) {
            ToastUtils.showShort(R.string.chanel_upload_id_card_back);
        } else if (("chunnel17".equals(channelCode) || "chunnel13".equals(channelCode)
                || "chunnel18".equals(channelCode) || "chunnel20".equals(channelCode)
                || "chunnel21".equals(channelCode) || "chunnel22".equals(channelCode)
                || "chunnel15".equals(channelCode) && "01".equals(merchantType))
                && TextUtils.isEmpty(holdCardPath)) { //这些通道需上传手持身份证
            ToastUtils.showShort(R.string.chanel_upload_id_card_hold);
        } else {
            // chunnel15 and chunnel17 each get their own toast for an empty name; chunnel17 is
            // asked to re-upload the front photo because its field is disabled.
            if (TextUtils.isEmpty(corpName)) {
                if ("chunnel15".equals(channelCode)) {
                    ToastUtils.showShort(R.string.please_enter_name);
                    return;
                } else if ("chunnel17".equals(channelCode)) {
                    ToastUtils.showShort(R.string.channel_upload_id_card_front_again);
                    return;
                }
                ToastUtils.showShort(R.string.channel_enter_id_card_name);
                return;
            }
            // For example, if the server returned a name and the user typed a different one,
            // submission stops here. When corpNameDisplay is empty, any name passes.
            if (!TextUtils.isEmpty(corpNameDisplay) && !"chunnel17".equals(channelCode)
                    && !corpName.equals(corpNameDisplay)) {
                ToastUtils.showShort(R.string.channel_id_card_name_not_equals_corp_name);
                return;
            }
            if (TextUtils.isEmpty(idCardNum)) {
                if ("chunnel17".equals(channelCode)) {
                    ToastUtils.showShort(R.string.channel_upload_id_card_front_again);
                    return;
                }
                ToastUtils.showShort(R.string.channel_enter_id_card);
                return;
            }
            // Only the length is checked, so 18 characters of any kind pass. For chunnel17 the fix
            // is a new front photo because the field is not editable.
            if (idCardNum.length() != 18) {
                if ("chunnel17".equals(channelCode)) {
                    ToastUtils.showShort(R.string.channel_upload_id_card_front_again);
                    return;
                }
                ToastUtils.showShort(R.string.channel_enter_legal_id_card);
                return;
            }
            if (TextUtils.isEmpty(idCardStartDate)) {
                if ("chunnel17".equals(channelCode)) {
                    ToastUtils.showShort(R.string.chanel_upload_id_card_back_again);
                    return;
                }
                ToastUtils.showShort(R.string.channel_select_id_card_start_time);
                return;
            }
            // An empty end date skips both checks and is sent as empty, which is what fillOcrInfo
            // produces for a long-term card. Dates are compared as strings with compareTo, so an
            // end date equal to today's formatted date returns 0 and passes.
            if (!TextUtils.isEmpty(idCardEndDate)) { //结束时间不早于起始时间且未过期
                if (idCardEndDate.compareTo(idCardStartDate) < 0) {
                    ToastUtils.showShort(R.string.channel_id_card_end_not_earlier);
                    return;
                }
                String nowDate = DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis());
                if (idCardEndDate.compareTo(nowDate) < 0) {
                    ToastUtils.showShort(R.string.channel_id_card_expired);
                    return;
                }
            }

            // The address is required only for chunnel15, the one channel that shows the address
            // row.
            if (TextUtils.isEmpty(idCardAddress) && "chunnel15".equals(channelCode)) {
                ToastUtils.showShort(R.string.channel_id_card_address_hint);
                return;
            }
            submitIdCard();
        }
    }

    private void submitIdCard() {
        // This default URL serves chunnel13 and any code without its own case.
        String url = "https://shopapi.example/v1/mybank/mybank-idcard-bind-save";
        HttpParams params = new HttpParams();
        switch (channelCode) {
            case "chunnel15":
                url = "https://shopapi.example//v1/fuyou/idcard-bind-save";
                params.put("merchantType", merchantType);
                params.put("idtCardAddress", idCardAddress);
                // The hand-held photo is sent only for merchantType "01", which matches the
                // condition under which verifyInput requires it.
                if ("01".equals(merchantType)) {
                    params.put("idCardHoldPic", holdCardPath);
                }
                putSaveParams(params, false);
                break;
            case "chunnel16":
                url = "https://shopapi.example/v1/chinapnr/chinapnr-idcard-bind-save";
                putSaveParams(params, false);
                break;
            case "chunnel17":
                url = "https://shopapi.example/v1/mybank/natural/idcard-bind-save";
                params.put("idCardHoldPic", holdCardPath);
                putSaveParams(params, false);
                break;
            case "chunnel18":
                url = "https://shopapi.example/v1/mybank/bluesea/idcard-bind-save";
                params.put("idCardHoldPic", holdCardPath);
                putSaveParams(params, false);
                break;
            case "chunnel13":
                // chunnel13 is the only case that also sends shopId.
                params.put("shopId", ShopSettings.getInstance().getShopId());
                params.put("idCardHoldPic", holdCardPath);
                putSaveParams(params, false);
                break;
            case "chunnel19":
                url = "https://shopapi.example/v1/ccb/idcard-bind-save";
                putSaveParams(params, false);
                break;
            case "chunnel20":
                url = "https://shopapi.example/v1/union/normalmch/idcard-bind-save";
                params.put("idCardHoldPic", holdCardPath);
                putSaveParams(params, false);
                break;
            case "chunnel21":
            case "chunnel22":
                // chunnel21 and chunnel22 use the corp-prefixed keys, which mirrors isCorp being
                // true for them in requestIdCardInfo.
                url = "https://shopapi.example/api/chunnel/bind/idcard-bind-save";
                putSaveParams(params, true);
                break;
            default:
                break;
        }
        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot>(this, getString(R.string.submit_data)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // In error mode the screen just closes after saving. Otherwise the bank
                        // card step opens with request code 210, and onActivityResult reloads this
                        // screen's data when that step returns.
                        if (channelInfoError) {
                            finish();
                        } else {
                            Intent intent = new Intent(mContext, ChannelBankCardActivity.class);
                            intent.putExtra("merchantType", merchantType);
                            intent.putExtra("channelCode", channelCode);
                            intent.putExtra("corpName", corpNameDisplay);
                            goActivityForResult(intent, 210);
                        }
                    }
                });
    }

    /**
     * Builds one of two key sets from the same fields. False uses plain keys and leaves the
     * hand-held photo to the caller; true uses corp-prefixed keys and adds holderIdtHoldPic
     * itself.
     */
    private void putSaveParams(HttpParams params, boolean isMyBank1) {
        if (!isMyBank1) {
            params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
            params.put("chunnelCode", channelCode);
            params.put("corpName", corpName);
            params.put("idtCard", idCardNum);
            params.put("idCardStartDate", idCardStartDate);
            params.put("idCardEndDate", idCardEndDate);
            params.put("frontCard", frontCardPath);
            params.put("backCard", backCardPath);
        } else {
            params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
            params.put("chunnelCode", channelCode);
            params.put("corpName", corpName);
            params.put("corpIdtCard", idCardNum);
            params.put("corpIdtStartDate", idCardStartDate);
            params.put("corpIdtValidity", idCardEndDate);
            params.put("corpIdtFrontPic", frontCardPath);
            params.put("corpIdtBackPic", backCardPath);
            params.put("holderIdtHoldPic", holdCardPath);
        }
    }


    //展示手持身份证示例图
    private void showHoldGuidePopup(int type) {
        // The popup is built fresh on each tap from its own layout. The local tvTitle and
        // tvContent hide the activity fields of the same names.
        View popContentView = LayoutInflater.from(mContext).inflate(R.layout.channel_pop_store_photo, null);
        ShapeImageView ivPic = (ShapeImageView) popContentView.findViewById(R.id.iv_pic);
        TextView tvTitle = (TextView) popContentView.findViewById(R.id.tv_title);
        TextView tvContent = (TextView) popContentView.findViewById(R.id.tv_content);
        tvTitle.setText(R.string.channel_id_card_hold);
        tvContent.setText(R.string.channel_id_card_hold_content);
        // The popup is 80% of the screen width, and the image height is 0.64 of that width. For
        // example, a 1080 px screen gives 864 px by 552 px, since 864 × 0.64 = 552.96 and the cast
        // truncates.
        int size = DisplayUtil.getDisplayMetrics(mContext).widthPixels;
        int width = (int) (size * 0.8);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, (int) (width * 0.64));
        ivPic.setImageResource(R.drawable.channel_id_card_hold_guide);
        ivPic.setLayoutParams(params);
        final PopupWindow window = new PopupWindow(getCurrentFocus(), width, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        window.setAnimationStyle(R.style.PopAnimStyleCenter);
        window.setOutsideTouchable(false);
        window.setBackgroundDrawable(new BitmapDrawable());
        window.setContentView(popContentView);
        window.setFocusable(true);
        window.showAtLocation(root, Gravity.CENTER, 0, 0);
        // Dims the activity while the popup is open. The dismiss listener restores full opacity
        // however the popup closes.
        backgroundAlpha(0.6f);
        window.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                // 此处设置为关闭后，背景为完全不透明
                backgroundAlpha(1f);
            }
        });
        popContentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                window.dismiss();
            }
        });
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The builder is kept and rebuilt for each dialog, so showTimePicker only adjusts the
        // range and label before build. The initial range, nowMillis minus getTimeLimit(50L) up to
        // nowMillis, is the start-date range.
        nowMillis = System.currentTimeMillis();
        timePickerBuilder = new com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1.Builder()
                .setMinMillseconds(nowMillis - getTimeLimit(50L))
                .setMaxMillseconds(nowMillis)
                .setCurrentMillseconds(nowMillis)
                .setType(Type.YEAR_MONTH_DAY)
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setCancelStringId(pickerCancelText)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment dialog, long millseconds) {
                        // One callback serves both fields. The pickingStartTime value at the
                        // moment a date is set decides whether the start or the end text is
                        // written, in the DateUtils.mDateFormat_yMd format.
                        selectedDate = new Date(millseconds);
                        if (pickingStartTime) {
                            tvStartTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds));
                        } else {
                            tvEndTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds));
                        }
                    }
                });
    }

    private void showTimePicker() {
        // Start dates are limited to the past window ending now, and end dates to the window
        // starting now. A picked end date is therefore never before today, which fits the expiry
        // check in verifyInput.
        if (pickingStartTime) {
            pickerCancelText = getResources().getString(R.string.time_picker_start_date);
            timePickerBuilder.setMinMillseconds(nowMillis - getTimeLimit(50L));
            timePickerBuilder.setMaxMillseconds(nowMillis);
        } else {
            pickerCancelText = getResources().getString(R.string.time_picker_end_date);
            timePickerBuilder.setMinMillseconds(nowMillis);
            timePickerBuilder.setMaxMillseconds(nowMillis + getTimeLimit(50L));
        }
        timePickerBuilder.setCancelStringId(pickerCancelText);
        TimePickerDialog1 mDialogYearMonth = timePickerBuilder.build();
        mDialogYearMonth.show(getSupportFragmentManager(), "year_month");
    }

    //选择证件照片
    private void openPhotoPicker(int num) {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", num);
        // Request code 1002 is the one onActivityResult checks for a picked image.
        startActivityForResult(intent, 1002);
    }

    //压缩图片并上传
    private void compressAndUpload(ImageInfo imageInfo) {
        // Parses the picker's path as a Uri and keeps only its path part, so a file URI string
        // becomes a plain filesystem path for the compressor.
        String path = Uri.parse(imageInfo.path).getPath();
        ImageCompress.with(mContext)
                .load(path)
                .setImageCompressListener(new ImageCompressListener() {
                    @Override
                    public void onStart() {
                        dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        // The compress dialog is closed before uploading, because uploadPic's
                        // DialogCallback shows its own progress.
                        dismissDialog();
                        if (file == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }
                        URI uri = file.toURI();
                        uploadPic(uri.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.compress_pic_file_error);
                    }
                })
                .launch();
    }

    /**
     * Uploads the compressed file with type "idCard". On success it routes the returned path by
     * selectedPhotoId into one of the three path fields and slots.
     */
    private void uploadPic(String path) {
        OkGo.<ResponseRoot<UploadPicBean>>post("https://shopapi.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "idCard")
                .params("file", new File(path))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean picBean = response.body().getResultObj();
                        if (picBean == null) return;
                        // A result code of 1 means the upload succeeded. Any other code is handled
                        // in the else branch.
                        if (response.body().getResultCode() == 1) {
                            switch (selectedPhotoId) {
                                case R.id.rl_photo1: //正面
                                    frontCardPath = picBean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(frontCardPath),
                                            ivPic1, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto1, viewOverlay1,
                                            ivWatermark1, ivTakePhoto1, R.drawable.channel_photo_reupload, tvExplain1,
                                            getString(R.string.channel_upload_success), photoHeight);
                                    // Front and back uploads go straight on to OCR with side
                                    // "face" or "back". The hand-held photo is not recognised, so
                                    // only that branch closes the dialog here.
                                    recognizeIdCard(frontCardPath, "face");
                                    break;
                                case R.id.rl_photo2: //反面
                                    backCardPath = picBean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(backCardPath),
                                            ivPic2, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto2, viewOverlay2,
                                            ivWatermark2, ivTakePhoto2, R.drawable.channel_photo_reupload, tvExplain2,
                                            getString(R.string.channel_upload_success), photoHeight);
                                    recognizeIdCard(backCardPath, "back");
                                    break;
                                case R.id.rl_photo3:
                                    dismissDialog();
                                    holdCardPath = picBean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(holdCardPath),
                                            ivPic3, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto3, viewOverlay3,
                                            ivWatermark3, ivTakePhoto3, R.drawable.channel_photo_reupload, tvExplain3,
                                            getString(R.string.channel_upload_success), photoHeight);
                                    break;
                            }
                            // chunnel17 is skipped because its fields are read-only; the content
                            // shows when fillOcrInfo reveals llContent after recognition.
                            if (!"chunnel17".equals(channelCode)
                                    && llContent.getVisibility() != View.VISIBLE) {
                                llContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dismissDialog();
                            switch (selectedPhotoId) {
                                case R.id.rl_photo1: //正面
                                    // The camera style is restored only when no earlier picture
                                    // exists, so a failed re-upload keeps the previous photo and
                                    // path.
                                    if (TextUtils.isEmpty(frontCardPath)) {
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1,
                                                R.drawable.channel_id_card_front_camera, tvExplain1,
                                                getString(R.string.channel_id_card_front_hint));
                                    }
                                    break;
                                case R.id.rl_photo2: //反面
                                    if (TextUtils.isEmpty(backCardPath)) {
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2,
                                                R.drawable.channel_id_card_back_camera, tvExplain2,
                                                getString(R.string.channel_id_card_back_hint));
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }

    /**
     * Sends the full picture address and the side, and passes any non-null result to fillOcrInfo.
     * Nothing is changed on failure.
     */
    private void recognizeIdCard(String idCardPath, String code) {
        String url = "https://shopapi.example/v1/ocr/get-id-card-info";
        OkGo.<ResponseRoot<OCRIDCardBean>>get(url)
                .tag(this)
                .params("imgUrl", StringBuilderUtils.getPicPath(idCardPath))
                .params("side", code)
                .execute(new DialogCallback<ResponseRoot<OCRIDCardBean>>(this, getString(R.string.channel_pic_ocr)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<OCRIDCardBean>> response) {
                        OCRIDCardBean idCardBean = response.body().getResultObj();
                        if (idCardBean != null) {
                            fillOcrInfo(idCardBean);
                        }
                    }
                });
    }

    private void fillOcrInfo(OCRIDCardBean idCardBean) {
        // Each field is overwritten only by a non-empty OCR value. A back-side result without a
        // name therefore keeps the name already entered or recognised.
        if (!TextUtils.isEmpty(idCardBean.getName())) {
            edtName.setText(idCardBean.getName());
        }
        if (!TextUtils.isEmpty(idCardBean.getNum())) {
            edtIdCardNum.setText(idCardBean.getNum());
        }
        if (!TextUtils.isEmpty(idCardBean.getAddress())) {
            edtAddress.setText(idCardBean.getAddress());
        }
        String startDate = TextUtils.isEmpty(idCardBean.getStart_date()) ? "" : idCardBean.getStart_date();
        startDate = DateUtils.formatDate(startDate);
        String endDate = TextUtils.isEmpty(idCardBean.getEnd_date()) ? "" : idCardBean.getEnd_date();
        String address = TextUtils.isEmpty(idCardBean.getAddress()) ? "" : idCardBean.getAddress();
        // An end date equal to the channel_long_time text is turned into an empty string. It is
        // then submitted as no end date and skips the expiry checks.
        if (endDate.equals(getString(R.string.channel_long_time))) {
            endDate = "";
        } else {
            endDate = DateUtils.formatDate(endDate);
        }
        if (!TextUtils.isEmpty(startDate)) {
            tvStartTime.setText(startDate);
        }
        if (!TextUtils.isEmpty(endDate)) {
            tvEndTime.setText(endDate);
        }
        if (!TextUtils.isEmpty(address)) {
            edtAddress.setText(address);
        }
        // Recognition always reveals the form, including for chunnel17, whose upload step leaves
        // it hidden.
        if (llContent.getVisibility() != View.VISIBLE) {
            llContent.setVisibility(View.VISIBLE);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first returned image is used, matching the single-image limit passed to the
        // picker.
        if (requestCode == 1002 && resultCode == RESULT_OK && data != null) { //选择图片后返回
            List<ImageInfo> imageInfos = (List<ImageInfo>) data.getSerializableExtra("data");
            if (imageInfos != null && !imageInfos.isEmpty()) {
                compressAndUpload(imageInfos.get(0));
            }
        }
        // Returning from the bank card step always reloads the saved info, whatever the result
        // code, so the form reflects what the server stored.
        if (requestCode == 210) {
            requestIdCardInfo();
        }
    }
}
