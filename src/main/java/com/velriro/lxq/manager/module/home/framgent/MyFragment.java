/*
 * Shows the "my" tab: the account name, phone number, shop name and avatar, plus entry rows to
 * account, store, settings and help screens. The profile values are read from UserSettings and
 * ShopSettings in onResume, not in initData, so edits made on other screens show up when the user
 * returns. Every row shares the one onClick switch, which routes by view id either to an activity
 * or to CommonWebViewActivity with a "params-url" extra.
 */
package com.velriro.lxq.manager.module.home.framgent;

import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.module.my.my.activity.AboutUsActivity;
import com.velriro.lxq.manager.module.my.my.activity.AccountInfoActivity;
import com.velriro.lxq.manager.module.my.my.activity.BroadcastKitsActivity;
import com.velriro.lxq.manager.module.my.my.activity.FeedBackActivity;
import com.velriro.lxq.manager.module.my.my.activity.SettingActivity;
import com.velriro.lxq.manager.module.my.selectshop.SelectShopActivity;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

/**
 * 首页-我的
 */
public class MyFragment extends BaseFragment implements View.OnClickListener {

    ImageView ivBack;
    TextView tvTitle;
    ImageView ivHead;
    TextView tvName;
    TextView tvTelephone;
    TextView tvShopName;

    @Override
    public int getContextResourceId() {
        return R.layout.my_fragment_my;
    }

    @Override
    public void initView() {
        ivBack = view.findViewById(R.id.iv_back);
        tvTitle = view.findViewById(R.id.tv_title);
        ivHead = view.findViewById(R.id.iv_head);
        tvName = view.findViewById(R.id.tv_name);
        tvTelephone = view.findViewById(R.id.tv_telephone);
        tvShopName = view.findViewById(R.id.tv_shop_name);

        // Each of these rows must also have a case in onClick. An id without a case is clickable
        // but does nothing.
        view.findViewById(R.id.rl_user).setOnClickListener(this);
        view.findViewById(R.id.rl_store).setOnClickListener(this);
        view.findViewById(R.id.tv_setting).setOnClickListener(this);
        view.findViewById(R.id.tv_about_us).setOnClickListener(this);
        view.findViewById(R.id.tv_feedback).setOnClickListener(this);
        view.findViewById(R.id.tv_call_service).setOnClickListener(this);
        view.findViewById(R.id.tv_merchant_help).setOnClickListener(this);
        view.findViewById(R.id.tv_broadcast_kits).setOnClickListener(this);
        view.findViewById(R.id.tv_exceptions).setOnClickListener(this);
        view.findViewById(R.id.tv_privacy_policy).setOnClickListener(this);

        ivBack.setVisibility(View.GONE);
        tvTitle.setText(R.string.str_home_my);
    }

    /**
     * Left empty because the displayed values are refreshed in onResume.
     */
    @Override
    public void initData() {

    }

    @Override
    public void onResume() {
        // Runs on every return to this tab, so the text views always reflect the current stored
        // settings.
        super.onResume();

        //账号名称
        tvName.setText(UserSettings.getInstance().getName());
        tvTelephone.setText(UserSettings.getInstance().getAccount());
        tvShopName.setText(ShopSettings.getInstance().getShopName());
        String headUrl = UserSettings.getInstance().getHeadPic();
        // The avatar is loaded only when a URL is stored; otherwise ivHead keeps whatever it
        // already shows.
        if (!TextUtils.isEmpty(headUrl)) {
            GlideImageHelp.getInstance().display(context, StringBuilderUtils.getPicPath(headUrl), ivHead, GlideImageHelp.defaultOptions);
        }
    }

    private void callService() {
        // ACTION_VIEW with a tel: URI opens the dialer with the number filled in and does not
        // place the call itself.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse("tel:4000000000"));
        startActivity(intent);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rl_user: // 个人信息
                goActivity(AccountInfoActivity.class);
                break;
            case R.id.rl_store: // 门店信息
                // SelectShopActivity receives a "from" extra of 2.
                goActivity(SelectShopActivity.class, new KeyValue("from", 2));
                break;
            case R.id.tv_setting: // 系统设置
                goActivity(SettingActivity.class);
                break;
            case R.id.tv_about_us: // 关于我们
                goActivity(AboutUsActivity.class);
                break;
            case R.id.tv_feedback: // 意见反馈
                goActivity(FeedBackActivity.class);
                break;
            case R.id.tv_call_service: // 联系客服
                callService();
                break;
            case R.id.tv_merchant_help: // 商户帮助中心
                // Builds the Intent directly but uses the same "params-url" key that the other web
                // entries pass through KeyValue.
                Intent helper_intent = new Intent(context, CommonWebViewActivity.class);
                helper_intent.putExtra("params-url", StringBuilderUtils.getMerchantHelp());
                goActivity(helper_intent);
                break;
            case R.id.tv_broadcast_kits: // 播报工具
                goActivity(BroadcastKitsActivity.class);
                break;
            case R.id.tv_exceptions: // 常见异常
                // The exceptions page and the privacy agreement both open in the same web
                // activity; only the URL from StringBuilderUtils differs.
                goActivity(CommonWebViewActivity.class, new KeyValue("params-url", StringBuilderUtils.getExceptions()));
                break;
            case R.id.tv_privacy_policy: // 隐私协议
                goActivity(CommonWebViewActivity.class, new KeyValue("params-url", StringBuilderUtils.getAccountPrivacyAgreement()));
                break;
        }
    }
}
