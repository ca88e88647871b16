/*
 * Shows which offline payment channel a shop uses for WeChat, Alipay and UnionPay, and lets the
 * user switch each one. initData loads the current channel info into offlineChannelInfo and prints
 * the three names. Tapping a payment row fetches the channels for that pay type, marks the current
 * one and lists them in a bottom popup. Choosing an opened channel posts it as the new
 * configuration and, on success, reloads the info without a dialog so the names refresh. Rows only
 * show a toast until the first load has filled offlineChannelInfo.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.graphics.drawable.BitmapDrawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.adapter.SelectChunnelAdater;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.OfflineChannelInfoBean;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.SettingChannelBean;
import com.velriro.lxq.manager.util.DisplayUtil;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;
import com.lzy.okgo.request.PostRequest;

import java.util.List;

public class TradeSettingOfflineActivity extends BaseActivity {
    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_wechat)
    TextView tvWechat;
    @BindView(R.id.tv_alipay)
    TextView tvAlipay;
    @BindView(R.id.tv_unionpay)
    TextView tvUnionpay;
    @BindView(R.id.root)
    View root;

    /**
     * Null until the first successful load; the click handler checks it before opening any channel
     * list.
     */
    private OfflineChannelInfoBean offlineChannelInfo;

    @Override
    public int getContextResourceId() {
        return R.layout.trade_setting_activity_trade_setting_offline;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_trade_setting_offline_activity_title);
    }

    @Override
    public void initData() {
        loadOfflineChannelInfo(true);
    }

    /**
     * showDialog is true only for the first load, so the refresh after a switch runs without a
     * dialog. The dialog is closed in both the success and the error handler.
     */
    private void loadOfflineChannelInfo(boolean showDialog){
        if (showDialog)
            dialogShow(null);

        GetRequest getRequest = OkGo.get("https://api.merchant.example/v1/shopopenchunnel/find-shop-offline-payment-chunnel").tag(this);
        getRequest.execute(new JsonCallback<ResponseRoot<OfflineChannelInfoBean>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<OfflineChannelInfoBean>> response) {
                super.onSuccess(response);
                dismissDialog();
                // A missing body or result leaves the earlier info and names on screen.
                if (response.body() != null && response.body().getResultObj() != null) {
                    offlineChannelInfo = response.body().getResultObj();
                    showOfflineChannelNames();
                }
            }

            @Override
            public void onError(Response<ResponseRoot<OfflineChannelInfoBean>> response) {
                super.onError(response);
                dismissDialog();
            }
        });
    }

    private void showOfflineChannelNames(){
        // An empty channel name shows the not-set text instead.
        String noSet = getString(R.string.not_set);
        tvWechat.setText(TextUtils.isEmpty(offlineChannelInfo.getWechatChunnelName()) ? noSet : offlineChannelInfo.getWechatChunnelName());
        tvAlipay.setText(TextUtils.isEmpty(offlineChannelInfo.getAlipayChunnelName()) ? noSet : offlineChannelInfo.getAlipayChunnelName());
        tvUnionpay.setText(TextUtils.isEmpty(offlineChannelInfo.getUnionpayChunnelName()) ? noSet : offlineChannelInfo.getUnionpayChunnelName());
    }

    /**
     * chunnelCode is the shop's current channel for this pay type, passed through so the popup can
     * mark it as selected.
     */
    private void showChannelPicker(final String payType, final String chunnelCode){
        GetRequest getRequest = OkGo.get("https://api.merchant.example/v1/shopopenchunnel/list-payment-chunnel").tag(this)
                .params("payType", payType)
                .params("onlineFlag", false);
        getRequest.execute(new DialogCallback<ResponseRoot<List<SettingChannelBean>>>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot<List<SettingChannelBean>>> response) {
                // A missing body, a missing result or an empty list shows the empty-data toast
                // instead of the popup.
                if (response.body() == null || response.body().resultObj == null) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                List<SettingChannelBean> data =  response.body().resultObj;
                if (data.size() > 0) {
                    showChannelPopup(data, chunnelCode, payType);
                } else {
                    ToastUtils.showShort(R.string.empty_error_data);
                }
            }
        });
    }

    @OnClick({R.id.iv_back, R.id.ll_alipay, R.id.ll_wechat, R.id.ll_unionpay})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_alipay://支付宝通道
                // Each row needs the loaded info for its current channel code, so before it
                // arrives the tap only shows a toast.
                if (offlineChannelInfo == null){
                    ToastUtils.showShort(R.string.empty_error_data);
                    break;
                }
                // The three rows differ only in the pay type string sent and which current code
                // they pass along.
                showChannelPicker("alipay", offlineChannelInfo.getAlipayChunnelCode());
                break;
            case R.id.ll_wechat://微信通道
                if (offlineChannelInfo == null){
                    ToastUtils.showShort(R.string.empty_error_data);
                    break;
                }
                showChannelPicker("weixin", offlineChannelInfo.getWechatChunnelCode());
                break;
            case R.id.ll_unionpay://银联通道
                if (offlineChannelInfo == null){
                    ToastUtils.showShort(R.string.empty_error_data);
                    break;
                }
                showChannelPicker("unionPayQC", offlineChannelInfo.getUnionpayChunnelCode());
                break;
        }
    }

    private void showChannelPopup(final List<SettingChannelBean> datas, String chunnelCode, final String payType){
        // Marks each entry whose code equals the current code and clears the rest; a null current
        // code leaves all entries cleared, as equals(null) returns false.
        for (int i = 0; i < datas.size(); i++) {
            if (datas.get(i).getChunnelCode().equals(chunnelCode))
                datas.get(i).setIsSelected(true);
            else
                datas.get(i).setIsSelected(false);
        }

        View contentView = LayoutInflater.from(this).inflate(R.layout.trade_setting_layout_select_chunnel_offline, null);
        RecyclerView recyclerView = (RecyclerView) contentView.findViewById(R.id.listView);
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(linearLayoutManager);
        SelectChunnelAdater adapter = new SelectChunnelAdater(R.layout.trade_setting_activity_trade_setting_offlline_item, datas);
        recyclerView.setAdapter(adapter);
        // One item row is inflated and measured off-screen to estimate the list height: with 60 px
        // rows and 15 channels, popHeight is 60 × 16 = 960; on a 1280 px screen maxHeight is 896,
        // so the popup is capped at 896 and scrolls, while shorter lists wrap their content.
        View itemCell = LayoutInflater.from(this).inflate(R.layout.trade_setting_activity_trade_setting_offlline_item, null);
        DisplayUtil.measureView(itemCell);
        int height = itemCell.getMeasuredHeight();
        int maxHeight = (int) (DisplayUtil.getDisplayMetrics(this).heightPixels *0.7);//屏幕最多展示到screenHeight的70%，超出部分滚动展示
        int popHeight = height * (datas.size() + 1);//列表高度

        //创建popupWindow
        final PopupWindow popupWindow = new PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, (popHeight > maxHeight)
                ? maxHeight
                : ViewGroup.LayoutParams.WRAP_CONTENT,true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(contentView);
        popupWindow.setFocusable(true);
        //透明度
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // backgroundAlpha(0.3f) is applied while the popup is open, and the dismiss listener sets
        // it back to 1 however the popup closes.
        backgroundAlpha(0.3f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                SettingChannelBean bean = (SettingChannelBean) adapter.getItem(position);
                // Only channels whose open state is "success" can be chosen; taps on any other row
                // leave the popup open and send nothing.
                if ("success".equals(bean.getOpenState())) {
                    popupWindow.dismiss();
                    // datas.get(position) is the same entry the adapter returned, since the
                    // adapter was built on this list.
                    switchChannel(datas.get(position).getChunnelCode(), payType);
                }
            }
        });
    }

    /**
     * 切换通道
     *
     * @param chunnelCode
     */
    private void switchChannel(String chunnelCode, String payType) {
        // Only the success path is handled here: it reloads the channel info quietly so the new
        // name shows.
        PostRequest postRequest = OkGo.post("https://api.merchant.example/v1/shopopenchunnel/submit-offline-payment-chunnel-config").params("chunnelCode", chunnelCode)
                .params("payType", payType);
        postRequest.execute(
                new DialogCallback<ResponseRoot>(this, "切换中...") {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        //切换通道成功后，重新加载列表
                        loadOfflineChannelInfo(false);
                    }});
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
