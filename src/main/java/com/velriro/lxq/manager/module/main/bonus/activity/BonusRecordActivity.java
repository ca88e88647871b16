/*
 * Shows a paged list of bonus records for the account code passed in the launching intent, with a
 * panel of type filters that narrows the list. initView builds the record list and the filter
 * grid, and initData then reads accountCode and calls onRefresh. onRefresh resets pageNo and
 * fetches from the start, while onLoadMoreRequested fetches the next page with the same filter.
 * Both go through loadRecords, whose callback decides whether to replace or append the data and
 * whether more pages remain. Picking a filter stores its type code in recordType and refreshes,
 * and tapping a record opens BonusRecordDetailActivity with its record number.
 */
package com.velriro.lxq.manager.module.main.bonus.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.bonus.BonusRecordAdapter;
import com.velriro.lxq.manager.module.main.bonus.BonusRecordTypeAdapter;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusRecordBean;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusRecordTypeBean;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 奖金记录
 */
public class BonusRecordActivity extends RefreshActivity {

  @BindView(R.id.iv_back)
  ImageView ivBack;
  @BindView(R.id.tv_title)
  TextView tvTitle;
  @BindView(R.id.tv_right)
  TextView tvRight;
  @BindView(R.id.recycler_view)
  RecyclerView recyclerView;
  @BindView(R.id.swipe_layout)
  SwipeRefreshLayout swipeLayout;
  @BindView(R.id.ll_root)
  LinearLayout llRoot;
  @BindView(R.id.rl_filter)
  RelativeLayout rlFilter;
  @BindView(R.id.view_close)
  View viewClose;
  @BindView(R.id.recycler_view_type)
  RecyclerView recyclerViewType;

  /**
   * Created in setupRecordList; onRefresh dereferences it, so initView must run before initData.
   */
  private BonusRecordAdapter recordAdapter;
  /**
   * Starts equal to the type of the first filter entry, which is the one marked selected at setup;
   * each request sends it as the recordType parameter.
   */
  private String recordType = "";
  /**
   * Read from the intent in initData and sent with every request; it is null if the intent lacks
   * the extra.
   */
  private String accountCode;

  /**
   * Holds the page most recently returned; each successful response replaces it.
   */
  private List<BonusRecordBean> recordList = new ArrayList<>();

  @Override
  public int getContextResourceId() {
    return R.layout.bonus_activity_record;
  }

  @Override
  public void onRefresh() {
    // Load-more is switched off during a refresh so that a scroll cannot trigger a page fetch
    // while page 0 is reloading; a full first page turns it back on.
    recordAdapter.setEnableLoadMore(false);
    swipeLayout.setRefreshing(true);
    // With pageNo at 0 the callback replaces the adapter data instead of appending to it.
    pageNo = 0;
    loadRecords();
  }

  private void loadRecords () {
    String url = "https://shopapi.merchant.example/api/bounty/account/record/list-bounty-record";
    // Requests are tagged with the activity so OkGo can cancel them as a group by that tag.
    OkGo.<ResponseRoot<List<BonusRecordBean>>>get(url)
        .tag(this)
        .params("recordType", recordType)
        .params("accountCode", accountCode)
        .params("pageNo", pageNo)
        .params("pageSize", 20)
        .execute(new JsonCallback<ResponseRoot<List<BonusRecordBean>>>() {
          // pageSize 20 here must match the 20 used below, which treats any shorter page as the
          // last one.
          @Override
          public void onSuccess(Response<ResponseRoot<List<BonusRecordBean>>> response) {
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(true);
            recordList = response.body().getResultObj();
            // No rows: on the first page the list is cleared and the empty view is shown; on a
            // later page this only means there is no more data.
            if (recordList == null || recordList.size() <= 0) {
              if (pageNo == 0) {
                recordAdapter.setNewData(null);
                recordAdapter.setEmptyView(emptyView);
              } else {
                recordAdapter.loadMoreEnd();
              }
            } else {
              // A short page ends paging without advancing pageNo. For example, with 13 rows on
              // page 2 they are appended and loadMoreEnd is called.
              if (recordList.size() < 20) {
                if (pageNo == 0) {
                  recordAdapter.setNewData(recordList);
                } else {
                  recordAdapter.addData(recordList);
                }
                recordAdapter.loadMoreEnd();
              } else {
                if (pageNo == 0) {
                  recordAdapter.setNewData(recordList);
                } else {
                  recordAdapter.addData(recordList);
                }
                pageNo++;
                recordAdapter.loadMoreComplete();
                // Re-enables the load-more that onRefresh turned off.
                recordAdapter.setEnableLoadMore(true);
              }
            }
          }

          @Override
          public void onError(Response<ResponseRoot<List<BonusRecordBean>>> response) {
            super.onError(response);
            swipeLayout.setRefreshing(false);
            swipeLayout.setEnabled(true);
            // pageNo is left unchanged on error, so a retry asks for the same page again.
            recordAdapter.setEmptyView(errorView);
            recordAdapter.loadMoreFail();
          }
        });

  }

  @Override
  public void onLoadMoreRequested() {
    // Pull-to-refresh is disabled while a page loads so that it cannot reset pageNo in the middle
    // of a fetch; both callbacks enable it again.
    swipeLayout.setEnabled(false);
    swipeLayout.setRefreshing(false);
    loadRecords();
  }

  @Override
  public void initView() {
    tvTitle.setText(R.string.bonus_detail);
    initRefreshViews(recyclerView, swipeLayout);
    setupRecordList();
    setupTypeFilter();
    tvRight.setText(R.string.filter);
  }

  private void setupTypeFilter() {
    // Three columns, so the six filter entries fill two rows.
    recyclerViewType.setLayoutManager(new GridLayoutManager(mContext, 3));
    final List<BonusRecordTypeBean> typeList = new ArrayList<>();
    // Only this first entry starts selected, matching the initial recordType.
    typeList.add(new BonusRecordTypeBean(getResources().getString(R.string.bonus_all), "", true));
    typeList.add(new BonusRecordTypeBean(getResources().getString(R.string.bonus_bonus), "BOUNTY", false));
    typeList.add(new BonusRecordTypeBean(getResources().getString(R.string.bonus_withdraw), "CASH", false));
    typeList.add(new BonusRecordTypeBean(getResources().getString(R.string.bonus_bonus_deduct), "BOUNTYDEDUCT", false));
    typeList.add(new BonusRecordTypeBean(getResources().getString(R.string.bonus_coupon), "TICKET", false));
    typeList.add(new BonusRecordTypeBean(getResources().getString(R.string.bonus_coupon_deduct), "TICKETDEDUCT", false));

    final BonusRecordTypeAdapter typeAdapter = new BonusRecordTypeAdapter(typeList);
    recyclerViewType.setAdapter(typeAdapter);
    typeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // Single selection: the tapped entry is marked selected and every other entry is cleared.
        for (int i = 0; i < typeList.size(); i++) {
          if (i == position) {
            typeList.get(i).setSelected(true);
          } else {
            typeList.get(i).setSelected(false);
          }
        }
        // The new type is stored before onRefresh so the reload requests it from page 0; the grid
        // is then redrawn and the panel hidden.
        recordType = typeList.get(position).getType();
        onRefresh();
        typeAdapter.notifyDataSetChanged();
        rlFilter.setVisibility(View.GONE);
      }
    });
  }

  private void setupRecordList() {
    recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
    recordAdapter = new BonusRecordAdapter(recordList);
    recyclerView.setAdapter(recordAdapter);
    recordAdapter.setEnableLoadMore(true);
    // Registers this activity as the listener, so reaching the end of the list calls
    // onLoadMoreRequested.
    recordAdapter.setOnLoadMoreListener(this, recyclerView);
    recordAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
      @Override
      public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
        // The record number is passed under the key "type".
        goActivity(BonusRecordDetailActivity.class, new KeyValue("type", recordAdapter.getData().get(position).getRecordNo()));
      }
    });
  }

  @Override
  public void initData() {
    // Must be read before onRefresh, because loadRecords sends it with the request.
    accountCode = getIntent().getStringExtra("accountCode");
    onRefresh();
  }

  @OnClick({R.id.iv_back, R.id.tv_right, R.id.view_close})
  public void onViewClicked(View view) {
    switch (view.getId()) {
      case R.id.iv_back:
        finish();
        break;
      case R.id.tv_right:
        // The right-hand text toggles the filter panel, while the close area only hides it.
        rlFilter.setVisibility(rlFilter.getVisibility() == View.GONE ? View.VISIBLE : View.GONE);
        break;
      case R.id.view_close:
        rlFilter.setVisibility(View.GONE);
        break;
    }
  }
}
