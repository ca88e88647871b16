/*
 * Shows an invite QR code and a share action for adding a cashier with the role passed in as the
 * Serializable "bean" extra. initData checks that extra, shows the role name, and requests an
 * invite code for the role and the current cashier alias. handleInviteCode builds shareUrl and a
 * share helper from the returned "inviteCode", then draws a QR code for that URL. When a shop logo
 * path exists, Glide loads the logo and it is drawn into the code; if loading fails, or composing
 * returns null, a plain code is drawn instead. The share button becomes visible once showQrCode
 * returns without a WriterException.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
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
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.EncodingHandler;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.OSSUrlStyle;
import com.velriro.lxq.manager.util.glide.RoundedCornersTransformation;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.google.gson.internal.LinkedTreeMap;
import com.google.zxing.WriterException;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.lang.ref.WeakReference;

public class AddCashierCodeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_type)
    TextView mTvType;
    @BindView(R.id.iv_qr_code)
    ImageView mIvQrCode;
    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.tv_share)
    TextView mTvShare;

    /**
     * Created in buildShareUrl together with shareUrl, so it stays null until an invite code
     * arrives.
     */
    private PopWindowsShareHelp shareHelper;//分享管理器

    private CashierRoleListBean roleBean;//当前角色

    private String shareUrl;//分享url

    /**
     * QR edge length in pixels, set from 220dp in handleInviteCode before any bitmap is built.
     * Until then it is 0.
     */
    private int qrSize;//二维码尺寸

    /**
     * Holds only the latest QR bitmap, and weakly, so this field never keeps a replaced bitmap
     * alive by itself.
     */
    private WeakReference<Bitmap> qrBitmapRef;//二维码bitmap引用对象


    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_add_cashier_manager_activity_title);
    }

    @Override
    public void initData() {
        // The instanceof test also fails for a missing or wrongly typed extra. In that case no
        // role text is shown and no invite code is requested.
        if (getIntent() != null && getIntent().hasExtra("bean")
                && getIntent().getSerializableExtra("bean") instanceof CashierRoleListBean) {
            roleBean = (CashierRoleListBean) getIntent().getSerializableExtra("bean");
            if (roleBean == null) return;

            String type;
            // A null or empty role name becomes an empty string, both in the type label and in the
            // tip text formatted with it.
            if (TextUtils.isEmpty(roleBean.getRoleName())) {
                type = "";
            } else {
                type = roleBean.getRoleName();
            }
            mTvType.setText(type);
            mTvTip.setText(getString(R.string.str_add_cashier_manager_activity_tip2, type));
            loadInviteCode();
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.cashier_manager_activity_add_cashier_code;
    }

    /**
     * 获取分享码
     */
    private void loadInviteCode() {
        // Sends roleCode and casherAlias as query parameters. The raw ResponseRoot leaves the
        // result untyped, and handleInviteCode accepts it only as a LinkedTreeMap, which is what
        // Gson produces for a JSON object read without a declared type.
        OkGo.<ResponseRoot>get("https://shopapi.shop.example/v1/shop/manageaccount/get-account-invite-code")
                .params("roleCode", roleBean.getRoleCode())
                .params("casherAlias", UserSettings.getInstance().getCashierAlias())
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if (response.body() != null && response.body().getResultObj() != null) {
                            LogUtils.d(response.body().resultObj.toString());
                            handleInviteCode(response.body().getResultObj());
                        }
                    }
                });
    }

    private void handleInviteCode(Object data) {
        // Any other result shape, or a map without "inviteCode", leaves the screen without a QR
        // code and keeps the share button hidden.
        if (data != null && data instanceof LinkedTreeMap) {
            LinkedTreeMap map = (LinkedTreeMap) data;
            if (map.containsKey("inviteCode")) {
                String code = (String) map.get("inviteCode");
                // When this path comes out empty, showQrCode draws a plain code instead of
                // downloading a logo.
                String logo = StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo());
                // Must be set before showQrCode, because both the plain path and the logo path
                // build the bitmap at qrSize.
                qrSize = DisplayUtil.dip2px(mContext, 220.0F);
                // Must run before showQrCode, because the QR code encodes shareUrl.
                buildShareUrl(code);
                try {
                    showQrCode(shareUrl, logo, mIvQrCode);
                    mTvShare.setVisibility(View.VISIBLE);
                } catch (WriterException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void buildShareUrl(String code) {
        // Values are joined exactly as stored. Example: shop alias S1, name Foo, code 123 and
        // cashier C9 give the query shopAlias=S1&shopName=Foo&code=123&casher=C9.
        shareUrl = "http://m.shop.example/cashier/addcashier?shopAlias=" + ShopSettings.getInstance().getShopAlias()
                + "&shopName=" + ShopSettings.getInstance().getShopName()
                + "&code=" + code
                + "&casher=" + UserSettings.getInstance().getCashierAlias();

        // A fresh helper replaces any earlier one. Its callback reads shareUrl only when the popup
        // asks for the item, so it always sees the latest URL.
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
                item.setText(getString(R.string.share_manager));
                item.setTitle(ShopSettings.getInstance().getShopName());
                // The thumbnail is set only when the shop has a logo; otherwise the item carries
                // no picture.
                if (!TextUtils.isEmpty(ShopSettings.getInstance().getShopLogo())) {
                    item.setThumbPic(StringBuilderUtils.getPicPath(StringBuilderUtils.getShopLogoPicBuffer(), ShopSettings.getInstance().getShopLogo()));
                }

                return item;
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_role, R.id.tv_share})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            // Tapping the role row closes the screen, the same as the back icon.
            case R.id.ll_role:
                finish();
                break;
            case R.id.tv_share:
                showSharePopup();
                break;
        }
    }


    /**
     * 显示分享弹窗
     */
    private void showSharePopup() {
        // Covers the case where no invite code has arrived yet. shareHelper is created together
        // with shareUrl, so a non-empty URL means the helper exists.
        if (TextUtils.isEmpty(shareUrl)) {
            ToastUtils.showShort("邀请管理员请求链接异常，请重试！");
            return;
        }
        shareHelper.initPopWindows(this, 0);
    }


    private void showQrCode(String url, String logoUrl, ImageView imageView) throws WriterException {
        // With an empty logo path, the code is encoded at once with the launcher icon resource.
        // Otherwise the logo is fetched asynchronously and the ImageView is filled later in the
        // Glide callback.
        if (TextUtils.isEmpty(logoUrl)) { //没有头像，绘制普通二维码
            Bitmap bitmap = createQrBitmap(url);
            cacheQrBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
        } else { //加载头像，绘制头像二维码
            loadLogoQrCode(url, logoUrl, imageView);
        }
    }

    private Bitmap createQrBitmap(String url) throws WriterException {
        return EncodingHandler.createQRCodeAndLogo(url, qrSize, R.mipmap.ic_launcher);
    }

    private void loadLogoQrCode(final String url, String logoPath, final ImageView imageView) {
        // The logo is requested through OSSUrlStyle as a 40dp square jpg and gets rounded corners
        // before it is drawn into the code.
        int logoSize = DisplayUtil.dip2px(mContext, 40.0F);
        String logoUrl = OSSUrlStyle.getInstance().getUrl(logoPath, logoSize, logoSize, true, "jpg");
        RequestOptions options = new RequestOptions()
                .transform(new RoundedCornersTransformation(this, 6, 0));
        Glide.with(this)
                .asBitmap()
                .load(logoUrl)
                .apply(options)
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, Transition<? super Bitmap> transition) {
                        showLogoQrCode(resource, transition);
                    }

                    private void showLogoQrCode(Bitmap resource, Transition<? super Bitmap> transition) {
                        try {
                            // When the encoder returns null for the downloaded logo, a plain code
                            // is drawn through showQrCodeImage. cacheQrBitmap ignores the null, so
                            // the previous reference stays.
                            Bitmap logo = EncodingHandler.createQRCodeAndLogo(url, qrSize, resource);
                            cacheQrBitmap(logo);
                            if (logo == null) {
                                showQrCodeImage(url, null, imageView);
                            } else {
                                imageView.setImageBitmap(logo);
                            }
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }

                    @Override
                    public void onLoadFailed(Drawable errorDrawable) {
                        super.onLoadFailed(errorDrawable);
                        try {
                            showQrCodeImage(url, null, imageView);
                        } catch (WriterException e) {
                            e.printStackTrace();
                        }
                    }
                });
    }


    /**
     * 缓存二维码
     */
    private void cacheQrBitmap(Bitmap newBitmap) {
        // Null bitmaps are skipped. A new bitmap replaces the old reference only after that
        // reference has been cleared.
        if (newBitmap != null) {
            if (qrBitmapRef == null) {
                qrBitmapRef = new WeakReference<Bitmap>(newBitmap);
            } else { //清理原缓存
                qrBitmapRef.clear();
                qrBitmapRef = null;
                qrBitmapRef = new WeakReference<Bitmap>(newBitmap);
            }
        }
    }

    /**
     * Same branching as showQrCode. The Glide callbacks pass a null logo, so from there only the
     * plain branch runs and a fallback never starts another download.
     */
    private void showQrCodeImage(String url, String logoUrl, ImageView imageView) throws WriterException {
        if (TextUtils.isEmpty(logoUrl)) { //没有头像，绘制普通二维码
            Bitmap bitmap = createQrBitmap(url);
            cacheQrBitmap(bitmap);
            imageView.setImageBitmap(bitmap);
        } else { //加载头像，绘制头像二维码
            loadLogoQrCode(url, logoUrl, imageView);
        }
    }
}
