/*
 * Shows one coupon's details, fetched by its ticket number, and lets the merchant invalidate or
 * delete the coupon, open its editor or its receivers list, and share it or show it as a QR code.
 * initData reads the ticket number from the launching intent and calls loadDetail. The success
 * callback of loadDetail stores the bean in couponDetail and calls showDetail to fill the views.
 * The same reload runs when an EventBus TaggedValue tagged coupon_invalid or coupon_edit arrives.
 * showDetail sets isInvalid and qrCodeUrl, which the dialog, submit and share paths read later, so
 * those paths depend on a detail having loaded. The QR popup draws a bitmap, with the shop logo
 * fetched through Glide when there is one, and the screen keeps only a weak reference to the
 * latest bitmap.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.AbsoluteSizeSpan;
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
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.transition.Transition;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.coupon.bean.CouponDetailBean;
import com.velriro.lxq.manager.module.main.discountcard.ReceiveUserActivity;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.google.devtools.build.android.desugar.runtime.ThrowableExtension;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class CouponDetailActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_level)
    TextView tvLevel;
    @BindView(R.id.tv_value)
    TextView tvValue;
    @BindView(R.id.tv_limit)
    TextView tvLimit;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.rl_middle)
    RelativeLayout rlMiddle;
    @BindView(R.id.tv_validity)
    TextView tvValidity;
    @BindView(R.id.tv_sync_status)
    TextView tvSyncStatus;
    @BindView(R.id.ll_bottom)
    RelativeLayout llBottom;
    @BindView(R.id.iv_valid)
    ImageView ivValid;
    @BindView(R.id.tv_distribution)
    TextView tvDistribution;
    @BindView(R.id.tv_per_limit)
    TextView tvPerLimit;
    @BindView(R.id.tv_get_condition)
    TextView tvGetCondition;
    @BindView(R.id.tv_get_total)
    TextView tvGetTotal;
    @BindView(R.id.tv_used)
    TextView tvUsed;
    @BindView(R.id.tv_get_user)
    TextView tvGetUser;
    @BindView(R.id.ll_get_user)
    LinearLayout llGetUser;
    @BindView(R.id.tv_share)
    TextView tvShare;
    @BindView(R.id.ll_share)
    LinearLayout llShare;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.root)
    View root;

    /**
     * Ticket number of the coupon on screen. initData replaces it with the intent extra. It is the
     * only parameter sent to the detail, invalidate and delete requests, and it is passed on to
     * the receivers and edit screens.
     */
    private String ticketNumber = "";
    private CouponDetailBean couponDetail;
    /**
     * showDetail sets this to true when the loaded publish status is invalid, and nothing resets
     * it. It switches the right button's dialog message and request from invalidate to delete.
     */
    private boolean isInvalid;//是否券失效了
    /**
     * Sync status passed in by the caller. When it differs from the freshly loaded status,
     * showDetail posts a TaggedValue and adopts the loaded value, so each change is reported once.
     */
    private String gsonwechatSyncStatus;
    /**
     * Link encoded into the QR code and used as the share URL, copied from the loaded detail.
     * While it is empty, the share data callback returns null.
     */
    private String qrCodeUrl;
    private PopWindowsShareHelp shareHelper;
    /**
     * Holds only a weak reference to the latest generated QR bitmap, so nothing here keeps the
     * bitmap alive once the popup's ImageView lets it go. onDestroy clears it.
     */
    protected WeakReference<Bitmap> qrBitmapRef;
    /**
     * Pixel size of the QR code. It is set from the dp175 dimension each time the popup opens and
     * read by both bitmap builders.
     */
    private int qrSize = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Pairs with the unregister call in onDestroy. Without it, the edit and invalidate events
        // would never reach event.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
        try{
            if (qrBitmapRef!=null){
                // Drops the weak QR reference and asks the runtime for a collection. Any exception
                // here is only logged, so teardown goes on.
                qrBitmapRef.clear();
                qrBitmapRef=null;
                System.gc();
            }
        }catch (Exception e){
            ThrowableExtension.printStackTrace(e);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue value) {
        // Reloads the detail after an invalidate (posted by submitInvalidate on this screen) or an
        // edit event. Every other tag is ignored.
        if ("coupon_invalid".equals(value.getTag()) ||
                "coupon_edit".equals(value.getTag())) {
            loadDetail();
        }
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.coupon_detail_title);
        tvRight.setText(R.string.coupon_invalidate);
        initShareHelper();
        // The sync label stays hidden until showDetail decides its visibility from the loaded
        // status.
        tvSyncStatus.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        // If the extra is missing, ticketNumber becomes null rather than keeping its empty
        // default.
        ticketNumber = getIntent().getStringExtra("ticketNumber");
        gsonwechatSyncStatus = getIntent().getStringExtra("syncWechatStatus");
        loadDetail();
    }

    private void loadDetail() {
        // A null result object is still stored in couponDetail, but showDetail is skipped, so the
        // views keep their previous content.
        OkGo.<ResponseRoot<CouponDetailBean>>get("https://api.shop.example/v1/ticket/voucher/get-detail")
                .params("ticketNumber", ticketNumber)
                .execute(new JsonCallback<ResponseRoot<CouponDetailBean>>() {
                             @Override
                             public void onSuccess(Response<ResponseRoot<CouponDetailBean>> response) {
                                 couponDetail = response.body().getResultObj();
                                 if (couponDetail == null) return;
                                 showDetail();
                             }
                         }
                );
    }

    private void showDetail() {
        // For an invalid coupon this branch greys the level, value and limit, shows the invalid
        // stamp, hides sharing, editing and the sync label, and turns the right button into
        // delete. Nothing here reverts these views or isInvalid on a later load.
        if ("invalid".equals(couponDetail.getPublishStatus())) {
            Resources resources = getResources();
            Drawable draw = resources.getDrawable(R.drawable.coupon_level_invalid);
            // Compound drawables need explicit bounds to draw. Using the minimum width and height
            // draws the icon at its intrinsic size.
            draw.setBounds(0, 0, draw.getMinimumWidth(), draw.getMinimumHeight());
            tvLevel.setCompoundDrawables(draw, null, null, null);
            tvLevel.setTextColor(resources.getColor(R.color.coupon_item_level_invalid));
            tvValue.setTextColor(resources.getColor(R.color.text_content));
            tvLimit.setTextColor(resources.getColor(R.color.text_explain));
            tvSyncStatus.setVisibility(View.GONE);
            ivValid.setVisibility(View.VISIBLE);
            llShare.setVisibility(View.GONE);
            tvOk.setVisibility(View.GONE);
            tvRight.setText(R.string.delete);
            isInvalid = true;
        }
        tvLevel.setText(TextUtils.isEmpty(couponDetail.getLevelName()) ? "" : couponDetail.getLevelName());
        String txtValue = getString(R.string.coupon_rmb_value, PriceUtils.formatPrice(couponDetail.getParValue()));
        SpannableStringBuilder spannableString = new SpannableStringBuilder(txtValue);
        // The first character of the formatted value is drawn at 20dp and the rest at 40dp (true
        // means dip units). For a three-character result such as X50, the X is small and 50 is
        // large.
        spannableString.setSpan(new AbsoluteSizeSpan(20, true), 0, 1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(40, true), 1, txtValue.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvValue.setText(spannableString);
        String txtArrive = getString(R.string.coupon_limit_detail_value, PriceUtils.formatPrice(couponDetail.getUseLimit()));
        tvLimit.setText(txtArrive);
        tvValidity.setText(getString(R.string.coupon_validity_value, couponDetail.getValidEndDate()));
        String txtWechatSync = couponDetail.getSyncWechatStatus();
        // The change is broadcast only when the caller supplied a status and it differs from the
        // loaded one, so an empty extra never triggers it.
        if (!TextUtils.isEmpty(gsonwechatSyncStatus) && !gsonwechatSyncStatus.equals(txtWechatSync)) {
            EventBus.getDefault().post(new TaggedValue<String>("coupon_wechat_card_status"));
            gsonwechatSyncStatus = txtWechatSync;
        }
        String txtSync = "";
        // Only unsync hides the label, while fail, success and syncing show it. An unrecognised
        // status leaves the text empty and the visibility as it was.
        switch (txtWechatSync) {
            case "unsync":
                txtSync = getString(R.string.coupon_unsync);
                tvSyncStatus.setVisibility(View.GONE);
                break;
            case "fail":
                txtSync = getString(R.string.coupon_sync_fail);
                tvSyncStatus.setVisibility(View.VISIBLE);
                break;
            case "success":
                txtSync = getString(R.string.coupon_sync);
                tvSyncStatus.setVisibility(View.VISIBLE);
                break;
            case "syncing":
                txtSync = getString(R.string.coupon_syncing);
                tvSyncStatus.setVisibility(View.VISIBLE);
                break;
        }
        tvSyncStatus.setText(txtSync);

        tvDistribution.setText(getString(R.string.value_paper, String.valueOf(couponDetail.getPublishNum())));
        // A per-person count of -1 means unlimited. Any other value is shown as a count of
        // coupons.
        if (couponDetail.getPersonGetNum() == -1) {
            tvPerLimit.setText(R.string.coupon_paper_unlimited);
        } else {
            tvPerLimit.setText(getString(R.string.value_paper, String.valueOf(couponDetail.getPersonGetNum())));
        }
        // The condition defaults to free. Only the pointChange type replaces it with the points
        // cost from getGetPoint.
        String txtGetCondition = getResources().getString(R.string.coupon_free_get);
        if ("pointChange".equals(couponDetail.getGetConditionType())) {//积分
            txtGetCondition = getResources().getString(R.string.coupon_credit_value, String.valueOf(couponDetail.getGetPoint()));
        }
        tvGetCondition.setText(txtGetCondition);
        tvGetTotal.setText(getString(R.string.value_paper, String.valueOf(couponDetail.getGotNum())));
        tvUsed.setText(getString(R.string.value_paper, String.valueOf(couponDetail.getUsedNum())));
        tvGetUser.setText(getString(R.string.value_people, String.valueOf(couponDetail.getGotPersonNum())));
        // Stored for the share callback and the QR popup, which read it when the user opens them,
        // not at load time.
        qrCodeUrl = couponDetail.getQcodeUrl();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_ok,R.id.ll_get_user,R.id.ll_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_get_user://领取用户
                goActivity(ReceiveUserActivity.class,
                        new KeyValue("type", "coupon"),
                        new KeyValue("bean", ticketNumber));
                break;
            case R.id.tv_right://失效 删除
                showInvalidateDialog();
                break;
            case R.id.ll_share:
                showShareMenu();
                break;
            case R.id.tv_ok://编辑
                Intent intent = new Intent(mContext, EditCouponActivity.class);
                intent.putExtra("bean", couponDetail);
                intent.putExtra("ticketNumber",ticketNumber);
                goActivity(intent);
                break;
        }
    }

    private void showInvalidateDialog() {
        String invalidate = getString(R.string.coupon_invalidate_dialog_title);
        String delete = getString(R.string.coupon_delete_dialog_title);
        // The message here, and the endpoint in submitInvalidate, both follow isInvalid at the
        // moment of the tap.
        String message = isInvalid ? delete : invalidate;
        new SimpleAlertDialog.Builder(this)
                .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        // The request runs only after the user confirms. Cancel just closes the
                        // dialog.
                        submitInvalidate();
                    }
                }).setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.dismiss();
            }
        }).setMessage(message).show();
    }

    private void submitInvalidate() {
        String url = "https://api.shop.example/v1/ticket/voucher/invalid-voucher-info";
        // An already invalid coupon can only be deleted. Otherwise the coupon is invalidated.
        if (isInvalid) {
            url = "https://api.shop.example/v1/ticket/voucher/delete-voucher-info";
        }
        OkGo.<ResponseRoot>post(url)
                .params("ticketNumber", ticketNumber)
                .execute(new DialogCallback<ResponseRoot>(this) {
                             @Override
                             public void onSuccess(Response<ResponseRoot> response) {
                                 // isInvalid is read when the response arrives. After a delete,
                                 // the server message is shown, coupon_delete is posted and the
                                 // screen closes. After an invalidate, only coupon_invalid is
                                 // posted; event answers it by reloading, so showDetail moves the
                                 // screen into its invalid state.
                                 if (isInvalid) {//删除
                                     ToastUtils.showShort(response.body().getResultMsg());
                                     EventBus.getDefault().post(new TaggedValue<String>("coupon_delete"));
                                     finish();
                                 } else {//失效
                                     EventBus.getDefault().post(new TaggedValue<String>("coupon_invalid"));
                                 }
                             }
                         }
                );
    }

    private void initShareHelper(){
        shareHelper=new PopWindowsShareHelp();
        // The share payload is built each time the helper asks for it, so it reflects the latest
        // loaded detail. Returning null while no QR link is loaded gives the helper no item.
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {
                if (TextUtils.isEmpty(qrCodeUrl)) {
                    return null;
                }
                ShareItem shareItem = new ShareItem();
                shareItem.setShareType(4);
                shareItem.setUrl(qrCodeUrl);
                shareItem.setText(getString(R.string.share_coupon_content,
                        ShopSettings.getInstance().getShopName(), couponDetail.getTicketName()));
                shareItem.setTitle(getString(R.string.share_coupon_title, couponDetail.getTicketName()));
                // A thumbnail is added only when the shop has a logo, resolved through the logo
                // picture path.
                if (!TextUtils.isEmpty(ShopSettings.getInstance().getShopLogo())) {
                    shareItem.setThumbPic(StringBuilderUtils.getPicPath(
                            StringBuilderUtils.getShopLogoPicBuffer(),
                            ShopSettings.getInstance().getShopLogo()));
                }
                return shareItem;
            }
        });
        // Choosing the QR option in the share menu opens the QR popup on this screen instead of
        // sharing.
        shareHelper.setmShareQRCodeClickListener(new PopWindowsShareHelp.OnShareQRCodeClickListener() {
            @Override
            public void OnShareQRCode(ShareItem shareItem) {
                showQrCodePopup();
            }
        });
    }

    /**
     * 分享
     */
    private void showShareMenu(){
        // Opens the share menu. Its items call back into the two listeners registered in
        // initShareHelper.
        shareHelper.initPopWindows(mActivity,1);
    }

    private void showQrCodePopup() {
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.coupon_pop_qrcode, null);
        // The focusable window is shown at the bottom of root, and touches outside do not dismiss
        // it. backgroundAlpha dims the screen to 0.6 while it is open, and the dismiss listener
        // restores 1.0 whether it closes through the close icon or otherwise.
        PopupWindow popupWindow = new PopupWindow(mActivity.getCurrentFocus(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        //弹窗外部 屏幕置黑
        backgroundAlpha(0.6f);
        //添加pop窗口关闭事件，主要是实现关闭时改变背景的透明度
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener(){
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });
        contentView.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
        final ImageView ivQrCode = (ImageView) contentView.findViewById(R.id.iv_qr_code);
        TextView tvQrValue = (TextView) contentView.findViewById(R.id.tv_value);
        // qrSize must be set before showQrCode runs, because both the plain and the logo builders
        // read it, including later in the asynchronous Glide callback.
        qrSize = (int) mContext.getResources().getDimension(R.dimen.dp175);
        String logoPicUrl = StringBuilderUtils.getPicPath(
                StringBuilderUtils.getShopLogoPicBuffer(),
                ShopSettings.getInstance().getShopLogo());
        try {
            // An encoding error is only logged and leaves the QR image empty. The value text below
            // is still set.
            showQrCode(qrCodeUrl, logoPicUrl, ivQrCode);
        } catch (WriterException e) {
            ThrowableExtension.printStackTrace(e);
        }
        tvQrValue.setText(getString(R.string.coupon_value_with_symbol, PriceUtils.formatPrice(couponDetail.getParValue())));
    }

    /**
     * 原始二维码或者带有logo二维码
     */
    private void showQrCode(String qrCodeUrl, String logoPicUrl, final ImageView ivQrCode) throws WriterException {

        // Without a logo path, the code is built at once and shown. With one, the logo is fetched
        // first and the code is built in the Glide callback, so the image appears later.
        if (TextUtils.isEmpty(logoPicUrl)) {
            Bitmap qrCode = createQrBitmap(qrCodeUrl);
            cacheQrBitmap(qrCode);
            ivQrCode.setImageBitmap(qrCode);
        } else {
            loadQrCodeWithLogo(qrCodeUrl, logoPicUrl, ivQrCode);
        }
    }

    /**
     * 加载失败的时候不显示logo
     *
     * @param qrCodeUrl  券链接
     * @param logoPicUrl logo 链接
     * @param ivQrCode   二维码控件
     */
    private void loadQrCodeWithLogo(final String qrCodeUrl, String logoPicUrl, final ImageView ivQrCode) {
        // The logo is requested 40dp square through the OSS URL style helper and rounded by the
        // transformation before it is placed in the code.
        int logoSize = DisplayUtil.dip2px(mContext, 40);
        String url = OSSUrlStyle.getInstance().getUrl(logoPicUrl, logoSize, logoSize, true, "jpg");
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(mContext, 6, 0));
        Glide.with(mContext)
                .asBitmap()
                .load(url)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        // 利用修正尺寸的logo创建二维码
                        Bitmap newQrCode = null;
                        try {
                            // If the builder returns null, the plain path is taken. Caching null
                            // does nothing, so the previous reference is kept.
                            newQrCode = EncodingHandler.createQRCodeAndLogo(qrCodeUrl, qrSize, resource);
                            cacheQrBitmap(newQrCode);
                            if (newQrCode == null) {
                                showQrCode(qrCodeUrl, null, ivQrCode);
                            } else {
                                ivQrCode.setImageBitmap(newQrCode);
                            }
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            // A failed logo load falls back to the plain code, so the popup still
                            // shows a scannable image.
                            showQrCode(qrCodeUrl, null, ivQrCode);
                        } catch (WriterException e) {
                            ThrowableExtension.printStackTrace(e);
                        }
                    }
                });
    }

    private Bitmap createQrBitmap(String qrCodeUrl) throws WriterException {
        // The plain variant still puts the launcher icon into the code, drawn at qrSize pixels
        // square.
        return EncodingHandler.createQRCodeAndLogo(qrCodeUrl, qrSize, R.mipmap.ic_launcher);
    }

    /**
     * Null bitmaps are ignored. Otherwise the old reference is cleared and replaced, which drops
     * only the reference and not the old bitmap itself.
     */
    private void cacheQrBitmap(Bitmap bitmap){
        if (bitmap!=null){
            if (qrBitmapRef==null){
                qrBitmapRef=new WeakReference<>(bitmap);
            }else {
                qrBitmapRef.clear();
                qrBitmapRef = null;
                qrBitmapRef = new WeakReference<>(bitmap);
            }
        }
    }

    @Override
    public int getContextResourceId() {
        // Layout resource for this screen, returned to BaseActivity.
        return R.layout.coupon_activity_detail;
    }
}
