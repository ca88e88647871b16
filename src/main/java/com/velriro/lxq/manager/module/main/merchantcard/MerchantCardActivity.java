package com.velriro.lxq.manager.module.main.merchantcard;

import android.Manifest;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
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
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.merchantcard.bean.MerchantCardBean;
import com.velriro.lxq.manager.module.main.merchantcard.bean.MerchantCardBindStatusBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler2;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * Shows the merchant's QR card: a square card sized to the screen, the shop name, and a QR code
 * with the shop logo in its centre when a logo is set. From here the card can be saved or a
 * physical code bound.
 */
public class MerchantCardActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_shop_name)
    TextView tvShopName;
    @BindView(R.id.iv_qrcode)
    ImageView ivQrcode;
    @BindView(R.id.rl_bg)
    PercentRelativeLayout rlBg;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_bind_qr_code)
    TextView tvBindQrCode;

    private MerchantCardBean merchantCard;
    private String logoPath;
    private String qrcodeUrl;
    /**
     * Pixel edge of the generated QR bitmap. It is set in initView and read when the code is
     * built, so initView must run before any QR code is created.
     */
    private int qrCodeSize = 0;

    /**
     * Held weakly so this field alone never keeps the bitmap alive; the ImageView showing it holds
     * the strong reference.
     */
    protected WeakReference<Bitmap> qrBitmapRef;
    private String merchantId;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy, so bind events arrive only while the
        // activity exists.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        // Unregistering comes first so that no event can reload data while the activity is being
        // torn down.
        EventBus.getDefault().unregister(this);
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

    @Override
    public int getContextResourceId() {
        return R.layout.merchant_card_activity_main;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.merchant_card_title);

        tvRight.setText(R.string.merchant_card_notice);

        Resources resources = getResources();
        int cardSpace = (int) resources.getDimension(R.dimen.dp68);
        int topSpace = (int) resources.getDimension(R.dimen.dp40);
        int leftRightSpace = (int) resources.getDimension(R.dimen.dp34);

        // The card is square and as wide as the screen minus the side space. Example: a 1080 px
        // screen with cardSpace resolving to 204 px gives an 876 x 876 card and qrCodeSize = (int)
        // (876 / 1.7) = 515.
        int cardWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels - cardSpace;
        int cardHeight = cardWidth;
        qrCodeSize = (int) (cardHeight / 1.7);
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(cardWidth, cardHeight);
        layoutParams.setMargins(leftRightSpace, topSpace, leftRightSpace, 0);
        rlBg.setLayoutParams(layoutParams);
    }

    @Override
    public void initData() {
        merchantId = UserSettings.getInstance().getMerId();
        loadMerchantCard();
        loadBindStatus();
    }

    /**
     * The request is tagged with the activity, so OkGo can cancel it by this tag. A null result
     * object leaves the bind button as it is.
     */
    private void loadBindStatus() {
        OkGo.<ResponseRoot<MerchantCardBindStatusBean>>get("https://shopapi.merchant-platform.example/v1/preincomeqcode/bind-status-query")
                .tag(this)
                .params("merId", merchantId)
                .execute(new JsonCallback<ResponseRoot<MerchantCardBindStatusBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MerchantCardBindStatusBean>> response) {
                        MerchantCardBindStatusBean status = response.body().getResultObj();
                        if (status != null) {
                            updateBindStatus(status);
                        }
                    }
                });
    }

    /**
     * Both the bind status and the card are reloaded for the "bind_merchant_card" tag, so the
     * label and the QR code show the new binding. Other tags are ignored.
     */
    @Subscribe
    public void event(TaggedValue taggedValue) {
        if ("bind_merchant_card".equals(taggedValue.getTag())) {
            loadBindStatus();
            loadMerchantCard();
        }
    }

    /**
     * Status 1 turns the button into a plain, disabled label showing the bound code number, and
     * status 2 hides the button. Any other value leaves it enabled so the user can start binding.
     */
    private void updateBindStatus(MerchantCardBindStatusBean status) {
        if (status.getBindStatus() == 1) {
            tvBindQrCode.setText(getString(R.string.bind_merchant_card, status.getQcodeNo()));
            tvBindQrCode.setTextColor(getResources().getColor(R.color.text_content));
            tvBindQrCode.setTextSize(14);
            tvBindQrCode.setBackgroundResource(R.drawable.transparency);
            tvBindQrCode.setEnabled(false);

        } else if (status.getBindStatus() == 2) {
            tvBindQrCode.setVisibility(View.GONE);
            tvBindQrCode.setEnabled(false);
        }
    }

    /**
     * Only a non-null result is stored, so merchantCard keeps its previous value on an empty
     * response.
     */
    private void loadMerchantCard() {
        OkGo.<ResponseRoot<MerchantCardBean>>get("https://shopapi.merchant-platform.example/v1/shop/manageaccount/get-qcode-url")
                .tag(this)
                .params("merId", merchantId)
                .execute(new DialogCallback<ResponseRoot<MerchantCardBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MerchantCardBean>> response) {
                        merchantCard = response.body().getResultObj();
                        if (merchantCard != null) {
                            showMerchantCard(merchantCard);
                        }
                    }
                });
    }

    private void showMerchantCard(MerchantCardBean merchantCard) {
        // The logo comes from the locally stored shop settings, not from the response. If the
        // resulting path is empty, showQrCode draws the code without the shop logo.
        logoPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(),
                ShopSettings.getInstance().getShopLogo());

        qrcodeUrl = merchantCard.getQcodeUrl();

        String cashierName = UserSettings.getInstance().getCashierName();
        String shopName = ShopSettings.getInstance().getShopName();

        // When a cashier name is present it is appended in full-width parentheses, e.g.
        // "Shop（Cashier）".
        tvShopName.setText(shopName + (TextUtils.isEmpty(cashierName) ? "" : "（" + cashierName + "）"));

        // If encoding fails the exception is only logged and the image stays as it was.
        try {
            showQrCode(qrcodeUrl, logoPath, ivQrcode);
        } catch (WriterException e) {
            e.printStackTrace();
        }

    }

    /**
     * The bind screen opens only after the requested permission is granted; a denial is passed to
     * PermissionDispatcher.
     */
    private void checkPermissionAndBind(String... permission) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> grantedPermissions, boolean isAll) {
                goActivity(BindMerchantCardActivity.class);
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean never) {
                PermissionDispatcher.dispatchResult(this, deniedPermissions, never);
            }
        }, permission);

    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_ok, R.id.tv_bind_qr_code})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                // The help page URL is passed under "params-url" for CommonWebViewActivity to
                // load.
                intent.putExtra("params-url", StringBuilderUtils.getMerchantCardHelp());
                goActivity(intent);
                break;
            case R.id.tv_ok:
                goSaveCard();
                break;
            case R.id.tv_bind_qr_code:
                checkPermissionAndBind(Manifest.permission.CAMERA);
                break;
        }
    }

    private void goSaveCard() {
        // Saving needs a loaded card with a non-empty QR URL; otherwise only a toast is shown.
        if (merchantCard == null || TextUtils.isEmpty(merchantCard.getQcodeUrl())) {
            ToastUtils.a(R.string.empty_error_data);
            return;
        }
        Intent intent = new Intent(this, SaveMerchantCardActivity.class);
        // These extra keys must match the ones SaveMerchantCardActivity reads in initData.
        intent.putExtra("logoUrl", logoPath);
        intent.putExtra("qrcodeUrl", qrcodeUrl);
        goActivity(intent);
    }

    /**
     * With no logo, the code is built synchronously with the launcher icon. Otherwise Glide
     * fetches the logo and the code is built when the logo arrives.
     */
    private void showQrCode(String qrContent, String logoPath, final ImageView qrCode) throws WriterException {
        if (TextUtils.isEmpty(logoPath)) {
            Bitmap qrBitmap = createQrCode(qrContent);
            keepBitmap(qrBitmap);
            qrCode.setImageBitmap(qrBitmap);

        } else {
            loadQrCodeWithLogo(qrContent, logoPath, qrCode);
        }
    }

    private void loadQrCodeWithLogo(final String qrContent, String logoPath, final ImageView qrCode) {
        // The logo is requested at one fifth of the QR size with corners rounded by 6, e.g. 515 /
        // 5 = 103 px square.
        int size = qrCodeSize / 5;
        String logoUrl = OSSUrlStyle.getInstance().getUrl(logoPath, size, size, true, "jpg");
        RequestOptions options = new RequestOptions().a(new RoundedCornersTransformation(mContext, 6, 0));

        Glide.c(mContext)
                .c()
                .a(logoUrl)
                .a(options)
                .a(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showBitmap(resource, transition);
                    }

                    public void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            Bitmap qrBitmap = EncodingHandler2.createQRCodeAndLogo(qrContent, qrCodeSize,
                                    resource);
                            keepBitmap(qrBitmap);
                            // A null result falls back to the plain code. Passing null as the logo
                            // path takes the synchronous branch, so this cannot loop back into
                            // Glide.
                            if (qrBitmap == null) {
                                showQrCode(qrContent, null, qrCode);

                            } else {
                                qrCode.setImageBitmap(qrBitmap);
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(@Nullable Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            showQrCode(qrContent, null, qrCode);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    private Bitmap createQrCode(String qrContent) throws WriterException {
        return EncodingHandler2.createQRCodeAndLogo(qrContent, qrCodeSize, R.mipmap.ic_launcher);
    }

    /**
     * Replaces any earlier reference. A null bitmap is ignored, so the last good bitmap stays
     * referenced.
     */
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

}
