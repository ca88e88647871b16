/*
 * Shows a shop's share poster and QR codes, lets the user pick a style, share or save the rendered
 * image, and replace the custom poster background. initData reads the share and logo URLs from the
 * launching intent and requests the poster list. On success, populateStyles builds styleList,
 * sizes the poster views from the screen and draws the poster's QR code. Item clicks set
 * currentStyleType and selectedPosition, which createShareBitmap and the download handler read
 * later when the share popup captures a view. Replacing the background runs pick, crop, compress,
 * upload and then a server update, in that order, through onActivityResult and network callbacks.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopqrcode;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.bean.UploadPicBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.BitmapUtils;
import com.velriro.lxq.manager.util.CaptureUtils;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.EncodingHandler2;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.util.GalleryUtils;
import com.velriro.lxq.manager.util.PoolManager;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.util.imagecompress.ImageCompress;
import com.velriro.lxq.manager.util.imagecompress.ImageCompressListener;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.io.File;
import java.lang.ref.WeakReference;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

/**
 * Views are bound by ButterKnife from the layout returned by getContextResourceId; most of their
 * sizes are set in code once the poster list arrives.
 */
public class ShopQRCodeActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.rl_poster)
    RelativeLayout rlPoster;
    @BindView(R.id.rl_qrcode)
    RelativeLayout rlQrcode;
    @BindView(R.id.recyclerView)
    RecyclerView recyclerView;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.tv_hint)
    TextView tvHint;
    @BindView(R.id.inc_top)
    View incTop;
    @BindView(R.id.iv_code)
    ImageView ivCode;
    @BindView(R.id.iv_logo)
    ImageView ivLogo;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.rl_bottom)
    RelativeLayout rlBottom;
    @BindView(R.id.tv_exchange_bg)
    TextView tvExchangeBg;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.tv_diy)
    TextView tvDiy;
    private QRCodeStyleAdapter styleAdapter;
    /**
     * Backing list of the style adapter; clicks and callbacks index it by position, so
     * selectedPosition has to stay within its bounds.
     */
    private List<QRCodeStyleBean> styleList = new ArrayList<>();
    /**
     * Full screen width in pixels, set at the end of populateStyles; type 2 images are loaded at
     * half of it.
     */
    private int qrCodeSize;
    private String shareUrl;
    private String logoUrl;
    /**
     * Weakly holds only the most recently generated QR bitmap, so this field alone does not keep
     * it alive; cleared in onDestroy.
     */
    protected WeakReference<Bitmap> bitmapCache;
    protected int currentIndex = 0;
    /**
     * Poster view size in pixels, computed in populateStyles and used to request backgrounds at
     * half resolution.
     */
    private int posterWidth;
    private int posterHeight;
    private String shopName;
    /**
     * Text size in sp scaled from the screen diagonal; applied again when the share popup closes.
     */
    private int shopNameTextSize;
    /**
     * Null until the poster request returns a result; the share button and download handler return
     * early while it is null.
     */
    private PosterBean posterBean;
    private int currentStyleType = 0;//当前样式类型 0海报样式 1url 2二维码
    /**
     * True when the selected item is the custom-background entry; isSetCustom then chooses between
     * the change-background and DIY buttons.
     */
    private boolean isCustomStyle;
    private boolean isSetCustom;
    /**
     * Server path returned by the upload, then sent to change-share-custom and written into the
     * custom style entry.
     */
    private String uploadedPicPath;
    /**
     * Index of the last clicked style; starts at 0, matching the entry populateStyles pre-selects.
     */
    private int selectedPosition;
    private PopWindowsShareHelp sharePopHelper;
    /**
     * File of the last saved poster; while the selected style is marked saved, download opens this
     * file instead of saving again.
     */
    private String savedPicPath;

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_qrcode;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_manage_qrcode);
        DisplayUtil.measureView(tvOk);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        // Horizontal strip of style thumbnails under the preview.
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        styleAdapter = new QRCodeStyleAdapter(styleList);
        recyclerView.setAdapter(styleAdapter);
        styleAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position)
            {
                // Exactly one entry ends up selected, so after notifyDataSetChanged only the
                // tapped thumbnail is highlighted.
                for (int i = 0; i < styleList.size(); i++) {
                    if (i == position) {
                        styleList.get(i).setSelected(true);
                    } else {
                        styleList.get(i).setSelected(false);
                    }
                }
                selectedPosition = position;
                // Type 0 is a poster background, type 1 is the share URL encoded on the device,
                // and type 2 is a ready-made code image from the server.
                switch (styleList.get(position).getType()) {
                    case 0://海报
                        currentStyleType = 0;
                        rlQrcode.setVisibility(View.GONE);
                        rlPoster.setVisibility(View.VISIBLE);
                        // Requests the background at half the poster's pixel size, e.g. a 858x1550
                        // poster asks for 429x775.
                        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(styleList.get(position).getPicPath()), ivBg, posterWidth / 2, posterHeight / 2);
                        isCustomStyle = styleList.get(position).isCustom();
                        isSetCustom = styleList.get(position).isSetCustom();
                        // The custom entry shows the change button once a picture is set and the
                        // DIY button before that; built-in backgrounds show neither.
                        if (isCustomStyle) {
                            if (isSetCustom) {
                                tvExchangeBg.setVisibility(View.VISIBLE);
                                tvDiy.setVisibility(View.GONE);
                            } else {
                                tvExchangeBg.setVisibility(View.GONE);
                                tvDiy.setVisibility(View.VISIBLE);
                            }
                        } else {
                            tvExchangeBg.setVisibility(View.GONE);
                            tvDiy.setVisibility(View.GONE);
                        }
                        break;
                    case 1://shareurl
                        currentStyleType = 1;
                        rlQrcode.setVisibility(View.VISIBLE);
                        rlPoster.setVisibility(View.GONE);
                        try {
                            // Regenerated on every click at full screen width with style 1, which
                            // selects EncodingHandler2; a WriterException is only logged and
                            // leaves the previous image.
                            loadQrCode(shareUrl, logoUrl, ivQrCode, DisplayUtil.getDisplayMetrics(mContext).widthPixels, 1);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                        break;
                    case 2://qrCode2
                        currentStyleType = 2;
                        rlQrcode.setVisibility(View.VISIBLE);
                        rlPoster.setVisibility(View.GONE);
                        // For type 2 the picPath is the server's code image, loaded at half of
                        // qrCodeSize.
                        GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(styleList.get(position).getPicPath()), ivQrCode, qrCodeSize / 2, qrCodeSize / 2);
                        break;
                }
                styleAdapter.notifyDataSetChanged();
            }
        });
    }

    @Override
    public void initData() {
        // Either extra may be absent; a null logoUrl sends loadQrCode down its launcher-icon path.
        logoUrl = getIntent().getStringExtra("logoUrl");
        shareUrl = getIntent().getStringExtra("shareUrl");
        shopName = ShopSettings.getInstance().getShopName();
        // Asynchronous; the style list stays empty until the response arrives.
        requestPosterList();
        // The popup is wired before data arrives; its callbacks read the activity's state at the
        // time the user shares.
        setupSharePopup();
    }

    private void setupSharePopup() {
        sharePopHelper = new PopWindowsShareHelp();
        sharePopHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // Built when the popup asks for it, so the bitmap reflects the style selected at
                // that moment; share type 2 matches the type passed to initPopWindows.
                ShareItem shareItem = new ShareItem();
                shareItem.setShareType(2);
                shareItem.setBitmap(createShareBitmap());
                return shareItem;
            }
        });
        sharePopHelper.setmDownloadClickListener(new PopWindowsShareHelp.OnDownloadClickListener() {
            @Override
            public void OnDownload(ShareItem mShareItem) {
                if (posterBean == null) return;
                // The selected style's saveSuccess flag decides between a storage permission check
                // followed by a save, and opening the file savePosterToGallery already wrote.
                if (!styleList.get(selectedPosition).isSaveSuccess()) {
                    checkPermissions(mShareItem.getBitmap(), Manifest.permission.WRITE_EXTERNAL_STORAGE);
                } else {
                    GalleryUtils.toPhoto(mContext, savedPicPath);
                }
            }
        });
        sharePopHelper.setOnDismissClickListener(new PopWindowsShareHelp.OnDismissClickListener() {
            @Override
            public void OnDismiss(ShareItem mShareItem) {
                // Shows again the button createShareBitmap hid for the capture, using the same
                // isCustomStyle and isSetCustom choice.
                if (isCustomStyle) {
                    if (isSetCustom) {
                        tvExchangeBg.setVisibility(View.VISIBLE);
                    } else {
                        tvDiy.setVisibility(View.VISIBLE);
                    }
                }
                // Reapplies the screen-scaled sizes set in populateStyles.
                tvShopName.setTextSize(shopNameTextSize);
                tvHint.setTextSize(shopNameTextSize);
            }
        });
    }

    private void showSharePopup() {
        sharePopHelper.initPopWindows(mActivity, 2);
    }

    /**
     * Posters are captured from rlPoster and scaled to 720 pixels wide; both QR styles are drawn
     * from ivQrCode into a canvas of the same size and scaled to 640x640.
     */
    private Bitmap createShareBitmap() {
        Bitmap bitmap;
        // The custom button has to be hidden before the capture; the popup's dismiss listener
        // shows it again.
        if (currentStyleType == 0) {
            if (isCustomStyle) {    //自定义按钮不用显示
                if (isSetCustom) {
                    tvExchangeBg.setVisibility(View.GONE);
                } else {
                    tvDiy.setVisibility(View.GONE);
                }
            }
            bitmap = CaptureUtils.createViewBitmap(rlPoster);
            bitmap = BitmapUtils.resizeToWidth(bitmap, 720, true);
        } else {
            // Bitmap.createBitmap throws if ivQrCode has zero width or height, so this needs the
            // view to be laid out.
            Bitmap bMap = Bitmap.createBitmap(ivQrCode.getWidth(), ivQrCode.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas canvas = new Canvas(bMap);
            ivQrCode.draw(canvas);
            // ivQrCode is square, so scaling to a fixed 640x640 keeps its proportions.
            Bitmap bMapScale = Bitmap.createScaledBitmap(bMap, 640, 640, true);
            bitmap = bMapScale;
        }
        return bitmap;
    }

    private void requestPosterList() {
        // Called once from initData; a null result leaves styleList empty and posterBean null,
        // which blocks share and download.
        OkGo.<ResponseRoot<PosterBean>>get("https://api.shop.example/v1/shopposter/poster-list").execute(new DialogCallback<ResponseRoot<PosterBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<PosterBean>> response) {
                posterBean = response.body().getResultObj();
                if (posterBean == null) {
                    return;
                }
                populateStyles();
            }
        });
    }

    private void populateStyles() {
        // Insertion order fixes positions: backgrounds, then the custom entry if present, the
        // share-URL code, and the server code image. For example, three backgrounds plus custom
        // plus both codes give positions 0 to 2, 3, 4 and 5.
        List<PosterBean.SpShareBackDTOsBean> spShareBackDTOs = posterBean.getSpShareBackDTOs();
        for (int i = 0; i < spShareBackDTOs.size(); i++) {
            QRCodeStyleBean qrCodeStyleBean = new QRCodeStyleBean();
            // Only the first background starts selected, matching selectedPosition 0; if there are
            // no backgrounds nothing is pre-selected and position 0 is the custom or share-URL
            // entry.
            if (i == 0) {
                qrCodeStyleBean.setSelected(true);
            } else {
                qrCodeStyleBean.setSelected(false);
            }
            qrCodeStyleBean.setType(0);
            qrCodeStyleBean.setPicPath(spShareBackDTOs.get(i).getPicPath());
            qrCodeStyleBean.setThumbPicPath(spShareBackDTOs.get(i).getThumbPicPath());
            styleList.add(qrCodeStyleBean);
        }
        PosterBean.shareCustomBackVOBean shareCustomBackVO = posterBean.getShareCustomBackVO();
        if (shareCustomBackVO != null) {//自定义
            QRCodeStyleBean qrCodeStyleBean = new QRCodeStyleBean();
            qrCodeStyleBean.setType(0);//type不可少
            qrCodeStyleBean.setCustom(true);
            qrCodeStyleBean.setPicPath(shareCustomBackVO.getPicPath());
            qrCodeStyleBean.setThumbPicPath(shareCustomBackVO.getThumbPicPath());
            qrCodeStyleBean.setSetCustom(shareCustomBackVO.isSetCustom());
            styleList.add(qrCodeStyleBean);
        }
        QRCodeStyleBean qrCodeStyleBean = new QRCodeStyleBean();
        qrCodeStyleBean.setSelected(false);
        qrCodeStyleBean.setType(1);
        // The share URL is stored as picPath; bindStyleItem encodes it as a QR code for type 1
        // instead of loading it as an image.
        qrCodeStyleBean.setPicPath(shareUrl);
        qrCodeStyleBean.setThumbPicPath(shareUrl);
        styleList.add(qrCodeStyleBean);

        boolean openSmallProgram = posterBean.isIsOpenSmallProgram();
        // The server code entry is added only when the poster data says isIsOpenSmallProgram.
        if (openSmallProgram) {
            QRCodeStyleBean qrCode2StyleBean = new QRCodeStyleBean();
            qrCode2StyleBean.setSelected(false);
            qrCode2StyleBean.setType(2);
            qrCode2StyleBean.setPicPath(posterBean.getSpQcodePic());
            qrCode2StyleBean.setThumbPicPath(posterBean.getSpQcodePic());
            styleList.add(qrCode2StyleBean);
        }
        styleAdapter.setNewData(styleList);
        tvShopName.setText(shopName);
        double screenInch = DisplayUtil.getScreenInch(this);
        // Scales 14 by the screen diagonal over 6 inches and truncates, e.g. 5.5 inches gives (5.5
        // / 6) * 14 = 12.83, so 12.
        shopNameTextSize = (int) ((screenInch / 6) * 14);
        tvShopName.setTextSize(shopNameTextSize);
        tvHint.setTextSize(shopNameTextSize);
        // Without a logo URL, ivLogo keeps whatever the layout gives it.
        if (!TextUtils.isEmpty(logoUrl)) {
            GlideImageHelp.getInstance().display(this, logoUrl, ivLogo, GlideImageHelp.optionsRoundCorner5);
        }
        Resources resources = getResources();
        int height;
        int width;
        int dp40 = (int) resources.getDimension(R.dimen.dp40);
        int dp20 = (int) resources.getDimension(R.dimen.dp20);
        int dp12 = (int) resources.getDimension(R.dimen.dp12);
        int dp4 = (int) resources.getDimension(R.dimen.dp4);
        // Available height is the screen minus the top bar, style list, ok button, status bar and
        // dp40; the getHeight values depend on those views being laid out by the time the response
        // arrives.
        height = DisplayUtil.getDisplayMetrics(mContext).heightPixels - incTop.getHeight() - recyclerView.getHeight() - tvOk.getHeight() - DisplayUtil.getStatusBarHeight(mContext) - dp40;
        width = DisplayUtil.getDisplayMetrics(mContext).widthPixels - dp40;
        // Example: width 1000 and height 1800 give 1800 * 0.6 = 1080 > 1000, so height becomes
        // 1670.
        if (height * 0.6 > width) {//如果计算出来的height比较大，会超出手机可视区域，则height固定为宽度的1.67倍
            height = (int) (width * 1.67);
        }
        // Keeps the poster about 0.6 as wide as it is tall: if dp40 were 120 px, height 1670 gives
        // posterHeight 1550 and posterWidth (1550 - 120) * 0.6 = 858.
        posterHeight = height - dp40;
        posterWidth = (int) ((posterHeight - dp40) * 0.6);
        RelativeLayout.LayoutParams posterLp = new RelativeLayout.LayoutParams(posterWidth, posterHeight);
        posterLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        posterLp.setMargins(0, dp20, 0, dp20);
        rlPoster.setLayoutParams(posterLp);
        // Shows the first entry's background before any click.
        GlideImageHelp.getInstance().display(this, StringBuilderUtils.getPicPath(styleList.get(0).getPicPath()), ivBg, posterWidth / 2, posterHeight / 2);

        // The bottom strip is 52% by 18% of the poster height, e.g. 1550 gives 806 by 279.
        int bottomWidth = (int) (posterHeight * 0.52);
        int bottomHeight = (int) (posterHeight * 0.18);
        RelativeLayout.LayoutParams bottomLp = new RelativeLayout.LayoutParams(bottomWidth, bottomHeight);
        bottomLp.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        bottomLp.addRule(RelativeLayout.CENTER_HORIZONTAL);
        bottomLp.setMargins(0, 0, 0, dp20);
        rlBottom.setLayoutParams(bottomLp);

        // Logo side is 11% of the poster height, e.g. 1550 gives 170.
        int logoSize = (int) (posterHeight * 0.11);
        RelativeLayout.LayoutParams logoLp = new RelativeLayout.LayoutParams(logoSize, logoSize);
        logoLp.addRule(RelativeLayout.CENTER_VERTICAL);
        logoLp.setMargins(dp12, 0, dp4, dp20);
        ivLogo.setLayoutParams(logoLp);

        // Code side is 14% of the poster height, e.g. 1550 gives 217.
        int codeSize = (int) (posterHeight * 0.14);
        RelativeLayout.LayoutParams codeLp = new RelativeLayout.LayoutParams(codeSize, codeSize);
        codeLp.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        codeLp.addRule(RelativeLayout.CENTER_VERTICAL);
        codeLp.setMargins(0, 0, dp12, 0);
        ivCode.setLayoutParams(codeLp);
        try {
            // Style 0 uses EncodingHandler; with a logo URL the bitmap is set later, when Glide
            // finishes.
            loadQrCode(shareUrl, logoUrl, ivCode, codeSize, 0);
        } catch (WriterException e) {
            e.printStackTrace();
        }
        // ivQrCode is made a square at full screen width, shared by both QR styles.
        qrCodeSize = DisplayUtil.getDisplayMetrics(mContext).widthPixels;
        RelativeLayout.LayoutParams qrLp = new RelativeLayout.LayoutParams(qrCodeSize, qrCodeSize);
        qrLp.addRule(RelativeLayout.CENTER_IN_PARENT);
        ivQrCode.setLayoutParams(qrLp);
    }

    /**
     * Binds each QRCodeStyleBean to a thumbnail row, reading the activity's logoUrl and resources.
     */
    class QRCodeStyleAdapter extends BaseQuickAdapter<QRCodeStyleBean, BaseViewHolder> {
        public QRCodeStyleAdapter(List<QRCodeStyleBean> data) {
            super(R.layout.shop_manage_shop_qrcode_item_qrcode_style, data);
        }

        @Override
        protected void convert(BaseViewHolder helper, QRCodeStyleBean item) {
            bindStyleItem(helper, item);
        }

        protected void bindStyleItem(BaseViewHolder helper, QRCodeStyleBean item) {
            LinearLayout root = helper.getView(R.id.root);
            ImageView iv = helper.getView(R.id.iv);
            Resources resources = getResources();
            // Poster thumbnails are 48x80 dp portraits and code thumbnails are 80x80 dp squares.
            int dp48 = (int) resources.getDimension(R.dimen.dp48);
            int dp80 = (int) resources.getDimension(R.dimen.dp80);
            LinearLayout.LayoutParams rectLp = new LinearLayout.LayoutParams(dp48, dp80);
            LinearLayout.LayoutParams squreLp = new LinearLayout.LayoutParams(dp80, dp80);
            if (item.getType() == 0) {
                iv.setLayoutParams(rectLp);
            } else {
                iv.setLayoutParams(squreLp);
            }
            if (item.isSelected()) {
                root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.theme));
            } else {
                root.setBackgroundColor(ContextCompat.getColor(mContext, R.color.shop_qrcode_style_bg));
            }
            // A type 1 entry is encoded again on each bind at dp80; with a logo this starts a
            // Glide load per bind, and every result replaces bitmapCache.
            if (item.getType() == 1) {
                try {
                    loadQrCode(item.getPicPath(), logoUrl, iv, dp80, 0);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            } else {
                // Types 0 and 2 load their thumbPicPath instead of the full picture.
                GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(item.getThumbPicPath()), iv);
            }
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_ok, R.id.tv_exchange_bg, R.id.tv_diy})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_ok:
                // Sharing does nothing until the poster list has loaded.
                if (posterBean == null) return;
                showSharePopup();
                break;
            case R.id.tv_exchange_bg:
            case R.id.tv_diy:
                // Both buttons open the picker limited to one image; the result comes back under
                // request code 1002.
                openPhotoPicker(1);
                break;
        }
    }

    private void openPhotoPicker(int maxCount) {
        Intent intent = new Intent(mContext, PhotoPickActivity.class);
        intent.putExtra("EXTRA_MAX", maxCount);
        startActivityForResult(intent, 1002);
    }

    /**
     * Returns without drawing once the activity is finishing. Without a logo URL the code is drawn
     * at once with the launcher icon as its logo; otherwise loadQrCodeWithLogo sets the image
     * later.
     */
    private void loadQrCode(String shareUrl, final String logoUrl, final ImageView ivCode, final int size, final int style) throws WriterException {
        if (isFinishing()) {
            return;
        }
        if (TextUtils.isEmpty(logoUrl)) {
            //没有logo
            Bitmap qrBitmap = createQrBitmap(shareUrl, size, style);
            cacheBitmap(qrBitmap);
            ivCode.setImageBitmap(qrBitmap);
            return;
        } else {
            loadQrCodeWithLogo(shareUrl, logoUrl, ivCode, size, style);
        }

    }

    private void loadQrCodeWithLogo(final String shareUrl, final String logoUrl, final ImageView iv, final int size, final int
            style1) {
        // Fetches the logo at 40 dp square through OSSUrlStyle as a jpg, with rounded corners from
        // the transformation.
        int logoSize = DisplayUtil.dip2px(mContext, 40);
        String logoUrlStyle = OSSUrlStyle.getInstance().getUrl(logoUrl, logoSize, logoSize, true, "jpg");
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(mContext, 6, 0));
        Glide.with(mContext).asBitmap().load(logoUrlStyle).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap bmpLogo, Transition<? super Bitmap> transition) {
                try {
                    Bitmap qrcodBitmap;
                    // Same split as createQrBitmap: style 0 uses EncodingHandler and any other
                    // value uses EncodingHandler2.
                    if (style1 == 0) {
                        qrcodBitmap = EncodingHandler.createQRCodeAndLogo(shareUrl, size, bmpLogo);
                    } else {
                        qrcodBitmap = EncodingHandler2.createQRCodeAndLogo(shareUrl, size, bmpLogo);
                    }
                    cacheBitmap(qrcodBitmap);
                    if (qrcodBitmap == null) {
                        //图片未加载出来，qrcodBitmap=null,重新加载
                        loadQrCode(shareUrl, null, iv, size, style1);
                        return;
                    }
                    iv.setImageBitmap(qrcodBitmap);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                //logoUrl加载失败,logoUrl=null,重新加载
                try {
                    // The same null-logo fallback keeps a failed logo download from leaving the
                    // code empty.
                    loadQrCode(shareUrl, null, iv, size, style1);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        });
    }

    /**
     * 生成带默认logo的二维码：style 0 使用 EncodingHandler，其他使用 EncodingHandler2
     */
    private Bitmap createQrBitmap(String content, int width, int style) throws WriterException {
        if (style == 0) {
            return EncodingHandler.createQRCodeAndLogo(content, width, R.mipmap.ic_launcher);
        }
        return EncodingHandler2.createQRCodeAndLogo(content, width, R.mipmap.ic_launcher);
    }

    private void cacheBitmap(Bitmap qrcodBitmap) {
        // A null bitmap leaves the previous reference in place.
        if (qrcodBitmap != null) {
            if (bitmapCache == null) {
                // - give bitmap to weak reference
                bitmapCache = new WeakReference<Bitmap>(qrcodBitmap);
            } else {
                // Only the reference is dropped; the previous bitmap itself is not recycled here.
                bitmapCache.clear();
                bitmapCache = null;
                bitmapCache = new WeakReference<Bitmap>(qrcodBitmap);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 1002 is the picker result and 1001 the crop result; the picker feeds the crop, and the
        // crop feeds compressAndUpload.
        if (requestCode == 1002) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<ImageInfo> selectedDatas = (List<ImageInfo>) data.getSerializableExtra("data");
                if (selectedDatas == null || selectedDatas.isEmpty()) {
                    return;
                }
                //选择完成后 启动裁剪功能
                Intent intent = new Intent(mContext, PhotoCropActivity.class);
                intent.putExtra("bean", new CropBean(selectedDatas, 0x1FE, 0x352));
                startActivityForResult(intent, 1001);
            }
        } else if (requestCode == 1001) {
            if (resultCode == Activity.RESULT_OK && data != null) {
                List<ImageInfo> selectedDatas = (List<ImageInfo>) data.getSerializableExtra("data");
                if (selectedDatas == null || selectedDatas.isEmpty()) {
                    return;
                }
                //裁切后的图片上传
                ImageInfo imageInfo = selectedDatas.get(0);
                compressAndUpload(imageInfo);
            }
        }
    }

    /**
     * 压缩，再上传
     */
    private void compressAndUpload(ImageInfo imageInfo) {
        // The stored path is parsed as a URI and only its path part goes to compression, so a
        // file: URI becomes a plain file path.
        Uri parse = Uri.parse(imageInfo.path);
        String path = parse.getPath();
        ImageCompress.with(mContext).load(path).setImageCompressListener(new ImageCompressListener() {
            @Override
            public void onStart() {
                // This dialog is dismissed on both success and error before the upload shows its
                // own.
                dialogShow(getResources().getString(R.string.compress_pic_file_in_progress));
            }

            @Override
            public void onSuccess(File result) {
                dismissDialog();
                if (result == null) {
                    ToastUtils.showShort(R.string.compress_pic_file_null);
                    return;
                }
                // The compressed file's path is taken from its URI and handed to uploadPic.
                URI uri = result.toURI();
                String filePath = uri.getPath();
                uploadPic(filePath);
            }

            @Override
            public void onError(Throwable e) {
                dismissDialog();
                ToastUtils.showShort(R.string.compress_pic_file_error);
            }
        }).launch();
    }

    private void uploadPic(final String path) {
        // Multipart upload of the shop id, the type "share" and the compressed file, tagged with
        // this activity.
        OkGo.<ResponseRoot<UploadPicBean>>post("https://api.shop.example/v1/uploadimg/upload-pic-util")
                .tag(this)
                .params("shopId", ShopSettings.getInstance().getShopId())
                .params("type", "share")
                .params("file", new File(path))
                .execute(new DialogCallback<ResponseRoot<UploadPicBean>>(this, getString(R.string.image_uploading)) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<UploadPicBean>> response) {
                        UploadPicBean uploadPicBean = response.body().getResultObj();
                        // A null result object ends the flow without changing anything.
                        if (uploadPicBean == null) {
                            return;
                        }
                        // Result code 1 counts as success: the local file is shown as the
                        // background at once, and the server path is kept for change-share-custom.
                        if (response.body().getResultCode() == 1) {
                            GlideImageHelp.getInstance().display(mContext, path, ivBg);
                            uploadedPicPath = uploadPicBean.getPicPath();
                            changeShareCustomPic();
                        } else {
                            dismissDialog();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<UploadPicBean>> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }

    private void changeShareCustomPic() {
        // Asks the server to use uploadedPicPath as the custom background; only onSuccess is
        // overridden here.
        OkGo.<ResponseRoot>post("https://api.shop.example/v1/shopposter/change-share-custom")
                .tag(this)
                .params("picPath", uploadedPicPath)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.channel_upload_success);
                        // Each custom entry (populateStyles adds at most one) gets the new path
                        // and the set flag, and its saveSuccess is cleared so the next download
                        // saves the new poster instead of reopening the old file.
                        for (int i = 0; i < styleList.size(); i++) {
                            if (styleList.get(i).isCustom()) {
                                styleList.get(i).setPicPath(uploadedPicPath);
                                styleList.get(i).setSetCustom(true);
                                styleList.get(i).setSaveSuccess(false);
                                styleAdapter.notifyDataSetChanged();
                            }
                        }
                        // The selected custom style now offers the change button instead of DIY.
                        if (isCustomStyle) {
                            isSetCustom = true;
                            tvDiy.setVisibility(View.GONE);
                            tvExchangeBg.setVisibility(View.VISIBLE);
                        }
                    }
                });

    }

    @Override
    protected void onDestroy() {
        // Drops the weak reference to the last QR bitmap before the base class tears down.
        try {
            if (bitmapCache != null) {
                bitmapCache.clear();
                bitmapCache = null;
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Saves the poster that the share popup made (the selected style) to the album once the
     * permission is granted; a denial is handled by PermissionDispatcher.
     */
    private void checkPermissions(final Bitmap poster, String... permissions) {
        // Uses BaseActivity.requestPermission; the save starts only on grant.
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions, boolean isAll) {
                // The style is read at grant time, so the saved flag lands on whatever is selected
                // then.
                savePosterToGallery(poster, styleList.get(selectedPosition));
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean never) {
                PermissionDispatcher.dispatchResult(this, deniedPermissions, never);
            }
        }, permissions);
    }

    /**
     * Writes the file on a PoolManager thread and returns to the UI thread for the dialog, the
     * flags and the toast.
     */
    private void savePosterToGallery(final Bitmap poster, final QRCodeStyleBean style) {
        dialogShow(getString(R.string.saving));
        PoolManager.create().addTask(new Runnable() {
            @Override
            public void run() {
                // Names the file from the current time in the DateUtils format plus a fixed
                // suffix, under FileUtil's default DCIM path.
                final String fileName = DateUtils.getData(DateUtils.mDateFormat_yyyy_MM_dd_HH_mm_ss, System.currentTimeMillis()) + "_shop_qrcode.jpg";
                final String path = FileUtil.getDCIMDefaultPath() + "/" + fileName;
                boolean saved = false;
                try {
                    FileUtil.saveToLocal(mContext, poster, path);
                    // Registers the file with the gallery; an exception in either step leaves
                    // saved false.
                    GalleryUtils.ContentResolverPhoto(mContext, fileName, path);
                    saved = true;
                } catch (Exception e) {
                    e.printStackTrace();
                }
                final boolean success = saved;
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        dismissDialog();
                        if (success) {
                            savedPicPath = path;
                            // Only one style is flagged saved at a time, and savedPicPath points
                            // at its file, so downloading that style again opens the gallery.
                            for (int i = 0; i < styleList.size(); i++) {
                                styleList.get(i).setSaveSuccess(false);
                            }
                            style.setSaveSuccess(true);
                        }
                        ToastUtils.showShort(success ? R.string.save_success : R.string.save_fail);
                    }
                });
            }
        });
    }
}
