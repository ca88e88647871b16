/*
 * Presents goods under two tabs, sale and stock, each a GoodsManageFragment in a ViewPager linked
 * to a SlidingTabLayout. The tab titles include counts from a status-count request. initView
 * creates the tabs with counts of 0, initData loads the real counts, and a "goods_stock" event
 * reloads them. Scanning asks for the camera permission, opens ScanAddActivity for request 210,
 * and forwards the scanned code to the search screen.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import android.Manifest;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.base.PermissionDispatcher;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsStatusCountBean;
import com.velriro.lxq.manager.module.main.goodsmanage.goodscategory.GoodsCategoryActivity;
import com.flyco.tablayout.SlidingTabLayout;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class GoodsManageActivity2 extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tv_search)
    TextView tvSearch;
    @BindView(R.id.iv_scan)
    ImageView ivScan;
    @BindView(R.id.tab_layout)
    SlidingTabLayout tabLayout;
    @BindView(R.id.iv_add)
    ImageView ivAdd;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    /**
     * Order matters: index 0 is the sale fragment and index 1 the stock fragment, matching the
     * order of titles.
     */
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private String[] titles;
    private BasePagerAdapter pagerAdapter;

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_main2;
    }

    @Override
    public void initView() {
        // Titles start with count 0 until loadStatusCount returns.
        titles = new String[]{getString(R.string.goods_manage_title_sale, 0), getString(R.string.goods_manage_title_stock, 0)};
        fragments.add(GoodsManageFragment.newInstance("sale"));
        fragments.add(GoodsManageFragment.newInstance("stock"));
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        tabLayout.setViewPager(viewpager);
        // Selects the first tab so the tab strip highlights sale on first display.
        tabLayout.onPageSelected(0);
    }

    @Override
    public void initData() {
        loadStatusCount();
    }

    /**
     * Only a non-null result updates the titles. Otherwise the current titles stay.
     */
    private void loadStatusCount() {
        OkGo.<ResponseRoot<GoodsStatusCountBean>>get("https://shop.example/v2/goods/list-status-count").tag(this)
                .execute(new JsonCallback<ResponseRoot<GoodsStatusCountBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<GoodsStatusCountBean>> response) {
                        GoodsStatusCountBean data = response.body().getResultObj();
                        if (data != null) {
                            updateTitles(data);
                        }
                    }
                });
    }

    /**
     * The tab layout reads titles through the pager adapter, so the new array is pushed there
     * before notifyDataSetChanged redraws the tabs.
     */
    private void updateTitles(GoodsStatusCountBean data) {
        titles = new String[]{getString(R.string.goods_manage_title_sale, data.getSaleNum()), getString(R.string.goods_manage_title_stock, data.getStockNum())};
        pagerAdapter.setTitles(titles);
        tabLayout.notifyDataSetChanged();
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.tv_search, R.id.iv_scan, R.id.iv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                goActivity(GoodsCategoryActivity.class);
                break;
            case R.id.tv_search:
                goActivity(GoodsManageSearchActivity.class);
                break;
            case R.id.iv_scan:
                requestCameraPermission(Manifest.permission.CAMERA);
                break;
            case R.id.iv_add:
                goActivity(AddGoodsActivity2.class);
                break;
        }
    }

    private void requestCameraPermission(String... permissions) {
        requestPermission(new PermissionCallback() {
            @Override
            public void onGranted(List<String> permissionsGranted, boolean annotationRequestCode) {
                // The scan result returns as request 210 and is handled in onActivityResult.
                goActivityForResult(ScanAddActivity.class, 210);
            }

            @Override
            public void onDenied(List permissionsDenied, boolean annotationRequestCode) {
                // Here this is the anonymous PermissionCallback, not the activity.
                PermissionDispatcher.dispatchResult(this, permissionsDenied, annotationRequestCode);
            }
        }, permissions);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue tv) {
        // Only stock changes alter the counts shown here, so other goods tags are ignored.
        if ("goods_stock".equals(tv.getTag())) {
            loadStatusCount();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode != RESULT_OK) {
            return;
        }
        switch (requestCode) {
            case 210:
                if (data == null) {
                    return;
                }
                //跳转搜索页面
                goActivity(GoodsManageSearchActivity.class,
                        new KeyValue("type", true),
                        new KeyValue("barCode", data.getStringExtra("result")));
                break;
        }
    }
}
