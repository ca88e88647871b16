/*
 * Shows all transaction records, grouped by day, in one unpaged list. initView inflates an empty
 * view and an error view, and a tap on either reruns loadAccountRecords. initData builds the
 * adapter, links row taps to the detail screen and makes the first request. On success showRecords
 * flattens the day groups and shows or hides the estimate row, and on failure the list is cleared
 * and the error view is shown.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.adapter.AccountRecordAdater;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordBean;
import com.velriro.lxq.manager.module.main.billflow.bean.AccountRecordQueBean;
import com.velriro.lxq.manager.module.main.shopmanage.channel.activity.MyBankCardActivity;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.LogUtils;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.text.ParseException;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

/**
 * 交易记录Activity 即对每一天的交易记录进行展示
 */

public class AccountRecordActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.ll_estimate)
    LinearLayout mLlEstimate;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.tv_right)
    TextView mTvRight;
    /**
     * Placeholder views inflated once in initView and handed to the adapter whenever the list has
     * no rows.
     */
    private View emptyView;
    private View errorView;
    private AccountRecordAdater adapter;
    
    /**
     * 日志的tag
     */
    private final String logTag = AccountRecordActivity.class.getSimpleName();
    /**
     * 每页加载的数目
     */
    protected final int pageSize = 20;


    @Override
    public int getContextResourceId() {
        return R.layout.bill_flow_activity_account_record;
    }


    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_account_record_activity_title);
        mTvRight.setText(R.string.str_account_record_activity_bank_card);
        // Inflated against the list's parent without attaching, so it takes that parent's layout
        // params but only appears when the adapter shows it.
        emptyView = mActivity.getLayoutInflater().inflate(R.layout.empty_view, (ViewGroup) mRecyclerView.getParent(), false);
        emptyView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAccountRecords();
            }
        });

        errorView = mActivity.getLayoutInflater().inflate(R.layout.error_view, (ViewGroup) mRecyclerView.getParent(), false);
        errorView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadAccountRecords();
            }
        });
    }

    @Override
    public void initData() {
        // The adapter is created here rather than in initView, and both loadAccountRecords and the
        // placeholder taps use it.
        adapter = new AccountRecordAdater(R.layout.bill_flow_layout_account_record_list_item);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        mRecyclerView.setLayoutManager(layoutManager);
        mRecyclerView.setAdapter(adapter);
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adp, View view, int position) {
                //向下一个Activity传入chunnelCode当渠道编号，Date变量为获取明细的日期
                AccountRecordBean record = adapter.getData().get(position);
                goActivity(AccountRecordDetailActivity.class,
                        new KeyValue("chunnelCode", record.getChunnelCode()),
                        new KeyValue("mayArriveDate", DateUtils.getData(DateUtils.mDateFormat_yMd, record.getMayArriveDate())));
            }
        });
        loadAccountRecords();
    }

    /**
     * 获取交易记录
     */
    private void loadAccountRecords() {
        // A single request with no query params, so every day's records arrive in one response.
        OkGo.<ResponseRoot<List<AccountRecordQueBean>>>get("https://shopapi.merchant.example/v1/account/account-record")
                .execute(new DialogCallback<ResponseRoot<List<AccountRecordQueBean>>>(this) {
                    @Override
                    public void onError(Response<ResponseRoot<List<AccountRecordQueBean>>> response) {
                        super.onError(response);
                        // Clearing the rows lets the error view take their place, and the estimate
                        // row is hidden with them.
                        adapter.setNewData(null);
                        adapter.setEmptyView(errorView);
                        mLlEstimate.setVisibility(View.GONE);
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot<List<AccountRecordQueBean>>> response) {
                        // A missing body or result leaves the screen exactly as it was, with no
                        // placeholder change.
                        if (response.body() == null || response.body().getResultObj() == null) {
                            return;
                        }
                        //显示对应日期的交易明细
                        showRecords(response.body().getResultObj());
                    }
                });
    }

    /**
     * A null or empty list shows the empty view. Otherwise the groups are joined in order: for
     * example [A, B] and [C] become A, B, C, where A and C are head rows carrying their group's
     * total and a date with the weekday appended.
     */
    private void showRecords(List<AccountRecordQueBean> queBeans) {
        if (queBeans == null || queBeans.size() == 0) {
            adapter.setNewData(null);
            adapter.setEmptyView(emptyView);
            mLlEstimate.setVisibility(View.GONE);
            return;
        }

        List<AccountRecordBean> records = new ArrayList<>();
        for (AccountRecordQueBean queBean : queBeans) {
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
                records.addAll(recordBeans);
            }
        }

        adapter.setNewData(records);
        // The estimate row is shown only when there are rows to go with it.
        mLlEstimate.setVisibility(View.VISIBLE);
    }

    @OnClick({R.id.iv_back, R.id.tv_right})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                goActivity(MyBankCardActivity.class);
                break;
            default:
                break;
        }
    }
}
