/*
 * Shows the merchant's transaction records for a chosen date range as a paged, pull-to-refresh
 * list, with the range total above it. onRefresh resets the inherited pageNo to 0 and calls
 * loadAccountRecords. That method fetches one page for startDateText to endDateText, and its
 * onSuccess flattens the server's day groups through flattenRecords and either replaces or appends
 * the adapter's rows. onLoadMoreRequested fetches the following page the same way. The two-step
 * time picker fills the range fields and its second step starts a fresh refresh, while the range
 * echoed by the server seeds the picker's starting positions through startTimeMillis and
 * endTimeMillis.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.adapter.AccountRecord2Adapter;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordBean;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordQueBean;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordTotalBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.activity.MyBankCardActivity;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog2;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交易记录
 */
public class AccountRecord2Activity extends RefreshActivity {

    @BindView(R.id.tv_title)
    TextView                 tvTitle;
    @BindView(R.id.tv_right)
    TextView                 tvRight;
    @BindView(R.id.tv_select_time)
    TextView                 tvSelectTime;
    @BindView(R.id.tv_account_record_total)
    TextView                 tvAccountRecordTotal;
    @BindView(R.id.ll_estimate)
    LinearLayout             llEstimate;
    @BindView(R.id.recycler_view)
    RecyclerView             recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout       swipeLayout;
    @BindView(R.id.ll_account_record_total)
    LinearLayout             llAccountRecordTotal;
    @BindView(R.id.root)
    FrameLayout              root;
    
    /**
     * Tag passed to LogUtils when a record's date fails to parse in flattenRecords.
     */
    private final String                 logTag = AccountRecord2Activity.class.getSimpleName();
    /**
     * 时间选择器
     */
    private       TimePickerDialog2.Builder  timePickerBuilder;
    
    /**
     * Set by the first picker callback and read by the second, which formats it into
     * startDateText.
     */
    private Date selectedStartDate;
    private Date selectedEndDate;
    
    /**
     * Range sent as the startDate and endDate query params; both stay null until the second picker
     * step sets them together, so picking only a start date does not change the request.
     */
    private String startDateText;
    private String endDateText;
    /**
     * Picker start positions in epoch millis; 0 means unknown, and showTimePicker then leaves the
     * builder's own value. They are filled from the server's returned range or from the picker
     * callbacks.
     */
    private long   startTimeMillis;
    private long   endTimeMillis;
    private AccountRecord2Adapter adapter;
    
    @Override
    public int getContextResourceId() {
        return R.layout.bill_flow_activity_account_record2;
    }
    
    @Override
    public void initView() {
        tvTitle.setText(R.string.str_account_record_activity_title);
        tvRight.setText(R.string.str_account_record_activity_bank_card);
        initRefreshViews(recyclerView, swipeLayout);
        // The adapter must exist before onRefresh runs, because onRefresh switches its load-more
        // off.
        setupRecyclerView();
        initTimePicker();
    }
    
    private void setupRecyclerView() {
        adapter = new AccountRecord2Adapter(R.layout.bill_flow_layout_account_record_list_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        recyclerView.setAdapter(adapter);
        // With this activity as listener, onLoadMoreRequested fires when the list is scrolled to
        // its end.
        adapter.setEnableLoadMore(true);
        adapter.setOnLoadMoreListener(this,recyclerView);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter1, View view, int i) {
                //向下一个Activity传入chunnelCode当渠道编号，Date变量为获取明细的日期
                AccountRecordBean accountRecordBean = adapter.getData().get(i);
                // An empty date is passed as "" so the extra is never null. On a group's first row
                // flattenRecords has appended the weekday to the date, so only the date part is sent.
                goActivity(AccountRecordDetailActivity.class,
                        new KeyValue("chunnelCode", accountRecordBean.getChunnelCode()),
                        new KeyValue("mayArriveDate", DateUtils.getData(DateUtils.mDateFormat_yMd, accountRecordBean.getMayArriveDate())));
            }
        });
    }
    
    @Override
    public void initData() {
        // The first load is a normal refresh with startDateText and endDateText still null; the
        // range shown afterwards is the one the response returns.
        onRefresh();
    }
    
    private void loadAccountRecords() {
        // The request is tagged with this activity so it can be cancelled by that tag; the page
        // size of 20 pairs with the fewer-than-20 check in onSuccess.
        OkGo.<ResponseRoot<AccountRecordTotalBean>>get("https://shopapi.merchant.example/v1/account/account-record-list")
                .tag(this)
                .params("startDate",startDateText)
                .params("endDate", endDateText)
                .params("pageNo",pageNo)
                .params("pageSize", 20)
                .execute(new JsonCallback<ResponseRoot<AccountRecordTotalBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<AccountRecordTotalBean>> response) {
                        // Stops the spinner and turns swipe back on after onLoadMoreRequested
                        // disabled it; this happens even when the body is missing.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);

                        // When the body or its result is missing, nothing else is updated, so the
                        // list, the total and pageNo stay as they were.
                        AccountRecordTotalBean data = response.body() != null ? response.body().getResultObj() : null;
                        if (response.body()!=null && data!=null ) {
                            String start = data.getStartDate();
                            String end = data.getEndDate();
                            tvSelectTime.setText(getString(R.string.data_data,start,end));
    
                            // Only a date containing "-" is parsed, so a missing or otherwise
                            // formatted date keeps the previous picker position.
                            if (!TextUtils.isEmpty(start) && start.contains("-")) {
                                startTimeMillis = DateUtils.stringToLong(DateUtils.mDateFormat_yMd, start);
                            }
                            if (!TextUtils.isEmpty(end) && end.contains("-")) {
                                endTimeMillis = DateUtils.stringToLong(DateUtils.mDateFormat_yMd, end);
                            }
                            // Formats the range sum to two decimals, for example 1234.5 becomes
                            // "1234.50", inside the currency string resource.
                            tvAccountRecordTotal.setText(getString(R.string.symbol_of_rmb, String.format("%.2f", data.getDateRangeSum() )));
                            
                            //合并各组的渠道记录，用于判断条数
                            List<AccountRecordQueBean> queBeanList = data.getAccountRecords();
                            // The combined list is used only to count rows; the rows actually
                            // shown come from flattenRecords, which walks the groups again.
                            List<AccountRecordBean> recordBeanList = new ArrayList<>();
                            if (queBeanList != null) {
                                for ( AccountRecordQueBean queBean :  queBeanList ){
                                    List<AccountRecordBean> chunBeanList = queBean.getChunnelCounts();
                                    if (chunBeanList != null) {
                                        recordBeanList.addAll(chunBeanList);
                                    }
                                }
                            }
                            
                            if (recordBeanList != null && recordBeanList.size() > 0) {
                                
                                // Fewer than 20 rows is treated as the last page. For example,
                                // groups of 8 and 7 give 15, so the rows are shown and load-more
                                // ends without advancing pageNo.
                                if (recordBeanList.size() < 20) {
                                    if (pageNo == 0) {
                                        //要把list按照格式重新整理一下
                                        List<AccountRecordBean> flattenRecordBeans =  flattenRecords(queBeanList);
                                        adapter.setNewData(flattenRecordBeans);
                                    }else {
                                        adapter.addData(flattenRecords(queBeanList));
                                    }
                                    adapter.loadMoreEnd();
                                }else {
                                    // A full page, for example groups of 12 and 9 giving 21, is
                                    // shown. pageNo then moves on for the next request, and
                                    // load-more is turned back on after onRefresh switched it off.
                                    if (pageNo == 0) {
                                        adapter.setNewData(flattenRecords(queBeanList));
                                    } else {
                                        adapter.addData(flattenRecords(queBeanList));
                                    }
                                    pageNo++;
                                    adapter.loadMoreComplete();
                                    adapter.setEnableLoadMore(true);
                                }

                            } else {
                                // An empty first page clears the old rows and shows the inherited
                                // emptyView; an empty later page only ends load-more.
                                if (pageNo == 0) {
                                    adapter.getData().clear();
                                    adapter.notifyDataSetChanged();
                                    adapter.setEmptyView(emptyView);
                                } else {
                                    adapter.loadMoreEnd();
                                }
                            }
                        }
                        
                    }
    
                    @Override
                    public void onError(Response<ResponseRoot<AccountRecordTotalBean>> response) {
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // A failed first page shows the empty view only when no rows are left
                        // over; rows that are already shown stay visible.
                        if (pageNo == 0 && adapter.getData().size() == 0) {
                            adapter.setEmptyView(emptyView);
                        }
                        if (pageNo > 0) {
                            // Marks the load-more footer as failed, so the adapter offers a retry
                            // instead of ending the list.
                            adapter.loadMoreFail();
                        }
                    }
                });
    }
    
    /**
     * Joins the records of all groups in order, and a group whose record list is null or empty
     * adds nothing. The first record of each group becomes its head row: it gets showHead set, the
     * group's mayArriveSum as its total, and the weekday from DateUtils.getWeek appended to its
     * date. The beans are edited in place, so the response's own objects change. A date that does
     * not parse with mDateFormat_yMd is logged and keeps no weekday suffix.
     */
    private List<AccountRecordBean> flattenRecords(List<AccountRecordQueBean> records) {
        List<AccountRecordBean> results = new ArrayList<>();
        for (AccountRecordQueBean queBean : records) {
            List<AccountRecordBean> recordBeans = queBean.getChunnelCounts();
            if (recordBeans != null && recordBeans.size() > 0) {
                AccountRecordBean record = recordBeans.get(0);
                String weekStr = "";
                try {
                    if (record != null && record.getMayArriveDate() != null) {
                        final Date date = DateUtils.mDateFormat_yMd.parse(record.getMayArriveDate());
                        weekStr = DateUtils.getWeek(date);
                    }
                } catch (ParseException e) {
                    LogUtils.e(e, logTag);
                }
                record.setShowHead(true);
                record.setMayArriveSumTotal(queBean.getMayArriveSum());
                record.setMayArriveDate(record.getMayArriveDate() + weekStr);
                results.addAll(recordBeans);
            }
        }
        return results;
    }
    
    /**
     * Back closes the screen, the right-hand text opens the bank card screen, and the range text
     * opens the date picker.
     */
    @OnClick({R.id.iv_back,R.id.tv_right,R.id.tv_select_time})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                goActivity(MyBankCardActivity.class);
                break;
            case R.id.tv_select_time:
                showTimePicker();
                break;
            default:
                break;
        }
    }
    
    @Override
    public void onRefresh() {
        // Load-more is switched off so a next-page request cannot run beside the page-0 request;
        // onSuccess turns it back on only when a full page arrives.
        adapter.setEnableLoadMore(false);
        swipeLayout.setRefreshing(true);
        // pageNo must be 0 before the request, because onSuccess uses it to choose between
        // replacing and appending rows.
        pageNo = 0;
        loadAccountRecords();
    }
    
    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is blocked while a page loads, and onSuccess or onError enables it
        // again.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        // pageNo is not changed here; it was already advanced when the last full page arrived.
        loadAccountRecords();
    }
    /**
     * 显示时间选择器
     */
    private void showTimePicker() {
        
        // Opens the picker at the last known range, and a value of 0 leaves the builder's current
        // time as it is.
        if (startTimeMillis != 0) timePickerBuilder.setCurrentTime1(startTimeMillis);
        if (endTimeMillis != 0) timePickerBuilder.setCurrentTime2(endTimeMillis);
        
        // Each tap builds a dialog from the shared builder and shows it under the fragment tag
        // "year_month".
        timePickerBuilder
                .build()
                .show(getSupportFragmentManager(), "year_month");
    }
    
    private void initTimePicker() {
        // The first wheel picks the start between now minus getTimeLimit(1) and now. The second
        // picks the end between now minus that limit and now plus it. Both limits are computed
        // once, when this method runs, and not each time the dialog opens.
        timePickerBuilder = new TimePickerDialog2.Builder()
                .setCallBack1(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        // Only stores the start; no request is made until the end date is picked.
                        selectedStartDate = new Date(millseconds);
                        startTimeMillis = millseconds;
                    }
                })
                .setCallBack2(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        // The end pick completes the range: both dates are formatted as
                        // year-month-day, and the list reloads from page 0.
                        selectedEndDate = new Date(millseconds);
                        startDateText = DateUtils.mDateFormat_yMd.format(selectedStartDate);
                        endDateText = DateUtils.mDateFormat_yMd.format(selectedEndDate);
                        endTimeMillis = millseconds;
                        onRefresh();
                    }
                })
                .setMinTime1(System.currentTimeMillis() - getTimeLimit(1))
                .setMaxTime1(System.currentTimeMillis())
                .setCurrentTime1(System.currentTimeMillis())
                .setMinTime2(System.currentTimeMillis() - getTimeLimit(1))
                .setMaxTime2(System.currentTimeMillis() + getTimeLimit(1))
                .setCurrentTime2(System.currentTimeMillis())
                .setType1(Type.YEAR_MONTH_DAY)
                .setType2(Type.YEAR_MONTH_DAY)
                .setYearText1("")
                .setMonthText2("")
                .setDayText1("")
                .setYearText2("")
                .setMonthText1("")
                .setDayText2("")
                .setWheelItemTextNormalColor1(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor1(getResources().getColor(R.color.text_title))
                .setThemeColor1(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextNormalColor2(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor2(getResources().getColor(R.color.text_title))
                .setThemeColor2(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize1(16)
                .setWheelItemTextSize2(16);
    }
}
