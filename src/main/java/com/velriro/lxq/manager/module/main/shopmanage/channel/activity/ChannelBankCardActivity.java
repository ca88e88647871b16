/*
 * Shows and edits the settlement bank card that a shop binds to one payment channel, with the
 * channel and merchant type given by the launching intent. initData reads those extras, then
 * loadBankCardInfo picks the read endpoint by channelCode and fillBankCardInfo copies the result
 * into the picture-path fields, the bank/branch beans, accountType and the form. Each photo slot
 * runs the same path: a tap records photoViewId, the picker result goes through compressAndUpload
 * into uploadPhoto, and that callback stores the returned path in the field for that slot. Slots 1
 * and 3 also run OCR to prefill text. checkAndSubmit validates the shared fields in a fixed order
 * before saveBankCard posts them, and a successful save either finishes the screen or opens the
 * store-photo step, whose return triggers a reload.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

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
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.ChannelStatusStyler;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.BankBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.BankCardInfoBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.OCRBankCardBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.OCRIDCardBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.SubBankBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.NoEmojiEditText;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.SingleSelectDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.onDialogClickListener;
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
import java.util.List;

/**
 * 填写通道结算银行卡信息的页面
 */
public class ChannelBankCardActivity extends BaseActivity {

    @BindView(R.id.ll_branch_bank)
    LinearLayout llBranchBank;
    @BindView(R.id.tv_bank)
    TextView tvBank;
    @BindView(R.id.ll_bank)
    LinearLayout llBank;

    /**
     * Not read or written anywhere in this class; bank selection is handled by a dialog that
     * showBankDialog builds fresh each time.
     */
    protected SingleSelectDialog bankTypeDialog = null;
    /**
     * Selected bank type. Set either from the loaded card info, but only when both name and code
     * are present, or from the bank dialog. openSubBankSelect refuses to run without it, and
     * putSaveParams dereferences it, so checkAndSubmit must reject null before saving.
     */
    protected BankBean bank = null;
    @BindView(R.id.edt_account_no)
    NoEmojiEditText edtAccountNo;
    @BindView(R.id.edt_account_name)
    NoEmojiEditText edtAccountName;
    @BindView(R.id.tv_branch_bank)
    TextView tvBranchBank;
    @BindView(R.id.ll_settlement_account_type)
    LinearLayout llSettlementAccountType;
    @BindView(R.id.tv_individual_type)
    TextView tvIndividualType;
    @BindView(R.id.tv_enterprise_type)
    TextView tvEnterpriseType;
    @BindView(R.id.tv_other_type)
    TextView tvOtherType;
    @BindView(R.id.iv_pic0)
    ImageView ivPic0;
    @BindView(R.id.rl_photo0)
    RelativeLayout rlPhoto0;
    @BindView(R.id.iv_take_photo0)
    ImageView ivTakePhoto0;
    @BindView(R.id.tv_explain0)
    TextView tvExplain0;
    @BindView(R.id.tv_explain0_1)
    TextView tvExplain01;
    @BindView(R.id.iv_pic1)
    ImageView ivPic1;
    @BindView(R.id.view_overlay1)
    View viewOverlay1;
    @BindView(R.id.iv_take_photo1)
    ImageView ivTakePhoto1;
    @BindView(R.id.iv_watermark1)
    ImageView ivWatermark1;
    @BindView(R.id.tv_explain1)
    TextView tvExplain1;
    @BindView(R.id.tv_explain1_1)
    TextView tvExplain11;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.iv_pic2)
    ImageView ivPic2;
    @BindView(R.id.view_overlay2)
    View viewOverlay2;
    @BindView(R.id.iv_take_photo2)
    ImageView ivTakePhoto2;
    @BindView(R.id.iv_watermark2)
    ImageView ivWatermark2;
    @BindView(R.id.tv_explain2)
    TextView tvExplain2;
    @BindView(R.id.tv_explain2_1)
    TextView tvExplain21;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_pic3)
    ImageView ivPic3;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.iv_pic4)
    ImageView ivPic4;
    @BindView(R.id.rl_photo4)
    RelativeLayout rlPhoto4;
    @BindView(R.id.iv_pic5)
    ImageView ivPic5;
    @BindView(R.id.rl_photo5)
    RelativeLayout rlPhoto5;
    @BindView(R.id.ll_person_info)
    LinearLayout ll_person_info;
    @BindView(R.id.edt_id_card_num)
    NoEmojiEditText edtIdCardNum;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;

    /**
     * The six picture fields hold server-side paths, not local files. Each comes from the loaded
     * card info or from a successful upload. An empty value means the slot has no picture, and
     * that is what checkAndSubmit tests. StringBuilderUtils.getPicPath turns a value into a
     * loadable address for display and OCR.
     */
    private String backPic;
    private String frontPic;
    private String licencePic;
    private String settleLetterPic;
    private String holderFrontPic;
    private String holderBackPic;
    /**
     * startTime and endTime are copied from the date text views in checkAndSubmit, so the text
     * shown on screen is what gets validated and sent.
     */
    private String startTime;
    private String endTime;

    /**
     * Takes the values "01", "02" or "03". These decide whether the account-type row is shown and
     * how accountType is derived in fillBankCardInfo.
     */
    private String merchantType;
    /**
     * Never null after initData, which replaces a missing extra with "", because the string switch
     * and the equals calls on it would otherwise throw.
     */
    private String channelCode;
    /**
     * Takes "1", "2" or "3", set by the account-type buttons or derived in fillBankCardInfo. Picks
     * the visible photo slots and which checkAndSubmit rules apply.
     */
    private String accountType;
    /**
     * Launch flag. When set, the submit button reads "save" and a successful save finishes this
     * screen instead of opening the next step.
     */
    private boolean channelInfoError;
    /**
     * Launch flag. When set, the screen is read-only: the submit button is hidden and
     * onViewClicked ignores every click except back.
     */
    private boolean channelInfoSuccess;

    /**
     * Tells the shared date-picker callback which text view to fill. onViewClicked sets it just
     * before showDatePicker.
     */
    private boolean pickingStartTime;
    /**
     * Built once in initDatePicker and reused. showDatePicker changes its range and label before
     * each build, so every dialog reflects the most recent settings.
     */
    private TimePickerDialog1.Builder datePickerBuilder;
    private String pickerCancelText;
    /**
     * Captured once in initDatePicker, so both date ranges stay anchored to the moment the screen
     * was created, even if it stays open past midnight.
     */
    private long nowMillis;
    /**
     * Id of the photo container tapped last. uploadPhoto and recognizeBankInfo read it when their
     * responses arrive, to decide which field and views to update.
     */
    private int photoViewId;
    @BindView(R.id.iv_watermark0)
    ImageView ivWatermark0;
    @BindView(R.id.iv_watermark3)
    ImageView ivWatermark3;
    @BindView(R.id.iv_watermark4)
    ImageView ivWatermark4;
    @BindView(R.id.iv_watermark5)
    ImageView ivWatermark5;

    /**
     * Measured from slot 1 in initView. Reused as the display size for every slot and as the
     * height passed to the status styler.
     */
    private int picWidth;
    private int picHeight;
    private int photoHeight;
    @BindView(R.id.view_overlay0)
    View viewOverlay0;
    @BindView(R.id.view_overlay3)
    View viewOverlay3;
    @BindView(R.id.view_overlay4)
    View viewOverlay4;
    @BindView(R.id.view_overlay5)
    View viewOverlay5;
    @BindView(R.id.iv_take_photo3)
    ImageView ivTakePhoto3;
    @BindView(R.id.iv_take_photo4)
    ImageView ivTakePhoto4;
    @BindView(R.id.iv_take_photo5)
    ImageView ivTakePhoto5;
    @BindView(R.id.tv_explain3)
    TextView tvExplain3;
    @BindView(R.id.tv_explain4)
    TextView tvExplain4;
    @BindView(R.id.tv_explain5)
    TextView tvExplain5;
    @BindView(R.id.tv_explain3_1)
    TextView tvExplain31;
    @BindView(R.id.tv_explain4_1)
    TextView tvExplain41;
    @BindView(R.id.tv_explain5_1)
    TextView tvExplain51;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_step_content)
    TextView tvStepContent;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    @BindView(R.id.et_mobile)
    NoEmojiEditText etMobile;
    @BindView(R.id.ll_mobile)
    LinearLayout llMobile;
    @BindView(R.id.line_mobile)
    View lineMobile;

    private String accountName;
    private String accountNo;
    /**
     * Starts as "" so that corpName.equals(...) in checkAndSubmit cannot throw before any card
     * info has loaded. fillBankCardInfo also keeps it non-null.
     */
    private String corpName = "";
    private String idCardNum;
    private String mobile;

    /**
     * Selected branch, from loaded info or from the branch screen. A null value is allowed through
     * by putSaveParams and is only rejected for chunnel15 and chunnel17.
     */
    protected SubBankBean branchBank;

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_bank_card;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
        // Account number input is capped at 30 characters and account name at 6, using the
        // project's length filter.
        edtAccountNo.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(30));
        edtAccountName.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(6));
        // The image view is measured before layout has run, so the width and height read next are
        // available here in initView, ahead of initData loading any picture.
        DisplayUtil.measureView(ivPic1);
        picWidth = ivPic1.getMeasuredWidth();
        picHeight = ivPic1.getMeasuredHeight();
        DisplayUtil.measureView(rlPhoto1);
        photoHeight = rlPhoto1.getMeasuredHeight();
        // Built here so the builder exists before any start or end date tap can reach
        // showDatePicker.
        initDatePicker();
    }

    @Override
    public void initData() {
        merchantType = getIntent().getStringExtra("merchantType");
        channelCode = getIntent().getStringExtra("channelCode");
        // The local variable shadows the field, so this line writes the normalized value back to
        // the field. Example: a missing extra gives null, which is stored as "".
        this.channelCode = TextUtils.isEmpty(channelCode) ? "" : channelCode;
        channelInfoError = getIntent().getBooleanExtra("channelInfoError", false);
        channelInfoSuccess = getIntent().getBooleanExtra("channelInfoSuccess", false);
        // Success takes priority. If both flags are true, the error branch never runs and the
        // submit button stays hidden.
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

        // Only chunnel17 and chunnel15 change the step label and heading. chunnel15 also reveals
        // the reserved-mobile row, which checkAndSubmit then requires. For chunnel15 the step
        // number changes only for merchantType "01".
        if ("chunnel17".equals(channelCode)){
            tvStep.setText("2");
            tvStepContent.setText(R.string.channel_bank_card_content_title_person);
        }else if ("chunnel15".equals(channelCode)){
            if ("01".equals(merchantType)) {
                tvStep.setText("2");
            }
            tvStepContent.setText(R.string.channel_bank_card_content_title_person2);
            lineMobile.setVisibility(View.VISIBLE);
            llMobile.setVisibility(View.VISIBLE);
        }

        // Runs after the flags and channelCode are set, because both the endpoint choice and the
        // way results are shown depend on them.
        loadBankCardInfo();
    }

    private void selectAccountType(int id){
        // Only merchantType "02" lets the user choose an account type. For "01" and "03" the row
        // is hidden and fillBankCardInfo fixes the type.
        if ("01".equals(merchantType)) {
            llSettlementAccountType.setVisibility(View.GONE);
        }else if ("02".equals(merchantType)) {
            llSettlementAccountType.setVisibility(View.VISIBLE);
        }else if ("03".equals(merchantType)){
            llSettlementAccountType.setVisibility(View.GONE);
        }
        // Maps button ids to account types and moves the red border to the chosen button:
        // individual is "2", enterprise "1", other "3". Any other id leaves accountType and the
        // borders unchanged.
        switch (id) {
            case R.id.tv_individual_type:
                accountType = "2";
                tvIndividualType.setBackgroundResource(R.drawable.white_corners_rim_red);
                tvEnterpriseType.setBackgroundResource(R.drawable.white_corners_rim_gray5);
                tvOtherType.setBackgroundResource(R.drawable.white_corners_rim_gray5);
                break;
            case R.id.tv_enterprise_type:
                accountType = "1";
                tvIndividualType.setBackgroundResource(R.drawable.white_corners_rim_gray5);
                tvEnterpriseType.setBackgroundResource(R.drawable.white_corners_rim_red);
                tvOtherType.setBackgroundResource(R.drawable.white_corners_rim_gray5);
                break;
            case R.id.tv_other_type:
                accountType = "3";
                tvIndividualType.setBackgroundResource(R.drawable.white_corners_rim_gray5);
                tvEnterpriseType.setBackgroundResource(R.drawable.white_corners_rim_gray5);
                tvOtherType.setBackgroundResource(R.drawable.white_corners_rim_red);
                break;
        }

        // Only chunnel15 changes which photo slots are visible; other channels keep the layout's
        // default slots. Example: merchantType "02" with accountType "3" hides slot 0 and shows
        // slots 1 to 5 plus the ID-number and date rows, while accountType "1" shows only the
        // licence slot 0.
        if ("chunnel15".equals(channelCode)) {
            if ("01".equals(merchantType)) {
                rlPhoto0.setVisibility(View.GONE);
                rlPhoto1.setVisibility(View.VISIBLE);
                rlPhoto2.setVisibility(View.VISIBLE);
                rlPhoto3.setVisibility(View.GONE);
                rlPhoto4.setVisibility(View.GONE);
                rlPhoto5.setVisibility(View.GONE);
                ll_person_info.setVisibility(View.GONE);
            } else if ("02".equals(merchantType)) {
                if ("2".equals(accountType)) {
                    rlPhoto0.setVisibility(View.GONE);
                    rlPhoto1.setVisibility(View.VISIBLE);
                    rlPhoto2.setVisibility(View.VISIBLE);
                    rlPhoto3.setVisibility(View.GONE);
                    rlPhoto4.setVisibility(View.GONE);
                    rlPhoto5.setVisibility(View.GONE);
                    ll_person_info.setVisibility(View.GONE);
                } else if ("1".equals(accountType)) {
                    rlPhoto0.setVisibility(View.VISIBLE);
                    rlPhoto1.setVisibility(View.GONE);
                    rlPhoto2.setVisibility(View.GONE);
                    rlPhoto3.setVisibility(View.GONE);
                    rlPhoto4.setVisibility(View.GONE);
                    rlPhoto5.setVisibility(View.GONE);
                    ll_person_info.setVisibility(View.GONE);
                } else if ("3".equals(accountType)) {
                    rlPhoto0.setVisibility(View.GONE);
                    rlPhoto1.setVisibility(View.VISIBLE);
                    rlPhoto2.setVisibility(View.VISIBLE);
                    rlPhoto3.setVisibility(View.VISIBLE);
                    rlPhoto4.setVisibility(View.VISIBLE);
                    rlPhoto5.setVisibility(View.VISIBLE);
                    ll_person_info.setVisibility(View.VISIBLE);
                }
            }else if ("03".equals(merchantType)) {
                rlPhoto0.setVisibility(View.VISIBLE);
                rlPhoto1.setVisibility(View.GONE);
                rlPhoto2.setVisibility(View.GONE);
                rlPhoto3.setVisibility(View.GONE);
                rlPhoto4.setVisibility(View.GONE);
                rlPhoto5.setVisibility(View.GONE);
                ll_person_info.setVisibility(View.GONE);
            }
        }
    }

    private void loadBankCardInfo() {
        HttpParams params = new HttpParams();
        // Default endpoint. The switch keeps it for chunnel13 and for any code it does not list.
        String url = "https://merchant.example/v1/mybank/mybank-bank-bind-bankcard-info";
        // only chunnel21 / chunnel22 use the new field names
        boolean isNewApi = true;
        switch (channelCode) {
            case "chunnel18":
                url = "https://merchant.example/v1/mybank/bluesea/bankcard-bind-info";
                isNewApi = false;
                break;
            case "chunnel19":
                url = "https://merchant.example/v1/ccb/bankcard-bind-info";
                isNewApi = false;
                break;
            case "chunnel17":
                url = "https://merchant.example/v1/mybank/natural/bankcard-bind-info";
                isNewApi = false;
                break;
            case "chunnel16":
                url = "https://merchant.example/v1/chinapnr/chinapnr-bankcard-bind-info";
                isNewApi = false;
                break;
            case "chunnel15":
                url = "https://merchant.example//v1/fuyou/bankcard-bind-info";
                // chunnel15 sends loginShopAlias in addition to the shopAlias added after the
                // switch.
                params.put("loginShopAlias", ShopSettings.getInstance().getShopAlias());
                isNewApi = false;
                break;
            case "chunnel13":
                // chunnel13 uses the default endpoint but must name its channel, so chunnelCode is
                // added here.
                params.put("chunnelCode", channelCode);
                isNewApi = false;
                break;
            case "chunnel20":
                url = "https://merchant.example/v1/union/normalmch/bankcard-bind-info";
                isNewApi = false;
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://merchant.example/api/chunnel/bind/bankcard-bind-info";
                params.put("chunnelCode", channelCode);
                break;
            // Unknown codes, including the "" that initData stores when no code was given, read
            // from the default endpoint with the old field names.
            default:
                isNewApi = false;
                break;
        }
        // Every endpoint receives shopAlias, whichever branch ran.
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
        // The anonymous callback can only capture an effectively final local. isNewApi is
        // reassigned in the switch, so this final copy is what reaches fillBankCardInfo.
        boolean isNewApiCopy = isNewApi;
        OkGo.<ResponseRoot<BankCardInfoBean>>get(url).tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot<BankCardInfoBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<BankCardInfoBean>> response) {
                        BankCardInfoBean bankCardInfoBean = response.body().getResultObj();
                        // A response with no result object leaves the form as it was; nothing is
                        // cleared.
                        if (null != bankCardInfoBean) {
                            fillBankCardInfo(bankCardInfoBean, isNewApiCopy);
                        }
                    }
                });
    }

    /**
     * Also called again after the store-photo step returns (request 210), so every field it sets
     * is overwritten with the latest server values each time.
     */
    private void fillBankCardInfo(BankCardInfoBean bankCardInfoBean, boolean isNewApi) {
        String branch_bank_name = "";
        String pbc_bank_id = "";
        String account = "";
        String acct_name = "";
        // The two endpoint families return the same data under different getters. Only the
        // picture, branch, account number and account name differ; all later reads are shared.
        if (!isNewApi) {
            frontPic = bankCardInfoBean.getBankPic();
            branch_bank_name = bankCardInfoBean.getBranchBankName();
            pbc_bank_id = bankCardInfoBean.getPbcBankId();
            account = bankCardInfoBean.getAccount();
            acct_name = bankCardInfoBean.getAcctName();
        } else {
            frontPic = bankCardInfoBean.getBankFrontPic();
            branch_bank_name = bankCardInfoBean.getBankBranchName();
            pbc_bank_id = bankCardInfoBean.getBankBranchNo();
            account = bankCardInfoBean.getHolderAccountNo();
            acct_name = bankCardInfoBean.getHolderAccountName();
        }
        // Derives accountType from merchantType: "01" becomes "2", "03" becomes "1", and "02"
        // takes the server value, falling back to "2" when it is empty. For any other merchantType
        // accountType keeps its earlier value, and selectAccountType is then called only if that
        // value is "1", "2" or "3".
        if ("01".equals(merchantType)) {
            accountType = "2";
        } else if ("02".equals(merchantType)) {
            accountType = bankCardInfoBean.getAccountType();
            if (TextUtils.isEmpty(accountType)) {
                accountType = "2";
            }
        } else if ("03".equals(merchantType)) {
            accountType = "1";
        }
        // Running selectAccountType here, rather than only setting the field, also updates the
        // button borders and, for chunnel15, the visible photo slots.
        if ("1".equals(accountType)) {
            selectAccountType(R.id.tv_enterprise_type);
        } else if ("2".equals(accountType)) {
            selectAccountType(R.id.tv_individual_type);
        } else if ("3".equals(accountType)) {
            selectAccountType(R.id.tv_other_type);
        }
        licencePic = bankCardInfoBean.getBankOpenPermitPic();
        backPic = bankCardInfoBean.getBankBackPic();
        // chunnel13 reports its back picture under a different getter, so this replaces the value
        // read just above.
        if (channelCode.equals("chunnel13")) {
            backPic = bankCardInfoBean.getBankPicBack();
        }
        holderFrontPic = bankCardInfoBean.getFrontCardHolder();
        holderBackPic = bankCardInfoBean.getBackCardHolder();
        settleLetterPic = bankCardInfoBean.getSettleAuthLetterPhoto();

        String bank_type_name = bankCardInfoBean.getBankTypeName();
        String bank_type_no = bankCardInfoBean.getBankTypeNo();

        String reserved_telephone = bankCardInfoBean.getReservedTelephone();
        String authorized_person_cert_no = bankCardInfoBean.getAuthorizedPersonCertNo();
        String authorized_person_card_start = bankCardInfoBean.getAuthorizedPersonCardStart();
        String authorized_person_card_validity = bankCardInfoBean.getAuthorizedPersonCardValidity();

        // Each non-empty picture is loaded into its slot, the slot is switched to the "uploaded /
        // reupload" style, its second hint line is hidden, and the content area is shown. Empty
        // pictures leave their slot in its layout state.
        if (!TextUtils.isEmpty(frontPic)) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(frontPic), ivPic1, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1, R.drawable.channel_photo_reupload, tvExplain1, getString(R.string.channel_upload_success), photoHeight);
            tvExplain11.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(backPic)) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(backPic), ivPic2, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2, R.drawable.channel_photo_reupload, tvExplain2, getString(R.string.channel_upload_success), photoHeight);
            tvExplain21.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(licencePic)) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(licencePic), ivPic0, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto0, viewOverlay0, ivWatermark0, ivTakePhoto0, R.drawable.channel_photo_reupload, tvExplain0, getString(R.string.channel_upload_success), photoHeight);
            tvExplain01.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(holderFrontPic)) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(holderFrontPic), ivPic3, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto3, viewOverlay3, ivWatermark3, ivTakePhoto3, R.drawable.channel_photo_reupload, tvExplain3, getString(R.string.channel_upload_success), photoHeight);
            tvExplain31.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(holderBackPic)) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(holderBackPic), ivPic4, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto4, viewOverlay4, ivWatermark4, ivTakePhoto4, R.drawable.channel_photo_reupload, tvExplain4, getString(R.string.channel_upload_success), photoHeight);
            tvExplain41.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
        if (!TextUtils.isEmpty(settleLetterPic)) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(settleLetterPic), ivPic5, picWidth, picHeight);
            ChannelStatusStyler.applyOpenStyle(rlPhoto5, viewOverlay5, ivWatermark5, ivTakePhoto5, R.drawable.channel_photo_reupload, tvExplain5, getString(R.string.channel_upload_success), photoHeight);
            tvExplain51.setVisibility(View.GONE);
            llContent.setVisibility(View.VISIBLE);
        }
        // Phone, ID number and the two dates overwrite the form only when the server has a value,
        // so text already typed survives a reload that returns them empty.
        if (!TextUtils.isEmpty(reserved_telephone)) {
            etMobile.setText(reserved_telephone);
        }
        if (!TextUtils.isEmpty(authorized_person_cert_no)) {
            edtIdCardNum.setText(authorized_person_cert_no);
        }
        if (!TextUtils.isEmpty(authorized_person_card_start)) {
            tvStartTime.setText(authorized_person_card_start);
        }
        if (!TextUtils.isEmpty(authorized_person_card_validity)) {
            tvEndTime.setText(authorized_person_card_validity);
        }
        // bank is only rebuilt when both name and code are present. If either is missing, any
        // earlier selection stays.
        if (!TextUtils.isEmpty(bank_type_name) && !TextUtils.isEmpty(bank_type_no)) {
            tvBank.setText(bank_type_name);
            bank = new BankBean();
            bank.setBankCode(bank_type_no);
            bank.setBankName(bank_type_name);
        }
        // The branch follows the same rule: both name and code must be present, otherwise
        // branchBank and its text are left unchanged.
        if (!TextUtils.isEmpty(branch_bank_name) && !TextUtils.isEmpty(pbc_bank_id)) {
            tvBranchBank.setText(branch_bank_name);
            branchBank = new SubBankBean();
            branchBank.setBranchCode(pbc_bank_id);
            branchBank.setBranchName(branch_bank_name);
        }
        // Unlike the optional fields above, account number and name are always overwritten, with
        // "" when the server sends nothing.
        edtAccountNo.setText(TextUtils.isEmpty(account) ? "" : account);
        edtAccountName.setText(TextUtils.isEmpty(acct_name) ? "" : acct_name);
        corpName = TextUtils.isEmpty(bankCardInfoBean.getCorpName()) ? "" : bankCardInfoBean.getCorpName();
    }

    @OnClick({R.id.iv_back, R.id.ll_bank, R.id.ll_branch_bank, R.id.iv_pic0, R.id.rl_photo1, R.id.rl_photo2, R.id.tv_ok, R.id.tv_individual_type, R.id.tv_enterprise_type, R.id.tv_other_type, R.id.iv_take_photo0, R.id.rl_photo0,
            R.id.rl_photo3, R.id.rl_photo4, R.id.rl_photo5, R.id.ll_start_time, R.id.ll_end_time})
    public void onViewClicked(View view) {
        // In read-only mode every click except back is dropped before the switch runs.
        if (channelInfoSuccess && view.getId() != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_bank:
                loadBankList();
                break;
            case R.id.ll_branch_bank:
                openSubBankSelect();
                break;
            case R.id.tv_individual_type:
            case R.id.tv_enterprise_type:
            case R.id.tv_other_type:
                selectAccountType(view.getId());
                break;
            // The licence slot responds to both its container and its image, and both record the
            // container id so uploadPhoto's switch can match it.
            case R.id.rl_photo0:
            case R.id.iv_pic0:
                photoViewId = R.id.rl_photo0;
                // Every slot asks for at most one picture; onActivityResult uses only the first
                // result anyway.
                openPhotoPicker(1);
                break;
            case R.id.rl_photo1:
                photoViewId = R.id.rl_photo1;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo2:
                photoViewId = R.id.rl_photo2;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo3:
                photoViewId = R.id.rl_photo3;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo4:
                photoViewId = R.id.rl_photo4;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo5:
                photoViewId = R.id.rl_photo5;
                openPhotoPicker(1);
                break;
            case R.id.tv_ok:
                checkAndSubmit();
                break;
            // The flag has to be set before showDatePicker, which reads it to choose the range,
            // and it is read again by the callback when a date is picked.
            case R.id.ll_start_time:
                pickingStartTime = true;
                showDatePicker();
                break;
            case R.id.ll_end_time:
                pickingStartTime = false;
                showDatePicker();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure, which shows a single toast. saveBankCard
     * runs only when no branch matched or the end-date checks pass.
     */
    private void checkAndSubmit() {
        // The trimmed inputs are stored in fields, not locals, because saveBankCard and
        // putSaveParams read them afterwards.
        accountNo = edtAccountNo.getText().toString().trim();
        accountName = edtAccountName.getText().toString().trim();
        mobile = etMobile.getText().toString().trim();
        idCardNum = edtIdCardNum.getText().toString().trim();
        startTime = tvStartTime.getText().toString().trim();
        endTime = tvEndTime.getText().toString().trim();
        // For chunnel15 with accountType "1" only the licence photo is required and the card
        // photos are skipped. Every other combination requires both card photos.
        if (TextUtils.isEmpty(licencePic) && "chunnel15".equals(channelCode) && "1".equals(accountType)) {
            ToastUtils.showShort(R.string.channel_upload_bank_licence0);
        } else if (TextUtils.isEmpty(frontPic) && !("chunnel15".equals(channelCode) && "1".equals(accountType))) {
            ToastUtils.showShort(R.string.channel_upload_bank_card_front);
        } else if (TextUtils.isEmpty(backPic) && !("chunnel15".equals(channelCode) && "1".equals(accountType))) {
            ToastUtils.showShort(R.string.channel_upload_bank_card_back);
        } else if (TextUtils.isEmpty(holderFrontPic) && ("chunnel15".equals(channelCode) && "3".equals(accountType))) {
            ToastUtils.showShort(R.string.channel_upload_bank_licence3);
        } else if (TextUtils.isEmpty(holderBackPic) && ("chunnel15".equals(channelCode) && "3".equals(accountType))) {
            ToastUtils.showShort(R.string.channel_upload_bank_licence4);
        } else if (TextUtils.isEmpty(settleLetterPic) && ("chunnel15".equals(channelCode) && "3".equals(accountType))) {
            ToastUtils.showShort(R.string.channel_upload_bank_licence5);
        } else if (bank == null) {
            ToastUtils.showShort(R.string.channel_select_bank_type);
        } else if (TextUtils.isEmpty(bank.getBankName()) || TextUtils.isEmpty(bank.getBankCode())) {
            ToastUtils.showShort(R.string.channel_select_bank_type);
        } else if (TextUtils.isEmpty(accountNo)) {
            ToastUtils.showShort(R.string.channel_enter_account_no);
        } else if (TextUtils.isEmpty(accountName)) {
            ToastUtils.showShort(R.string.channel_enter_account_name);
        } else if (!corpName.equals(accountName) && !"chunnel15".equals(channelCode) && !"chunnel17".equals(channelCode)) {
            ToastUtils.showShort(R.string.channel_bank_name_equals_crop);
        } else if (!corpName.equals(accountName) && "2".equals(accountType) && "chunnel15".equals(channelCode))  {
            ToastUtils.showShort(R.string.channel_bank_name_equals_id_card);
        } else if (!corpName.equals(accountName) && "chunnel17".equals(channelCode)) {
            ToastUtils.showShort(R.string.channel_bank_name_equals_id_card);
        } else if ((null == branchBank || TextUtils.isEmpty(branchBank.getBranchName()) || TextUtils.isEmpty(branchBank.getBranchCode())) && ("chunnel17".equals(channelCode) || "chunnel15".equals(channelCode))  ) {
            ToastUtils.showShort(R.string.channel_select_branch_bank);
        } else if (TextUtils.isEmpty(mobile) && "chunnel15".equals(channelCode)) {
            ToastUtils.showShort(R.string.channel_reserved_mobile_number_hint);
        } else if (TextUtils.isEmpty(idCardNum) && ("chunnel15".equals(channelCode) && "3".equals(accountType))) {
            ToastUtils.showShort(R.string.channel_upload_id_card_num_auth);
        } else if (TextUtils.isEmpty(startTime) && ("chunnel15".equals(channelCode) && "3".equals(accountType))) {
            ToastUtils.showShort(R.string.chanel_upload_id_card_start_time);
        } else if (!TextUtils.isEmpty(endTime) && ("chunnel15".equals(channelCode) && "3".equals(accountType))) {
            // The dates are compared as formatted strings, character by character, so the result
            // depends on the pattern in DateUtils.mDateFormat_yMd.
            if (endTime.compareTo(startTime) < 0) {
                ToastUtils.showShort(R.string.channel_id_card_end_not_earlier);
            } else if (endTime.compareTo(DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis())) < 0) {
                ToastUtils.showShort(R.string.channel_id_card_expired);
            } else {
                saveBankCard();
            }
        } else {
            saveBankCard();
        }
    }

    private void saveBankCard() {
        HttpParams params = new HttpParams();
        // Default endpoint, used for chunnel13 and for unlisted codes, matching the read side in
        // loadBankCardInfo.
        String url = "https://merchant.example/v1/mybank/mybank-bankcard-bind-save";
        switch (channelCode) {
            case "chunnel18":
                url = "https://merchant.example/v1/mybank/bluesea/bankcard-bind-save";
                putSaveParams(params, false);
                break;
            case "chunnel19":
                url = "https://merchant.example/v1/ccb/bankcard-bind-save";
                putSaveParams(params, false);
                break;
            case "chunnel17":
                url = "https://merchant.example/v1/mybank/natural/bankcard-bind-save";
                putSaveParams(params, false);
                break;
            case "chunnel16":
                url = "https://merchant.example/v1/chinapnr/chinapnr-bankcard-bind-save";
                putSaveParams(params, false);
                break;
            case "chunnel15":
                url = "https://merchant.example//v1/fuyou/bankcard-bind-save";
                // chunnel15 adds the account-type, licence, holder, authorization and
                // reserved-phone fields on top of the common set. Any of them may be empty or null
                // when the rules in checkAndSubmit did not require them.
                params.put("accountType", accountType);
                params.put("corpName", corpName);
                params.put("bankOpenPermitPic", licencePic);
                params.put("frontCardHolder", holderFrontPic);
                params.put("backCardHolder", holderBackPic);
                params.put("settleAuthLetterPhoto", settleLetterPic);
                params.put("authorizedPersonCertNo", idCardNum);
                params.put("authorizedPersonCardStart", startTime);
                params.put("authorizedPersonCardValidity", endTime);
                params.put("reservedTelephone", mobile);
                putSaveParams(params, false);
                break;
            case "chunnel13":
                params.put("chunnelCode", channelCode);
                putSaveParams(params, false);
                break;
            case "chunnel20":
                url = "https://merchant.example/v1/union/normalmch/bankcard-bind-save";
                putSaveParams(params, false);
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://merchant.example/api/chunnel/bind/bankcard-bind-save";
                // Only here is the new field-name scheme used, matching the read side for the same
                // two channels.
                putSaveParams(params, true);
                break;
            default:
                putSaveParams(params, false);
                break;
        }
        OkGo.<ResponseRoot>post(url).tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot>(this, getString(R.string.submit_data)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Editing after an error returns straight to the caller. The normal flow
                        // goes on to the store-photo step with request 210, and its return reloads
                        // this form.
                        if (channelInfoError) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ChannelStorePhotoActivity.class);
                            intent.putExtra("merchantType", merchantType);
                            intent.putExtra("channelCode", channelCode);
                            goActivityForResult(intent, 210);
                        }
                    }
                });
    }

    /**
     * Both field-name schemes read bank directly, so it must be non-null when this runs. A null
     * branchBank leaves the branch fields out. The new scheme sends chunnelCode itself, and the old scheme's callers add it
     * where the endpoint needs it.
     */
    private void putSaveParams(HttpParams params, boolean isNewApi) {
        // Both branches send shopAlias, the two card pictures and the bank type. They differ only
        // in the key names used for the front picture, the holder name and number, and the branch.
        if (!isNewApi) {
            params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
            params.put("bankPic", frontPic);
            params.put("bankBackPic", backPic);
            params.put("bankTypeName", bank.getBankName());
            params.put("bankTypeNo", bank.getBankCode());
            params.put("acctName", accountName);
            params.put("account", accountNo);
            params.put("branchBankName", branchBank == null ? null : branchBank.getBranchName());
            params.put("pbcBankId", branchBank == null ? null : branchBank.getBranchCode());
        } else {
            params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
            params.put("chunnelCode", channelCode);
            params.put("bankFrontPic", frontPic);
            params.put("bankBackPic", backPic);
            params.put("bankTypeName", bank.getBankName());
            params.put("bankTypeNo", bank.getBankCode());
            params.put("holderAccountName", accountName);
            params.put("holderAccountNo", accountNo);
            params.put("bankBranchName", branchBank == null ? null : branchBank.getBranchName());
            params.put("bankBranchNo", branchBank == null ? null : branchBank.getBranchCode());
        }
    }

    private void initDatePicker() {
        // Both ranges are computed from this single timestamp, here and in showDatePicker.
        nowMillis = System.currentTimeMillis();
        datePickerBuilder = new TimePickerDialog1.Builder()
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
                    public void onDateSet(Fragment fragment, long millseconds) {
                        // A single callback serves both rows, and pickingStartTime routes the
                        // picked day, formatted with the same pattern checkAndSubmit compares
                        // with, into the start or end text view.
                        if (pickingStartTime) {
                            tvStartTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds));
                        } else {
                            tvEndTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds));
                        }
                    }
                });
    }

    private void showDatePicker() {
        // Start dates are limited to the span ending now, and end dates to the span starting now.
        // Each span's length comes from getTimeLimit(50L).
        if (pickingStartTime) {
            pickerCancelText = getResources().getString(R.string.time_picker_start_date);
            datePickerBuilder.setMinMillseconds(nowMillis - getTimeLimit(50L));
            datePickerBuilder.setMaxMillseconds(nowMillis);
        } else {
            pickerCancelText = getResources().getString(R.string.time_picker_end_date);
            datePickerBuilder.setMinMillseconds(nowMillis);
            datePickerBuilder.setMaxMillseconds(nowMillis + getTimeLimit(50L));
        }
        datePickerBuilder.setCancelStringId(pickerCancelText);
        // A new dialog is built from the shared builder each time, so it reflects the range and
        // label set just above.
        datePickerBuilder.build().show(getSupportFragmentManager(), "year_month");
    }

    private void loadBankList() {
        OkGo.<ResponseRoot<List<BankBean>>>get("https://merchant.example/v1/bank/find-bank-list").tag(this)
                .execute(new JsonCallback<ResponseRoot<List<BankBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<BankBean>>> response) {
                        List<BankBean> bankList = response.body().getResultObj();
                        // The bank list is fetched on every tap of the bank row. An empty or
                        // missing list shows a failure toast and no dialog.
                        if (null != bankList && bankList.size() > 0) {
                            showBankDialog(bankList);
                        } else {
                            ToastUtils.showShort(R.string.channel_init_bank_data_fail);
                        }
                    }
                });
    }

    /**
     * Picking a bank replaces bank but leaves branchBank as it was, so a branch chosen under
     * another bank stays until the user picks a new one.
     */
    private void showBankDialog(List<BankBean> bankList) {

        new SingleSelectDialog.Builder()
                .setCallBack(new onDialogClickListener() {

                    @Override
                    public void onDialogClickListener(Fragment fragment, View view, BaseBean basebean) {
                        if (null != basebean) {
                            // The cast holds because the dialog's data is the BankBean list passed
                            // to setData.
                            bank = (BankBean) basebean;
                            tvBank.setText(bank.getBankName() + "");
                        }
                    }
                })
                .setCyclic(false)
                .setCancelStringId(getResources().getString(R.string.picker_cancel))
                .setSureStringId(getResources().getString(R.string.picker_sure))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setData(bankList)
                .build()
                .show(getSupportFragmentManager(), "");

    }

    private void openSubBankSelect() {

        // The branch screen receives the chosen bank as "bean", so a bank must be picked first.
        if (null == bank) {
            ToastUtils.showShort(R.string.channel_select_bank);
            return;
        }
        Intent intent = new Intent(this, SelectSubBankActivity.class);
        intent.putExtra("bean", bank);
        // The result returns through onActivityResult with request code 4112.
        startActivityForResult(intent, 4112);
    }

    private void openPhotoPicker(int maxCount) {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxCount);
        // The picked image list returns through onActivityResult with request code 1002.
        startActivityForResult(intent, 1002);
    }

    private void recognizeBankInfo(){
        // Only the bank card front (slot 1) and the holder ID front (slot 3) trigger OCR; any
        // other slot does nothing. The image sent is the address built from the path just stored
        // by uploadPhoto.
        switch (photoViewId){
            case R.id.rl_photo1:
                OkGo.<ResponseRoot<OCRBankCardBean>>get("https://merchant.example/v1/ocr/get-bankcard-info").tag(this)
                        .params("imgUrl", StringBuilderUtils.getPicPath(frontPic))
                        .execute(new DialogCallback<ResponseRoot<OCRBankCardBean>>(this, getString(R.string.channel_pic_ocr)) {
                            @Override
                            public void onSuccess(Response<ResponseRoot<OCRBankCardBean>> response) {
                                OCRBankCardBean ocrBankCardBean = response.body().getResultObj();
                                if (null != ocrBankCardBean) {
                                    fillOcrBankCard(ocrBankCardBean);
                                }
                            }
                        });
                break;
            case R.id.rl_photo3:
                OkGo.<ResponseRoot<OCRIDCardBean>>get("https://merchant.example/v1/ocr/get-id-card-info").tag(this)
                        .params("imgUrl", StringBuilderUtils.getPicPath(holderFrontPic))
                        .params("side","face")
                        .execute(new DialogCallback<ResponseRoot<OCRIDCardBean>>(this, getString(R.string.channel_pic_ocr)) {
                            @Override
                            public void onSuccess(Response<ResponseRoot<OCRIDCardBean>> response) {
                                OCRIDCardBean ocrIdCardBean = response.body().getResultObj();
                                if (null != ocrIdCardBean) {
                                    fillOcrIdCard(ocrIdCardBean);
                                }
                            }
                        });
                break;
        }
    }

    private void fillOcrBankCard(OCRBankCardBean bean){
        // The OCR card number always replaces the account-number text, even with "" when OCR found
        // none.
        edtAccountNo.setText(TextUtils.isEmpty(bean.getCard_num()) ? "":bean.getCard_num());
    }

    private void fillOcrIdCard(OCRIDCardBean bean){
        // ID number and name are written only when OCR returned them. The name fills the
        // account-name field that checkAndSubmit compares with corpName.
        if (!TextUtils.isEmpty(bean.getNum())){
            edtIdCardNum.setText(bean.getNum());
        }
        if (!TextUtils.isEmpty(bean.getName())){
            edtAccountName.setText(bean.getName());
        }

        // The start date is reformatted through DateUtils.formatDate. An end date equal to the
        // R.string.channel_long_time text becomes "" and so leaves the end-date view unchanged.
        String strStart = DateUtils.formatDate(TextUtils.isEmpty(bean.getStart_date())?"":bean.getStart_date());
        String endDate = TextUtils.isEmpty(bean.getEnd_date())?"":bean.getEnd_date();
        String strEnd = endDate.equals(getString(R.string.channel_long_time))?"":DateUtils.formatDate(endDate);
        if (!TextUtils.isEmpty(strStart)){
            tvStartTime.setText(strStart);
        }
        if (!TextUtils.isEmpty(strEnd)){
            tvEndTime.setText(strEnd);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a confirmed pick with data starts compression, and only the first image is used.
        if (requestCode == 1002 && resultCode == RESULT_OK && null != data) {
            List<ImageInfo> result = (List<ImageInfo>) data.getSerializableExtra("data");
            if (null != result && !result.isEmpty()) {
                compressAndUpload(result.get(0));
            }
        }
        // A confirmed branch pick replaces branchBank. A cancel only warns when no branch has been
        // chosen yet, and keeps any earlier choice.
        if (requestCode == 4112) {
            if (resultCode == RESULT_OK) {
                branchBank = (SubBankBean) data.getSerializableExtra("bean");
                tvBranchBank.setText(branchBank.getBranchName() + "");
            } else if (resultCode == RESULT_CANCELED) {
                if (null == branchBank) {
                    ToastUtils.showShort(R.string.channel_not_select_branch_bank);
                }
            }
        }
        // The store-photo step returning reloads the card info whatever its result code.
        if (requestCode == 210) {
            loadBankCardInfo();
        }
    }

    private void compressAndUpload(ImageInfo resultPhoto) {
        // Converts the picker's path string into a filesystem path for the compressor.
        String resultPhotoUri = Uri.parse(resultPhoto.path).getPath();
        ImageCompress.with(mContext)
                .load(resultPhotoUri)
                .setImageCompressListener(new ImageCompressListener() {
                    @Override
                    public void onStart() {
                        // The progress dialog opened here is closed in both onSuccess and onError.
                        dialogShow(ChannelBankCardActivity.this.getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissDialog();
                        // A null result file is treated as a failure, and nothing is uploaded.
                        if (file == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }
                        URI uripath = file.toURI();
                        // The compressed file's URI path is what uploadPhoto wraps in a File.
                        uploadPhoto(uripath.getPath());
                    }

                    @Override
                    public void onError(Throwable e) {
                        dismissDialog();
                        ToastUtils.showShort(R.string.compress_pic_file_error);
                    }
                })
                .launch();

    }

    private void uploadPhoto(String path) {
        // Sent as a multipart post with the shop id, the type "bank" and the compressed file. The
        // returned path is stored rather than the local file.
        OkGo.<ResponseRoot<UploadPicBean>>post("https://merchant.example/v1/uploadimg/upload-pic-util").tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "bank")
                .params("file", new File(path))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean bean = response.body().getResultObj();
                        // A missing result object ends the callback without touching any slot.
                        if (null == bean) return;
                        // resultCode 1 means success. The switch on photoViewId then stores the
                        // returned path in that slot's field, shows it, and marks the slot as
                        // uploaded.
                        if (response.body().getResultCode() == 1) {
                            switch (photoViewId) {
                                case R.id.rl_photo0:
                                    licencePic = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(licencePic), ivPic0, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto0, viewOverlay0, ivWatermark0, ivTakePhoto0, R.drawable.channel_photo_reupload, tvExplain0, getString(R.string.channel_upload_success), photoHeight);
                                    break;
                                case R.id.rl_photo1:
                                    frontPic = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(frontPic), ivPic1, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1, R.drawable.channel_photo_reupload, tvExplain1, getString(R.string.channel_upload_success), photoHeight);
                                    tvExplain11.setVisibility(View.GONE);
                                    // Front-of-card upload triggers OCR so the account number can
                                    // be prefilled.
                                    recognizeBankInfo();
                                    break;
                                case R.id.rl_photo2:
                                    backPic = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(backPic), ivPic2, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2, R.drawable.channel_photo_reupload, tvExplain2, getString(R.string.channel_upload_success), photoHeight);
                                    tvExplain21.setVisibility(View.GONE);
                                    break;
                                case R.id.rl_photo3:
                                    holderFrontPic = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(holderFrontPic), ivPic3, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto3, viewOverlay3, ivWatermark3, ivTakePhoto3, R.drawable.channel_photo_reupload, tvExplain3, getString(R.string.channel_upload_success), photoHeight);
                                    tvExplain31.setVisibility(View.GONE);
                                    // Holder ID front upload triggers ID OCR, which can prefill
                                    // the ID number, name and dates.
                                    recognizeBankInfo();
                                    break;
                                case R.id.rl_photo4:
                                    holderBackPic = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(holderBackPic), ivPic4, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto4, viewOverlay4, ivWatermark4, ivTakePhoto4, R.drawable.channel_photo_reupload, tvExplain4, getString(R.string.channel_upload_success), photoHeight);
                                    tvExplain41.setVisibility(View.GONE);
                                    break;
                                case R.id.rl_photo5:
                                    settleLetterPic = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(settleLetterPic), ivPic5, picWidth, picHeight);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto5, viewOverlay5, ivWatermark5, ivTakePhoto5, R.drawable.channel_photo_reupload, tvExplain5, getString(R.string.channel_upload_success), photoHeight);
                                    tvExplain51.setVisibility(View.GONE);
                                    break;
                            }
                            // Shows the content area after the first successful upload, as
                            // fillBankCardInfo does for loaded pictures.
                            if (llContent.getVisibility() != View.VISIBLE) {
                                llContent.setVisibility(View.VISIBLE);
                            }
                        } else {
                            dismissDialog();
                            switch (photoViewId){
                                case R.id.rl_photo1:
                                    if (TextUtils.isEmpty(frontPic)){
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1, R.drawable.channel_bank_card_front_camera, tvExplain1, getString(R.string.channel_bank_card_front_hint));
                                        tvExplain11.setVisibility(View.VISIBLE);
                                    }
                                    break;
                                case R.id.rl_photo2:
                                    if (TextUtils.isEmpty(backPic)){
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2, R.drawable.channel_bank_card_back_camera, tvExplain2, getString(R.string.channel_bank_card_back_hint));
                                        tvExplain21.setVisibility(View.VISIBLE);
                                    }
                                    break;
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        // After the base callback's handling, any dialog this screen opened is
                        // closed as well.
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }
}
