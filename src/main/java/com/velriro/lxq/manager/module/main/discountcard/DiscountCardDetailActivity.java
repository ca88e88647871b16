/*
 * Shows one discount card passed in the starting intent and lets the user toggle its release
 * status, delete it, edit it, or share it as a link or QR code. bindCard renders the current card
 * into the views, and it runs again after each server change: status toggle, or a refetch after
 * the edit screen returns. Each change made on the server sets result code 311, so the caller can
 * tell the card changed. initShare must run before the share button is used, because it creates
 * the share helper, the share URL and the QR code callback. The QR path tries a plain code or one
 * with the shop logo, and falls back to the plain code if the logo cannot be used.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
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
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.discountcard.bean.BackgroundPicBean;
import com.velriro.lxq.manager.module.main.discountcard.bean.DiscountCardListBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.roundedimageview.RoundedImageView;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;
import java.util.List;

/**
 * 折扣劵详情界面
 */

public class DiscountCardDetailActivity extends BaseActivity {
    @BindView(R.id.iv_background)
    RoundedImageView mIvBackground;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_card_title)
    TextView mTvCardTitle;
    @BindView(R.id.tv_active_time)
    TextView mTvActiveTime;
    @BindView(R.id.tv_receive_confition)
    TextView mTvReceiveConfition;
    @BindView(R.id.tv_edit)
    TextView mTvEdit;
    @BindView(R.id.sbtn_is_release)
    SwitchButton mSbtnIsRelease;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_root)
    LinearLayout mLlroot;
    @BindView(R.id.tv_receive_user)
    TextView tvReceiveUser;
    /**
     * The card being shown; fetchCard replaces it, and updateUseStatus changes its status in place
     * before rebinding.
     */
    private DiscountCardListBean discountCard;
    private String shareUrl;
    private PopWindowsShareHelp shareHelper;
    /**
     * Pixel size for the generated QR code; showQrCodePopup resets it from 220dp to 175dp before
     * any code is built.
     */
    private int qrSize;
    /**
     * Weak handle to the most recent QR bitmap; cacheQrBitmap replaces it each time a new bitmap
     * is made.
     */
    private WeakReference<Bitmap> qrBitmapRef;
    private SimpleAlertDialog deleteDialog;
    /**
     * Each change of the release switch sends a status request; the error path detaches this
     * listener while it reverts the switch.
     */
    CompoundButton.OnCheckedChangeListener releaseCheckListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateUseStatus(isChecked);
        }
    };

    @Override
    public int getContextResourceId() {
        return R.layout.discount_card_activity_discount_card_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_discount_card_detail_activity_title);
        mTvRight.setText(R.string.delete);
        mTvEdit.setText(R.string.edit);
        // The delete action stays hidden until bindCard checks that nobody has received the card
        // yet.
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        qrSize = DisplayUtil.dip2px(mContext, 220f);
        // Without a DiscountCardListBean under "bean", no card is bound and the share helper is
        // never created.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof DiscountCardListBean) {
            discountCard = (DiscountCardListBean) getIntent().getSerializableExtra("bean");
            initShare(discountCard);
            bindCard();
        }
        // Attached after bindCard, so the switch state set from the card during the first bind
        // does not send a status request.
        mSbtnIsRelease.setOnCheckedChangeListener(releaseCheckListener);
    }

    /**
     * Renders discountCard into every view. An active card is shown in full colour with sharing
     * offered; an inactive card is greyed out and cannot be shared.
     */
    private void bindCard() {
        if (!TextUtils.isEmpty(discountCard.getBackgroundPic())) {
            GlideImageHelp.getInstance().display(this, StringBuilderUtils.getPicPath(discountCard.getBackgroundPic()), mIvBackground);
        }
        int color;
        float value;
        boolean bo = discountCard.isUseStatus();
        if (bo) {
            tvShare.setVisibility(View.VISIBLE);
            color = R.color.diacount_card_yellow;
            value = 1f;
        } else {
            tvShare.setVisibility(View.GONE);
            color = R.color.diacount_card_invalid;
            value = 0f;
        }

        // Saturation 1 leaves colours unchanged and 0 turns them greyscale; the same filter is
        // applied to the background and the level icon.
        ColorMatrix cm = new ColorMatrix();
        cm.setSaturation(value);
        ColorMatrixColorFilter colorfilter = new ColorMatrixColorFilter(cm);

        mIvBackground.setColorFilter(colorfilter);
        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_card_v);
        // mutate gives this drawable its own state, so the grey filter does not reach other places
        // that load ic_card_v.
        drawable.mutate();
        drawable.setColorFilter(colorfilter);
        mTvLevel.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);

        mTvLevel.setTextColor(ContextCompat.getColor(mContext, color));
        mTvLevel.setText(TextUtils.isEmpty(discountCard.getLimitLevelName()) ? "" : discountCard.getLimitLevelName());
        // The stored rate is a fraction shown as a tenths value: 0.85 becomes 8.5 before
        // PriceUtils formats it.
        mTvCardTitle.setText(PriceUtils.formatPrice(discountCard.getDiscountRate() * 10));
        // "0" months is shown as "不限" (no limit); any other value, for example "3", becomes "3个月".
        mTvActiveTime.setText("0".equals(discountCard.getValidMonthNum()) ? "不限" : discountCard.getValidMonthNum() + "个月");
        // Only the three known condition codes set the text; an unknown code leaves whatever the
        // view showed before.
        if (!TextUtils.isEmpty(discountCard.getTakeCondition())) {
            switch (discountCard.getTakeCondition()) {
                case "freeGet":
                    mTvReceiveConfition.setText(R.string.coupon_free_get);
                    break;
                case "pointChange":
                    mTvReceiveConfition.setText(getString(R.string.coupon_credit_value, String.valueOf(PriceUtils.formatPrice(discountCard.getChangePoint()))));
                    break;
                case "payBuy":
                    mTvReceiveConfition.setText(getString(R.string.str_add_discount_card_activity_pay_value, String.valueOf(PriceUtils.formatPrice(discountCard.getPayMoney()))));
                    break;
            }
        }
        tvReceiveUser.setText(TextUtils.isEmpty(discountCard.getTakeNum()) ? "" :discountCard.getTakeNum() + "人");
        // Delete is offered only when the take count parses to 0 or less; a non-numeric count
        // throws, is logged, and leaves visibility unchanged.
        try {
            if (TextUtils.isEmpty(discountCard.getTakeNum())) {
                mTvRight.setVisibility(View.GONE);
            } else {
                int num = Integer.parseInt(discountCard.getTakeNum());
                mTvRight.setVisibility(num > 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        mSbtnIsRelease.setChecked(discountCard.isUseStatus());
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_ok, R.id.tv_share, R.id.ll_receive_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_receive_user:
                // Opens the receivers list for discount cards, keyed by this card's number.
                goActivity(ReceiveUserActivity.class, new KeyValue("type", "discount"), new KeyValue("bean", discountCard.getDiscountCardNo()));
                break;
            case R.id.tv_right:
                // Deletion needs a confirmation; the dialog is kept in a field so onDestroy can
                // dismiss it if it is still showing.
                deleteDialog = new SimpleAlertDialog.Builder(this).setMessage("是否确定删除该折扣卡？")
                        .setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteCard();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;
            case R.id.tv_ok:
                // Request code 210 opens the editor in "edit" mode with the current card;
                // onActivityResult does not check the request code, only the result code and the
                // extra.
                goActivityForResult(AddDiscountCardActivity.class, 210,
                        new KeyValue("bean", discountCard), new KeyValue("type", "edit"));
                break;
            case R.id.tv_share:
                // Shows the share popup; the share helper builds its content through the callbacks
                // set in initShare.
                shareHelper.initPopWindows(DiscountCardDetailActivity.this, 1);
                break;
        }
    }

    /**
     * Sends the new release status; on success the local card is updated and rebound, so the share
     * button and grey filter follow the new status.
     */
    private void updateUseStatus(final boolean useStatus) {
        OkGo.<ResponseRoot<List<BackgroundPicBean>>>post("https://api.merchant.example/api/card/discount/update-use-status")
                .params("discountCardNo", discountCard.getDiscountCardNo())
                .params("useStatus", useStatus)
                .execute(new DialogCallback<ResponseRoot<List<BackgroundPicBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<BackgroundPicBean>>> response) {
                        // 311 tells the opening screen the card changed so it can refresh.
                        setResult(311);
                        discountCard.setUseStatus(useStatus);
                        bindCard();
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<BackgroundPicBean>>> response) {
                        super.onError(response);
                        // Reverts the switch to its old state without triggering the listener,
                        // which would otherwise send another request with the failed value.
                        mSbtnIsRelease.setOnCheckedChangeListener(null);
                        mSbtnIsRelease.setChecked(!useStatus);
                        mSbtnIsRelease.setOnCheckedChangeListener(releaseCheckListener);
                    }
                });
    }

    /**
     * Deletes the card on the server and, on success, reports 311 and closes the screen.
     */
    private void deleteCard() {
        OkGo.<ResponseRoot<List<DiscountCardListBean>>>post("https://api.merchant.example/api/card/discount/delete-discount-card")
                .params("discountCardNo", discountCard.getDiscountCardNo())
                .execute(new DialogCallback<ResponseRoot<List<DiscountCardListBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<DiscountCardListBean>>> response) {
                        ToastUtils.showShort("删除成功");
                        setResult(311);
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // The editor returns 311 with the edited card; the card number is taken from it and the
        // full card is fetched fresh from the server.
        if (resultCode == 311 && data.hasExtra("bean")) {
            DiscountCardListBean bean = (DiscountCardListBean) data.getSerializableExtra("bean");
            fetchCard(bean.getDiscountCardNo());
        }
    }

    private void fetchCard(String cardNo) {
        OkGo.<ResponseRoot<DiscountCardListBean>>get("https://api.merchant.example/api/card/discount/get-discount-card")
                .params("discountCardNo", cardNo)
                .execute(new DialogCallback<ResponseRoot<DiscountCardListBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<DiscountCardListBean>> response) {
                        // Only a response with a non-null body and resultObj replaces the card;
                        // otherwise the screen and result code stay unchanged.
                        boolean bo = response.body() != null && response.body().resultObj != null;
                        if (bo) {
                            setResult(311);
                            discountCard = response.body().resultObj;
                            bindCard();
                        }
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses a dialog that is still open when the activity is destroyed, so it is not left
        // attached to a dead window.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
    }

    /**
     * Sets up the share helper for this card. The share content is built only when a target is
     * chosen, so it uses the shop settings current at that moment.
     */
    private void initShare(final DiscountCardListBean card) {
        shareUrl = StringBuilderUtils.getDiscountCardUrl(card.getDiscountCardNo());
        shareHelper = new PopWindowsShareHelp();
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // An empty share URL returns null, so no share item is produced.
                if (TextUtils.isEmpty(shareUrl)) return null;
                ShareItem shareItem = new ShareItem();
                shareItem.setShareType(4);
                shareItem.setUrl(shareUrl);
                // A rate of 0.85 gives 8.5, formatted as "8.5" for the title and text.
                double cardValue = 10 * card.getDiscountRate();
                String cardValueStr = String.format("%.1f", cardValue);
                shareItem.setText(getString(R.string.share_discount_card_content, ShopSettings.getInstance().getShopName(), cardValueStr + ""));
                shareItem.setTitle(getString(R.string.share_discount_card_title, cardValueStr + ""));
                if (!TextUtils.isEmpty(ShopSettings.getInstance().getShopLogo())) {
                    shareItem.setThumbPic(StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo()));
                }
                return shareItem;
            }
        });

        shareHelper.setmShareQRCodeClickListener(new PopWindowsShareHelp.OnShareQRCodeClickListener() {
            @Override
            public void OnShareQRCode(ShareItem shareItem) {
                showQrCodePopup();
            }
        });
    }

    /**
     * 显示二维码
     */
    private void showQrCodePopup() {
        // Builds the QR popup at the bottom of the root layout. The window is dimmed to 0.6 while
        // it shows and restored to 1 in the dismiss listener.
        View view = LayoutInflater.from(mContext).inflate(R.layout.coupon_pop_qrcode, null);
        final PopupWindow popupWindow = new PopupWindow(mActivity.getCurrentFocus(), WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(mLlroot, Gravity.BOTTOM, 0, 0);
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        ImageView ivQrCode = (ImageView) view.findViewById(R.id.iv_qr_code);
        TextView tvValue = (TextView) view.findViewById(R.id.tv_value);
        TextView tvExplain = (TextView) view.findViewById(R.id.tv_explain);
        // Overrides the 220dp size from initData; the logo path reads qrSize in its load callback,
        // so it uses this value too.
        qrSize = (int) mContext.getResources().getDimension(R.dimen.dp175);
        String logoPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo());
        try {
            // An encoding failure is only logged, which leaves the QR image empty while the rest
            // of the popup still shows.
            showQrCode(shareUrl, logoPath, ivQrCode);
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
        }
        tvValue.setText(discountCard.getCardTitle());
        tvExplain.setText(R.string.str_discount_card_list_activity_share_pop_tip);
    }

    /**
     * With no logo path the code is built at once with the default icon; otherwise the logo is
     * loaded first and the code is made when it arrives.
     */
    private void showQrCode(String url, String logoPath, ImageView imageView) throws WriterException {
        if (TextUtils.isEmpty(logoPath)) {
            Bitmap bitmap = createQrBitmap(url);
            cacheQrBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
        } else {
            loadLogoQrCode(url, logoPath, imageView);
        }
    }

    /**
     * Loads the shop logo as a 40dp rounded bitmap from a sized image URL, then embeds it in the
     * QR code. Every failure falls back to the code without the logo.
     */
    private void loadLogoQrCode(final String url, String logoPath, final ImageView imageView) {
        int size = DisplayUtil.dip2px(mContext, 40f);
        String path = OSSUrlStyle.getInstance().getUrl(logoPath, size, size, true, "jpg");
        RequestOptions options = new RequestOptions().transform((new RoundedCornersTransformation(mContext, 6, 0)));
        Glide.with(mContext).asBitmap().load(path).apply(options).into(new SimpleTarget<Bitmap>() {
            @Override
            public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                showBitmap(resource, transition);
            }

            private void showBitmap(Bitmap resource, Transition<? super Bitmap> transition) {
                try {
                    // When EncodingHandler returns null, showQrCode is called again with a null
                    // logo, so it takes the default-icon branch and cannot loop.
                    Bitmap bitmap = EncodingHandler.createQRCodeAndLogo(url, qrSize, resource);
                    cacheQrBitmap(bitmap);
                    if (bitmap != null) {
                        imageView.setImageBitmap(bitmap);
                    } else {
                        showQrCode(url, null, imageView);
                    }
                } catch (WriterException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }

            @Override
            public void onLoadFailed(Drawable errorDrawable) {
                super.onLoadFailed(errorDrawable);
                try {
                    showQrCode(url, null, imageView);
                } catch (WriterException e) {
                    ThrowableExtension.printStackTrace(e);
                }
            }
        });
    }

    /**
     * Uses the app launcher icon as the centre image when no shop logo is available.
     */
    private Bitmap createQrBitmap(String url) throws WriterException {
        return EncodingHandler.createQRCodeAndLogo(url, qrSize, R.mipmap.ic_launcher);
    }

    /**
     * Null bitmaps are ignored, so the handle keeps the previous bitmap; otherwise the old
     * reference is cleared and replaced.
     */
    private void cacheQrBitmap(Bitmap bitmap) {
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
