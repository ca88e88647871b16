/*
 * Builds a printable merchant card, made of a fixed background image, the shop's QR code and the
 * shop name, and saves a snapshot of it to the gallery. initView sizes the card container to the
 * screen, and initData loads the background and renders the QR from the logo and QR extras sent by
 * MerchantCardActivity. Tapping save first asks for storage permission. saveCardToGallery then
 * draws the container into a bitmap on a pool task, scales it, writes it to DCIM and registers it
 * with the gallery. The saved flag, set on the UI thread, turns later taps into opening the saved
 * photo.
 */
package com.velriro.lxq.manager.module.main.merchantcard;

import android.Manifest;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.percent.PercentRelativeLayout;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.util.GalleryUtils;
import com.velriro.lxq.manager.util.PoolManager;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.google.zxing.WriterException;

import java.lang.ref.WeakReference;
import java.util.List;

public class SaveMerchantCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.iv_qr_code)
    ImageView ivQrCode;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.percent_relative_layout)
    PercentRelativeLayout percentRelativeLayout;
    @BindView(R.id.tv_save)
    TextView tvSave;

    /**
     * Path of the last file written, set on the pool task before writing and reset to null when an
     * exception occurs; onViewClicked opens it once saved is true.
     */
    private String savedFilePath;
    /**
     * Set to 400 dp in pixels in initData, a fixed size rather than one derived from the card.
     */
    private int qrCodeSize;
    private int cardWidth;
    private int cardHeight;

    /**
     * Flipped only on the UI thread by onSaveSuccess or onSaveFailed, and it decides whether the
     * save button saves again or opens the stored image.
     */
    protected boolean saved = false;
    /**
     * Weak handle on the displayed QR bitmap; saveCardToGallery needs it to still resolve before
     * it will snapshot the card.
     */
    protected WeakReference<Bitmap> qrBitmapRef;

    @Override
    public void initView() {
        tvTitle.setText(R.string.merchant_card_save_title);

        Resources resources = getResources();
        int cardSpace = (int) resources.getDimension(R.dimen.dp60);
        int leftRightSpace = (int) resources.getDimension(R.dimen.dp30);
        int topBottomSpace = (int) resources.getDimension(R.dimen.dp16);
        // The card keeps a 2:3 aspect: with a 1080 px screen and cardSpace of 180 px, it is 900 px
        // wide and (int)(900 * 1.5) = 1350 px tall.
        cardWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels - cardSpace;
        cardHeight = (int) (cardWidth * 1.5);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        layoutParams.setMargins(leftRightSpace, topBottomSpace, leftRightSpace, topBottomSpace);
        percentRelativeLayout.setLayoutParams(layoutParams);

        // Scale the shop name text with the screen size
        double screenInch = DisplayUtil.getScreenInch(this);
        // Text size grows linearly with the diagonal, taking 6 inches as 16 sp: a 5-inch screen
        // gives (int)(5 / 6 * 16) = 13 sp.
        int sp = (int) (screenInch / (double) 6 * 16);
        tvName.setTextSize(sp);
    }

    @Override
    public void initData() {
        qrCodeSize = DisplayUtil.dip2px(mContext, 400f);

        // Glide's memory cache is emptied through the helper before the background is displayed at
        // the card's exact pixel size.
        GlideImageHelp.getInstance().clearMemoryCache(mContext);

        GlideImageHelp.getInstance().display(mContext, "http://pic.merchant-platform.example/common/qcodeDesktop.jpg", ivBg,
                cardWidth, cardHeight, GlideImageHelp.optionsMerchantCardBG);

        // Both extras come from MerchantCardActivity.goSaveCard; the logo may be null or empty,
        // which selects the plain launcher-icon QR.
        String logoPath = getIntent().getStringExtra("logoUrl");
        String qrcodeUrl = getIntent().getStringExtra("qrcodeUrl");
        // With empty QR content nothing is drawn and the shop name is not set, so a later save
        // finds no bitmap and fails.
        if (!TextUtils.isEmpty(qrcodeUrl)) {

            try {
                showQrCode(qrcodeUrl, logoPath, ivQrCode);
                tvName.setText(ShopSettings.getInstance().getShopName());

            } catch (WriterException e) {
                e.printStackTrace();
            }
        }

    }

    @Override
    public void onDestroy() {
        try {
            if (null != qrBitmapRef) {
                qrBitmapRef.clear();
                qrBitmapRef = null;
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onDestroy();
    }

    /**
     * Same branching as on the card screen: encode now when there is no logo, or wait for the
     * Glide download when there is one.
     */
    private void showQrCode(String qrUrl, String logoPath, ImageView imageView) throws WriterException {
        if (TextUtils.isEmpty(logoPath)) {
            Bitmap qrBitmap = createQrCode(qrUrl);
            keepBitmap(qrBitmap);
            imageView.setImageBitmap(qrBitmap);

        } else {
            loadQrCodeWithLogo(qrUrl, logoPath, imageView);
        }
    }

    private void loadQrCodeWithLogo(final String qrUrl, String logoPath, final ImageView imageView) {
        // The logo is requested at a fixed 40 dp square, then its corners are rounded by 6 pixels
        // before it is embedded in the QR.
        int size = DisplayUtil.dip2px(mContext, 40f);
        String logoUrl = OSSUrlStyle.getInstance().getUrl(logoPath, size, size, true, "jpg");
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(mContext,6,0));

        Glide.with(mContext)
                .asBitmap()
                .load(logoUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showBitmap(resource, transition);
                    }

                    public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            Bitmap qrBitmap = EncodingHandler.createQRCodeAndLogo(qrUrl, qrCodeSize, resource);
                            keepBitmap(qrBitmap);
                            // A null combined bitmap, or a logo download failure below, falls back
                            // to the plain QR so the card is never left without a code.
                            if (qrBitmap == null) {
                                showQrCode(qrUrl, null, imageView);

                            } else {
                                imageView.setImageBitmap(qrBitmap);
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            showQrCode(qrUrl, null, imageView);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private Bitmap createQrCode(String qrContent) throws WriterException {
        return EncodingHandler.createQRCodeAndLogo(qrContent, qrCodeSize, R.mipmap.ic_launcher);
    }

    private void keepBitmap(Bitmap bitmap) {
        if (bitmap != null) {
            if (qrBitmapRef == null) {
                qrBitmapRef = new WeakReference<>(bitmap);
            } else {
                qrBitmapRef.clear();
                qrBitmapRef = null;
                qrBitmapRef = new WeakReference<>(bitmap);
            }
        }
    }

    /**
     * Writing to DCIM needs external storage permission, so saveCardToGallery runs only from the
     * granted callback.
     */
    private void checkPermissionAndSave(String... permission) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions, boolean isAll) {
                saveCardToGallery();
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean never) {
                PermissionDispatcher.dispatchResult(this, deniedPermissions, never);
            }
        }, permission);
    }

    /**
     * Shows a progress dialog, then does the drawing, scaling and file writing on a PoolManager
     * task; the result toasts reach the UI through runOnUiThread.
     */
    protected void saveCardToGallery() {
        dialogShow(getString(R.string.saving));
        PoolManager.create().addTask(new Runnable() {

            @Override
            public void run() {
                try {
                    // The snapshot is taken only while the QR bitmap is still reachable; otherwise
                    // nothing is written, and the outcome depends on whether savedFilePath is
                    // still null.
                    if (null != qrBitmapRef && null != qrBitmapRef.get()) {

                        String dataStr = DateUtils.getData(DateUtils.mDateFormat_yyyy_MM_dd_HH_mm_ss, System.currentTimeMillis());
                        String savePhotoName = dataStr + "_code.jpg";
                        // The file name comes from the current time in the DateUtils
                        // yyyy_MM_dd_HH_mm_ss format plus "_code.jpg", inside the DCIM path from
                        // FileUtil.
                        savedFilePath = FileUtil.getDCIMDefaultPath() + "/" + savePhotoName;

                        // Renders the card container at its current on-screen size, so the
                        // background, QR and name all go into one ARGB_8888 bitmap.
                        Bitmap bmp = Bitmap.createBitmap(percentRelativeLayout.getWidth(),
                                percentRelativeLayout.getHeight(),
                                Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        percentRelativeLayout.draw(canvas);

                        // The snapshot is stretched to a fixed 1182 x 1772 whatever the screen
                        // size, without filtering; from a 900 x 1350 card, that is about 1.31
                        // times each way.
                        bmp = Bitmap.createScaledBitmap(bmp, 1182, 1772, false);

                        FileUtil.saveToLocal(mContext, bmp, savedFilePath);
                        if (!bmp.isRecycled()) {
                            bmp.recycle();
                        }

                        // After writing, the file is handed to GalleryUtils with its name and path
                        // so it appears in the gallery.
                        GalleryUtils.ContentResolverPhoto(mContext, savePhotoName, savedFilePath);
                    }
                    Message msg = Message.obtain();
                    if (null == msg) {
                        msg = new Message();
                    }

                    // Success is judged only by savedFilePath being set; the toast and the saved
                    // flag follow from that.
                    if (null != savedFilePath) {
                        msg.obj = android.R.attr.path;
                        msg.what = 1;
                        onSaveSuccess();

                    } else {
                        msg.what = 0;
                        onSaveFailed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    savedFilePath = null;
                    onSaveFailed();
                    dismissDialog();
                } finally {
                    dismissDialog();
                }
            }
        });
    }

    @Override
    public int getContextResourceId() {
        return R.layout.merchant_card_activity_save;
    }

    @OnClick({R.id.iv_back, R.id.tv_save})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_save:
                // After a successful save, the button shows the stored photo instead of writing a
                // new file.
                if (saved) {
                    GalleryUtils.toPhoto(mContext, savedFilePath);

                } else {
                    checkPermissionAndSave(Manifest.permission.WRITE_EXTERNAL_STORAGE);
                }
                break;
        }
    }

    /**
     * Both result handlers post to the UI thread because they run from the pool task, and each
     * closes the progress dialog along with its toast.
     */
    private void onSaveFailed() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saved = false;
                ToastUtils.showShort(R.string.save_fail);
                dismissDialog();
            }
        });
    }

    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                saved = true;
                ToastUtils.showShort(R.string.save_success);
                dismissDialog();
            }
        });
    }
}
