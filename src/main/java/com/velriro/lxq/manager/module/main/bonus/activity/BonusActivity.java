/*
 * Shows the user's bonus account balances and gates withdrawal behind two server-reported
 * prerequisites: an app binding (authorization) and a subscription (follow). initData starts two
 * independent requests. The account request fills the balance fields and accountCode, and the
 * judge-auth request fills authorFollowInfo and the two button states. Tapping withdraw sets
 * withdrawPending and re-runs judge-auth, whose callback then opens the authorize popup, the
 * follow popup or the withdraw screen. Authorization results arrive as EventBus TaggedValue
 * events, are posted to the server, and trigger judge-auth again; a "bonus_withdraw" event reloads
 * the account. The follow popup renders a QR bitmap, keeps it behind a weak reference, and can
 * save the image view's pixels to the gallery on a pool thread.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Message;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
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
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.Convert;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.bonus.bean.AuthorFollowInfoBean;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusAccoutInfoBean;
import com.velriro.lxq.manager.module.main.bonus.bean.WechatAuthorBean;
import com.velriro.lxq.manager.util.CommonUtil;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.FileUtil;
import com.velriro.lxq.manager.util.GalleryUtils;
import com.velriro.lxq.manager.util.PoolManager;
import com.velriro.lxq.manager.util.StatusBarUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.shadowdrawable.ShadowDrawable;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.lang.ref.WeakReference;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Relies on inherited helpers it does not define (mContext, dialogShow, dismissDialog, goActivity,
 * backgroundAlpha); the view fields below are injected by ButterKnife from the layout returned by
 * getContextResourceId.
 */
public class BonusActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.title)
    View title;
    @BindView(R.id.rl_top)
    RelativeLayout rlTop;
    @BindView(R.id.tv_no_1_content_1)
    TextView tvNo1Content1;
    @BindView(R.id.tv_no_2_content_2)
    TextView tvNo2Content2;
    @BindView(R.id.tv_no_4_sub1_content_4)
    TextView tvNo4Sub1Content4;
    @BindView(R.id.tv_no_4_sub2_content_4)
    TextView tvNo4Sub2Content4;
    @BindView(R.id.ll_withdraw)
    LinearLayout llWithdraw;
    @BindView(R.id.tv_author)
    TextView tvAuthor;
    @BindView(R.id.tv_follow)
    TextView tvFollow;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_my_bonus)
    TextView tvMyBonus;
    @BindView(R.id.tv_withdrawable)
    TextView tvWithdrawable;
    @BindView(R.id.tv_withdraw_total)
    TextView tvWithdrawTotal;
    @BindView(R.id.tv_ok)
    TextView tvOk;

    /**
     * Null until the first judge-auth response with a non-null result. showAccountInfo copes with
     * it still being null, and goWithdraw is only reached after the judge-auth callback has
     * checked it.
     */
    private AuthorFollowInfoBean authorFollowInfo;
    /**
     * Null before the account loads and "" when the server sends none. goWithdraw refuses both
     * because TextUtils.isEmpty covers null, but the detail button forwards the value unchanged.
     */
    private String accountCode;
    /**
     * Kept whole so it can be handed to the withdraw screen as an extra.
     */
    private BonusAccoutInfoBean accountInfo;
    /**
     * Pixel size for every generated QR code. showFollowPop sets it before any QR is built, so
     * createQrBitmap and loadLogoQrCode see a real size.
     */
    private int qrSize;
    /**
     * Cleared at the start of each save and set only when a live QR bitmap exists; the save worker
     * reads its final value to choose between success and failure.
     */
    private String savedImagePath;
    /**
     * Weak so the QR bitmap can be reclaimed. A save only proceeds while the referent is still
     * alive; otherwise it reports failure.
     */
    protected WeakReference<Bitmap> bitmapRef;
    /**
     * Written on the UI thread by the save callbacks; nothing in this class reads it.
     */
    protected boolean imageSaved = false; //是否已保存

    /**
     * Set by the withdraw tap and cleared only after goWithdraw launches the withdraw screen.
     * Because it survives the popups, a judge-auth triggered later by saveAuthUser resumes the
     * withdraw path on its own.
     */
    private boolean withdrawPending; //准备去体现

    @Override
    public void initView() {

        tvTitle.setText(R.string.bonus_bonus);
        tvRight.setText(R.string.bonus_detail);

        StatusBarUtils.setTranslucentForImageView(this, 0, title);

        // Radii are converted from dp to px. updateButtonState repaints the two buttons with these
        // same radii once their colors depend on the auth state.
        int bigRadius = DisplayUtil.dip2px(mContext, 6);
        int smallRadius = DisplayUtil.dip2px(mContext, 4);
        ShadowDrawable.setShadowDrawable(llWithdraw, Color.parseColor("#ffffff"), bigRadius, Color.parseColor("#21000000"),
                bigRadius, 0, 0);

        ShadowDrawable.setShadowDrawable(tvAuthor
                , Color.parseColor("#1aad19"), bigRadius
                , Color.parseColor("#4c000000")
                , smallRadius
                , 0, 0);

        ShadowDrawable.setShadowDrawable(tvFollow
                , Color.parseColor("#00a0e9"), bigRadius
                , Color.parseColor("#4c000000")
                , smallRadius
                , 0, 0);

        // Fixes both hint views to the measured width of the first hint's initial text so the two
        // columns line up; later text changes in updateButtonState do not resize them.
        DisplayUtil.measureView(tvNo4Sub1Content4);
        int w = tvNo4Sub1Content4.getMeasuredWidth();
        tvNo4Sub1Content4.setWidth(w);
        tvNo4Sub2Content4.setWidth(w);

        // Colors all but the last four characters with text_content and the last four with the
        // theme color. For a 20-character string the spans are 0–16 and 16–20. A string shorter
        // than four characters would give a negative span start and make setSpan throw.
        String content1 = getResources().getString(R.string.bonus_rule_explain_1);
        int length = content1.length();
        SpannableStringBuilder spannableStringBuilder = new SpannableStringBuilder(content1);
        ForegroundColorSpan foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.text_content));
        spannableStringBuilder.setSpan(foregroundColorSpan, 0, length - 4, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        foregroundColorSpan = new ForegroundColorSpan(getResources().getColor(R.color.theme));
        spannableStringBuilder.setSpan(foregroundColorSpan, length - 4, length, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        tvNo1Content1.setText(spannableStringBuilder);

    }

    @Override
    public int getContextResourceId() {
        return R.layout.bonus_activity_main;
    }

    @Override
    public void initData() {
        // The two requests run concurrently with no ordering between them, so either callback may
        // run first.
        loadAccountInfo();
        // Here withdrawPending is still false, so the response only refreshes the button states.
        judgeAuth();
    }


    /**
     * 获取小程序当前的关注,授权信息
     */
    private void judgeAuth() {
        OkGo.<ResponseRoot<AuthorFollowInfoBean>>get("https://api.shop.example/api/bounty/auth/judge-auth")
                .tag(this)
                .params("appId", "YOUR_WECHAT_APP_ID")
                .execute(new JsonCallback<ResponseRoot<AuthorFollowInfoBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<AuthorFollowInfoBean>> response) {
                        dismissDialog();
                        // A null result replaces any earlier value with null and skips every UI
                        // update; withdrawPending is then left set.
                        authorFollowInfo = response.body().getResultObj();
                        if (authorFollowInfo != null) {

                            updateButtonState();
                            // The checks run in a fixed order: binding first, then subscription,
                            // then withdrawal. For example, bound but not subscribed opens the
                            // follow popup, and bound and subscribed goes straight to goWithdraw.
                            if (withdrawPending) {//准备体现
                                if (!authorFollowInfo.isHasBindApp()) {//未授权
                                    showAuthorPop();
                                } else if (!authorFollowInfo.isHasSubscribe()) {//未关注
                                    showFollowPop();
                                } else {
                                    goWithdraw();
                                }
                            }
                        }
                    }


                    @Override
                    public void onError(Response<ResponseRoot<AuthorFollowInfoBean>> response) {
                        super.onError(response);
                        // Closes the progress dialog opened by the withdraw tap or saveAuthUser;
                        // withdrawPending is left as it was.
                        dismissDialog();
                    }
                });
    }


    /**
     * 根据是否授权,关注更新界面文字与背景色
     */
    private void updateButtonState() {
        String color1 = "";
        String color2 = "";

        // A finished step is greyed, relabelled and disabled, while a pending step keeps its brand
        // color and stays clickable.
        if (authorFollowInfo.isHasBindApp()) {
            tvAuthor.setText(R.string.bonus_authored);
            tvNo4Sub1Content4.setText(R.string.bonus_authored_hint);
            color1 = "#dcdcdc";
            tvAuthor.setEnabled(false);
        } else {
            tvAuthor.setText(R.string.bonus_author);
            tvNo4Sub1Content4.setText(R.string.bonus_not_author_hint);
            color1 = "#1aad19";
            tvAuthor.setEnabled(true);
        }

        if (authorFollowInfo.isHasSubscribe()) {
            tvFollow.setText(R.string.bonus_followed);
            tvNo4Sub2Content4.setText(R.string.bonus_followed_hint);
            color2 = "#dcdcdc";
            tvFollow.setEnabled(false);
        } else {
            tvFollow.setText(R.string.bonus_follow);
            tvNo4Sub2Content4.setText(R.string.bonus_not_follow_hint);
            color2 = "#00a0e9";
            tvFollow.setEnabled(true);
        }

        // The background drawables are reapplied because their fill color now depends on the auth
        // state; setEnabled alone does not recolor them.
        int bigRadius = DisplayUtil.dip2px(mContext, 6);
        int smallRadius = DisplayUtil.dip2px(mContext, 4);

        ShadowDrawable.setShadowDrawable(tvAuthor
                , Color.parseColor(color1), bigRadius
                , Color.parseColor("#4c000000")
                , smallRadius
                , 0, 0);

        ShadowDrawable.setShadowDrawable(tvFollow
                , Color.parseColor(color2), bigRadius
                , Color.parseColor("#4c000000")
                , smallRadius
                , 0, 0);


    }

    /**
     * 请求账户信息
     */
    private void loadAccountInfo() {
        OkGo.<ResponseRoot<BonusAccoutInfoBean>>get("https://api.shop.example/api/bounty/account/get-account-info")
                .tag(this)
                .execute(new DialogCallback<ResponseRoot<BonusAccoutInfoBean>>(this, false) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<BonusAccoutInfoBean>> response) {

                        // When the result is null the balance fields and accountCode keep their
                        // previous values.
                        accountInfo = response.body().getResultObj();

                        if (accountInfo != null) {
                            showAccountInfo(accountInfo);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<BonusAccoutInfoBean>> response) {
                        super.onError(response);
                        // A failure that carries a server message shows a dialog the user cannot
                        // cancel, and its confirm button closes the activity. A failure without a
                        // message only runs the base handler and leaves the screen open.
                        if (response.body() != null && !TextUtils.isEmpty(response.body().getResultMsg())) {
                            new SimpleAlertDialog.Builder(BonusActivity.this)
                                    .setPositiveButton(R.string.confirm, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            finish();
                                        }
                                    })
                                    .setCancelable(false)
                                    .setTitle(response.body().getResultMsg()).show();
                        }
                    }
                });
    }

    /**
     * 展示账户信息数据
     */
    private void showAccountInfo(BonusAccoutInfoBean bonusAccoutInfoBean) {

        // Each amount is formatted to two decimals in the default locale, so 12.5 is shown as
        // "12.50".
        tvMyBonus.setText(String.format("%.2f", bonusAccoutInfoBean.getRemainMoney()));
        tvWithdrawable.setText(String.format("%.2f", bonusAccoutInfoBean.getCanTakeMoney()));
        tvWithdrawTotal.setText(String.format("%.2f", bonusAccoutInfoBean.getTotalTookMoney()));
        accountCode = TextUtils.isEmpty(bonusAccoutInfoBean.getAccountCode()) ? "" : bonusAccoutInfoBean.getAccountCode();
        // This enables the buttons for steps not yet done, or both while the auth state is unknown.
        tvAuthor.setEnabled(authorFollowInfo == null || !authorFollowInfo.isHasBindApp());
        tvFollow.setEnabled(authorFollowInfo == null || !authorFollowInfo.isHasSubscribe());
        CommonUtil.setWithdrawalRange(tvNo2Content2, bonusAccoutInfoBean, true);
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_no_1_content_1, R.id.tv_ok, R.id.tv_author, R.id.tv_follow})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right: //明细
                // accountCode may still be null at this point if the account request has not
                // succeeded.
                goActivity(BonusRecordActivity.class, new KeyValue("accountCode", accountCode));
                break;
            case R.id.tv_no_1_content_1: //了解什么是奖金
                Intent intent = new Intent(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", StringBuilderUtils.getBonusHelp());
                goActivity(intent);
                break;
            case R.id.tv_ok://去提现
                // The flag must be set before judgeAuth so that its callback takes the withdraw
                // branch. The dialog shown here is closed by judgeAuth's callbacks.
                withdrawPending = true;
                dialogShow(null);
                judgeAuth();
                break;
            case R.id.tv_author://授权
                showAuthorPop();
                break;
            case R.id.tv_follow://关注
                showFollowPop();
                break;
            default:
                break;
        }
    }

    /**
     * 去提现
     */
    private void goWithdraw() {
        // Without an account code only a toast is shown and withdrawPending stays set. openId and
        // nickName are read from the bound user info that judge-auth returned.
        if (!TextUtils.isEmpty(accountCode)) {
            goActivity(BonusWithdrawActivity.class
                    , new KeyValue("openId", authorFollowInfo.getWeixinUserInfo().getOpenId())
                    , new KeyValue("nickName", authorFollowInfo.getWeixinUserInfo().getNickName())
                    , new KeyValue("accountCode", accountCode)
                    , new KeyValue("bonusAccoutInfoBean", accountInfo));
            // Cleared after launching so that a later judge-auth response only refreshes the
            // buttons instead of opening the withdraw screen again.
            withdrawPending = false;
        } else {
            ToastUtils.showShort(R.string.bonus_get_accountcode_error);
        }
    }

    /**
     * 授权
     */
    private void showAuthorPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bonus_pop_author, null);

        // The popup takes 80% of the screen width; on a 1080 px wide display that is 864 px.
        int w = (int) (DisplayUtil.getDisplayMetrics(mContext).widthPixels * 0.8);

        final PopupWindow popWindow = new PopupWindow(getCurrentFocus(), w,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setAnimationStyle(R.style.PopAnimStyleCenter);
        popWindow.setOutsideTouchable(false);

        popWindow.setBackgroundDrawable(new BitmapDrawable());

        popWindow.setContentView(view);
        popWindow.setFocusable(true);
        // Centered over the root layout, not over the focused view that was passed to the
        // constructor.
        popWindow.showAtLocation(root, Gravity.CENTER, 0, 0);

        // Dims the window behind the popup; the dismiss listener restores full opacity whichever
        // way the popup closes.
        backgroundAlpha(0.6f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

            }
        });

        // Starts the authorization request and closes the popup. The reply is not handled here;
        // event() handles a "wechat_author" TaggedValue.
        view.findViewById(R.id.tv_author).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                sendWechatAuth();
                popWindow.dismiss();
            }
        });

    }

    /**
     * 发起微信授权
     */
    private void sendWechatAuth() {
        // Builds an authorization request with the userinfo scope and a fixed state string, and
        // hands it to the WeChat SDK through an API object created for the app id.
        final IWXAPI api = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID");
        final SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "wechat_sdk_demo_test_shop";
        api.sendReq(req);
    }

    /**
     * 关注
     */
    private void showFollowPop() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.bonus_pop_follow, null);
        // Captured so the save button can draw this same view into a file.
        final ImageView iv = view.findViewById(R.id.iv_qr_code);
        int w = (int) (DisplayUtil.getDisplayMetrics(mContext).widthPixels * 0.8);

        final PopupWindow popWindow = new PopupWindow(getCurrentFocus(), w,
                ViewGroup.LayoutParams.WRAP_CONTENT, true);

        popWindow.setAnimationStyle(R.style.PopAnimStyleCenter);
        popWindow.setOutsideTouchable(false);

        popWindow.setBackgroundDrawable(new BitmapDrawable());

        popWindow.setContentView(view);
        popWindow.setFocusable(true);
        popWindow.showAtLocation(root, Gravity.CENTER, 0, 0);

        backgroundAlpha(0.6f);
        popWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1.0f);
            }
        });

        view.findViewById(R.id.iv_close).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();

            }
        });

        // Closes the popup first and then saves what the captured image view currently draws.
        view.findViewById(R.id.tv_save).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popWindow.dismiss();
                saveViewToGallery(iv);
            }
        });


        // Must be set before loadQrCode below, because createQrBitmap uses it.
        qrSize = (int) mContext.getResources().getDimension(R.dimen.dp120);

        String logoPic = ShopSettings.getInstance().getShopLogo();
        String logoUrl = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), logoPic);
        String qrCodeContent;//二维码内容
        if ("release".equals("release") || "release".equals("releaseBeta")) {
            qrCodeContent = "http://weixin.qq.com/r/cToLEz7E8mONrXpw929j";
        } else {
            //测试公众号短链，切勿删除
            qrCodeContent = "http://weixin.qq.com/r/rEidhafEXfoirePm9x2_";
        }

        try {
            // Passing null as the logo makes loadQrCode take its synchronous plain-QR branch.
            loadQrCode(qrCodeContent, null, iv); //不获取logo图,府号短连接时
        } catch (WriterException e) {
            e.printStackTrace();
        }
    }

    /**
     * A null or empty logo URL builds and shows a plain QR code synchronously. Any other URL goes
     * through the asynchronous logo path, which falls back to this same plain branch.
     */
    private void loadQrCode(final String qrContent, final String logoUrl, final ImageView iv) throws WriterException {
        if (TextUtils.isEmpty(logoUrl)) {
            Bitmap bitmap = createQrBitmap(qrContent);
            cacheBitmap(bitmap);
            iv.setImageBitmap(bitmap);
        } else {
            loadLogoQrCode(qrContent, logoUrl, iv);
        }

    }

    /**
     * Loads the logo clipped to 40 dp and given rounded corners, then draws the QR code with the
     * logo at qrSize. If composing returns null or the logo fails to load, a plain QR code is
     * shown instead.
     */
    private void loadLogoQrCode(final String qrContent, final String logoUrl, final ImageView iv) { //异步加载解码动态二维码带logo

        int size = DisplayUtil.dip2px(mContext, 40);
        String clipUrl = OSSUrlStyle.getInstance().getUrl(logoUrl, size, size, true, "jpg");
        RequestOptions options = new RequestOptions().transform(new RoundedCornersTransformation(mContext, 6, 0));//圆角
        Glide.with(mContext).asBitmap().load(clipUrl).apply(options)
                .into(new SimpleTarget() {

                    @Override
                    public void onResourceReady(Object o, Transition transition) {
                        // The target is declared as a raw SimpleTarget, so the resource arrives as
                        // Object and is cast back to Bitmap.
                        onBitmapLoaded((Bitmap) o, transition);
                    }

                    public void onBitmapLoaded(Bitmap bitmap, Transition<? super Bitmap> transition) {
                        try {
                            Bitmap bm = EncodingHandler.createQRCodeAndLogo(qrContent, qrSize, bitmap);
                            // cacheBitmap ignores null, so a failed composition keeps the previous
                            // reference until the plain fallback caches its own bitmap.
                            cacheBitmap(bm);
                            if (bm == null) {
                                loadQrCode(qrContent, null, iv);
                            } else {
                                iv.setImageBitmap(bm);
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            loadQrCode(qrContent, null, iv);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }

    /**
     * 创建二维码
     *
     * @param content 二维码内容
     * @return 二维码图片
     */
    private Bitmap createQrBitmap(String content) throws WriterException {
        // Uses qrSize as it stands, so qrSize must already be set.
        return EncodingHandler.createQRCode(content, qrSize);
    }

    /**
     * Keeps a weak reference to the newest bitmap only. A null argument leaves the current
     * reference untouched, and a second call replaces the first referent.
     */
    private void cacheBitmap(Bitmap bm) {
        if (bm != null) {
            if (bitmapRef == null) {
                bitmapRef = new WeakReference<>(bm);
            } else {
                bitmapRef.clear();
                bitmapRef = null;
                bitmapRef = new WeakReference<>(bm);
            }
        }
    }

    @Override
    protected void onDestroy() {
        // Drops the QR bitmap reference before unregistering from EventBus; the unregister pairs
        // with the register call in onCreate.
        super.onDestroy();

        try {
            if (bitmapRef != null) {
                bitmapRef.clear();
                bitmapRef = null;
                System.gc();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        EventBus.getDefault().unregister(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered for the activity's whole lifetime, so events posted while other screens are
        // on top still reach event().
        EventBus.getDefault().register(this);
    }

    //接受微信授权的信息，并保存
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        // Events are told apart by tag. A "wechat_author" value must be a JSON String; any other
        // type would fail the cast.
        if ("wechat_author".equals(taggedValue.getTag())) {
            WechatAuthorBean wechatAuthorBean = Convert.fromJson((String) taggedValue.getValue(), WechatAuthorBean.class);
            saveAuthUser(wechatAuthorBean.getOpenid(), wechatAuthorBean.getUnionid(), wechatAuthorBean.getAccess_token());
        } else if ("bonus_withdraw".equals(taggedValue.getTag())) { //提现成功，刷新数据
            // Refreshes the balances after a withdrawal elsewhere reports success.
            loadAccountInfo();
        }
    }

    /**
     * 保存微信的openId等，完成授权操作
     */
    private void saveAuthUser(String openId, String unionId, String accessToken) {
        // On success the dialog is not closed here; the judgeAuth call that follows closes it in
        // its own callbacks.
        dialogShow(null);
        OkGo.<ResponseRoot>post("https://api.shop.example/api/bounty/auth/save-auth-user")
                .params("appId", "YOUR_WECHAT_APP_ID")
                .params("openId", openId)
                .params("unionId", unionId)
                .params("accessToken", accessToken)
                .tag(this)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        ToastUtils.showShort(R.string.bous_author_success);
                        // Re-checking the state refreshes the buttons and, if a withdrawal is
                        // pending, moves on to the follow popup or the withdraw screen.
                        judgeAuth();
                    }

                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        dismissDialog();
                    }
                });
    }

    /**
     * 保存二维码
     */
    protected void saveViewToGallery(final ImageView iv) {
        // The drawing and file I/O run on a pool thread, and the finally block closes the progress
        // dialog whatever the outcome.
        dialogShow(getString(R.string.saving));
        PoolManager.create().addTask(new Runnable() {

            @Override
            public void run() {

                try {
                    Bitmap bmp;
                    int width, height;
                    // Reset so that a path left over from an earlier save cannot count as success.
                    savedImagePath = null;

                    // Saving needs a live QR bitmap, yet what gets written is the image view's
                    // drawing, not the cached bitmap itself.
                    if (bitmapRef != null && bitmapRef.get() != null) {
                        // The file name is a timestamp with second resolution, so two saves within
                        // the same second produce the same name.
                        String fileName = DateUtils.getData(DateUtils.mDateFormat_yyyy_MM_dd_HH_mm_ss, System.currentTimeMillis()) + "_office_account_code.jpg";
                        savedImagePath = FileUtil.getDCIMDefaultPath() + "/" + fileName;

                        width = iv.getWidth();
                        height = iv.getHeight();

                        // If the view has a zero width or height, createBitmap throws; the catch
                        // block turns that into a save failure.
                        bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bmp);
                        iv.draw(canvas);
                        FileUtil.saveToLocal(mContext, bmp, savedImagePath);
                        // The temporary bitmap is released once it has been written to disk.
                        if (!bmp.isRecycled()) {
                            bmp.recycle();
                        }

                        GalleryUtils.ContentResolverPhoto(mContext, fileName, savedImagePath);
                    }

                    Message msg = Message.obtain();
                    if (msg == null)
                        msg = new Message();
                    // Success is judged only by savedImagePath being non-null. That field is
                    // reset at the start of each save.
                    if (savedImagePath != null) {
                        msg.obj = android.R.attr.path;
                        msg.what = 1;
                        onSaveSuccess();
                    } else {
                        msg.what = 0;
                        onSaveFailed();
                    }

                } catch (Exception e) {
                    e.printStackTrace();
                    onSaveFailed();
                    dismissDialog();
                } finally {
                    dismissDialog();
                }
            }
        });

    }

    /**
     * Called from the pool thread, so the flag, toast and dialog changes are posted to the UI
     * thread.
     */
    private void onSaveFailed() {
        runOnUiThread(new Runnable() {

            @Override
            public void run() {
                imageSaved = false;
                ToastUtils.showShort(R.string.save_fail);
                dismissDialog();
            }
        });
    }


    /**
     * Like onSaveFailed, it posts to the UI thread because the caller runs on the pool thread.
     */
    private void onSaveSuccess() {
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                imageSaved = true;
                ToastUtils.showShort(R.string.save_success);
                dismissDialog();
            }
        });

    }
}
