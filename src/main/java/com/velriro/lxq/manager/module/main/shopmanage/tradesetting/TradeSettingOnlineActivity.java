/*
 * Shows and edits a shop's online trading settings. loadShopDetail fetches the settings, and
 * showShopDetail copies them into four switches, three payment-channel labels, three
 * opened/not-open labels and a business-hours summary, and caches three flags in ShopSettings. A
 * switch change clones shopDetail, edits the copy and sends it with saveShopDetail. shopDetail
 * takes the copy only when the reply carries a result; otherwise the switches return to the old
 * values. Payment rows fetch that pay type's channels, show them in a bottom popup and submit the
 * chosen one, then reload. Returning from a sub-page also reloads without a dialog.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CompoundButton;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.adapter.SelectChunnelAdater;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.SettingChannelBean;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

/**
 * 外卖设置管理界面
 **/
public class TradeSettingOnlineActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.root)
    View root;
    /**
     * The four switches are set only by showShopDetail and report user changes through
     * switchListener.
     */
    @BindView(R.id.sb_shop_state)
    SwitchButton mSbShopState;
    @BindView(R.id.sb_auto_receipt)
    SwitchButton mSbAutoReceipt;
    @BindView(R.id.sb_print)
    SwitchButton mSbPrint;
    @BindView(R.id.sb_buy_limit)
    SwitchButton mSbBuyLimit;
    @BindView(R.id.tv_business_time)
    TextView mTvBusinessTime;

    @BindView(R.id.tv_distribution)
    TextView mTvDistribution;
    @BindView(R.id.tv_self_lift)
    TextView mTvSelfLift;
    @BindView(R.id.tv_delivery)
    TextView mTvDelivery;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_unionpay)
    TextView tvUnionpay;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;

    /**
     * 远程的配送设置
     */
    private ShopDetailBean shopDetail;
    /**
     * 已更新的配置
     */
    private ShopDetailBean updatedDetail;

    /**
     * One handler serves every clickable row and tells them apart by view id. Payment rows need
     * shopDetail, because its current channel code decides which picker entry is marked as
     * selected.
     */
    @OnClick({R.id.iv_back, R.id.ll_distribution, R.id.ll_delivery, R.id.ll_self_lift, R.id.ll_business_time,
            R.id.ll_wechat, R.id.ll_alipay, R.id.ll_unionpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_wechat:
                // Until the first load succeeds, shopDetail is null, so a payment row only shows a
                // toast.
                if (shopDetail == null) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                // "weixin", "alipay" and "unionPayQC" are the payType values sent to the channel
                // list request and later to submitPaymentChannel.
                loadPaymentChannels("weixin", shopDetail.getOnlinePaymentChunnelConfig().getWechatolChunnelCode());

                break;
            case R.id.ll_alipay:
                if (shopDetail == null) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                loadPaymentChannels("alipay", shopDetail.getOnlinePaymentChunnelConfig().getAlipayolChunnelCode());
                break;
            case R.id.ll_unionpay:
                if (shopDetail == null) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                loadPaymentChannels("unionPayQC", shopDetail.getOnlinePaymentChunnelConfig().getUnionpayolChunnelCode());
                break;
            case R.id.ll_distribution:
                // Sub-pages receive shopDetail as it stands, which is null if nothing has loaded
                // yet. Whatever they return, onActivityResult reloads the settings afterwards.
                goActivityForResult(CityDistributionActivity.class, 0, new KeyValue("bean", shopDetail));
                break;
            case R.id.ll_self_lift:

                goActivityForResult(SelfLiftActivity.class, 0, new KeyValue("bean", shopDetail));
                break;
            case R.id.ll_delivery:

                goActivityForResult(CashDeliveryActivity.class, 0, new KeyValue("bean", shopDetail));
                break;
            case R.id.ll_business_time:
                goActivityForResult(BusinessTimeActivity.class, 0, new KeyValue("bean", shopDetail));
                break;
            default:
                break;
        }
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_trade_setting_online_activity_title);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.trade_setting_activity_trade_setting_online;
    }

    @Override

    public void initData() {
        // The first load shows a progress dialog. Later reloads pass false and run without one.
        loadShopDetail(true);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Every return from a sub-page triggers a reload, whatever the request or result code, so
        // changes made there appear here.
        super.onActivityResult(requestCode, resultCode, data);
        //从下级页面返回时 不提示
        loadShopDetail(false);
    }


    /**
     * Shared by all four switches. The edit goes into a clone so that shopDetail keeps the last
     * server-confirmed state, which saveShopDetail falls back to when a save does not go through.
     * showShopDetail attaches this listener only after it has set shopDetail, so the clone always
     * has a source. Example: turning auto print on sets autoPrint to true in updatedDetail only,
     * until the reply carries a result.
     */
    CompoundButton.OnCheckedChangeListener switchListener = new CompoundButton.OnCheckedChangeListener() {
        @Override
        public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
            try {
                updatedDetail = (ShopDetailBean) shopDetail.clone();
                switch (compoundButton.getId()) {
                    case R.id.sb_shop_state:
                        updatedDetail.setServiceOpen(b);
                        break;
                    case R.id.sb_print:
                        updatedDetail.setAutoPrint(b);
                        break;
                    case R.id.sb_auto_receipt:
                        updatedDetail.setAutoReceive(b);
                        break;
                    case R.id.sb_buy_limit:
                        updatedDetail.setEnableStockLimit(b);
                        break;
                    default:
                        break;
                }
                // Each change sends all four flags, not just the one that was toggled.
                saveShopDetail(updatedDetail);
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }

        }
    };


    /**
     * 获取店铺服务配置详情
     */
    private void loadShopDetail(boolean hasDialog) {
        String url = "https://api.example/v1/takeoutset/takeoutset-detail";

        // With hasDialog the callback is a DialogCallback bound to this activity; otherwise it is
        // a plain JsonCallback. Both bodies act the same way: a reply without a body or resultObj
        // is ignored, and the screen keeps its old values.
        JsonCallback<ResponseRoot<ShopDetailBean>> callback = hasDialog ? new DialogCallback<ResponseRoot<ShopDetailBean>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<ShopDetailBean>> response) {
                if (response.body() != null && response.body().resultObj != null) {
                    showShopDetail(response.body().resultObj);
                }
            }
        } : new JsonCallback<ResponseRoot<ShopDetailBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<ShopDetailBean>> response) {
                if (response.body() != null && response.body().resultObj != null) {
                    showShopDetail(response.body().resultObj);
                }
            }
        };

        OkGo.<ResponseRoot<ShopDetailBean>>get(url)
                .execute(callback);
    }


    /**
     * 显示店铺服务配置
     */
    private void showShopDetail(ShopDetailBean bean) {
        // shopDetail becomes whatever is passed in. Callers pass either fresh server data or the
        // bean to restore after a failed save.
        shopDetail = bean;
        // The listener is removed while setChecked runs. Otherwise each programmatic change would
        // fire switchListener and post another save, whose reply would call this method again.
        mSbShopState.setOnCheckedChangeListener(null);
        mSbShopState.setChecked(bean.isServiceOpen());
        mSbShopState.setOnCheckedChangeListener(switchListener);

        mSbAutoReceipt.setOnCheckedChangeListener(null);
        mSbAutoReceipt.setChecked(bean.isAutoReceive());
        mSbAutoReceipt.setOnCheckedChangeListener(switchListener);

        mSbPrint.setOnCheckedChangeListener(null);
        mSbPrint.setChecked(bean.isAutoPrint());
        mSbPrint.setOnCheckedChangeListener(switchListener);

        mSbBuyLimit.setOnCheckedChangeListener(null);
        mSbBuyLimit.setChecked(bean.isEnableStockLimit());
        mSbBuyLimit.setOnCheckedChangeListener(switchListener);
        //缓存店铺的相关配置信息
        ShopSettings.getInstance().setAutoPrint(bean.isAutoPrint());
        ShopSettings.getInstance().setAutoReceive(bean.isAutoReceive());
        ShopSettings.getInstance().setEnableStockLimit(bean.isEnableStockLimit());

        // A channel counts as set only when both its name and its code are non-empty. Example: a
        // name with an empty code still shows not_set.
        if (!TextUtils.isEmpty(bean.getOnlinePaymentChunnelConfig().getWechatolChunnelName()) &&
                !TextUtils.isEmpty(bean.getOnlinePaymentChunnelConfig().getWechatolChunnelCode())) {
            tvWechat.setText(bean.getOnlinePaymentChunnelConfig().getWechatolChunnelName());
        } else {
            tvWechat.setText(R.string.not_set);
        }
        if (!TextUtils.isEmpty(bean.getOnlinePaymentChunnelConfig().getAlipayolChunnelName()) &&
                !TextUtils.isEmpty(bean.getOnlinePaymentChunnelConfig().getAlipayolChunnelCode())) {
            tvAlipay.setText(bean.getOnlinePaymentChunnelConfig().getAlipayolChunnelName());
        } else {
            tvAlipay.setText(R.string.not_set);
        }
        if (!TextUtils.isEmpty(bean.getOnlinePaymentChunnelConfig().getUnionpayolChunnelName()) &&
                !TextUtils.isEmpty(bean.getOnlinePaymentChunnelConfig().getUnionpayolChunnelCode())) {
            tvUnionpay.setText(bean.getOnlinePaymentChunnelConfig().getUnionpayolChunnelName());
        } else {
            tvUnionpay.setText(R.string.not_set);
        }

        // Opened features use the text_content colour and closed ones text_explain, so their state
        // shows in both text and colour.
        mTvDistribution.setText(shopDetail.isMerSend() ? R.string.str_trade_setting_online_activity_already_opened : R.string.str_trade_setting_online_activity_not_open);
        mTvDistribution.setTextColor(ContextCompat.getColor(this, shopDetail.isMerSend() ? R.color.text_content : R.color.text_explain));

        mTvSelfLift.setText(shopDetail.isSelfGet() ? R.string.str_trade_setting_online_activity_already_opened : R.string.str_trade_setting_online_activity_not_open);
        mTvSelfLift.setTextColor(ContextCompat.getColor(this, shopDetail.isSelfGet() ? R.color.text_content : R.color.text_explain));
        mTvDelivery.setText(shopDetail.isCanPayOnDelivery() ? R.string.str_trade_setting_online_activity_already_opened : R.string.str_trade_setting_online_activity_not_open);
        mTvDelivery.setTextColor(ContextCompat.getColor(this, shopDetail.isCanPayOnDelivery() ? R.color.text_content : R.color.text_explain));

        String time;
        String weeks;
        // businessDay is a comma-separated list of 0/1 flags. With no 0 anywhere, the label is 每天
        // (every day). Otherwise flag i picks weeksText[i], and index 0 is 周天. Example:
        // "0,1,1,0,0,0,1" gives 周一;周二;周六. All zeros give an empty string.
        if (!bean.getBusinessDay().contains("0")) {
            weeks = "每天";
        } else {
            String[] weeksText = new String[]{"周天", "周一", "周二", "周三", "周四", "周五", "周六"};
            String[] selectedWeek = bean.getBusinessDay().split(",");
            String result = "";
            for (int i = 0; i < selectedWeek.length; i++) {
                if (Integer.parseInt(selectedWeek[i]) == 1) {
                    result += weeksText[i] + ";";
                }
            }
            // Drops the trailing semicolon. The empty case is skipped because substring(0, -1)
            // would throw.
            if (!TextUtils.isEmpty(result)) {
                weeks = result.substring(0, result.length() - 1);
            } else {
                weeks = result;
            }
        }
        // An open time of 00:00 with a close time of 00:00 or 24:00 reads as 全天 (all day). Any
        // other pair is shown as open-close, for example 09:00-21:00.
        if ("00:00".equals(bean.getOpenTime()) && ("00:00".equals(bean.getCloseTime()) || "24:00".equals(bean.getCloseTime()))) {
            time = "全天";
        } else {
            time = bean.getOpenTime() + "-" + bean.getCloseTime();
        }
        // Hours go on the first line and days on the second.
        mTvBusinessTime.setText(time + "\n" + weeks);
    }


    /**
     * 获取支付方式列表
     */
    private void loadPaymentChannels(final String payType, final String selectedCode) {

        String url = "https://api.example/v1/shopopenchunnel/list-payment-chunnel";
        // Requests the channels for payType with onlineFlag true, tagged with this activity. An
        // empty list or a missing result shows the empty_error_data toast instead of opening the
        // picker.
        OkGo.<ResponseRoot<List<SettingChannelBean>>>get(url)
                .tag(this)
                .params("payType", payType)
                .params("onlineFlag", true)
                .execute(new DialogCallback<ResponseRoot<List<SettingChannelBean>>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<SettingChannelBean>>> response) {
                        if (response.body() != null && response.body().resultObj != null) {
                            List<SettingChannelBean> channels = response.body().resultObj;
                            if (channels.size() > 0) {
                                showChannelPicker(channels, selectedCode, payType);
                            } else {
                                ToastUtils.showShort(R.string.empty_error_data);
                            }
                        } else {
                            ToastUtils.showShort(R.string.empty_error_data);
                        }
                    }
                });

    }

    private void showChannelPicker(final List<SettingChannelBean> channels, final String selectedCode, final String payType) {
        // Marks as selected only the entries whose code equals the current one. With an empty or
        // unmatched code, none is marked. The beans are changed in place in the same list the
        // adapter displays.
        for (int i = 0; i < channels.size(); i++) {
            if (channels.get(i).getChunnelCode().equals(selectedCode)) {
                channels.get(i).setIsSelected(true);
            } else {
                channels.get(i).setIsSelected(false);
            }
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.trade_setting_layout_select_chunnel_offline, null);
        RecyclerView recyclerView = contentView.findViewById(R.id.listView);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        final SelectChunnelAdater channelAdapter = new SelectChunnelAdater(R.layout.trade_setting_activity_trade_setting_offlline_item, channels);
        recyclerView.setAdapter(channelAdapter);

        final PopupWindow popupWindow;
        //动态计算PopupWindow高度和宽度
        int width = ViewGroup.LayoutParams.MATCH_PARENT;
        // This extra item view is inflated only to measure one row's height; it is never shown.
        View popupView = LayoutInflater.from(this).inflate(R.layout.trade_setting_activity_trade_setting_offlline_item, null);
        //计算列表项高度
        DisplayUtil.measureView(popupView);
        int itemHeight = popupView.getMeasuredHeight();

        //获取当前窗口大小
        DisplayMetrics outMetrics = DisplayUtil.getDisplayMetrics(this);
        // The popup wraps its content unless the estimated rows exceed 70% of the screen height,
        // and the estimate counts one row more than there are channels. Example: with 60px rows
        // and a 1920px screen, the cap is 1344. 15 channels give 60*16=960, so the popup wraps its
        // content. 30 channels give 1860, so the height becomes 1344.
        int maxHeight = (int) (outMetrics.heightPixels * 0.7);
        int height = ViewGroup.LayoutParams.WRAP_CONTENT;
        if (itemHeight * (channels.size() + 1) > maxHeight) {
            //高度最大不超过屏幕高度的70%
            height = maxHeight;
        }
        // It is focusable, has a background drawable and accepts outside touches, so a tap outside
        // or the back key can dismiss it.
        popupWindow = new PopupWindow(contentView, width, height, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        // The popup is anchored at the bottom of root, so root must already be bound.
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // backgroundAlpha(0.3f) runs while the popup is open, and onDismiss restores 1f however
        // the popup closes.
        backgroundAlpha(0.3f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {

            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        // Only channels whose openState is "success" respond to a tap; the others leave the popup
        // open. A valid tap dismisses the popup before submitting.
        channelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String openState = ((SettingChannelBean) channelAdapter.getItem(position)).getOpenState();
                if ("success".equals(openState)) {
                    popupWindow.dismiss();
                    submitPaymentChannel(channels.get(position).getChunnelCode(), payType);
                }
            }
        });
    }

    /**
     * 修改支付方式
     */
    private void submitPaymentChannel(final String chunnelCode, final String payType) {
        // Only onSuccess is overridden. It reloads the settings quietly so the label for payType
        // shows the new channel.
        String url = "https://api.example/v1/takeoutset/submit-online-payment-chunnel-config";

        OkGo.<ResponseRoot>post(url)
                .params("chunnelCode", chunnelCode)
                .params("payType", payType)
                .execute(new DialogCallback<ResponseRoot>(this, "切换中...") {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        loadShopDetail(false);

                    }


                });
    }


    private void saveShopDetail(final ShopDetailBean detail) {
        // The flags go out as 1 or 0, together with the detail's chunnelCode.
        String url = "https://api.example/v1/takeoutset/takeoutset-update";
        PostRequest request = OkGo.post(url)
                .params("chunnelCode", detail.getChunnelCode())
                .params("autoReceive", detail.isAutoReceive() ? 1 : 0)
                .params("autoPrint", detail.isAutoPrint() ? 1 : 0)
                .params("serviceOpen", detail.isServiceOpen() ? 1 : 0)
                .params("enableStockLimit", detail.isEnableStockLimit() ? 1 : 0);
        // On error the switches revert to shopDetail. It still holds the values from before the
        // edit, because only the success path below replaces it.
        request.execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onError(Response<ResponseRoot> response) {
                super.onError(response);
                //恢复
                showShopDetail(shopDetail);
            }

            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // Only a response carrying resultObj counts as saved. Without one, the switches
                // return to the values in shopDetail.
                if (response.body() != null && response.body().resultObj != null) {
                    // detail becomes the confirmed state. Redrawing it also refreshes the
                    // ShopSettings cache.
                    shopDetail = detail;
                    showShopDetail(shopDetail);
                } else {
                    showShopDetail(shopDetail);
                }
            }


        });
    }

}
