/*
 * Shows the shop's goods templates in a two-column grid and uses the picture of the template the
 * server marks as in use as the header background. Each load fetches the goods template list,
 * records the in-use template in usingTemplate, hands the list to TemplateAdapter and redraws the
 * header from that template. Tapping a template opens GoodsTemplateActivity with that bean.
 * Tapping change-background opens ChangeShopBGActivity with the in-use template's page code and
 * current background. The list is fetched again when that screen returns RESULT_OK or a
 * goods_template event arrives on the bus, so the grid label and header follow the server.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.adapter.TemplateAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.bean.TemplateBean;
import com.velriro.lxq.manager.util.StringBuilderUtils;
import com.velriro.lxq.manager.util.glide.GlideImageHelp;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 店铺装修：使用中模板的头部背景（可更换）和商品模板列表
 */
public class ShopDecorationActivity extends RefreshActivity {
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.iv_bg)
    ImageView ivBg;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;

    /**
     * Built in initView; each successful load replaces its data through setNewData.
     */
    private TemplateAdapter adapter;
    /**
     * Starts as an empty list so the adapter has data before the first response; each success
     * reassigns it to the server list, which may be null.
     */
    private List<TemplateBean> templateList = new ArrayList<>();
    /**
     * 使用中的模板，更换背景时用它的 pageCode 和当前背景
     */
    private TemplateBean usingTemplate;

    @Override
    public int getContextResourceId() {
        return R.layout.shop_manage_activity_shop_decoration;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 商品模板页确认使用后发出 goods_template
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register in onCreate, so the bus stops delivering events to this activity
        // once it is destroyed.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.shop_decoration_title);
        initRefreshViews(recyclerView, swipeLayout);
        recyclerView.setLayoutManager(new GridLayoutManager(mContext, 2));
        adapter = new TemplateAdapter(templateList);
        recyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter baseQuickAdapter, View view, int position) {
                // Looks the bean up in the adapter's current data, which is what the clicked
                // position indexes.
                goActivity(GoodsTemplateActivity.class, new KeyValue("bean", adapter.getData().get(position)));
            }
        });
    }

    @Override
    public void initData() {
        // The first load goes through onRefresh so the spinner shows while it runs.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // The spinner is turned on only here; reloads started from results and events skip it, and
        // both callbacks turn it off.
        swipeLayout.setRefreshing(true);
        loadTemplates();
    }

    private void loadTemplates() {
        // Tagged with this activity so OkGo can cancel the request by that tag; templateType asks
        // for goods templates.
        OkGo.<ResponseRoot<List<TemplateBean>>>get("https://shopapi.example/api/shopstyle/list-page-template")
                .tag(this)
                .params("templateType", "goods")
                .execute(new JsonCallback<ResponseRoot<List<TemplateBean>>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<List<TemplateBean>>> response) {
                        swipeLayout.setRefreshing(false);
                        templateList = response.body().getResultObj();
                        // Cleared before the scan, so a list with no flagged bean, or an empty or
                        // null list, also clears the header.
                        usingTemplate = null;
                        if (templateList != null && templateList.size() > 0) {
                            // The loop does not break, so when several beans are flagged the last
                            // one wins; for example, flags false, true, true pick the third bean.
                            for (TemplateBean bean : templateList) {
                                if (bean.isUsingFlag()) {
                                    usingTemplate = bean;
                                }
                            }
                            adapter.setNewData(templateList);
                        } else {
                            // With no templates the grid is cleared and the base activity's
                            // emptyView takes its place.
                            adapter.setNewData(null);
                            adapter.setEmptyView(emptyView);
                        }
                        // Runs after both branches, so the header always matches usingTemplate and
                        // is blank when that is null.
                        showBackground();
                    }

                    @Override
                    public void onError(Response<ResponseRoot<List<TemplateBean>>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        // On failure the previous list, usingTemplate and header are kept; only
                        // the empty slot switches to errorView.
                        adapter.setEmptyView(errorView);
                    }
                });
    }

    private void showBackground() {
        // Needs both a template in use and a non-empty path; otherwise the image is cleared so a
        // background from an earlier load does not linger.
        if (usingTemplate != null && !TextUtils.isEmpty(usingTemplate.getPicPath())) {
            GlideImageHelp.getInstance().display(mContext, StringBuilderUtils.getPicPath(usingTemplate.getPicPath()), ivBg,
                    GlideImageHelp.defaultOptions);
        } else {
            ivBg.setImageDrawable(null);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_change_bg})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_change_bg:
                // 背景属于使用中的模板，没有使用中的模板时无从更换
                if (usingTemplate == null) {
                    ToastUtils.showShort(R.string.shop_decoration_no_template);
                    return;
                }
                Intent intent = new Intent(mContext, ChangeShopBGActivity.class);
                // Gives ChangeShopBGActivity the page to update and the background now shown;
                // picUrl is passed already expanded by StringBuilderUtils, while picCode and
                // backgType are passed as stored.
                intent.putExtra("pageCode", usingTemplate.getPageCode());
                intent.putExtra("backgType", usingTemplate.getBackgType());
                intent.putExtra("picCode", usingTemplate.getPicCode());
                intent.putExtra("picUrl", StringBuilderUtils.getPicPath(usingTemplate.getPicPath()));
                // Request code 210 is the one matched in onActivityResult.
                goActivityForResult(intent, 210);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 背景保存成功后 ChangeShopBGActivity 返回 RESULT_OK
        if (requestCode == 210 && resultCode == RESULT_OK) {
            // Reloads without the spinner, because both the header and the in-use template come
            // from the list.
            loadTemplates();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue value) {
        // Events with any other tag are ignored here.
        if ("goods_template".equals(value.getTag())) {
            loadTemplates();
        }
    }
}
