/*
 * Shows a paged stock change log for one goods number, with in and out totals and a time filter.
 * initData reads the goods number from the intent and calls onRefresh, which resets pageNo and
 * calls requestStockHistory. Load-more calls the same request without the reset. Each response
 * goes to bindStockData, which updates the totals, replaces or appends list rows, and advances
 * pageNo only after a full page of 20. The filter tabs set queryType to week, month or other;
 * other is set only by the second date picker callback. Tapping a row opens a bottom popup with
 * that record's details.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import android.graphics.drawable.BitmapDrawable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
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

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.StockHistoryBean;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.StockHistoryItemBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog2;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class StockHistoryActivity extends RefreshActivity {


    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_select_time)
    TextView tvSelectTime;
    @BindView(R.id.tv_stock_out)
    TextView tvStockOut;
    @BindView(R.id.tv_stock_in)
    TextView tvStockIn;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.tv_day7)
    TextView tvDay7;
    @BindView(R.id.v_day7)
    View vDay7;
    @BindView(R.id.rl_day7)
    RelativeLayout rlDay7;
    @BindView(R.id.tv_day30)
    TextView tvDay30;
    @BindView(R.id.v_day30)
    View vDay30;
    @BindView(R.id.rl_day30)
    RelativeLayout rlDay30;
    @BindView(R.id.tv_other)
    TextView tvOther;
    @BindView(R.id.v_other)
    View vOther;
    @BindView(R.id.rl_other)
    RelativeLayout rlOther;
    @BindView(R.id.rl_time)
    RelativeLayout rlTime;
    @BindView(R.id.ll_history_option)
    LinearLayout llHistoryOption;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.line1)
    View line1;
    @BindView(R.id.tv_title)
    TextView tvTitle;

    //商品编号
    private String goodsNumber;
    //时间选择器
    private TimePickerDialog2 timePicker;

    /**
     * Values sent as queryType; refreshTimeTabs and requestStockHistory compare against them.
     */
    private final String weekValue = "week";
    private final String monthValue = "month";
    private final String otherValue = "other";

    /**
     * Written by the picker callbacks and formatted into the request only while queryType equals
     * otherValue.
     */
    private Date startDate;
    private Date endDate;

    /**
     * Starts equal to weekValue, so the first request and the first tab highlight use the 7-day
     * filter.
     */
    private String queryType = "week";

    private GoodsStockAdapter adapter;
    //进销存记录详情
    private StockHistoryItemBean selectedItem = new StockHistoryItemBean();
    /**
     * Handed to the adapter at construction, but bindStockData reassigns it to each page's list,
     * so after the first response it holds only the latest page.
     */
    private List<StockHistoryItemBean> stockLogList = new ArrayList<>();


    @Override
    public int getContextResourceId() {
        return R.layout.goods_manage_activity_stock_history;
    }


    /**
     * Turning off load-more first keeps a scroll-triggered load from running while pageNo is
     * reset; the reset to 0 makes bindStockData replace rows instead of appending.
     */
    @Override
    public void onRefresh() {
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        requestStockHistory();
    }


    /**
     * Swipe is disabled so a pull-to-refresh cannot reset pageNo while a page is loading; both
     * request callbacks turn it back on.
     */
    @Override
    public void onLoadMoreRequested() {
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        requestStockHistory();
    }


    @Override
    public void initView() {
        tvTitle.setText(R.string.goods_manage_stock_history_title);
        initRefreshViews(recyclerView, swipeLayout);
        initAdapter();
        //初始化时间选择器
        initTimePicker();
    }


    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        adapter = new GoodsStockAdapter(stockLogList, this);
        recyclerView.setAdapter(adapter);
        adapter.setEnableLoadMore(true);
        // Routes end-of-list scrolling to onLoadMoreRequested.
        adapter.setOnLoadMoreListener(this, recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Reads from the adapter's data rather than stockLogList, because the adapter
                // holds every appended page while stockLogList holds only the last one.
                selectedItem = (StockHistoryItemBean) StockHistoryActivity.this.adapter.getData().get(position);
                showDetailDialog();
            }
        });
    }


    @Override
    public void initData() {
        // Without the extra no request is made, and the list and totals stay empty.
        if (getIntent().hasExtra("goodsNumber")) {
            goodsNumber = getIntent().getStringExtra("goodsNumber");
            onRefresh();
        }
    }


    private void requestStockHistory() {
        HttpParams params = new HttpParams();
        params.put("goodsNumber", goodsNumber);
        params.put("queryType", queryType);
        // Dates go out as formatted strings only for the custom range; the week and month filters
        // send empty strings and leave the range to queryType.
        if (queryType.equals(otherValue)) {
            params.put("startDate", DateUtils.mDateFormat_yMd.format(startDate));
            params.put("endDate", DateUtils.mDateFormat_yMd.format(endDate));
        } else {
            params.put("startDate", "");
            params.put("endDate", "");
        }
        params.put("pageNo", pageNo);
        // The page size must stay equal to the 20 that bindStockData compares against, or the
        // last-page test goes wrong.
        params.put("pageSize", 20);
        OkGo.<ResponseRoot<StockHistoryBean>>get("https://shopapi.example/v1/stocklog/list-stocklog")
                .params(params)
                .execute(new JsonCallback<ResponseRoot<StockHistoryBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<StockHistoryBean>> response) {
                        // Stops whichever spinner is showing and re-enables the swipe that
                        // onLoadMoreRequested turned off.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        StockHistoryBean bean = response.body().getResultObj();
                        // A null result leaves the totals and the list as they were.
                        if (bean != null) {
                            bindStockData(bean);
                        }
                    }


                    @Override
                    public void onError(Response<ResponseRoot<StockHistoryBean>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // loadMoreFail leaves the adapter's load-more row showing a failure, and
                        // pageNo is unchanged, so the next attempt requests the same page.
                        adapter.setEmptyView(emptyView);
                        adapter.loadMoreFail();
                    }
                });
    }


    private void bindStockData(final StockHistoryBean bean) {
        // Counts of zero or below are both shown as "0".
        if (bean.getInStockNum() > 0) {
            tvStockIn.setText(bean.getInStockNum() + "");
        } else {
            tvStockIn.setText("0");
        }
        if (bean.getOutStockNum() > 0) {
            tvStockOut.setText(bean.getOutStockNum() + "");
        } else {
            tvStockOut.setText("0");
        }
        stockLogList = bean.getStockChangeLogList();
        if (stockLogList != null && stockLogList.size() > 0) {
            // A page shorter than 20 is treated as the last one. Example with 45 records: page 0
            // returns 20 rows and pageNo becomes 1; page 1 returns 20 and pageNo becomes 2; page 2
            // returns 5, which are appended, and loadMoreEnd stops further requests.
            if (stockLogList.size() < 20) {
                if (pageNo == 0) {
                    adapter.setNewData(stockLogList);
                } else {
                    adapter.addData(stockLogList);
                }
                adapter.loadMoreEnd();
            } else {
                if (pageNo == 0) {
                    adapter.setNewData(stockLogList);
                } else {
                    adapter.addData(stockLogList);
                }
                // pageNo advances only after a full page, so it always names the next page to
                // fetch.
                pageNo++;
                adapter.loadMoreComplete();
                adapter.setEnableLoadMore(true);
            }
        } else {
            // An empty reply on the first page clears the list and shows the empty view. On a
            // later page it ends loading, for example page 2 of exactly 40 records.
            if (pageNo == 0) {
                adapter.setNewData(stockLogList);
                adapter.setEmptyView(emptyView);
            } else {
                adapter.loadMoreEnd();
            }
        }
    }


    //弹出进销存详情dialog
    private void showDetailDialog() {
        // Inflates a new view and popup on every click, so no state carries over between details.
        View view = LayoutInflater.from(mContext).inflate(R.layout.goods_manage_dialog_stock_detail, null);
        TextView tvTip = (TextView) view.findViewById(R.id.tv_stock_num_tip);
        TextView tvNum = (TextView) view.findViewById(R.id.tv_stock_num);
        TextView tvResidue = (TextView) view.findViewById(R.id.tv_stock_residue);
        TextView tvOperator = (TextView) view.findViewById(R.id.tv_operator);
        TextView tvRemark = (TextView) view.findViewById(R.id.tv_remark);
        tvNum.setText(selectedItem.getChangeNum() + "");
        tvResidue.setText(selectedItem.getLeftStockNum() + "");
        tvOperator.setText(TextUtils.isEmpty(selectedItem.getOperator()) ? getString(R.string.nothing) : selectedItem.getOperator());
        tvRemark.setText(TextUtils.isEmpty(selectedItem.getRemark()) ? getString(R.string.nothing) : selectedItem.getRemark());
        String changeType = selectedItem.getChangeType();
        // The four known change codes pick the label above the quantity; any other code leaves the
        // layout's own label.
        switch (changeType) {
            case "operAdd":
                tvTip.setText(R.string.goods_manage_goods_stock_in);
                break;
            case "operSub":
                tvTip.setText(R.string.goods_manage_goods_stock_out);
                break;
            case "saleRet":
                tvTip.setText(R.string.goods_manage_refund_goods_stock_in);
                break;
            case "saleSub":
                tvTip.setText(R.string.goods_manage_sell_goods_stock_out);
                break;
            default:
                break;
        }
        final PopupWindow popupWindow = new PopupWindow(getCurrentFocus(), ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        popupWindow.setAnimationStyle(R.style.PopAnimStyleBottom);
        popupWindow.setOutsideTouchable(false);
        popupWindow.setBackgroundDrawable(new BitmapDrawable());
        popupWindow.setContentView(view);
        popupWindow.setFocusable(true);
        popupWindow.showAtLocation(root, Gravity.BOTTOM, 0, 0);
        // Dims the window behind the popup; the dismiss listener restores full alpha for any
        // dismissal, not just the cancel button.
        backgroundAlpha(0.6f);
        popupWindow.setOnDismissListener(new PopupWindow.OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(1f);
            }
        });
        view.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                popupWindow.dismiss();
            }
        });
    }


    @OnClick({R.id.iv_back, R.id.tv_select_time, R.id.rl_day7, R.id.rl_day30, R.id.rl_other, R.id.rl_time})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_select_time://时间筛选
                // The panel toggles, and the tab highlights are rebuilt before it is shown so they
                // match the current queryType.
                if (rlTime.getVisibility() == View.VISIBLE) {
                    hideTimeOptions();
                } else {
                    refreshTimeTabs();
                    showTimeOptions();
                }
                break;
            case R.id.rl_day7://7天刷新
                selectDay7();
                break;
            case R.id.rl_day30://30天刷新
                selectDay30();
                break;
            case R.id.rl_other://其他选项
                onOtherClicked();
                break;
            // rl_time is the panel itself, so tapping it closes the panel without changing the
            // filter.
            case R.id.rl_time:
                hideTimeOptions();
                break;
            default:
                break;
        }
    }


    //每次选择的时候都会刷新选项
    private void refreshTimeTabs() {
        // All three tabs are cleared first, so exactly one ends up highlighted. Any queryType
        // other than week or month highlights the other tab.
        setTabUnselected(tvDay7, vDay7);
        setTabUnselected(tvDay30, vDay30);
        setTabUnselected(tvOther, vOther);
        if (weekValue.equals(queryType)) {
            setTabSelected(tvDay7, vDay7);
        } else if (monthValue.equals(queryType)) {
            setTabSelected(tvDay30, vDay30);
        } else {
            setTabSelected(tvOther, vOther);
        }
    }


    //选择其他时间段时的操作
    private void onOtherClicked() {
        // Does not change queryType; the filter switches only when the second date is set, so
        // closing the picker early keeps the previous filter.
        showTimePicker();
        hideTimeOptions();
    }


    /**
     * The label, queryType and panel are updated before onRefresh, so the request reads the new
     * type.
     */
    private void selectDay30() {
        tvSelectTime.setText(R.string.goods_manage_30_day);
        queryType = monthValue;
        hideTimeOptions();
        onRefresh();
    }


    /**
     * Same steps as selectDay30, with the 7-day label and weekValue.
     */
    private void selectDay7() {
        tvSelectTime.setText(R.string.goods_manage_7_day);
        queryType = weekValue;
        hideTimeOptions();
        onRefresh();
    }


    //隐藏显示时间选择tab
    private void setTabUnselected(TextView tv, View v) {
        // The indicator view under the tab is hidden as well as recoloured.
        tv.setTextColor(ContextCompat.getColor(this, R.color.text_content));
        v.setBackgroundColor(ContextCompat.getColor(this, R.color.transparent));
        v.setVisibility(View.GONE);
    }


    //显示时间选择tab
    private void setTabSelected(TextView tv, View v) {
        // Text and indicator both take the theme colour, and the indicator is made visible.
        tv.setTextColor(ContextCompat.getColor(this, R.color.theme));
        v.setBackgroundColor(ContextCompat.getColor(this, R.color.theme));
        v.setVisibility(View.VISIBLE);
    }


    //显示时间选择分类
    private void showTimeOptions() {
        rlTime.setVisibility(View.VISIBLE);
    }


    //隐藏时间选择分类
    private void hideTimeOptions() {
        rlTime.setVisibility(View.GONE);
    }


    //初始化时间选择器
    private void initTimePicker() {
        // Callback 1 stores the start date only. Callback 2 stores the end date, switches to the
        // custom range and refreshes, so the range is queried after both dates are set.
        timePicker = new TimePickerDialog2.Builder().setCallBack1(new OnDateSetListener() {
            @Override
            public void onDateSet(Fragment fragment, long millseconds) {
                startDate = new Date(millseconds);
            }
        }).setCallBack2(new OnDateSetListener() {
            @Override
            public void onDateSet(Fragment fragment, long millseconds) {
                endDate = new Date(millseconds);
                queryType = otherValue;
                tvSelectTime.setText(R.string.other);
                onRefresh();
            }
        }).setMinTime1(System.currentTimeMillis() - getTimeLimit(50))
                .setMaxTime1(System.currentTimeMillis() + getTimeLimit(50))
                .setCurrentTime1(System.currentTimeMillis()).setMinTime2(System.currentTimeMillis() - getTimeLimit(50))
                .setMaxTime2(System.currentTimeMillis() + getTimeLimit(50))
                .setCurrentTime2(System.currentTimeMillis()).setType1(Type.YEAR_MONTH_DAY).setType2(Type.YEAR_MONTH_DAY)
                .setYearText1("").setMonthText2("").setDayText1("").setYearText2("").setMonthText1("").setDayText2("")
                .setWheelItemTextNormalColor1(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor1(getResources().getColor(R.color.text_title))
                .setThemeColor1(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextNormalColor2(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor2(getResources().getColor(R.color.text_title))
                .setThemeColor2(getResources().getColor(R.color.time_item_selected_bg)).setWheelItemTextSize1(16)
                .setWheelItemTextSize2(16).build();
    }


    //显示时间选择器
    private void showTimePicker() {
        // The fragment tag passed to show.
        timePicker.show(getSupportFragmentManager(), "year_month");
    }

}
