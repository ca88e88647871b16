/*
 * Drives the store-photo step of a channel binding flow. It shows a set of photo slots, fetches
 * any pictures already bound for the shop, lets the user replace each slot, and posts the
 * collected picture paths back. The channel code from the launching intent decides which slots are
 * visible, which endpoint and parameter names are used for fetching and saving, and which slots
 * are mandatory. Each slot follows one path: a click records the slot id and opens the picker,
 * then the picked image is compressed and uploaded, and the returned server path is stored in that
 * slot's field and drawn into its view. Fetch and upload both end in the same display steps, so
 * the six path fields are the shared state that validation and submission read.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.StorePhotoBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.widget.ShapeImageView;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.net.URI;
import java.util.List;

/**
 * Screen with six photo slots; each slot is made of an rlPhoto container, an ivPic image, a
 * viewOverlay, an ivWatermark and an ivTakePhoto image, a tvExplain text and a tvExample link, all
 * sharing the same numeric suffix.
 */
public class ChannelStorePhotoActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.iv_take_photo1)
    ImageView ivTakePhoto1;
    @BindView(R.id.iv_watermark1)
    ImageView ivWatermark1;
    @BindView(R.id.iv_take_photo2)
    ImageView ivTakePhoto2;
    @BindView(R.id.iv_watermark2)
    ImageView ivWatermark2;
    @BindView(R.id.iv_take_photo3)
    ImageView ivTakePhoto3;
    @BindView(R.id.iv_watermark3)
    ImageView ivWatermark3;
    @BindView(R.id.iv_take_photo4)
    ImageView ivTakePhoto4;
    @BindView(R.id.iv_watermark4)
    ImageView ivWatermark4;
    @BindView(R.id.iv_take_photo5)
    ImageView ivTakePhoto5;
    @BindView(R.id.iv_watermark5)
    ImageView ivWatermark5;
    @BindView(R.id.tv_example1)
    TextView tvExample1;
    @BindView(R.id.tv_example2)
    TextView tvExample2;
    @BindView(R.id.tv_example3)
    TextView tvExample3;
    @BindView(R.id.tv_example4)
    TextView tvExample4;
    @BindView(R.id.rl_photo4)
    RelativeLayout rlPhoto4;
    @BindView(R.id.tv_example5)
    TextView tvExample5;
    @BindView(R.id.rl_photo5)
    RelativeLayout rlPhoto5;
    @BindView(R.id.tv_explain1)
    TextView tvExplain1;
    @BindView(R.id.rl_photo1)
    RelativeLayout rlPhoto1;
    @BindView(R.id.tv_explain2)
    TextView tvExplain2;
    @BindView(R.id.rl_photo2)
    RelativeLayout rlPhoto2;
    @BindView(R.id.tv_explain3)
    TextView tvExplain3;
    @BindView(R.id.rl_photo3)
    RelativeLayout rlPhoto3;
    @BindView(R.id.tv_explain4)
    TextView tvExplain4;
    @BindView(R.id.tv_explain5)
    TextView tvExplain5;
    @BindView(R.id.tv_example6)
    TextView tvExample6;
    @BindView(R.id.tv_explain6)
    TextView tvExplain6;
    @BindView(R.id.iv_take_photo6)
    ImageView ivTakePhoto6;
    @BindView(R.id.iv_watermark6)
    ImageView ivWatermark6;
    @BindView(R.id.rl_photo6)
    RelativeLayout rlPhoto6;
    @BindView(R.id.view_overlay1)
    View viewOverlay1;
    @BindView(R.id.view_overlay2)
    View viewOverlay2;
    @BindView(R.id.view_overlay3)
    View viewOverlay3;
    @BindView(R.id.view_overlay4)
    View viewOverlay4;
    @BindView(R.id.view_overlay5)
    View viewOverlay5;
    @BindView(R.id.view_overlay6)
    View viewOverlay6;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_top)
    TextView tvTop;
    @BindView(R.id.tv_step)
    TextView tvStep;
    @BindView(R.id.tv_step_content)
    TextView tvStepContent;
    @BindView(R.id.iv_pic1)
    ShapeImageView ivPic1;
    @BindView(R.id.iv_pic2)
    ShapeImageView ivPic2;
    @BindView(R.id.iv_pic3)
    ShapeImageView ivPic3;
    @BindView(R.id.iv_pic4)
    ShapeImageView ivPic4;
    @BindView(R.id.iv_pic5)
    ShapeImageView ivPic5;
    @BindView(R.id.iv_pic6)
    ShapeImageView ivPic6;
    /**
     * Size of ivPic1 as measured in initView; passed to every Glide display call, so pictures in
     * all six slots load at that size.
     */
    private int photoWidth;
    private int photoHeight;

    /**
     * Read from the launching intent and consulted only to set the step label for chunnel15.
     */
    private String merchantType;

    /**
     * Server-side picture path of slot 1, set by showPhotoInfo or a successful upload and sent as
     * shopPic1; an empty value means validateAndSubmit treats the slot as missing.
     */
    private String pic1Path;
    /**
     * Paths of slots 2 and 3, sent as shopPic2 and shopPic3 by the channels that save them.
     */
    private String pic2Path;
    private String pic3Path;
    /**
     * Path of slot 4; chunnel19 fills it from the fetched contractPic and sends it back under the
     * contractPic key, while other codes use checkStandPic.
     */
    private String checkStandPicPath;
    /**
     * Path of slot 5. On fetch it is loaded only for chunnel18 and chunnel22, although an upload
     * into slot 5 sets it for any code.
     */
    private String settledPicPath;
    /**
     * Path of slot 6; for chunnel15 the fetched shopPic2 lands here instead of in pic2Path, and it
     * is saved back as shopPic2.
     */
    private String shopFrontPicPath;
    /**
     * Layout id of the slot clicked last; uploadPhoto reads it when the upload response arrives to
     * decide which path field and views to update.
     */
    private int selectedRlPhotoId;
    /**
     * A single LayoutParams object, wrap_content and centred in the parent, applied to each
     * picture once it holds a real image.
     */
    private RelativeLayout.LayoutParams photoLayoutParams;
    /**
     * Measured height of rlPhoto1, handed to ChannelStatusStyler.applyOpenStyle for each slot that
     * is switched to the filled look.
     */
    private int rlPhotoHeight;
    /**
     * Never null after initData, which turns a missing extra into an empty string; a switch on a
     * null String throws NullPointerException.
     */
    private String channelCode;
    /**
     * When true, the confirm button reads as save, and a successful submit closes this screen
     * instead of opening ChannelSubmitActivity.
     */
    private boolean channelInfoError;
    /**
     * When true, the screen is view-only: the header texts and the confirm button are hidden, and
     * onViewClicked ignores every click except back.
     */
    private boolean channelInfoSuccess;

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_store_photo;
    }

    /**
     * Takes the picture and container sizes once, so later fetch and upload callbacks can reuse
     * them without measuring again.
     */
    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);

        // measureView is called before reading, because getMeasuredWidth and getMeasuredHeight
        // stay zero until a measure pass has happened.
        DisplayUtil.measureView(ivPic1);
        photoWidth = ivPic1.getMeasuredWidth();
        photoHeight = ivPic1.getMeasuredHeight();

        // rlPhoto1's measured height stands in for all six containers when they are switched to
        // the filled look.
        DisplayUtil.measureView(rlPhoto1);
        rlPhotoHeight = rlPhoto1.getMeasuredHeight();
        photoLayoutParams = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
                RelativeLayout.LayoutParams.WRAP_CONTENT);
        // CENTER_IN_PARENT keeps a loaded picture centred within its rlPhoto container.
        photoLayoutParams.addRule(RelativeLayout.CENTER_IN_PARENT);
    }

    /**
     * Reads the launch extras, switches the header and button into view-only or save mode, reveals
     * or hides slots for the channel, then fetches the pictures already bound.
     */
    @Override
    public void initData() {
        // merchantType and channelCode may be absent and the two flags default to false, so a
        // launch without extras gets the normal editable layout.
        merchantType = getIntent().getStringExtra("merchantType");
        channelCode = getIntent().getStringExtra("channelCode");
        channelCode = TextUtils.isEmpty(channelCode) ? "" : channelCode;
        channelInfoError = getIntent().getBooleanExtra("channelInfoError", false);
        channelInfoSuccess = getIntent().getBooleanExtra("channelInfoSuccess", false);
        // channelInfoSuccess is checked first, so when both flags are set the view-only layout
        // wins and the save label is never applied.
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
        // Each branch adjusts slots only for its own channels; a code matching none, including the
        // empty default, keeps the layout's own visibility.
        if ("chunnel18".equals(channelCode) ||
                "chunnel22".equals(channelCode)) {//蓝海
            rlPhoto4.setVisibility(View.VISIBLE);
            tvExample4.setVisibility(View.VISIBLE);
            rlPhoto5.setVisibility(View.VISIBLE);
            tvExample5.setVisibility(View.VISIBLE);
            tvStepContent.setText(R.string.channel_add_store_photo_title_blue_sea);
        } else if ("chunnel19".equals(channelCode)) {//建行
            rlPhoto4.setVisibility(View.VISIBLE);
            tvExample4.setVisibility(View.VISIBLE);
            tvStepContent.setText(R.string.channel_add_store_photo_title_blue_sea);
            tvExample4.setText(R.string.channel_store_photo6_example);
            tvExplain4.setText(R.string.channel_store_photo6_hint);
            ivPic4.setImageResource(R.drawable.channel_store_photo_application_form);
            ivTakePhoto4.setImageResource(R.drawable.channel_store_photo_application_form_camera);
        } else if ("chunnel20".equals(channelCode) ||
                "chunnel21".equals(channelCode) ||
                "chunnel13".equals(channelCode)) {
            rlPhoto4.setVisibility(View.VISIBLE);
            tvExample4.setVisibility(View.VISIBLE);
            tvExplain4.setText(R.string.channel_store_photo4_hint_person);
        } else if ("chunnel15".equals(channelCode)) {
            // The step number changes only when merchantType is exactly "01".
            if ("01".equals(merchantType)) {
                tvStep.setText("3");
            }
            tvStepContent.setText(R.string.channel_add_store_photo_title1);
            rlPhoto2.setVisibility(View.GONE);
            tvExample2.setVisibility(View.GONE);
            rlPhoto3.setVisibility(View.GONE);
            tvExample3.setVisibility(View.GONE);
            rlPhoto6.setVisibility(View.VISIBLE);
            tvExample6.setVisibility(View.VISIBLE);
        }  else if ("chunnel17".equals(channelCode)) {
            tvStep.setText("3");
            rlPhoto3.setVisibility(View.GONE);
            tvExample3.setVisibility(View.GONE);
            rlPhoto4.setVisibility(View.VISIBLE);
            tvExample4.setVisibility(View.VISIBLE);
            tvExplain4.setText(R.string.channel_store_photo4_hint_person);
        }
        // The fetch runs on every launch, including view-only mode, where it is what fills the
        // pictures for display.
        requestPhotoInfo();
    }

    /**
     * Picks the fetch endpoint and extra parameters by channel code; chunnel13 and any unlisted or
     * empty code keep the initial URL.
     */
    private void requestPhotoInfo() {
        String url = "https://backend.example/v1/mybank/mybank-bank-bind-shoppic-info";
        HttpParams params = new HttpParams();
        switch (channelCode) {
            case "chunnel15":
                url = "https://backend.example//v1/fuyou/shoppic-bind-info";
                // chunnel15 also sends loginShopAlias, read from the same ShopSettings instance as
                // shopAlias below.
                params.put("loginShopAlias", ShopSettings.getInstance().getShopAlias());
                break;
            case "chunnel16":
                url = "https://backend.example/v1/chinapnr/chinapnr-shoppic-bind-info";
                break;
            case "chunnel18"://蓝海
                url = "https://backend.example/v1/mybank/bluesea/shoppic-bind-info";
                break;
            case "chunnel13":
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel19"://建行
                url = "https://backend.example/v1/ccb/shoppic-bind-info";
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel17":
                url = "https://backend.example/v1/mybank/natural/shoppic-bind-info";
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel20":
                url = "https://backend.example/v1/union/normalmch/shoppic-bind-info";
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://backend.example/api/chunnel/bind/shoppic-bind-info";
                params.put("chunnelCode", channelCode);
                break;
        }
        // Added after the switch, so every code, unlisted ones included, sends shopAlias.
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());
        // Tagged with this activity so OkGo can cancel it by tag; DialogCallback receives the
        // activity as well.
        OkGo.<ResponseRoot<StorePhotoBean>>get(url)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot<StorePhotoBean>>(this) {

                    @Override
                    public void onSuccess(Response<ResponseRoot<StorePhotoBean>> response) {
                        // A null resultObj leaves every slot untouched.
                        StorePhotoBean resultObj = response.body().getResultObj();
                        if (resultObj != null) {
                            showPhotoInfo(resultObj);
                        }
                    }
                });
    }


    /**
     * Fills each slot whose fetched path is non-empty. It stores the path, loads the picture at
     * the measured size, drops the corner radius, centres it, and switches the slot to the
     * uploaded look with the reupload icon; empty fields leave the slot as laid out.
     */
    private void showPhotoInfo(StorePhotoBean data) {
        if (!TextUtils.isEmpty(data.getShopPic1())) {
            pic1Path = data.getShopPic1();
            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath(pic1Path),
                    ivPic1, photoWidth, photoHeight);
            ivPic1.setRadius(0);
            ivPic1.setLayoutParams(photoLayoutParams);
            ChannelStatusStyler.applyOpenStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1,
                    R.drawable.channel_photo_reupload, tvExplain1, getString(R.string.channel_upload_success), rlPhotoHeight);
        }
        // For chunnel15 the server's shopPic2 belongs to slot 6, mirroring submitPhotos, which
        // saves shopFrontPicPath under shopPic2; every other code shows it in slot 2.
        if ("chunnel15".equals(channelCode)) {
            if (!TextUtils.isEmpty(data.getShopPic2())) {
                shopFrontPicPath = data.getShopPic2();
                GlideImageHelp.getInstance().display(mContext,
                        StringBuilderUtils.getPicPath(shopFrontPicPath),
                        ivPic6, photoWidth, photoHeight);
                ivPic6.setRadius(0);
                ivPic6.setLayoutParams(photoLayoutParams);
                ChannelStatusStyler.applyOpenStyle(rlPhoto6, viewOverlay6, ivWatermark6, ivTakePhoto6,
                        R.drawable.channel_photo_reupload, tvExplain6, getString(R.string.channel_upload_success), rlPhotoHeight);
            }
        } else {
            if (!TextUtils.isEmpty(data.getShopPic2())) {
                pic2Path = data.getShopPic2();
                GlideImageHelp.getInstance().display(mContext,
                        StringBuilderUtils.getPicPath(pic2Path),
                        ivPic2, photoWidth, photoHeight);
                ivPic2.setRadius(0);
                ivPic2.setLayoutParams(photoLayoutParams);
                ChannelStatusStyler.applyOpenStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2,
                        R.drawable.channel_photo_reupload, tvExplain2, getString(R.string.channel_upload_success), rlPhotoHeight);
            }
        }
        if (!TextUtils.isEmpty(data.getShopPic3())) {
            pic3Path = data.getShopPic3();
            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath(pic3Path),
                    ivPic3, photoWidth, photoHeight);
            ivPic3.setRadius(0);
            ivPic3.setLayoutParams(photoLayoutParams);
            ChannelStatusStyler.applyOpenStyle(rlPhoto3, viewOverlay3, ivWatermark3, ivTakePhoto3,
                    R.drawable.channel_photo_reupload, tvExplain3, getString(R.string.channel_upload_success), rlPhotoHeight);
        }
        // Slot 4 is filled from checkStandPic for any channel that returns one; the slot's
        // visibility is not changed here.
        if (!TextUtils.isEmpty(data.getCheckStandPic())) {
            checkStandPicPath = data.getCheckStandPic();
            GlideImageHelp.getInstance().display(mContext,
                    StringBuilderUtils.getPicPath(checkStandPicPath),
                    ivPic4, photoWidth, photoHeight);
            ivPic4.setRadius(0);
            ivPic4.setLayoutParams(photoLayoutParams);
            ChannelStatusStyler.applyOpenStyle(rlPhoto4, viewOverlay4, ivWatermark4, ivTakePhoto4,
                    R.drawable.channel_photo_reupload, tvExplain4, getString(R.string.channel_upload_success), rlPhotoHeight);
        }
        // Slot 5 is loaded only for chunnel18 and chunnel22, the same codes for which initData
        // shows it.
        if ("chunnel18".equals(channelCode) ||
                "chunnel22".equals(channelCode)) {//蓝海
            if (!TextUtils.isEmpty(data.getSettledPic())) {
                settledPicPath = data.getSettledPic();
                GlideImageHelp.getInstance().display(mContext,
                        StringBuilderUtils.getPicPath(settledPicPath),
                        ivPic5, photoWidth, photoHeight);
                ivPic5.setRadius(0);
                ivPic5.setLayoutParams(photoLayoutParams);
                ChannelStatusStyler.applyOpenStyle(rlPhoto5, viewOverlay5, ivWatermark5, ivTakePhoto5,
                        R.drawable.channel_photo_reupload, tvExplain5, getString(R.string.channel_upload_success), rlPhotoHeight);
            }
        } else if ("chunnel19".equals(channelCode) && !TextUtils.isEmpty(data.getContractPic())) {//建行
                // Runs after the checkStandPic block, so for chunnel19 a non-empty contractPic
                // replaces whatever checkStandPic put in slot 4; with both non-empty,
                // checkStandPicPath ends up equal to contractPic.
                checkStandPicPath = data.getContractPic();
                GlideImageHelp.getInstance().display(mContext,
                        StringBuilderUtils.getPicPath(checkStandPicPath),
                        ivPic4, photoWidth, photoHeight);
                ivPic4.setRadius(0);
                ivPic4.setLayoutParams(photoLayoutParams);
                ChannelStatusStyler.applyOpenStyle(rlPhoto4, viewOverlay4, ivWatermark4, ivTakePhoto4,
                        R.drawable.channel_photo_reupload, tvExplain4, getString(R.string.channel_upload_success), rlPhotoHeight);
        }
    }


    /**
     * One handler for the back button, the confirm button, each slot's container and picture, and
     * each example link.
     */
    @OnClick({R.id.iv_pic1, R.id.rl_photo1, R.id.iv_pic2, R.id.rl_photo2,
            R.id.iv_pic3, R.id.rl_photo3, R.id.iv_pic4, R.id.rl_photo4,
            R.id.iv_pic5, R.id.rl_photo5, R.id.iv_back, R.id.tv_ok,
            R.id.tv_example1, R.id.tv_example2, R.id.tv_example3, R.id.tv_example4,
            R.id.tv_example5, R.id.rl_photo6, R.id.tv_example6, R.id.iv_pic6})
    public void onViewClicked(View view) {
        // In view-only mode every click but back is swallowed here, so no picker, sample popup or
        // submit can start.
        if (channelInfoSuccess && view.getId() != R.id.iv_back) {
            return;
        }
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.rl_photo1:
            case R.id.iv_pic1:
                // The slot is recorded before the picker opens because the upload result arrives
                // later and must know where it goes; container and picture clicks both map to the
                // rlPhoto id.
                selectedRlPhotoId = R.id.rl_photo1;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo2:
            case R.id.iv_pic2:
                selectedRlPhotoId = R.id.rl_photo2;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo3:
            case R.id.iv_pic3:
                selectedRlPhotoId = R.id.rl_photo3;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo4:
            case R.id.iv_pic4:
                selectedRlPhotoId = R.id.rl_photo4;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo5:
            case R.id.iv_pic5:
                selectedRlPhotoId = R.id.rl_photo5;
                openPhotoPicker(1);
                break;
            case R.id.rl_photo6:
            case R.id.iv_pic6:
                selectedRlPhotoId = R.id.rl_photo6;
                openPhotoPicker(1);
                break;
            // Example links pass a zero-based index, so tv_example1 maps to type 0 and tv_example6
            // to type 5.
            case R.id.tv_example1:
                showExampleDialog(0);
                break;
            case R.id.tv_example2:
                showExampleDialog(1);
                break;
            case R.id.tv_example3:
                showExampleDialog(2);
                break;
            case R.id.tv_example4:
                showExampleDialog(3);
                break;
            case R.id.tv_example5:
                showExampleDialog(4);
                break;
            case R.id.tv_example6:
                showExampleDialog(5);
                break;
            case R.id.tv_ok:
                validateAndSubmit();
                break;
        }

    }

    /**
     * Checks slots in a fixed order and stops at the first missing one with a toast; submitPhotos
     * runs only when every check passes. Tracing the checks: chunnel17 requires slots 1, 2 and 4,
     * chunnel21 requires 1, 2 and 3, chunnel15 requires 1 and 6, and chunnel18 requires 1 through
     * 5.
     */
    private void validateAndSubmit() {
        // Slot 1 is required for every code; chunnel15 only gets a different message.
        if (TextUtils.isEmpty(pic1Path)) {
            if ("chunnel15".equals(channelCode)) {
                ToastUtils.showShort(R.string.channel_upload_pic_outside1);
            } else {
                ToastUtils.showShort(R.string.channel_upload_pic_outside);
            }
            return;
        }
        // Slot 2 is skipped for chunnel15, whose slot 2 is hidden.
        if (TextUtils.isEmpty(pic2Path) && !"chunnel15".equals(channelCode)) {
            ToastUtils.showShort(R.string.channel_upload_pic_inside);
            return;
        }
        if (TextUtils.isEmpty(pic3Path) && !"chunnel15".equals(channelCode) && !"chunnel17".equals(channelCode) ) {
            ToastUtils.showShort(R.string.channel_upload_pic_sign);
            return;
        }
        // An empty slot 4 blocks submission for chunnel19, with its own message, and for the five
        // codes listed below; other codes fall through to the next check.
        if (TextUtils.isEmpty(checkStandPicPath)) {
            if("chunnel19".equals(channelCode)){
                ToastUtils.showShort(R.string.channel_upload_pic_application_form);
                return;
            }
            if ("chunnel13".equals(channelCode)  || "chunnel17".equals(channelCode) ||
                    "chunnel18".equals(channelCode) || "chunnel20".equals(channelCode) || "chunnel22".equals(channelCode)) {
                ToastUtils.showShort(R.string.channel_upload_pic_checkstand);
                return;
            }
        }
        // Slot 5 is required only for the two codes that show it.
        if (TextUtils.isEmpty(settledPicPath) &&
                ("chunnel18".equals(channelCode) || "chunnel22".equals(channelCode))) {
            ToastUtils.showShort(R.string.channel_upload_pic_materials);
            return;
        }
        // Slot 6 is required only for chunnel15, the one code for which initData shows it.
        if (TextUtils.isEmpty(shopFrontPicPath) &&
                "chunnel15".equals(channelCode)) {
            ToastUtils.showShort(R.string.channel_upload_pic_shop_front);
            return;
        }
        submitPhotos();
    }

    /**
     * Builds the save request by channel. Each case chooses the URL and which path fields go under
     * which keys, following the same slot mapping as showPhotoInfo; codes without a case post to
     * the initial URL with shopAlias alone.
     */
    private void submitPhotos() {
        String url = "https://backend.example/v1/mybank/mybank-shoppic-bind-save";
        HttpParams params = new HttpParams();
        switch (channelCode) {
            // chunnel15 saves two pictures, with slot 6 sent as shopPic2.
            case "chunnel15":
                url = "https://backend.example//v1/fuyou/shoppic-bind-save";
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", shopFrontPicPath);
                break;
            case "chunnel16":
                url = "https://backend.example/v1/chinapnr/chinapnr-shoppic-bind-save";
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", pic2Path);
                params.put("shopPic3", pic3Path);
                break;
            // chunnel13 keeps the initial URL and identifies itself to the backend through
            // chunnelCode.
            case "chunnel13":
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", pic2Path);
                params.put("shopPic3", pic3Path);
                params.put("chunnelCode", channelCode);
                params.put("checkStandPic", checkStandPicPath);
                break;
            case "chunnel18"://蓝海
                url = "https://backend.example/v1/mybank/bluesea/shoppic-bind-save";
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", pic2Path);
                params.put("shopPic3", pic3Path);
                params.put("checkStandPic", checkStandPicPath);
                params.put("settledPic", settledPicPath);
                params.put("chunnelCode", channelCode);
                break;
            case "chunnel19"://建行
                url = "https://backend.example/v1/ccb/shoppic-bind-save";
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", pic2Path);
                params.put("shopPic3", pic3Path);
                // chunnel19 keeps its slot 4 path in checkStandPicPath but sends it as
                // contractPic, the same field that showPhotoInfo reads back for this code.
                params.put("contractPic", checkStandPicPath);
                params.put("chunnelCode", channelCode);
                break;
            // chunnel17 sends no shopPic3, matching its hidden slot 3.
            case "chunnel17":
                url = "https://backend.example/v1/mybank/natural/shoppic-bind-save";
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", pic2Path);
                params.put("chunnelCode", channelCode);
                params.put("checkStandPic", checkStandPicPath);
                break;
            case "chunnel20":
                url = "https://backend.example/v1/union/normalmch/shoppic-bind-save";
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", pic2Path);
                params.put("shopPic3", pic3Path);
                params.put("checkStandPic", checkStandPicPath);
                break;
            case "chunnel21":
            case "chunnel22":
                url = "https://backend.example/api/chunnel/bind/shoppic-bind-save";
                params.put("chunnelCode", channelCode);
                params.put("shopPic1", pic1Path);
                params.put("shopPic2", pic2Path);
                params.put("shopPic3", pic3Path);
                params.put("checkStandPic", checkStandPicPath);
                params.put("settledPic", settledPicPath);
                break;
        }
        // As with the fetch, every code sends shopAlias.
        params.put("shopAlias", ShopSettings.getInstance().getShopAlias());

        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(params)
                .execute(new DialogCallback<ResponseRoot>(this, getString(R.string.submit_data)) {

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // In save mode the screen closes after a successful save. Otherwise it
                        // opens ChannelSubmitActivity with request code 210, and its return
                        // triggers a new fetch in onActivityResult.
                        if (channelInfoError) {
                            finish();
                        } else {
                            Intent intent = new Intent();
                            intent.setClass(mContext, ChannelSubmitActivity.class);
                            intent.putExtra("channelCode", channelCode);
                            goActivityForResult(intent, 210);
                        }
                    }
                });
    }

    /**
     * maxCount goes to the picker as EXTRA_MAX; every caller passes 1, and onActivityResult uses
     * only the first returned image. Request code 1002 is the one onActivityResult matches.
     */
    private void openPhotoPicker(int maxCount) {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxCount);
        startActivityForResult(intent, 1002);
    }

    /**
     * Shows the sample for one slot in a centred popup; type is the zero-based slot index from
     * onViewClicked.
     */
    private void showExampleDialog(int type) {
        View dialogView = LayoutInflater.from(mContext).inflate(R.layout.channel_pop_store_photo, null);
        ShapeImageView ivPic = dialogView.findViewById(R.id.iv_pic);
        TextView tvTitle = dialogView.findViewById(R.id.tv_title);
        TextView content = dialogView.findViewById(R.id.tv_content);

        // The defaults equal case 0, so a type outside 0 to 5 shows the first sample.
        int title = R.string.channel_store_photo_1;
        int contentText = R.string.channel_store_photo_content_1;
        int iconRsc = R.drawable.channel_store_photo_outside_guide;
        switch (type) {
            case 0:
                title = R.string.channel_store_photo_1;
                contentText = R.string.channel_store_photo_content_1;
                iconRsc = R.drawable.channel_store_photo_outside_guide;
                break;
            case 1:
                title = R.string.channel_store_photo_2;
                contentText = R.string.channel_store_photo_content_2;
                iconRsc = R.drawable.channel_store_photo_inside_guide;
                break;
            case 2:
                title = R.string.channel_store_photo_3;
                contentText = R.string.channel_store_photo_content_3;
                iconRsc = R.drawable.channel_store_photo_inside_guide;
                break;
            case 3:
                // Case 3 follows the slot 4 set-up in initData. chunnel19 gets the
                // application-form sample and other codes the checkstand sample, with the person
                // text for the same four codes whose hint initData switched.
                if ("chunnel19".equals(channelCode)) {
                    title = R.string.channel_store_photo_6;
                    contentText = R.string.channel_store_photo_content_6;
                    iconRsc = R.drawable.channel_store_photo_application_form_guide;
                } else {
                    title = R.string.channel_store_photo_4;
                    contentText = R.string.store_photo_content_4;
                    if ("chunnel17".equals(channelCode)
                            || "chunnel13".equals(channelCode)
                            || "chunnel20".equals(channelCode)
                            || "chunnel21".equals(channelCode)) {
                        contentText = R.string.store_photo_content_4_person;
                    }
                    iconRsc = R.drawable.channel_store_photo_checkstand_guide;
                }
                break;
            case 4:
                title = R.string.channel_store_photo_5;
                contentText = R.string.channel_store_photo_content_5;
                iconRsc = R.drawable.channel_store_photo_materials_guide;
                break;
            case 5:
                title = R.string.channel_store_photo_7;
                contentText = R.string.channel_store_photo_content_7;
                iconRsc = R.drawable.channel_store_photo_inside_guide;
                break;
        }
        tvTitle.setText(title);
        content.setText(contentText);

        // The sample image is 80% of the screen width and 0.64 times that high, both truncated by
        // the int casts; on a 1080 px wide screen that is 864 by 552 px, from 552.96 truncated.
        int width = (int)(DisplayUtil.getDisplayMetrics(mContext).widthPixels * 0.8);
        int height = (int) (width * 0.64);
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(width, height);
        ivPic.setImageResource(iconRsc);
        ivPic.setLayoutParams(params);

        // The popup width equals the image width so the picture spans it, and the height wraps the
        // inflated content.
        PopupWindow popupWindow = new PopupWindow(getCurrentFocus(), width, RelativeLayout.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleCenter);
        // 点击弹窗外不隐藏自身
        popupWindow.setOutsideTouchable(false);
        // 设置背景
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        // 设置内容
        popupWindow.setContentView(dialogView);
        // 设置焦点可点击
        popupWindow.setFocusable(true);
        // Shown centred over the root layout.
        popupWindow.showAtLocation(root, Gravity.CENTER, 0, 0);
        // backgroundAlpha is called with 0.6f after showing and with 1f from the dismiss listener,
        // which fires however the popup closes.
        backgroundAlpha(0.6f);
        // 监听窗口消失事件, 恢复背景透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // The close icon only dismisses; the alpha call runs in the dismiss listener.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    /**
     * First stage after picking: compresses the chosen image and, on a non-null result, hands the
     * compressed file's path to uploadPhoto. The progress dialog opened in onStart is closed on
     * both success and error.
     */
    private void compressPhoto(ImageInfo imageInfo) {
        Uri uri = Uri.parse(imageInfo.path);
        String filePath = uri.getPath();
        ImageCompress.with(mContext)
                .load(filePath)
                .setImageCompressListener(new ImageCompressListener() {
                    @Override
                    public void onStart() {
                        dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
                    }

                    @Override
                    public void onSuccess(File file) {
                        dismissDialog();
                        // A null file ends the flow with a toast; the slot keeps its previous look
                        // and path.
                        if (file == null) {
                            ToastUtils.showShort(R.string.compress_pic_file_null);
                            return;
                        }
                        // File.toURI followed by getPath gives the absolute path of the compressed
                        // file for the upload.
                        URI fileUri = file.toURI();
                        uploadPhoto(fileUri.getPath());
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
     * Uploads one file as multipart together with shopId and type "store", then applies the result
     * to the slot recorded in selectedRlPhotoId.
     */
    private void uploadPhoto(String filePath) {
        OkGo.<ResponseRoot<UploadPicBean>>post("https://backend.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "store")
                .params("file", new File(filePath))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {

                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        // A null resultObj returns before either branch, leaving the slot and its
                        // path as they were.
                        UploadPicBean bean = response.body().getResultObj();
                        if (bean == null) {
                            return;
                        }
                        // A resultCode of 1 is the only value treated as success; the returned
                        // picPath overwrites the slot's field, so a re-upload replaces the earlier
                        // path.
                        if (response.body().getResultCode() == 1) {
                            // The six cases differ only in which path field, picture and status
                            // views they touch.
                            switch (selectedRlPhotoId) {
                                case R.id.rl_photo1:
                                    pic1Path = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(pic1Path),
                                            ivPic1, photoWidth, photoHeight);
                                    ivPic1.setRadius(0);
                                    ivPic1.setLayoutParams(photoLayoutParams);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1,
                                            R.drawable.channel_photo_reupload, tvExplain1, getString(R.string.channel_upload_success), rlPhotoHeight);
                                    break;
                                case R.id.rl_photo2:
                                    pic2Path = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(pic2Path),
                                            ivPic2, photoWidth, photoHeight);
                                    ivPic2.setRadius(0);
                                    ivPic2.setLayoutParams(photoLayoutParams);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2,
                                            R.drawable.channel_photo_reupload, tvExplain2, getString(R.string.channel_upload_success), rlPhotoHeight);

                                    break;
                                case R.id.rl_photo3:
                                    pic3Path = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(pic3Path),
                                            ivPic3, photoWidth, photoHeight);
                                    ivPic3.setRadius(0);
                                    ivPic3.setLayoutParams(photoLayoutParams);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto3, viewOverlay3, ivWatermark3, ivTakePhoto3,
                                            R.drawable.channel_photo_reupload, tvExplain3, getString(R.string.channel_upload_success), rlPhotoHeight);
                                    break;
                                // Slot 4 always writes checkStandPicPath, including for chunnel19,
                                // where submitPhotos sends it as contractPic.
                                case R.id.rl_photo4:
                                    checkStandPicPath = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(checkStandPicPath),
                                            ivPic4, photoWidth, photoHeight);
                                    ivPic4.setRadius(0);
                                    ivPic4.setLayoutParams(photoLayoutParams);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto4, viewOverlay4, ivWatermark4, ivTakePhoto4,
                                            R.drawable.channel_photo_reupload, tvExplain4, getString(R.string.channel_upload_success), rlPhotoHeight);

                                    break;
                                case R.id.rl_photo5:
                                    settledPicPath = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(settledPicPath),
                                            ivPic5, photoWidth, photoHeight);
                                    ivPic5.setRadius(0);
                                    ivPic5.setLayoutParams(photoLayoutParams);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto5, viewOverlay5, ivWatermark5, ivTakePhoto5,
                                            R.drawable.channel_photo_reupload, tvExplain5, getString(R.string.channel_upload_success), rlPhotoHeight);

                                    break;
                                case R.id.rl_photo6:
                                    // Slot 6 fills shopFrontPicPath, which chunnel15 saves as
                                    // shopPic2.
                                    shopFrontPicPath = bean.getPicPath();
                                    GlideImageHelp.getInstance().display(mContext,
                                            StringBuilderUtils.getPicPath(shopFrontPicPath),
                                            ivPic6, photoWidth, photoHeight);
                                    ivPic6.setRadius(0);
                                    ivPic6.setLayoutParams(photoLayoutParams);
                                    ChannelStatusStyler.applyOpenStyle(rlPhoto6, viewOverlay6, ivWatermark6, ivTakePhoto6,
                                            R.drawable.channel_photo_reupload, tvExplain6, getString(R.string.channel_upload_success), rlPhotoHeight);

                                    break;
                            }
                        } else {
                            // On any other resultCode a slot goes back to its empty look only if
                            // it has no earlier path, so a failed replacement keeps the old
                            // picture showing.
                            switch (selectedRlPhotoId) {
                                case R.id.rl_photo1:
                                    if (TextUtils.isEmpty(pic1Path)) {
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto1, viewOverlay1, ivWatermark1, ivTakePhoto1,
                                                R.drawable.channel_store_photo_outside_camera, tvExplain1, getString(R.string.channel_store_photo1_hint));
                                    }
                                    break;
                                case R.id.rl_photo2:
                                    if (TextUtils.isEmpty(pic2Path)) {
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto2, viewOverlay2, ivWatermark2, ivTakePhoto2,
                                                R.drawable.channel_store_photo_inside_camera, tvExplain2, getString(R.string.channel_store_photo2_hint));
                                    }
                                    break;
                                case R.id.rl_photo3:
                                    if (TextUtils.isEmpty(pic3Path)) {
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto3, viewOverlay3, ivWatermark3, ivTakePhoto3,
                                                R.drawable.channel_store_photo_sign_camera, tvExplain3, getString(R.string.channel_store_photo3_hint));
                                    }
                                    break;
                                case R.id.rl_photo4:
                                    if (TextUtils.isEmpty(checkStandPicPath)) {
                                        // Slot 4's empty look repeats initData's choice: chunnel19
                                        // gets the application-form hint and icon, chunnel20, 21,
                                        // 13 and 17 get the person hint, and other codes the plain
                                        // hint; every code but chunnel19 uses the sign camera
                                        // icon.
                                        boolean applicationForm = "chunnel19".equals(channelCode);
                                        boolean personHint = "chunnel20".equals(channelCode) || "chunnel21".equals(channelCode)
                                                || "chunnel13".equals(channelCode) || "chunnel17".equals(channelCode);
                                        int hint4 = applicationForm ? R.string.channel_store_photo6_hint
                                                : (personHint ? R.string.channel_store_photo4_hint_person : R.string.channel_store_photo4_hint);
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto4, viewOverlay4, ivWatermark4, ivTakePhoto4,
                                                applicationForm ? R.drawable.channel_store_photo_application_form_camera
                                                        : R.drawable.channel_store_photo_sign_camera, tvExplain4, getString(hint4));
                                    }
                                    break;
                                case R.id.rl_photo5:
                                    if (TextUtils.isEmpty(settledPicPath)) {
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto5, viewOverlay5, ivWatermark5, ivTakePhoto5,
                                                R.drawable.channel_store_photo_sign_camera, tvExplain5, getString(R.string.channel_store_photo5_hint));
                                    }
                                    break;
                                case R.id.rl_photo6:
                                    if (TextUtils.isEmpty(shopFrontPicPath)) {
                                        ChannelStatusStyler.applyClosedStyle(rlPhoto6, viewOverlay6, ivWatermark6, ivTakePhoto6,
                                                R.drawable.channel_store_photo_shop_front_camera, tvExplain6, getString(R.string.channel_store_photo7_hint));
                                    }
                                    break;
                            }
                        }
                    }

                    // Network failures keep the inherited DialogCallback handling and also dismiss
                    // the dialog; the slot is not changed.
                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }

    /**
     * Handles two request codes independently: 1002 from the picker starts compression of the
     * first picked image, and 210 from ChannelSubmitActivity refetches the pictures whatever the
     * result code.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        if (requestCode == 1002 && resultCode == Activity.RESULT_OK && data != null) {
            // Unchecked cast of the picker's serializable extra; a null or empty list ends here
            // without touching any slot.
            List<ImageInfo> imageList = (List<ImageInfo>) data.getSerializableExtra("data");
            if (imageList == null || imageList.isEmpty()) {
                return;
            }
            ImageInfo imageInfo = imageList.get(0);
            compressPhoto(imageInfo);
        }
        if (requestCode == 210) {
            requestPhotoInfo();
        }
    }
}
