/*
 * Runs the shop management screen. On start it loads the account's permission list and builds a
 * preview link and a share link from the stored account, shop alias and cashier alias. It then
 * fetches the shop details over HTTP and fills in the logo, name and service expiry. Taps on the
 * menu rows go through onViewClicked, which opens other screens, most of them only when
 * AccountPermissionUtils.hasPermission accepts a feature code. logoUrl is shared by the loader,
 * the share popup and the QR code click, so it is null until the fetch returns. TaggedValue events
 * about the logo, name or service status trigger a fresh fetch.
 */
package com.velriro.lxq.manager.module.main.shopmanage;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.CashierManagerActivity;
import com.velriro.lxq.manager.module.main.shopmanage.channel.activity.ChannelActivity;
import com.velriro.lxq.manager.module.main.shopmanage.offlineoutlet.activity.OfflineOutletActivity;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.activity.ShopDecorationActivity;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.ShopInfoActivity;
import com.velriro.lxq.manager.module.main.shopmanage.shopinfo.bean.ShopInfoBean;
import com.velriro.lxq.manager.module.main.shopmanage.shopqrcode.ShopQRCodeActivity;
import com.velriro.lxq.manager.module.main.shopmanage.shopserve.activity.ShopServeActivity;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.TradeSettingOfflineActivity;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.TradeSettingOnlineActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.util.printer.PrinterSetActivity;
import com.velriro.lxq.manager.util.sharesdk.PopWindowsShareHelp;
import com.velriro.lxq.manager.util.sharesdk.ShareItem;
import com.velriro.lxq.manager.widget.ShapeImageView;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class ShopManageActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.ll_preview)
    LinearLayout llPreview;
    @BindView(R.id.ll_qr_code)
    LinearLayout llQrCode;
    @BindView(R.id.ll_popularize)
    LinearLayout llPopularize;
    @BindView(R.id.ll_bottom)
    LinearLayout llBottom;
    @BindView(R.id.iv_pic)
    ShapeImageView ivPic;
    @BindView(R.id.tv_name)
    TextView tvName;
    @BindView(R.id.rl_info)
    RelativeLayout rlInfo;
    @BindView(R.id.tv_expire)
    TextView tvExpire;
    @BindView(R.id.ll_shop_service)
    LinearLayout llShopService;
    @BindView(R.id.ll_channel)
    LinearLayout llChannel;
    @BindView(R.id.ll_trade_setting_offline)
    LinearLayout llTradeSettingOffline;
    @BindView(R.id.ll_trade_setting_online)
    LinearLayout llTradeSettingOnline;
    @BindView(R.id.ll_shop_manager)
    LinearLayout llShopManager;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.iv_decoration)
    ImageView ivDecoration;
    @BindView(R.id.iv_subbranch)
    ImageView ivSubbranch;

    /**
     * Last shop details returned by loadShopInfo. It stays null until a response with a non-null
     * result arrives, and each reload replaces it.
     */
    private ShopInfoBean shopInfo;
    /**
     * Read once in initData and passed to every guarded case in onViewClicked. The shop info
     * events do not reload it.
     */
    private List<AccountPermissionBean> permissions;

    /**
     * Mobile shop page opened by the preview row. It is built in initData from the account and the
     * shop alias.
     */
    private String h5Url;
    /**
     * Link given to both the share popup and the QR code screen. It is built from the shop alias
     * and the cashier alias.
     */
    private String shareUrl;

    private PopWindowsShareHelp shareHelper;
    /**
     * Full logo address set by updateShopViews. Before the first successful fetch it is null, so
     * the QR code screen and the share item get no logo until then.
     */
    private String logoUrl;


    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_manage);

        // Decoration and outlet cards share the screen width side by side
        int mScreenWidth = DisplayUtil.getDisplayMetrics(mContext).widthPixels;
        // Worked example: on a 1080 px wide screen where dp46 resolves to 138 px, each card is
        // (1080 - 138) / 2 = 471 px wide and (int) (471 * 0.46) = 216 px tall. Integer division
        // and the cast drop the fractions.
        int padding = (int) getResources().getDimension(R.dimen.dp46);
        int subBranchWidth = (mScreenWidth - padding) / 2;
        int subBranchHeight = (int) (subBranchWidth * 0.46);
        int margin = (int) getResources().getDimension(R.dimen.dp8);

        LinearLayout.LayoutParams layoutParams1 = new LinearLayout.LayoutParams(subBranchWidth, subBranchHeight);
        // Each card takes the dp8 margin on its inner side, the right of the decoration card and
        // the left of the outlet card, so the two margins together form the gap between them.
        layoutParams1.setMargins(0,0,margin,0);
        ivDecoration.setLayoutParams(layoutParams1);


        LinearLayout.LayoutParams layoutParams2 = new LinearLayout.LayoutParams(subBranchWidth, subBranchHeight);
        layoutParams2.setMargins(margin,0,0,0);

        ivSubbranch.setLayoutParams(layoutParams2);
    }

    @Override
    public void initData() {

        // Must run before any guarded click can be handled, since each hasPermission call below
        // passes this list.
        permissions = AccountPermissionUtils.loadPermissions(this);

        String shopBase = UserSettings.getInstance().getAccount();
        String shopAlias = ShopSettings.getInstance().getShopAlias();
        h5Url = StringBuilderUtils.getShopH5Url(shopBase, shopAlias);
        String cashier = UserSettings.getInstance().getCashierAlias();
        shareUrl = StringBuilderUtils.getShopShareUrl(shopAlias, cashier);
        // The helper is created before the fetch starts. Its listener reads shareUrl and logoUrl
        // only when the popup asks for an item, so a logo that loads later is still picked up.
        initShareHelper();
        loadShopInfo();
    }

    private void initShareHelper() {
        shareHelper = new PopWindowsShareHelp();
        // The listener builds a fresh ShareItem each time it is asked, so the item uses the
        // current field values and the current shop name from ShopSettings.
        shareHelper.setOnShareItemInitListener(new PopWindowsShareHelp.OnShareItemInitListener() {
            @Override
            public ShareItem OnShareInitData() {

                ShareItem shareItem = new ShareItem();
                shareItem.setShareType(4);
                shareItem.setUrl(shareUrl);

                //分享缩略图
                if (!TextUtils.isEmpty(logoUrl)) {
                    shareItem.setThumbPic(logoUrl);
                }

                shareItem.setText(getString(R.string.share_mobile_shop));
                //分享标题
                shareItem.setTitle(ShopSettings.getInstance().getShopName());
                return shareItem;
            }
        });
    }

    /**
     * One handler serves every tappable row. The binding class attaches it to each listed id, and
     * the switch below picks the destination.
     */
    @OnClick({R.id.iv_back,
            R.id.ll_preview, R.id.ll_qr_code, R.id.ll_popularize, R.id.rl_info, R.id.ll_shop_service,
            R.id.ll_channel, R.id.ll_trade_setting_offline, R.id.ll_trade_setting_online, R.id.ll_shop_manager,
            R.id.iv_decoration, R.id.iv_subbranch, R.id.ll_print_setting, R.id.ll_speaker})
    public void onViewClicked(View view) {
        // Only the preview and QR code branches use this Intent, to carry extras. The other
        // branches pass a class straight to goActivity.
        Intent intent = new Intent();
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_preview:
                // params-url is the extra key used to pass h5Url, which initData has already set,
                // to the web view screen.
                intent.setClass(mContext, CommonWebViewActivity.class);
                intent.putExtra("params-url", h5Url);
                goActivity(intent);
                break;
            case R.id.ll_qr_code:
                intent.setClass(mContext, ShopQRCodeActivity.class);
                // logoUrl may still be null here if the shop fetch has not finished yet.
                intent.putExtra("logoUrl", logoUrl);
                intent.putExtra("shareUrl", shareUrl);
                goActivity(intent);
                break;
            case R.id.ll_popularize:
                showPopularizeWindow();
                break;
            case R.id.rl_info:
                // Each guarded branch opens its screen only when hasPermission returns true for
                // the given feature code. Otherwise this branch opens nothing.
                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_SHOP_INFO", true)) {
                    goActivity(ShopInfoActivity.class);
                }
                break;
            case R.id.ll_shop_service:
                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_SHOP_SERVICE", true)) {
                    goActivity(ShopServeActivity.class);
                }

                break;
            case R.id.ll_channel:
                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_PAY_CHUNNEL", true)) {
                    goActivity(ChannelActivity.class);
                }
                break;
            case R.id.ll_trade_setting_offline:

                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_TRADE_SET_OFFLINE_PAY", true)) {
                    goActivity(TradeSettingOfflineActivity.class);
                }

                break;
            case R.id.ll_trade_setting_online:
                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_TRADE_SET_PHONE_SHOP", true)) {
                    goActivity(TradeSettingOnlineActivity.class);
                }
                break;
            case R.id.ll_shop_manager:
                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_SHOP_ACCOUNT", true)) {
                    goActivity(CashierManagerActivity.class);
                }

                break;
            case R.id.iv_decoration:

                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_SHOP_DECORATION", true)) {
                    goActivity(ShopDecorationActivity.class);
                }
                break;
            case R.id.iv_subbranch:

                if (AccountPermissionUtils.hasPermission(permissions,
                        "F_OUTLETS_MGT", true)) {
                    goActivity(OfflineOutletActivity.class);
                }
                break;
            // The printer and speaker rows have no permission check and always open their screens.
            case R.id.ll_print_setting:
                goActivity(PrinterSetActivity.class);
                break;
            case R.id.ll_speaker:
                goActivity(SpeakerSettingsActivity.class);
                break;
        }
    }

    private void showPopularizeWindow() {
        // Shows the share popup for this activity. Its content comes from the listener set in
        // initShareHelper.
        shareHelper.initPopWindows(mActivity);
    }

    private void loadShopInfo() {
        // The request is tagged with this activity so OkGo can find or cancel it by that tag.
        OkGo.<ResponseRoot<ShopInfoBean>>get("https://api.merchant.example/v1/shop/shop-info")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<ShopInfoBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<ShopInfoBean>> response) {
                        // A null result sets shopInfo to null and leaves the views as they were.
                        // updateShopViews is only reached with a non-null shopInfo, which it
                        // depends on.
                        shopInfo = response.body().getResultObj();
                        if (shopInfo != null) {
                            updateShopViews();
                        }
                    }
                });
    }

    private void updateShopViews() {

        // Joins a picture path prefix to the logo value from the response to form a full address.
        // The address is kept in logoUrl for sharing and the QR code screen.
        String shop_logo_pic = StringBuilderUtils.getShopLogoPicBuffer();
        logoUrl = StringBuilderUtils.getPicPath(shop_logo_pic, shopInfo.getLogo());
        GlideImageHelp.getInstance()
                .display(this, logoUrl, ivPic, GlideImageHelp.optionsShopLogo);

        // An empty or null name is shown as an empty string, so a previously shown name is
        // cleared.
        tvName.setText(TextUtils.isEmpty(shopInfo.getName()) ? "" : shopInfo.getName());

        String serviceVersionStatus = shopInfo.getServiceVersionStatus();

        // Expiry text is set only for the three listed statuses. For any other status, or an empty
        // one, tvExpire keeps whatever text it already had.
        if (!TextUtils.isEmpty(serviceVersionStatus)) {
            if ("normal".equals(serviceVersionStatus) ||
                    "beExpire".equals(serviceVersionStatus) ||
                    "expire".equals(serviceVersionStatus)) {

                // Formats the service end date with the year-month-day pattern and places it in
                // the validity string resource.
                String data = DateUtils.getData(DateUtils.mDateFormat_yMd, shopInfo.getServiceValidEndDate());
                tvExpire.setText(getString(R.string.coupon_validity_value, data));
            }
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers after super.onCreate, and onDestroy unregisters before super.onDestroy. This
        // keeps the activity subscribed to TaggedValue events for its whole lifetime.
        EventBus.getDefault().register(this);

    }

    @Override
    public void onDestroy() {
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    /**
     * Runs on the main thread. An empty tag is ignored, and only the logo, name and service status
     * tags start a new fetch.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue event) {

        String tag = event.getTag();
        if (TextUtils.isEmpty(tag)) {
            return;
        }

        if ("shop_logo".equals(tag) ||
                "shop_name".equals(tag) ||
                "shop_serve_status".equals(tag)){
            loadShopInfo();
        }

    }

    @Override
    public int getContextResourceId() {
        // Layout resource id that this screen reports to BaseActivity.
        return R.layout.shop_manage_activity_main;
    }
}
