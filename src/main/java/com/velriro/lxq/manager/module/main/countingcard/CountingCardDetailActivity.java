/*
 * Shows one counting card's details and lets the shop turn its use status on or off, edit it,
 * delete it once nobody has taken it, and share it by link or QR code. initData reads a
 * CountingCardListBean extra, builds the share helper from it and fetches the full detail by card
 * number. A fetch that returns a card, or a successful status change, stores the card in
 * cardDetail and calls refreshViews to redraw the page. The click handlers and the QR popup all
 * read cardDetail, which stays null until the first fetch returns a card. Whenever the card is
 * changed or deleted the activity sets result code 311 for its caller, and it reloads when the
 * edit screen returns that same code.
 */
package com.velriro.lxq.manager.module.main.countingcard;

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
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardDetailBean;
import com.velriro.lxq.manager.module.main.countingcard.bean.CountingCardListBean;
import com.velriro.lxq.manager.module.main.discountcard.ReceiveUserActivity;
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

public class CountingCardDetailActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.iv_background)
    RoundedImageView mIvBackground;
    @BindView(R.id.ll_root)
    LinearLayout mLlroot;
    @BindView(R.id.tv_use_time)
    TextView mTvUseTime;
    @BindView(R.id.tv_level)
    TextView mTvLevel;
    @BindView(R.id.tv_card_title)
    TextView mTvCardTitle;
    @BindView(R.id.tv_active_time)
    TextView mTvActiveTime;
    @BindView(R.id.tv_receive_confition)
    TextView mTvReceiveConfition;
    @BindView(R.id.tv_receive_user)
    TextView tvReceiveUser;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.tv_ok)
    TextView mTvEdit;
    @BindView(R.id.sbtn_is_release)
    SwitchButton mSbtnIsRelease;

    /**
     * Latest card detail from the server, replaced on each successful load and updated in place by
     * updateUseStatus; null before the first load returns a card.
     */
    private CountingCardDetailBean cardDetail;
    /**
     * Held so that onDestroy can dismiss the delete confirmation if it is still showing when the
     * activity goes away.
     */
    private SimpleAlertDialog alertDialog;

    private PopWindowsShareHelp shareHelper;
    /**
     * Share link built from the list bean's card number in initShareHelper; when it is empty, the
     * share item callback returns null instead of an item.
     */
    private String shareUrl;
    /**
     * QR side length in pixels: 220dp from initData, then overwritten with the dp175 dimension
     * each time showQrPopup opens, so generated codes use the latter.
     */
    private int qrCodeSize;
    /**
     * Weak reference to the most recently generated QR bitmap; it does not by itself keep the
     * bitmap alive.
     */
    private WeakReference<Bitmap> qrBitmapRef;

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_discount_card_detail_activity_title);
        mTvRight.setText(R.string.delete);
        mTvEdit.setText(R.string.edit);
        // Delete stays hidden until refreshViews confirms the card's taken count is zero.
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        qrCodeSize = DisplayUtil.dip2px(mContext, 220);
        // Loads only when the "bean" extra is a CountingCardListBean; otherwise nothing is fetched
        // and the views keep their layout defaults.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof CountingCardListBean) {
            CountingCardListBean activityBean = (CountingCardListBean) getIntent().getSerializableExtra("bean");
            initShareHelper(activityBean);
            loadCountingCard(activityBean.getCountCardNo());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 编辑页面传回
        if (resultCode == 311 && data.hasExtra("bean")) {
            // Only result code 311 with a "bean" extra triggers a reload; the returned bean
            // supplies just the card number, and the page is redrawn from a fresh fetch instead of
            // from that bean.
            CountingCardDetailBean cardBean = (CountingCardDetailBean) data.getSerializableExtra("bean");
            loadCountingCard(cardBean.getCountCardNo());
        }
    }

    /**
     * 加载计次卡详情
     *
     * @param countCardNo
     */
    private void loadCountingCard(String countCardNo) {
        // GET by card number; the result is used only when both the body and resultObj are
        // non-null, otherwise the page keeps its current state.
        OkGo.<ResponseRoot<CountingCardDetailBean>>get("https://shopapi.example/api/card/count/get-count-card")
                .params("countCardNo", countCardNo)
                .execute(new DialogCallback<ResponseRoot<CountingCardDetailBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<CountingCardDetailBean>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            cardDetail = response.body().resultObj;
                            refreshViews();
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<CountingCardDetailBean>> response) {
                        // Lets the base callback handle the error first, then the page closes
                        // because it has no card to show.
                        super.onError(response);
                        // 失败时关闭页面
                        finish();
                    }
                });
    }

    /**
     * Redraws every card field from cardDetail and resyncs the switch; it is called after each
     * load and after each status change, so it must tolerate being run repeatedly.
     */
    private void refreshViews() {
        if (!TextUtils.isEmpty(cardDetail.getBackgroundPic())) {
            GlideImageHelp.getInstance().display(CountingCardDetailActivity.this,
                    StringBuilderUtils.getPicPath(cardDetail.getBackgroundPic()),
                    mIvBackground, GlideImageHelp.optionsRoundCorner5);

            // 不可用时背景图和等级图标去色
            int textColor = R.color.diacount_card_yellow;
            // Saturation 1 leaves the background colours unchanged; a card whose use status is
            // false gets 0, which renders the background and level icon in greyscale and hides the
            // share button.
            float saturation = 1;
            if (cardDetail.isUseStatus()) {
                tvShare.setVisibility(View.VISIBLE);
            } else {
                tvShare.setVisibility(View.GONE);
                textColor = R.color.diacount_card_invalid;
                saturation = 0;
            }

            ColorMatrix cm = new ColorMatrix();
            cm.setSaturation(saturation);
            ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(cm);
            mIvBackground.setColorFilter(colorMatrixColorFilter);

            Drawable v = ContextCompat.getDrawable(mContext, R.drawable.ic_card_v);
            // mutate gives this drawable its own state, so the colour filter does not spread to
            // other places that load the same icon resource.
            v.mutate();
            v.setColorFilter(colorMatrixColorFilter);
            mTvLevel.setCompoundDrawablesWithIntrinsicBounds(v, null, null, null);
            mTvLevel.setTextColor(ContextCompat.getColor(mContext, textColor));
        }
        mTvUseTime.setText(TextUtils.isEmpty(cardDetail.getUseAllNum()) ? "" : cardDetail.getUseAllNum());
        mTvLevel.setText(TextUtils.isEmpty(cardDetail.getLimitLevelName()) ? "" : cardDetail.getLimitLevelName());
        mTvCardTitle.setText(cardDetail.getCardTitle());
        // A month count of "0" shows 不限; any other value gets a suffix, e.g. "12" becomes "12个月".
        mTvActiveTime.setText("0".equals(cardDetail.getValidMonthNum()) ? "不限" : cardDetail.getValidMonthNum() + "个月");
        if (!TextUtils.isEmpty(cardDetail.getTakeCondition())) {
            // Condition codes other than the three handled leave the condition text as it was.
            switch (cardDetail.getTakeCondition()) {
                case "freeGet":// 免费领取
                    mTvReceiveConfition.setText(R.string.coupon_free_get);
                    break;

                case "pointChange":// 积分兑换
                    // The points value goes through PriceUtils.formatPrice before being placed in
                    // the string resource.
                    mTvReceiveConfition.setText(getString(R.string.coupon_credit_value, String.valueOf(PriceUtils.formatPrice(cardDetail.getChangePoint()))));
                    break;

                case "payBuy":// 付费购买
                    mTvReceiveConfition.setText(getString(R.string.str_add_discount_card_activity_pay_value, String.valueOf(PriceUtils.formatPrice(cardDetail.getPayMoney()))));
                    break;
            }
        }

        // Taken count with a person suffix, e.g. "5" becomes "5人"; empty shows nothing.
        tvReceiveUser.setText(TextUtils.isEmpty(cardDetail.getTakeNum()) ? "" : cardDetail.getTakeNum() + "人");
        try {
            if (TextUtils.isEmpty(cardDetail.getTakeNum())) {
                mTvRight.setVisibility(View.GONE);
            } else {
                // Delete is shown only when the count parses to zero or less: "0" shows it, "3"
                // hides it; a non-numeric value throws, is caught below, and leaves the visibility
                // as it was.
                int takeCount = Integer.parseInt(cardDetail.getTakeNum());
                mTvRight.setVisibility(takeCount > 0 ? View.GONE : View.VISIBLE);
            }
        } catch (Exception e) {
            ThrowableExtension.printStackTrace(e);
        }

        // The listener is detached before setChecked so that syncing the switch to the server
        // value does not fire updateUseStatus and send another request.
        mSbtnIsRelease.setOnCheckedChangeListener(null);
        mSbtnIsRelease.setChecked(cardDetail.isUseStatus());
        mSbtnIsRelease.setOnCheckedChangeListener(checkedListener);
    }

    /**
     * Kept as a field so the same listener can be reattached after each programmatic change of the
     * switch.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateUseStatus(isChecked);
        }
    };

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_share, R.id.tv_ok, R.id.ll_receive_user})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            case R.id.ll_receive_user:
                // ReceiveUserActivity receives the type "counting" and, under the key "bean", the
                // card number rather than the card object.
                goActivity(ReceiveUserActivity.class, new KeyValue("type", "counting"), new KeyValue("bean", cardDetail.getCountCardNo()));
                break;

            case R.id.tv_ok:// 编辑
                // Result 311 is set before the edit screen opens, so the caller is told of a
                // possible change even if the user backs out of editing.
                setResult(311);
                // The request code is 0; onActivityResult checks only the result code, so the
                // returned value is matched by 311 alone.
                goActivityForResult(AddCountingCardActivity.class, 0, new KeyValue("bean", cardDetail), new KeyValue("type", "edit"));
                break;

            case R.id.tv_right:// 删除
                // Deletion runs only after the positive button; the negative button just closes
                // the dialog.
                alertDialog = new SimpleAlertDialog.Builder(this).setMessage("是否确定删除该计次卡？")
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

            case R.id.tv_share:// 分享
                // The helper builds its share item through OnShareInitData and routes the QR
                // choice to showQrPopup, both set up in initShareHelper.
                shareHelper.initPopWindows(this, 1);
                break;

        }
    }

    /**
     * 编辑使用状态
     *
     * @param isChecked
     */
    private void updateUseStatus(final boolean isChecked) {
        // On success the new status is stored, the caller is told by result 311, and the page is
        // redrawn; on error the switch is set back to its previous state.
        OkGo.<ResponseRoot<List<BackgroundPicBean>>>post("https://shopapi.example/api/card/count/update-use-status")
                .params("countCardNo", cardDetail.getCountCardNo())
                .params("useStatus", isChecked)
                .execute(new DialogCallback<ResponseRoot<List<BackgroundPicBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<BackgroundPicBean>>> response) {
                        setResult(311);
                        cardDetail.setUseStatus(isChecked);
                        // 刷新页面
                        refreshViews();
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<BackgroundPicBean>>> response) {
                        super.onError(response);
                        // The revert happens with the listener detached so that undoing the switch
                        // does not send the opposite request.
                        mSbtnIsRelease.setOnCheckedChangeListener(null);
                        mSbtnIsRelease.setChecked(!isChecked);
                        mSbtnIsRelease.setOnCheckedChangeListener(CountingCardDetailActivity.this.checkedListener);
                    }
                });
    }

    /**
     * 删除计次卡
     */
    private void deleteCard() {
        // Only success is handled here: it shows a toast, sets result 311 for the caller and
        // closes the page.
        OkGo.<ResponseRoot<List<DiscountCardListBean>>>post("https://shopapi.example/api/card/count/delete-count-card")
                .params("countCardNo", cardDetail.getCountCardNo())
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
    protected void onDestroy() {
        super.onDestroy();
        // Dismisses the delete confirmation if it is still open so that it does not outlive the
        // activity window.
        if (alertDialog != null && alertDialog.isShowing()) {
            alertDialog.dismiss();
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.counting_card_activity_counting_card_detail;
    }

    /**
     * 分享
     *
     * @param bean
     */
    private void initShareHelper(final CountingCardListBean bean) {
        // Built from the list bean rather than cardDetail, so sharing is set up before the detail
        // request returns.
        shareUrl = StringBuilderUtils.getCountingCardUl(bean.getCountCardNo());

        shareHelper = new PopWindowsShareHelp();
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                if (TextUtils.isEmpty(shareUrl)) {
                    return null;
                }
                ShareItem item = new ShareItem();
                item.setShareType(4);
                item.setUrl(shareUrl);
                item.setText(getString(R.string.share_counting_card_content, ShopSettings.getInstance().getShopName(), bean.getCardTitle()));
                item.setTitle(getString(R.string.share_counting_card_title, bean.getCardTitle()));
                // A thumbnail is attached only when the shop has a logo; otherwise the item has no
                // thumbnail.
                if (!TextUtils.isEmpty(ShopSettings.getInstance().getShopLogo())) {
                    item.setThumbPic(StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo()));
                }
                return item;
            }
        });
        shareHelper.setmShareQRCodeClickListener(new PopWindowsShareHelp.OnShareQRCodeClickListener() {
            @Override
            public void OnShareQRCode(ShareItem item) {
                showQrPopup();
            }
        });
    }

    /**
     * 显示二维码弹框
     */
    private void showQrPopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.coupon_pop_qrcode, null);
        // The popup is focusable and is anchored to the bottom of mLlroot; the background drawable
        // set below is needed for it to be dismissed by back and outside touches.
        final PopupWindow popupWindow = new PopupWindow(mActivity.getCurrentFocus(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(mLlroot, Gravity.BOTTOM, 0, 0);

        // Dims the window to 0.6 while the popup is open; the dismiss listener restores it to 1 on
        // every way of closing.
        backgroundAlpha(0.6f);// 背景色变暗淡

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });

        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ImageView ivQR = (ImageView) contentView.findViewById(R.id.iv_qr_code);
        TextView tvValue = (TextView) contentView.findViewById(R.id.tv_value);
        TextView tvExplain = (TextView) contentView.findViewById(R.id.tv_explain);

        // Resets the QR size to the dp175 dimension, which replaces the 220dp value from initData
        // for this and later codes.
        qrCodeSize = (int) mContext.getResources().getDimension(R.dimen.dp175);

        String logoUrl = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(),
                ShopSettings.getInstance().getShopLogo());

        // A WriterException is only printed, leaving the QR image empty while the title and tip
        // still show.
        try {
            showShareQrCode(shareUrl, logoUrl, ivQR);
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
        }

        tvValue.setText(cardDetail.getCardTitle());
        tvExplain.setText(R.string.str_counting_card_list_activity_share_pop_tip);
    }

    /**
     * 生成二维码图片
     *
     * @param shareUrl
     * @param logoUrl
     * @param ivQr
     * @throws WriterException
     */
    private void showShareQrCode(String shareUrl, String logoUrl, ImageView ivQr) throws WriterException {
        // Without a logo URL the code is drawn at once with the launcher icon in its centre; with
        // one, drawing waits for the logo to download.
        if (TextUtils.isEmpty(logoUrl)) {
            Bitmap qrCode = createQrCode(shareUrl);
            keepQrBitmap(qrCode);
            ivQr.setImageBitmap(qrCode);
        } else {
            loadQrCodeWithLogo(shareUrl, logoUrl, ivQr);
        }
    }

    /**
     * 加载网络logo
     *
     * @param shareUrl
     * @param logoUrl
     * @param ivQr
     */
    private void loadQrCodeWithLogo(final String shareUrl, final String logoUrl, final ImageView ivQr) {
        // Requests the logo resized to 40dp square as jpg through OSSUrlStyle, then applies the
        // rounded corner transformation before it is placed in the code.
        int logoSize = DisplayUtil.dip2px(mContext, 40);
        String url = OSSUrlStyle.getInstance().getUrl(logoUrl, logoSize, logoSize, true, "jpg");
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(mContext, 6, 0));
        Glide.with(mContext).asBitmap().load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(final Bitmap logoBitmap, Transition<? super Bitmap> transition) {
                        try {
                            // If no bitmap comes back, the code falls back to the launcher-icon
                            // version by calling showShareQrCode with a null logo.
                            Bitmap qrCode = EncodingHandler.createQRCodeAndLogo(shareUrl, qrCodeSize, logoBitmap);
                            keepQrBitmap(qrCode);
                            if (qrCode == null) {
                                showShareQrCode(shareUrl, null, ivQr);
                            } else {
                                ivQr.setImageBitmap(qrCode);
                            }
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            showShareQrCode(shareUrl, null, ivQr);
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    /**
     * 生成二维码
     *
     * @param shareUrl
     * @return
     * @throws WriterException
     */
    private Bitmap createQrCode(String shareUrl) throws WriterException {
        // Uses qrCodeSize as it stands at the time of the call and puts the launcher icon at the
        // centre of the code.
        return EncodingHandler.createQRCodeAndLogo(shareUrl, qrCodeSize, R.mipmap.ic_launcher);
    }

    /**
     * 保留二维码
     *
     * @param qrCode
     */
    private void keepQrBitmap(Bitmap qrCode) {
        // Null results are ignored; otherwise the previous reference is cleared and replaced, so
        // only the newest bitmap is referenced.
        if (qrCode != null) {
            if (qrBitmapRef == null) {
                qrBitmapRef = new WeakReference<>(qrCode);
            } else {
                qrBitmapRef.clear();
                qrBitmapRef = null;
                qrBitmapRef = new WeakReference<>(qrCode);
            }
        }
    }
}
