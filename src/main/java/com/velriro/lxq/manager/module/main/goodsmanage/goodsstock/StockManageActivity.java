/*
 * Shows stock-in and stock-out pages for one goods number in a ViewPager tied to a sliding tab
 * strip. It opens the stock history screen from the title bar's right button. initData reads
 * stockType and goodsNumber from the intent, builds both StockFragment pages with them, and then
 * attaches the pager adapter and the tabs.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.adapter.BasePagerAdapter;
import com.flyco.tablayout.SlidingTabLayout;

import java.util.ArrayList;

public class StockManageActivity extends BaseActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.tablayout)
    SlidingTabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    //商品编号
    private String goodsNumber;
    /**
     * Tab titles, in the same order as fragments.
     */
    private String[] titles;
    private ArrayList<Fragment> fragments = new ArrayList<>();

    private StockFragment stockInFragment;
    private StockFragment stockOutFragment;

    private BasePagerAdapter pagerAdapter;
    /**
     * Stays 0 when the intent has no stock extra.
     */
    private int stockType;

    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_stock_manage;
    }


    @Override
    public void initView() {
        tablayout.setPadding(0, 0, 0, 0);
        tablayout.setTextsize(18f);
        tvTitle.setText(R.string.goods_manage_stock_in_out);
        tvRight.setText(R.string.record);
    }


    @Override
    public void initData() {
        // The title order matches the order the fragments are added below: stock-in first, then
        // stock-out.
        titles = new String[]{getString(R.string.goods_manage_goods_stock_in), getString(R.string.goods_manage_goods_stock_out)};
        if (getIntent() != null && getIntent().hasExtra("stock")) {
            stockType = getIntent().getIntExtra("stock", 0);
        }
        if (getIntent() != null && getIntent().hasExtra("goodsNumber")) {
            goodsNumber = getIntent().getStringExtra("goodsNumber");
        }
        // goodsNumber is null when the extra is absent, and is passed as-is to both pages and to
        // the history screen.
        stockInFragment = StockFragment.newInstance(goodsNumber, stockType, "stockIn");
        stockOutFragment = StockFragment.newInstance(goodsNumber, stockType, "stockOut");
        fragments.add(stockInFragment);
        fragments.add(stockOutFragment);
        pagerAdapter = new BasePagerAdapter(getSupportFragmentManager(), fragments, titles);
        viewpager.setAdapter(pagerAdapter);
        // Called after setAdapter, so the tab strip can read the adapter's pages and titles.
        tablayout.setViewPager(viewpager);
    }


    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                Intent intent = new Intent(mContext, StockHistoryActivity.class);
                // Uses the same extra key that StockHistoryActivity.initData checks before it
                // makes any request.
                intent.putExtra("goodsNumber", goodsNumber);
                goActivity(intent);
                break;
        }
    }

}
