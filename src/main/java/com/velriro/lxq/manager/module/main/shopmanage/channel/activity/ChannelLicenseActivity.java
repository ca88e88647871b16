/*
 * Collects a merchant's business-license details for the payment channel named by the
 * "channelCode" intent extra, then hands off to the ID-card step. On start it fetches any license
 * already bound on the server from a channel-specific endpoint and fills the form. A new photo
 * goes through the picker (request 1002), then local compression, then upload, and the upload
 * success triggers OCR to prefill the text fields. Dates come from one shared picker builder whose
 * range depends on isPickingStartDate. Submission validates the form, posts it to a
 * channel-specific save endpoint, and then either finishes or opens ChannelIDCardActivity with
 * request 210; returning from it reloads the license.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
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
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.MyBankLicenseInfoBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.OCRLicenseBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.NoEmojiEditText;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URI;
import java.util.Date;
import java.util.List;

public class ChannelLicenseActivity extends BaseActivity {
    @BindView(R.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R.id.edt_company_name)
    NoEmojiEditText edtCompanyName;
    @BindView(R.id.edt_license_num)
    NoEmojiEditText edtLicenseNum;
    @BindView(R.id.edt_legal_person)
    NoEmojiEditText edtLegalPerson;
    @BindView(R.id.iv_pic)
    ImageView ivPic;
    @BindView(R.id.rl_photo)
    RelativeLayout rlPhoto;
    @BindView(R.id.iv_watermark)
    ImageView ivWatermark;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.edt_business_scope)
    NoEmojiEditText edtBusinessScope;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_content_title)
    TextView tvContentTitle;
    @BindView(R.id.tv_content)
    TextView tvContent;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_step_content)
    TextView tvStepContent;
    @BindView(R.id.tv_license_num)
    TextView tvLicenseNum;
    @BindView(R.id.tv_legal_person)
    TextView tvLegalPerson;
    @BindView(R.id.view_overlay)
    View viewOverlay;
    @BindView(R.id.tv_explain)
    TextView tvExplain;

    /**
     * Measured size of ivPic from initView, passed to every Glide display call so the license
     * image is loaded at the frame's size.
     */
    private int picWidth;
    private int picHeight;
    /**
     * Measured height of rlPhoto, handed to ChannelStatusStyler.applyOpenStyle when the frame
     * switches to the uploaded look.
     */
    private int photoHeight;
    /**
     * Holds the server-side path of the license photo, empty until loadLicenseInfo or an upload
     * sets it. Display and OCR prefix it with "cert/" through getPicPath, and validateAndSubmit
     * refuses to submit while it is empty.
     */
    private String licPic;//营业执照照片
    private String companyName;//公司名称：营业执照上的公司名称
    private String licenseNum;//营业执照编号：营业执照上的统一社会信用代码
    private String licStartDate;//营业期限-开始时间
    private String licEndDate;//营业期限-结束时间
    private String legalPersonName;//法人姓名：营业执照上的法定代表人姓名
    private String businessScope;//经营范围：营业执照上的经营范围
    private String shopCateId;//经营大类
    private String merchantType;//商户类型
    private String channelCode;
    /**
     * When true, onViewClicked ignores every click except back, so the loaded data can only be
     * viewed.
     */
    private boolean channelInfoSuccess;//是否是查看资质信息
    /**
     * Editing stays enabled, the ok button is relabelled as save, and a successful submit finishes
     * the screen instead of moving on to the ID-card step.
     */
    private boolean channelInfoError;//是否是修改资质信息
    /**
     * Kept as a field so showTimePicker can re-range and relabel the same builder before building
     * each new dialog.
     */
    private TimePickerDialog1.Builder timePickerBuilder;
    /**
     * Set by onViewClicked just before showTimePicker. It is read twice: when the range is chosen,
     * and again in onDateSet to pick which TextView receives the date.
     */
    private boolean isPickingStartDate;
    /**
     * Captured once in initTimePicker. Every later picker range is relative to this moment, not to
     * the moment the dialog opens.
     */
    private long nowMillis;
    private Date selectedDate;
    /**
     * Label passed to setCancelStringId, swapped between the start-date and end-date strings on
     * each showTimePicker call.
     */
    private String pickerCancelText;

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_license;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
        // Input caps: company name 48 characters, legal person 6, business scope 200, license
        // number 23.
        edtCompanyName.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(48));
        edtLegalPerson.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(6));
        edtBusinessScope.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(200));
        edtLicenseNum.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(23));
        // The measured sizes are read right after measureView, so they come from that explicit
        // measurement of the view.
        DisplayUtil.measureView(ivPic);
        picWidth = ivPic.getMeasuredWidth();
        picHeight = ivPic.getMeasuredHeight();

        DisplayUtil.measureView(rlPhoto);
        photoHeight = rlPhoto.getMeasuredHeight();

        // Must be assigned before initTimePicker, which passes it to the builder as the initial
        // cancel label.
        pickerCancelText = getResources().getString(R.string.time_picker_start_date);
        initTimePicker();
    }

    @Override
    public void initData() {
        // Read as a Serializable and cast, so it is null when absent. It is only used through
        // "02".equals(...) style calls and as an extra, so a null does not throw here.
        merchantType = (String) getIntent().getSerializableExtra("merchantType");
        channelCode = getIntent().getStringExtra("channelCode");
        // Turns a missing code into "" because both switch statements on channelCode would throw a
        // NullPointerException on a null String.
        channelCode = TextUtils.isEmpty(channelCode) ? "" : channelCode;
        channelInfoError = getIntent().getBooleanExtra("channelInfoError", false);
        // Only chunnel15 changes field labels. Merchant types "02" and "03" get the same labels
        // but different explain text, "01" keeps the layout defaults, and other codes or types
        // change nothing here.
        if (!TextUtils.isEmpty(channelCode)) {
            if ("chunnel18".equals(channelCode) || "chunnel22".equals(channelCode)) {
                tvContent.setText(R.string.channel_apply_explain_hint_blue_sea);
            } else if ("chunnel15".equals(channelCode)) {
                if ("02".equals(merchantType)) {
                    tvContent.setText(R.string.channel_apply_explain_hint_individual);
                    tvStepContent.setText(R.string.channel_add_license_title1);
                    edtCompanyName.setHint(R.string.channel_enter_company_name1);
                    tvLicenseNum.setText(R.string.channel_license_num);
                    tvLegalPerson.setText(R.string.channel_legal_person);
                    edtLegalPerson.setHint(R.string.enter_legal_person_hint);
                } else if ("01".equals(merchantType)) {
                } else if ("03".equals(merchantType)) {
                    tvContent.setText(R.string.channel_apply_explain_hint_enterprise);
                    tvStepContent.setText(R.string.channel_add_license_title1);
                    edtCompanyName.setHint(R.string.channel_enter_company_name1);
                    tvLicenseNum.setText(R.string.channel_license_num);
                    tvLegalPerson.setText(R.string.channel_legal_person);
                    edtLegalPerson.setHint(R.string.enter_legal_person_hint);
                }
            }
        }
        // The success mode is checked first, so if both flags are set the screen is read-only.
        // Both modes hide the intro and step headers; only success also hides the ok button.
        channelInfoSuccess = getIntent().getBooleanExtra("channelInfoSuccess", false);
        if (channelInfoSuccess) {
            tvTop.setVisibility(View.GONE);
            tvContentTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvStep.setVisibility(View.GONE);
            tvStepContent.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
        } else if (channelInfoError) {
            tvTop.setVisibility(View.GONE);
            tvContentTitle.setVisibility(View.GONE);
            tvContent.setVisibility(View.GONE);
            tvStep.setVisibility(View.GONE);
            tvStepContent.setVisibility(View.GONE);
            tvOk.setText(R.string.save);
        }
        // Runs in every mode, so a first-time applicant also sees any values already stored on the
        // server.
        loadLicenseInfo();
    }

    /**
     * Chooses the GET endpoint by channelCode. An unlisted or empty code keeps the first URL but,
     * unlike chunnel13, sends no chunnelCode. Only chunnel13, chunnel21 and chunnel22 send
     * chunnelCode, and every request carries shopAlias.
     */
    private void loadLicenseInfo() {
        String url = "https://shopapi.example/v1/mybank/mybank-bank-bind-licence-info";
        HttpParams params = new HttpParams();
        switch (channelCode) {
            case "chunnel13":
                url = "https://shopapi.example/v1/mybank/mybank-bank-bind-licence-info";
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel18":
                url = "https://shopapi.example/v1/mybank/bluesea/licence-bind-info";
                break;
            case "chunnel20":
                url = "https://shopapi.example/v1/union/normalmch/licence-bind-info";
                break;
            case "chunnel15":
                url = "https://shopapi.example/v1/fuyou/licence-bind-info";
                break;
            case "chunnel16":
                url = "https://shopapi.example/v1/chinapnr/chinapnr-licence-bind-info";
                break;
            case "chunnel19":
                url = "https://shopapi.example/v1/ccb/licence-bind-info";
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://shopapi.example/api/chunnel/bind/licence-bind-info";
                params.put("chunnelCode", channelCode);
                break;
        }
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
        // tag(this) ties the request to this activity in OkGo. A null resultObj leaves the form as
        // the layout and initData set it.
        OkGo.<ResponseRoot<MyBankLicenseInfoBean>>get(url).tag(this).params(params).execute(new DialogCallback<ResponseRoot<MyBankLicenseInfoBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<MyBankLicenseInfoBean>> response) {
                MyBankLicenseInfoBean resultObj = response.body().getResultObj();
                if (resultObj != null) {
                    fillLicenseInfo(resultObj);
                }
            }
        });
    }

    /**
     * Fills the form only when the server returns a photo path. Without one, no field is touched
     * and llContent keeps its layout visibility. Null or empty values become "". Each listed code
     * takes the name from merchName; chunnel13 and unlisted codes take it from mchntShortName.
     */
    private void fillLicenseInfo(MyBankLicenseInfoBean bean) {
        if (!TextUtils.isEmpty(bean.getLicPic())) {
            licPic = bean.getLicPic();
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath("cert/", licPic), ivPic, picWidth, picHeight);
            // Switches the photo frame to the uploaded style with the re-upload icon, exactly as a
            // fresh upload does.
            ChannelStatusStyler.applyOpenStyle(rlPhoto, viewOverlay, ivWatermark, ivTakePhoto, R.drawable.channel_photo_reupload, tvExplain, getString(R.string.channel_upload_success), photoHeight);
            llContent.setVisibility(View.VISIBLE);
            if (channelCode.equals("chunnel15") || channelCode.equals("chunnel16")
                    || "chunnel18".equals(channelCode)
                    || "chunnel19".equals(channelCode)
                    || "chunnel20".equals(channelCode)
                    || "chunnel22".equals(channelCode)
                    || "chunnel21".equals(channelCode)) {
                edtCompanyName.setText(TextUtils.isEmpty(bean.getMerchName()) ? "" : bean.getMerchName());//商户名称
            } else {
                edtCompanyName.setText(TextUtils.isEmpty(bean.getMchntShortName()) ? "" : bean.getMchntShortName());//公司名称
            }
            edtLicenseNum.setText(TextUtils.isEmpty(bean.getLicId()) ? "" : bean.getLicId());//营业执照编号
            edtLegalPerson.setText(TextUtils.isEmpty(bean.getCorpName()) ? "" : bean.getCorpName());//法人姓名
            tvStartTime.setText(TextUtils.isEmpty(bean.getLicStartDate()) ? "" : bean.getLicStartDate());//营业执照有效期(开始时间)
            tvEndTime.setText(TextUtils.isEmpty(bean.getLicValidity()) ? "" : bean.getLicValidity());//营业执照有效期(结束时间)
            edtBusinessScope.setText(TextUtils.isEmpty(bean.getLicScope()) ? "" : bean.getLicScope());//经营范围
            // Empty becomes "" so the field is never null after a successful load.
            shopCateId = TextUtils.isEmpty(bean.getShopCateId()) ? "" : bean.getShopCateId();
        }
    }

    /**
     * Sends the full image path built from the current licPic, so it must run after licPic is
     * updated; uploadLicensePic calls it only after assigning the new path. A null result leaves
     * the form untouched.
     */
    private void requestOcrLicenseInfo() {
        String imgUrl = StringBuilderUtils.getPicPath("cert/", licPic);
        OkGo.<ResponseRoot<OCRLicenseBean>>get("https://shopapi.example/v1/ocr/get-business-license-info").tag(this).params("imgUrl", imgUrl).execute(new DialogCallback<ResponseRoot<OCRLicenseBean>>(this, getString(R.string.channel_pic_ocr)) {
            @Override
            public void onSuccess(Response<ResponseRoot<OCRLicenseBean>> response) {
                OCRLicenseBean resultObj = response.body().getResultObj();
                if (resultObj != null) {
                    fillOcrLicenseInfo(resultObj);
                }
            }
        });
    }

    /**
     * Overwrites every text field and both dates, including anything the user had already typed.
     */
    private void fillOcrLicenseInfo(OCRLicenseBean bean) {
        edtCompanyName.setText(TextUtils.isEmpty(bean.getName()) ? "" : bean.getName());//公司名称
        edtLicenseNum.setText(TextUtils.isEmpty(bean.getReg_num()) ? "" : bean.getReg_num());//营业执照编号
        edtLegalPerson.setText(TextUtils.isEmpty(bean.getPerson()) ? "" : bean.getPerson());//法人姓名
        String formatterStartTime = DateUtils.formatDate(TextUtils.isEmpty(bean.getEstablish_date()) ? "" : bean.getEstablish_date());
        String valid_period = TextUtils.isEmpty(bean.getValid_period()) ? "" : bean.getValid_period();
        // An empty end date passes validateAndSubmit, which only compares the end date when it is
        // present.
        String formatterEndTime = valid_period.equals("29991231") ? "" : DateUtils.formatDate(valid_period);//有效期限为29991231时不填结束时间
        tvStartTime.setText(formatterStartTime);//营业执照有效期(开始时间)
        tvEndTime.setText(formatterEndTime);//营业执照有效期(结束时间)
        edtBusinessScope.setText(TextUtils.isEmpty(bean.getBusiness()) ? "" : bean.getBusiness());//经营范围
    }

    /**
     * Request code 1002 is the one onActivityResult matches. This screen only calls it with max 1.
     */
    private void startPhotoPick(int max) {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", max);
        startActivityForResult(intent, 1002);
    }

    private void compressPhoto(ImageInfo imageInfo) {//调起本地相册后的处理
        String filePath = Uri.parse(imageInfo.path).getPath();
        ImageCompress.with(mContext).load(filePath).setImageCompressListener(new ImageCompressListener() {
            @Override
            public void onStart() {
                // The progress dialog opened here is closed in both onSuccess and onError.
                dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
            }

            @Override
            public void onSuccess(File file) {
                dismissDialog();
                if (file == null) {
                    ToastUtils.showShort(R.string.compress_pic_file_null);
                    return;
                }
                // Converts the compressed File to a URI path string, which uploadLicensePic wraps
                // back into a File for the multipart post.
                URI uri = file.toURI();
                uploadLicensePic(uri.getPath());
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                ToastUtils.showShort(R.string.compress_pic_file_error);
            }
        }).launch();
    }

    /**
     * Posts the compressed image with shopId and type "licPic". Only resultCode 1 counts as
     * success: it stores the new path, shows it, starts OCR and reveals the form. Any other code
     * leaves licPic as it was.
     */
    private void uploadLicensePic(String imagePath) {
        String url = "https://shopapi.example/v1/uploadimg/upload-pic-util";
        OkGo.<ResponseRoot<UploadPicBean>>post(url).tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "licPic")
                .params("file", new File(imagePath))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean resultObj = response.body().getResultObj();
                        if (resultObj == null) {
                            return;
                        }
                        int resultCode = response.body().getResultCode();
                        if (resultCode == 1) {
                            licPic = resultObj.getPicPath();
                            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath("cert/", licPic), ivPic, picWidth, picHeight);
                            ChannelStatusStyler.applyOpenStyle(rlPhoto, viewOverlay, ivWatermark, ivTakePhoto, R.drawable.channel_photo_reupload, tvExplain, getString(R.string.channel_upload_success), photoHeight);
                            requestOcrLicenseInfo();
                            // A first upload with nothing loaded from the server is where
                            // llContent becomes visible.
                            if (llContent.getVisibility() != View.VISIBLE) {
                                llContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            // Closes the dialog explicitly on the failure branch as well.
                            ChannelLicenseActivity.this.dismissDialog();
                            // With no earlier photo, the frame goes back to the camera prompt. If
                            // a photo was already uploaded or loaded, its display is kept.
                            if (TextUtils.isEmpty(licPic)) {
                                ChannelStatusStyler.applyClosedStyle(rlPhoto, viewOverlay, ivWatermark, ivTakePhoto, R.drawable.channel_license_camera, tvExplain, getString(R.string.channel_license_hint));
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        ChannelLicenseActivity.this.dismissDialog();
                    }
                });
    }

    /**
     * Initial range suits the start date: from getTimeLimit(50) milliseconds before nowMillis up
     * to nowMillis. Year, month and day suffixes are blanked.
     */
    private void initTimePicker() {
        nowMillis = System.currentTimeMillis();
        timePickerBuilder = new TimePickerDialog1.Builder()
                .setMinMillseconds(nowMillis - getTimeLimit(50))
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
                    // Formats the chosen millis with mDateFormat_yMd into the start or end field,
                    // depending on isPickingStartDate at the time of the callback.
                    @Override
                    public void onDateSet(Fragment timePickerDialog, long millseconds) {
                        selectedDate = new Date(millseconds);
                        if (isPickingStartDate) {
                            tvStartTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds));
                        } else {
                            tvEndTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds));
                        }
                    }
                });
    }

    /**
     * Start dates range from nowMillis minus the limit up to nowMillis; end dates range from
     * nowMillis up to nowMillis plus the limit. Each call overwrites the previous bounds on the
     * shared builder and builds a fresh dialog.
     */
    private void showTimePicker() {
        if (isPickingStartDate) {
            pickerCancelText = getResources().getString(R.string.time_picker_start_date);
            timePickerBuilder.setMinMillseconds(nowMillis - getTimeLimit(50));
            timePickerBuilder.setMaxMillseconds(nowMillis);
        } else {
            pickerCancelText = getResources().getString(R.string.time_picker_end_date);
            timePickerBuilder.setMinMillseconds(nowMillis);
            timePickerBuilder.setMaxMillseconds(nowMillis + getTimeLimit(50));
        }
        timePickerBuilder.setCancelStringId(pickerCancelText);
        timePickerBuilder.build().show(getSupportFragmentManager(), "year_month");
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the first selected image is used, matching the max of 1 passed to the picker.
        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            List<ImageInfo> bigList = (List<ImageInfo>) data.getSerializableExtra("data");
            if (bigList != null && !bigList.isEmpty()) {
                compressPhoto(bigList.get(0));
            }
        }
        // Request 210 is the ID-card step launched after a successful submit. The form is reloaded
        // whatever result code comes back.
        if (requestCode == 210) {//录入IDCard信息后返回
            loadLicenseInfo();
        }
    }

    @OnClick({R.id.iv_back, R.id.rl_photo, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_ok})
    public void onViewClicked(View view) {
        // Read-only guard: in success mode only the back button acts.
        if (channelInfoSuccess && view.getId() != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_photo:
                startPhotoPick(1);
                break;
            case R.id.ll_start_time:
                isPickingStartDate = true;
                showTimePicker();
                break;
            case R.id.ll_end_time:
                isPickingStartDate = false;
                showTimePicker();
                break;
            case R.id.tv_ok:
                validateAndSubmit();
                break;
        }
    }

    /**
     * Copies trimmed input into fields that submitLicenseInfo then reads. Checks run in order:
     * photo, company name, license number, legal person, characters in the name, start date, date
     * order, business scope. The first failure shows a toast and stops.
     */
    private void validateAndSubmit() {
        companyName = edtCompanyName.getText().toString().trim();//公司名称
        licenseNum = edtLicenseNum.getText().toString().trim();//执照编号
        licStartDate = tvStartTime.getText().toString().trim();//执照期限开始
        licEndDate = tvEndTime.getText().toString().trim();//执照期限结束
        legalPersonName = edtLegalPerson.getText().toString().trim();//法人姓名
        businessScope = edtBusinessScope.getText().toString().trim();
        if (TextUtils.isEmpty(licPic)) {
            ToastUtils.showShort(R.string.channel_upload_license_pic_toast);
            return;
        }
        if (TextUtils.isEmpty(companyName)) {
            // chunnel15 uses the same alternate wording here that initData put into the hint.
            if ("chunnel15".equals(channelCode)) {
                ToastUtils.showShort(R.string.channel_enter_company_name1);
                return;
            } else {
                ToastUtils.showShort(R.string.channel_enter_company_name);
                return;
            }
        }
        if (TextUtils.isEmpty(licenseNum)) {
            ToastUtils.showShort(R.string.channel_enter_license);
            return;
        }

        if (TextUtils.isEmpty(legalPersonName)) {
            if ("chunnel15".equals(channelCode)) {
                ToastUtils.showShort(R.string.enter_legal_person_hint);
                return;
            } else {
                ToastUtils.showShort(R.string.channel_enter_legal_person);
                return;
            }
        }
        // Accepts only characters in U+4E00 to U+9FA5. The empty string would match, but the check
        // above has already rejected it.
        if (!legalPersonName.matches("^[\u4e00-\u9fa5]*$")) {
            ToastUtils.showShort("法人姓名不能含有非中文字符");
            return;
        }
        if (TextUtils.isEmpty(licStartDate)) {
            ToastUtils.showShort(R.string.channel_select_license_start_time);
            return;
        }
        if (!TextUtils.isEmpty(licEndDate)) {
            // Compares the strings lexicographically, which orders dates correctly only when both
            // share the same zero-padded layout. For example, "2020-01-05".compareTo("2019-12-31")
            // is positive, so that pair passes.
            if (licEndDate.compareTo(licStartDate) < 0) {
                ToastUtils.showShort(R.string.channel_end_time_not_earlier);
                return;
            }
        }
        if (TextUtils.isEmpty(businessScope)) {
            ToastUtils.showShort(R.string.channel_enter_business_scope);
            return;
        }
        submitLicenseInfo();
    }

    /**
     * Picks the save endpoint and the company-name key by channelCode. Only chunnel13 sends the
     * name as mchntShortName. An unlisted code posts to the first URL with no name key, and the
     * fields added after the switch go on every request.
     */
    private void submitLicenseInfo() {// 提交数据
        String url = "https://shopapi.example/v1/mybank/mybank-licence-bind-save";
        HttpParams params = new HttpParams();
        switch (channelCode) {
            case "chunnel13":
                url = "https://shopapi.example/v1/mybank/mybank-licence-bind-save";
                params.put("mchntShortName", companyName);//商户简称
                params.put("shopId", ShopSettings.getInstance().getShopId());
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel18":
                url = "https://shopapi.example/v1/mybank/bluesea/licence-bind-save";
                params.put("merchName", companyName);//商户名称
                params.put("shopId", ShopSettings.getInstance().getShopId());
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel20":
                url = "https://shopapi.example/v1/union/normalmch/union-licence-bind-save";
                params.put("merchName", companyName);//商户名称
                break;
            case "chunnel15":
                // chunnel15 is the only case that sends merchantType, which may be null when the
                // extra was absent.
                url = "https://shopapi.example//v1/fuyou/licence-bind-save";
                params.put("merchName", companyName);//商户名称
                params.put("merchantType", merchantType);//商户类型
                break;
            case "chunnel16":
                url = "https://shopapi.example/v1/chinapnr/chinapnr-licence-bind-save";
                params.put("merchName", companyName);//商户名称
                break;
            case "chunnel19":
                url = "https://shopapi.example/v1/ccb/licence-bind-save";
                params.put("merchName", companyName);//商户名称
                params.put("shopId", ShopSettings.getInstance().getShopId());
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://shopapi.example/api/chunnel/bind/licence-bind-save";
                params.put("merchName", companyName);//商户名称
                params.put("chunnelCode", channelCode);
                break;
        }
        // Shared fields appended for every channel, using the values validateAndSubmit stored.
        // licValidity may be empty when no end date was chosen.
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
        params.put("licId", licenseNum);//执照编号
        params.put("licStartDate", licStartDate);//执照期限开始
        params.put("licValidity", licEndDate);//执照期限结束
        params.put("licScope", businessScope);//经营范围
        params.put("corpName", legalPersonName);//法人姓名
        params.put("licPic", licPic);//营业执照照片
        OkGo.<ResponseRoot>post(url).tag(this).params(params).execute(new DialogCallback<ResponseRoot>(this, getString(R.string.submit_data)) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // Edit mode returns to the caller. Otherwise the flow continues to the ID-card
                // screen, whose return (request 210) reloads this form.
                if (channelInfoError) {//修改信息后直接返回
                    finish();
                } else {
                    Intent intent = new Intent(mContext, ChannelIDCardActivity.class);
                    intent.putExtra("merchantType", merchantType);
                    intent.putExtra("channelCode", channelCode);
                    // Passes the validated legal-person name on to the ID-card step.
                    intent.putExtra("corpName", legalPersonName);
                    goActivityForResult(intent, 210);
                }
            }
        });
    }
}
