/*
 * Lists the shop's payment channels and sends a tapped channel to the page that matches its
 * application state. initData loads permissions before the first refresh. Each refresh or reload
 * sends a GET through OkGo and replaces the adapter data, adding the header view the first time a
 * non-empty list arrives. A tap is checked against the open-channel permission and a fixed set of
 * channel codes, then the row's code, state and name are copied into fields for openChannelPage.
 * Every target page is started with request code 210; onActivityResult reloads on that code, and
 * so does a "channel_status" event on EventBus.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.SPUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.channel.adapter.ChannelAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.ChannelBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ChannelActivity extends RefreshActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Replaced by each successful response's list rather than appended to.
     */
    private List<ChannelBean> channelList = new ArrayList<>();
    private ChannelAdapter adapter;
    /**
     * These three fields are set by the item click just before openChannelPage reads them, and
     * they keep the last tapped row's values.
     */
    private String channelCode;
    private View headerView;
    private String openState;
    private String channelName;
    /**
     * Loaded in initData and read on every tap.
     */
    private List<AccountPermissionBean> permissions;

    @Override
    public int getContextResourceId() {
        return R.layout.channel_activity_channel_list;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.channel_title);
        initRefreshViews(recyclerView, swipeLayout);
        initList();
    }

    @Override
    public void initData() {
        permissions = AccountPermissionUtils.loadPermissions(this);
        onRefresh();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered after super.onCreate and unregistered in onDestroy, so the bus lets go of
        // this activity when it is destroyed.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe
    public void event(TaggedValue taggedValue) {
        // Only the "channel_status" tag reloads; any other TaggedValue is ignored. This reload
        // does not turn on the swipe spinner, unlike onRefresh.
        if ("channel_status".equals(taggedValue.getTag())) {
            loadChannels();
        }
    }

    /**
     * initList must run before any load, because loadChannels uses the adapter and headerView
     * created here. The header is inflated against the RecyclerView's parent for its layout params
     * but not attached; it joins the adapter only once data arrives.
     */
    private void initList() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new ChannelAdapter(channelList, this);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(false);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Without the permission the tap ends here and the selection fields keep their
                // previous values.
                if (!AccountPermissionUtils.hasPermission(ChannelActivity.this.permissions,
                        "F_PAY_CHUNNEL_OPEN", true)) {
                    return;
                }
                channelCode = ((ChannelBean) ChannelActivity.this.adapter.getData().get(position)).getChunnelCode();
                openState = ((ChannelBean) ChannelActivity.this.adapter.getData().get(position)).getOpenState();
                channelName = ((ChannelBean) ChannelActivity.this.adapter.getData().get(position)).getChunnelName();
                // Only these nine codes open a page; any other code, for example "chunnel14",
                // shows the channel_update toast instead.
                if ("chunnel13".equals(channelCode) || "chunnel15".equals(channelCode) || "chunnel16".equals(channelCode) ||
                        "chunnel17".equals(channelCode) || "chunnel18".equals(channelCode) || "chunnel19".equals(channelCode) ||
                        "chunnel20".equals(channelCode) || "chunnel21".equals(channelCode) || "chunnel22".equals(channelCode)) {
                    openChannelPage();
                } else {
                    ToastUtils.showShort(R.string.channel_update);
                }
            }
        });

        headerView = getLayoutInflater().inflate(R.layout.channel_headview_channel, (ViewGroup) recyclerView.getParent(), false);
    }

    private void openChannelPage() {
        Intent intent;
        // openState must not be null, because switching on a null String throws
        // NullPointerException; a state that matches no case starts nothing.
        switch (openState) {
            case "fail":
                intent = new Intent(this, ChannelApplyFailActivity.class);
                intent.putExtra("channelCode", channelCode);
                startActivityForResult(intent, 210);
                break;
            case "checking":
            case "recheck":
                intent = new Intent(this, ChannelApplyingActivity.class);
                intent.putExtra("channelCode", channelCode);
                startActivityForResult(intent, 210);
                break;
            case "success":
                intent = new Intent(this, ChannelApplySuccessActivity.class);
                intent.putExtra("channelCode", channelCode);
                startActivityForResult(intent, 210);
                break;
            // For an unopened channel the page depends on the code, and both code and name are
            // passed; the other states pass only the code.
            case "unopen":
                intent = new Intent();
                switch (channelCode) {
                    case "chunnel17":
                        intent.setClass(mContext, ChannelIDCardActivity.class);
                        break;
                    case "chunnel16":
                        // ChannelAgreementActivity sets "IsAgree" to true when its confirm button
                        // is pressed, so chunnel16 shows the agreement only until it is confirmed
                        // once. The flag is a single app-wide key.
                        if (SPUtils.getInstance().getBoolean("IsAgree")) {
                            intent.setClass(mContext, ChannelLicenseActivity.class);
                        } else {
                            intent.setClass(mContext, ChannelAgreementActivity.class);
                        }
                        break;
                    case "chunnel15":
                        intent.setClass(mContext, MerchantTypeActivity.class);
                        break;
                    default:
                        intent.setClass(mContext, ChannelLicenseActivity.class);
                }
                intent.putExtra("channelCode", channelCode);
                intent.putExtra("channelName", channelName);
                startActivityForResult(intent, 210);
                break;
        }
    }

    private void loadChannels() {
        OkGo.<ResponseRoot<List<ChannelBean>>>get("https://shopapi.merchant.example/v1/shopopenchunnel/find-shop-chunnel-list")
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<List<ChannelBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<ChannelBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        channelList = response.body().getResultObj();
                        if (channelList != null && channelList.size() > 0) {
                            adapter.setNewData(channelList);
                            // The header-count check stops repeated reloads from adding the same
                            // header view a second time.
                            if (adapter.getHeaderLayoutCount() == 0) {
                                adapter.addHeaderView(headerView);
                            }
                        } else {
                            // On a null or empty result the adapter is cleared so the empty view shows.
                            adapter.setNewData(new ArrayList<ChannelBean>());
                            adapter.setEmptyView(emptyView);
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<ChannelBean>>> response) {
                        // On failure the spinner stops and the empty view is set, but the adapter
                        // data is not replaced.
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        adapter.setEmptyView(emptyView);
                    }
                });
    }

    @Override
    public void onRefresh() {
        // Load more stays off; each refresh fetches the whole list again.
        swipeLayout.setRefreshing(true);
        adapter.setEnableLoadMore(false);
        loadChannels();
    }

    public void init() {
        //init抽象方法用不到，不做任何操作就好
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Any result code, cancel included, triggers a reload, so the list picks up a state change
        // made in the opened page.
        if (requestCode == 210) {
            loadChannels();
        }
    }

    @OnClick(R.id.iv_back)
    public void onViewClicked(View view) {
        if (view.getId() == R.id.iv_back) {
            finish();
        }
    }
}
