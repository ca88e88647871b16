/*
 * Shows one gift card's detail, lets the merchant switch it on or off, delete or edit it, and
 * share it as a link or as a QR code. Data flows from loadDetail's network request into
 * giftDetail, and bindDetail repaints every view from that field, so it is called again whenever
 * the card changes. The activity listens on EventBus while it exists, posts "coupon_edit" after a
 * status change and "coupon_delete" after deletion, and reloads when a "coupon_edit" event carries
 * a gift number. Sharing is wired in setupShare at each bind, and the QR popup draws its code
 * either plainly or around the shop logo.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.graphics.ColorMatrix;
import android.graphics.ColorMatrixColorFilter;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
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
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.discountcard.ReceiveUserActivity;
import com.velriro.lxq.manager.module.main.discountcard.bean.BackgroundPicBean;
import com.velriro.lxq.manager.module.main.discountcard.bean.DiscountCardListBean;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardDetailBean;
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
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.lang.ref.WeakReference;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/*
* 礼品卡详情
* */
public class GiftCardDetailActivity extends BaseActivity {

    /**
     * Null until the first successful load; click handlers that need it check for null and show a
     * toast instead.
     */
    private GiftCardDetailBean giftDetail;
    private SimpleAlertDialog deleteDialog;

    @BindView(R.id.ll_root)
    LinearLayout mLlRoot;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.iv_gift_head)
    ImageView mIvGiftHead;
    @BindView(R.id.tv_card)
    TextView mTvCard;
    @BindView(R.id.tv_gift_name)
    TextView mTvGiftName;
    @BindView(R.id.tv_gift_time)
    TextView mTvGiftTime;
    @BindView(R.id.tv_publish_num)
    TextView mTvPublishNum;
    @BindView(R.id.tv_taken_count)
    TextView mTvTakenCount;
    @BindView(R.id.tv_checked_count)
    TextView mTvCheckedCount;
    @BindView(R.id.tv_taken_use_count)
    TextView mTvTakenUseCount;
    @BindView(R.id.tv_condition)
    TextView mTvCondition;
    @BindView(R.id.sbtn_push_detail)
    SwitchButton mSbtnPushDetail;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    @BindView(R.id.tv_title)
    TextView mTvTitle;

    @Override
    public int getContextResourceId() {
        return R.layout.gift_card_activity_gift_card_detail;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_discount_card_detail_activity_title);
        mTvRight.setText(R.string.delete);
        mTvRight.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // Converts 220dp to pixels for the QR code; showQrPopup later replaces this with the dp175
        // dimension before drawing.
        qrCodeSize = DisplayUtil.dip2px(mContext, 220.0f);
        // The "type" extra holds the gift number sent to the server; without it nothing loads and
        // the views stay empty.
        if (getIntent() != null && getIntent().hasExtra("type")) {
            loadDetail(getIntent().getStringExtra("type"));
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration here is paired with the unregister in onDestroy, so events reach this
        // screen only while it exists.
        EventBus.getDefault().register(this);
    }

    /**
     * Reloads when an edit event carries a gift number as its value; an event that carries no
     * value is ignored here.
     */
    @Subscribe
    public void event(TaggedValue taggedValue) {
        if ("coupon_edit".equals(taggedValue.getTag())) {
            if (taggedValue.getValue() == null) return;
            loadDetail((String) taggedValue.getValue());
        }
    }

    /**
     * Fetches one card by gift number. Any request error closes the screen; a success with no body
     * or no result object leaves the current display as it is.
     */
    private void loadDetail(String type) {
        GetRequest<ResponseRoot<GiftCardDetailBean>> request = OkGo.get("https://api.shop.example/v1/ticket/gift/get-detail");
        request.params("giftNumber", type).execute(new DialogCallback<ResponseRoot<GiftCardDetailBean>>(this) {


            @Override
            public void onError(Response<ResponseRoot<GiftCardDetailBean>> response) {
                super.onError(response);
                finish();
            }

            @Override
            public void onSuccess(Response<ResponseRoot<GiftCardDetailBean>> response) {
                if (response.body() != null && response.body().resultObj != null) {
                    giftDetail = response.body().resultObj;
                    bindDetail();
                }
            }
        });
    }


    /**
     * Repaints every view from giftDetail, so it can run again after a reload or a status change.
     */
    private void bindDetail() {
        if (!TextUtils.isEmpty(giftDetail.getGiftPic())) {
            GlideImageHelp.getInstance().display(this, StringBuilderUtils.getPicPath(giftDetail.getGiftPic()), mIvGiftHead, GlideImageHelp.optionsRoundCorner5);
        }


        int status;
        float saturation;
        // An active card shows in the yellow color with full saturation and can be shared; an
        // inactive one turns grey and hides the share button.
        if (giftDetail.isUseStatus()) {
            status = R.color.diacount_card_yellow;
            saturation = 1;
            tvShare.setVisibility(View.VISIBLE);
        } else {
            status = R.color.diacount_card_invalid;
            saturation = 0;
            tvShare.setVisibility(View.GONE);
        }


        // Saturation 1 leaves the image unchanged and 0 turns it fully grey, so the same filter is
        // applied to both the picture and the card icon.
        ColorMatrix colorMatrix = new ColorMatrix();
        colorMatrix.setSaturation(saturation);
        ColorMatrixColorFilter colorMatrixColorFilter = new ColorMatrixColorFilter(colorMatrix);
        mIvGiftHead.setColorFilter(colorMatrixColorFilter);

        Drawable drawable = ContextCompat.getDrawable(mContext, R.drawable.ic_card_v);
        // Mutating gives this drawable its own state, so tinting it does not tint other places
        // that load the same icon resource.
        drawable.mutate();
        drawable.setColorFilter(colorMatrixColorFilter);
        mTvCard.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        mTvCard.setTextColor(ContextCompat.getColor(mContext, status));
        mTvCard.setText("" + giftDetail.getLimitLevelName());


        mTvGiftName.setText(TextUtils.isEmpty(giftDetail.getGiftName()) ? "" : giftDetail.getGiftName());
        // Only the part before the first space of each timestamp is shown, so any time-of-day
        // portion is dropped.
        mTvGiftTime.setText(giftDetail.getStartDate().split(" ")[0] + "至" + giftDetail.getEndDate().split(" ")[0]);
        mTvPublishNum.setText(giftDetail.getPublishNum() + getString(R.string.jian));
        mTvTakenCount.setText(giftDetail.getTakenCount() + getString(R.string.jian));
        mTvCheckedCount.setText(giftDetail.getCheckedCount() + getString(R.string.jian));
        mTvTakenUseCount.setText(getString(R.string.value_people, giftDetail.getTakenUserCount() + ""));

        // Delete is offered only while no user has taken the card; once the taken-user count is
        // above zero the button is hidden.
        mTvRight.setVisibility(giftDetail.getTakenUserCount() <= 0 ? View.VISIBLE : View.GONE);

        // Picks the condition text by its code; a code other than these three leaves the condition
        // text as it was.
        if (!TextUtils.isEmpty(giftDetail.getTakeCondition())) {
            switch (giftDetail.getTakeCondition()) {
                case "payBuy": //购买
                    mTvCondition.setText(getString(R.string.str_add_discount_card_activity_pay_value, String.valueOf(PriceUtils.formatPrice(giftDetail.getPayMoney()))));
                    break;
                case "freeGet": //免费领取
                    mTvCondition.setText(R.string.coupon_free_get);
                    break;
                case "pointChange": //积分兑换
                    mTvCondition.setText(getString(R.string.coupon_credit_value, String.valueOf(PriceUtils.formatPrice(giftDetail.getChangePoint()))));
                    break;
            }
        }

        // The listener is detached while the state is set from data, otherwise setChecked would
        // fire updateUseStatus and send a request.
        mSbtnPushDetail.setOnCheckedChangeListener(null);
        mSbtnPushDetail.setChecked(giftDetail.isUseStatus());
        mSbtnPushDetail.setOnCheckedChangeListener(checkedListener);
        // A new share helper is built on each bind, so the share text and picture follow the
        // latest card data.
        setupShare(giftDetail);
    }

    @OnClick({R.id.iv_back, R.id.ll_receive_user, R.id.tv_edit, R.id.tv_right, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;

            // Opens the list of users who took this card, passing the kind "gift" and the gift
            // number.
            case R.id.ll_receive_user:
                if (giftDetail == null) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                goActivity(ReceiveUserActivity.class, new KeyValue("type", "gift"), new KeyValue("bean", giftDetail.getGiftNumber()));
                break;

            case R.id.tv_edit:
                if (giftDetail == null) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                // Passes the whole bean with mode "edit" so the add screen opens pre-filled; the
                // reload comes back through the "coupon_edit" event.
                goActivity(AddGiftCardActivity.class, new KeyValue("bean", giftDetail), new KeyValue("type", "edit"));
                break;

            case R.id.tv_right:
                // Keeps the dialog so onDestroy can dismiss it if the screen closes while it is
                // still open; only the positive button goes on to delete.
                deleteDialog = new SimpleAlertDialog.Builder(this)
                        .setMessage("礼品删除后，数据将不再显示？").setPositiveButton(R.string.str_sure, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                                deleteGift();
                            }
                        }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                dialog.dismiss();
                            }
                        }).show();
                break;

            case R.id.tv_share:

                if (giftDetail == null) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                // shareHelper exists only after a bind, which the null check on giftDetail above
                // ensures.
                shareHelper.initPopWindows(this, 1);
                break;
        }
    }

    /**
     * Every user toggle of the switch sends the new state to the server.
     */
    CompoundButton.OnCheckedChangeListener checkedListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
            updateUseStatus(isChecked);
        }
    };

    /**
     * On success it broadcasts the edit, stores the new status locally and repaints, which also
     * updates colors and share visibility. On failure the switch is flipped back to the old state
     * with its listener detached, so the revert does not send another request.
     */
    private void updateUseStatus(final boolean status) {
        PostRequest<ResponseRoot<List<BackgroundPicBean>>> request = OkGo.post("https://api.shop.example/v1/ticket/gift/update-use-status");

        request.params("giftNumber", giftDetail.getGiftNumber())
                .params("useStatus", status)
                .execute(new DialogCallback<ResponseRoot<List<BackgroundPicBean>>>(this) {

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<BackgroundPicBean>>> response) {
                        EventBus.getDefault().post(new TaggedValue<>("coupon_edit"));
                        giftDetail.setUseStatus(status);
                        bindDetail();
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<BackgroundPicBean>>> response) {
                        super.onError(response);
                        mSbtnPushDetail.setOnCheckedChangeListener(null);
                        mSbtnPushDetail.setChecked(!status);
                        mSbtnPushDetail.setOnCheckedChangeListener(checkedListener);
                    }
                });
    }

    /**
     * On success it broadcasts the deletion and closes the screen; on failure it has no handler of
     * its own, so the base callback deals with it and the screen stays open.
     */
    private void deleteGift() {
        PostRequest<ResponseRoot<List<DiscountCardListBean>>> request = OkGo.post("https://api.shop.example/v1/ticket/gift/delete-gift-info");
        request.params("giftNumber", giftDetail.getGiftNumber()).execute(new DialogCallback<ResponseRoot<List<DiscountCardListBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<List<DiscountCardListBean>>> response) {
                ToastUtils.showShort("删除成功");
                EventBus.getDefault().post(new TaggedValue<>("coupon_delete"));
                finish();
            }
        });
    }

    @Override
    protected void onDestroy() {
        // Dismissing a dialog that is still showing avoids leaving it attached to a destroyed
        // activity.
        if (deleteDialog != null && deleteDialog.isShowing()) {
            deleteDialog.dismiss();
        }
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Set in setupShare and read both by the share item and by the QR popup, so it always points
     * at the card of the last bind.
     */
    private String shareUrl;
    private PopWindowsShareHelp shareHelper;

    /**
     * Registers two callbacks on the helper: one builds the link share item when the share menu
     * needs it, the other opens the QR popup when the QR option is chosen.
     */
    private void setupShare(final GiftCardDetailBean bean) {
        shareUrl = StringBuilderUtils.getGiftUrl(bean.getGiftNumber());
        shareHelper = new PopWindowsShareHelp();
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                // Returning null when there is no link gives the helper no item to share.
                if (TextUtils.isEmpty(shareUrl)) {
                    return null;
                }
                ShareItem item = new ShareItem();

                item.setShareType(4);
                item.setUrl(shareUrl);
                item.setText(getString(R.string.share_gift_content, bean.getGiftName()));
                item.setTitle(getString(R.string.share_gift_title));
                // A thumbnail is added only when the card has a picture; otherwise the item is
                // shared without one.
                if (!TextUtils.isEmpty(giftDetail.getGiftPic())) {
                    item.setThumbPic(StringBuilderUtils.getPicPath(giftDetail.getGiftPic()));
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
     * Shows the QR code in a bottom popup over the root layout with the card name and a hint text.
     * The window is dimmed to 0.6 while it is open and restored to 1 when it is dismissed by any
     * means, including the close icon.
     */
    private void showQrPopup() {
        // 一个自定义的布局，作为显示的内容
        final View popView = LayoutInflater.from(mContext).inflate(
                R.layout.coupon_pop_qrcode, null);
        final PopupWindow popupWindow = new PopupWindow(
                mActivity.getCurrentFocus(),
                WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.WRAP_CONTENT, true);

        // 设置动画效果
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(false);
        // A background drawable is set so the popup can be dismissed by touch and back press.
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(popView);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(mLlRoot, Gravity.BOTTOM, 0, 0);

        backgroundAlpha(0.6f);

        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        popView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });

        ImageView ivQrCode = (ImageView) popView.findViewById(R.id.iv_qr_code);
        TextView tvTitleValue = (TextView) popView.findViewById(R.id.tv_value);
        TextView tvTitleExplain = (TextView) popView.findViewById(R.id.tv_explain);

        // Resets the QR size to the popup's own dimension before drawing, overriding the 220dp
        // value set in initData.
        qrCodeSize = (int) mContext.getResources().getDimension(R.dimen.dp175);

        // The shop logo path decides below whether the code is drawn with the logo or with the app
        // icon.
        String shopLogoPath = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo());

        try {
            showQrCode(shareUrl, shopLogoPath, ivQrCode);
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
        }

        tvTitleValue.setText(giftDetail != null ? giftDetail.getGiftName() : "");
        tvTitleExplain.setText(R.string.str_gift_card_detail_activity_share_pop_tip);
    }

    /**
     * A weak reference, so the last QR bitmap is remembered without keeping it in memory.
     */
    private WeakReference<Bitmap> qrBitmapRef;
    /**
     * Side length of the QR bitmap in pixels; written in initData and in showQrPopup.
     */
    private int qrCodeSize;

    /**
     * An empty logo path draws the code right away with the app icon in the middle; otherwise the
     * logo is loaded first and drawing happens when it arrives.
     */
    private void showQrCode(final String shareUrl, String logoPath, final ImageView image) throws WriterException {


        if (TextUtils.isEmpty(logoPath)) {
            Bitmap qrBitmap = createQrBitmap(shareUrl);
            cacheQrBitmap(qrBitmap);
            image.setImageBitmap(qrBitmap);
        } else {

            showQrCodeWithLogo(shareUrl, logoPath, image);
        }
    }

    /**
     * Requests the logo at a 40dp square size with rounded corners and builds the code around it
     * once loaded. If composing returns null, or the logo fails to load, it calls showQrCode with
     * a null path, which is empty and so takes the plain app-icon branch, so the popup always
     * falls back to a code.
     */
    private void showQrCodeWithLogo(final String shareUrl, String logoPath, final ImageView image) {
        int maxLogoSize = DisplayUtil.dip2px(mContext, 40.0f);

        String tmpUrl = OSSUrlStyle.getInstance().getUrl(logoPath, maxLogoSize, maxLogoSize, true, "jpg");
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(mContext, 6, 0));


        Glide.with(mContext)
                .asBitmap()
                .load(tmpUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap bitmap, Transition<? super Bitmap> transition) {


                        try {
                            Bitmap qrBitmap = EncodingHandler.createQRCodeAndLogo(shareUrl, qrCodeSize, bitmap);

                            // Caching is skipped for a null bitmap, and that case goes on to the
                            // fallback below.
                            cacheQrBitmap(qrBitmap);
                            if (qrBitmap == null) {
                                showQrCode(shareUrl, null, image);
                            } else {
                                image.setImageBitmap(qrBitmap);
                            }
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            showQrCode(shareUrl, null, image);
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    /**
     * Builds the code for the link at qrCodeSize with the launcher icon as its center image.
     */
    private Bitmap createQrBitmap(String shareUrl) throws WriterException {
        return EncodingHandler.createQRCodeAndLogo(shareUrl, qrCodeSize, R.mipmap.ic_launcher);
    }

    /**
     * Ignores null. Otherwise it clears any earlier reference and replaces it, so only the latest
     * bitmap is referenced.
     */
    private void cacheQrBitmap(Bitmap qrBitmap) {
        if (qrBitmap == null) return;


        if (qrBitmapRef == null) {
            qrBitmapRef = new WeakReference<>(qrBitmap);
        } else {
            qrBitmapRef.clear();
            qrBitmapRef = null;
            qrBitmapRef = new WeakReference<>(qrBitmap);
        }
    }
}
