/*
 * Lists shop members page by page from a remote member endpoint, lets the user tick members one at
 * a time or all at once, narrows the list through a collapsible filter panel, and hands the ticked
 * members to SendSMSActivity as a sticky EventBus post. Search edits, filter apply, activity
 * results and pull-to-refresh all go through onRefresh, which resets the selection and pageNo
 * before calling loadMembers; load-more calls loadMembers with the pageNo left by the last full
 * page. Filter constants are fetched once and cached in filterData, and bindFilterData builds the
 * six option grids only on that first bind but toggles the panel on every call. applyFilter reads
 * the ticked options back out of those grids into the selected* strings that loadMembers sends as
 * query parameters, while selectedCount mirrors how many loaded items carry the selected flag.
 */
package com.velriro.lxq.manager.module.main.sendsms.activity;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.Html;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.bean.BillScreenBean;
import com.velriro.lxq.manager.module.main.membermanage.adapter.FilterTypeAdater;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberFilterBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;
import com.velriro.lxq.manager.module.main.sendsms.adapter.SelectMemberAdapter;
import com.velriro.lxq.manager.util.AnimatorUtil;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.RotateUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 短信群发模块 - 选择会员页面
 */
public class SendSMSSelectMemberActivity extends RefreshActivity {

    /**
     * Option grid for member source; stays without an adapter until bindFilterData first runs with
     * non-null data, so applyFilter and resetFilter check getAdapter() for null before using it.
     */
    @BindView(R.id.rv_source)
    RecyclerView rvSource;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.rv_birth)
    RecyclerView rvBirth;
    @BindView(R.id.rv_active)
    RecyclerView rvActive;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;
    /**
     * Main member list; its adapter, memberAdapter, holds every loaded page, and the selected flag
     * on each item is the selection state read by confirm and back.
     */
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Select-all box; checking is handled by its checked-change listener and unchecking only by
     * its click listener, see initView.
     */
    @BindView(R.id.cb_all)
    CheckBox cbAll; // 全选按钮
    @BindView(R.id.tv_select_number)
    TextView tvSelectNumber; // 已选数量
    @BindView(R.id.tv_confirm)
    TextView tvConfirm; // 确定按钮

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.ll_goods_options)
    View vGoodsOptions;
    @BindView(R.id.inc_search)
    View vSearch;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;
    @BindView(R.id.edt_search)
    ClearEditText etSearch;
    @BindView(R.id.ll_filter)
    View llFilter;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;
    @BindView(R.id.tv_reset)
    TextView tvReset;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.nsv_filter)
    NestedScrollView nsvFilter;
    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_member_new_num)
    TextView tvMemberNewNum;
    /**
     * True while the filter panel is open; flipped by the delayed runnable in bindFilterData and
     * forced to false by applyFilter so the next filter tap opens the panel again.
     */
    private boolean filterExpanded;
    /**
     * Set only when the option grids are first built and consumed once by showFilterPanel's
     * animation end, which scrolls the filter scroll view back to the top.
     */
    private boolean filterScrollPending;

    /**
     * Cached filter constants; null until the first successful bind, and once set a filter tap
     * reuses it instead of calling loadFilterData again, so the grids are built only once.
     */
    private MemberFilterBean filterData;// 筛选数据
    /**
     * Holds the most recent page returned by loadMembers, not the whole list; the adapter holds
     * the accumulated pages.
     */
    private List<MemberListBean.MemberList> memberList;

    /**
     * Number of loaded items currently flagged selected; zero blocks the confirm button and makes
     * back leave without posting any members.
     */
    private int selectedCount; // 选择数量
    private SelectMemberAdapter memberAdapter;
    /**
     * Comma-joined option codes written only by applyFilter and sent as query parameters by
     * loadMembers; an empty string means no filter for that field, which is also the start state.
     */
    String selectedSourceType = "";
    String selectedMemberLevel = "";
    String selectedStoreFlag = "";
    String selectedBirthdayRange = "";
    String selectedLastVisitRange = "";
    String selectedSortType = "";



    @Override
    public void initView() {
        // Sets the screen title and the search hint, hides the new-member count, wires the refresh
        // and list views, and installs the search and select-all listeners.
        tvTitle.setText(R.string.send_sms_select_member);// 给标题赋值
        etSearch.setHint(R.string.send_sms_select_member_search_hint);// 给搜索框赋值
        tvMemberNewNum.setVisibility(View.GONE);
        initRefreshViews(recyclerView, swipeLayout);
        initAdapter();

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit of the search text cancels the member requests still in flight under
                // this activity's tag, so a slower response for older text cannot overwrite the
                // list built for the newer text, then reloads from page 0.
                OkGo.getInstance().cancelTag(SendSMSSelectMemberActivity.this);
                onRefresh();
            }
        });
        // Only the checked case is handled here, because toggleMemberSelection and onRefresh call
        // setChecked(false) in code; if this listener also cleared items on false, deselecting one
        // of five selected members would silently clear the other four.
        cbAll.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                List<MemberListBean.MemberList> data = memberAdapter.getData();
                if (isChecked) {
                    for (MemberListBean.MemberList member : data) {
                        member.setSelected(true);
                    }
                    memberAdapter.notifyDataSetChanged();
                    // With every loaded item flagged, the count is simply the size of the loaded
                    // data, for example 40 after two full pages.
                    selectedCount = data.size();
                    tvSelectNumber.setText(Html.fromHtml(getString(R.string.send_sms_had_selected_member, selectedCount)));
                }
            }
        });
        // Runs only on a user tap, after the box has already flipped, so finding it unchecked here
        // means the user cleared select-all; every loaded item is then unflagged and the count
        // reset to zero.
        cbAll.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (!cbAll.isChecked()) {
                    for (MemberListBean.MemberList member : memberAdapter.getData()) {
                        member.setSelected(false);
                    }
                    selectedCount = 0;
                    tvSelectNumber.setText(Html.fromHtml(getString(R.string.send_sms_had_selected_member, 0)));
                    memberAdapter.notifyDataSetChanged();
                }
            }
        });

    }

    /**
     * The adapter's load-more callback is this activity's onLoadMoreRequested, and both a tap on
     * the row and a tap on a child view inside it toggle the same member.
     */
    private void initAdapter() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        memberAdapter = new SelectMemberAdapter();
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setEnableLoadMore(true);
        memberAdapter.setOnLoadMoreListener(this, recyclerView);
        memberAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                toggleMemberSelection(position);
            }
        });
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                toggleMemberSelection(position);
            }
        });
    }

    /**
     * Flips one member and then recounts by scanning all loaded items instead of adding or
     * subtracting one, so the count stays right after select-all or a clear has changed many flags
     * at once.
     */
    private void toggleMemberSelection(int position) {
        MemberListBean.MemberList member = memberAdapter.getItem(position);
        boolean selected = member.isSelected();
        member.setSelected(!selected);
        memberAdapter.notifyItemChanged(position);
        int selectCount = 0;
        for (MemberListBean.MemberList member1 : memberAdapter.getData()) {
            if (member1.isSelected()) {
                selectCount++;
            }
        }
        selectedCount = selectCount;
        tvSelectNumber.setText(Html.fromHtml(getString(R.string.send_sms_had_selected_member, selectCount)));
        // The box is checked only when every loaded item is selected: with 20 loaded and 19
        // selected it is unchecked, and toggling the last one gives 20 == 20, so it becomes
        // checked, which also fires the checked-change listener that re-flags all items.
        cbAll.setChecked(memberAdapter.getData().size() == selectedCount);
    }

    private void loadMembers() {
        // Requests one page using the six filter strings, the search keyword (empty when the box
        // is empty), the current pageNo and a page size of 20, tagged with this activity so the
        // search watcher can cancel it.
        OkGo.<ResponseRoot<MemberListBean>>get("https://api.merchant.example/v1/member/shop-member-list")
                .params("sourceType", selectedSourceType)// 会员来源类型
                .params("memberLevel", selectedMemberLevel)// 会员等级
                .params("storeFlag", selectedStoreFlag)// 储值：0未储值，1-余额>0
                .params("birthdayRange", selectedBirthdayRange)// 近期生日统计范围：0今天，7最近7天，30最近30天
                .params("lastVisitRange", selectedLastVisitRange)// 上次到店范围-月
                .params("sortType", selectedSortType)// 排序：addTimeUp/addTimeDown创建时间，payNumUp/payNumDown消费次数，consumeUp/consumeDown消费金额
                .params("keyWord", TextUtils.isEmpty(etSearch.getText()) ? "" : etSearch.getText().toString())// 查询关键字
                .params("pageNo", pageNo)// 当前页
                .params("pageSize", 20)// 每页显示的数目
                .params("phoneRequired", 1)// 需要手机号
                .tag(this)
                .execute(new JsonCallback<ResponseRoot<MemberListBean>>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MemberListBean>> response) {
                        // Stops the spinner and re-enables pull-to-refresh, which
                        // onLoadMoreRequested turned off while a page was loading.
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        // A null body, null result or null member list returns here after the
                        // spinner has stopped, leaving the list and the load-more state as they
                        // were.
                        if (response.body() == null) {
                            return;
                        }
                        MemberListBean resultObj = response.body().getResultObj();
                        if (resultObj == null) {
                            return;
                        }
                        String totalCount = resultObj.getTotalCount();
                        // The total count from the server is shown as is, before the page contents
                        // are checked.
                        tvMemberNum.setText(Html.fromHtml(getString(R.string.str_member_manage_activity_member_num, totalCount)));
                        if (resultObj.getMemberList() == null) {
                            return;
                        }
                        memberList = resultObj.getMemberList();
                        // A non-empty page replaces the adapter data when pageNo is 0 and is
                        // appended otherwise, and the options view is made visible.
                        if (memberList != null && memberList.size() > 0) {
                            vGoodsOptions.setVisibility(View.VISIBLE);
                            // The 20 here must match the pageSize parameter: a shorter page means
                            // the server has no more rows. With 45 members, pages 0 and 1 return
                            // 20 each and advance pageNo to 2, page 2 returns 5, and load-more
                            // ends with pageNo still 2.
                            if (memberList.size() < 20) {
                                if (pageNo == 0) {
                                    memberAdapter.setNewData(memberList);
                                } else {
                                    memberAdapter.addData(memberList);
                                }
                                memberAdapter.loadMoreEnd();
                            } else {
                                if (pageNo == 0) {
                                    memberAdapter.setNewData(memberList);
                                } else {
                                    memberAdapter.addData(memberList);
                                }
                                // pageNo advances only after a full page, so the next load-more
                                // asks for the following page.
                                pageNo++;
                                memberAdapter.loadMoreComplete();
                                memberAdapter.setEnableLoadMore(true);
                            }
                        } else {
                            // An empty first page clears the list, hides the options view and
                            // shows the empty view; an empty later page only ends load-more and
                            // keeps the rows already shown.
                            if (pageNo == 0) {
                                vGoodsOptions.setVisibility(View.GONE);
                                memberAdapter.setNewData(memberList);
                                memberAdapter.setEmptyView(emptyView);
                            } else {
                                memberAdapter.loadMoreEnd();
                            }
                        }
                    }

                    @Override
                    public void onError(Response<ResponseRoot<MemberListBean>> response) {
                        // On failure the spinner stops, pull-to-refresh is re-enabled, load-more
                        // is marked failed and the adapter's empty view is switched to the error
                        // view.
                        super.onError(response);
                        swipeLayout.setRefreshing(false);
                        swipeLayout.setEnabled(true);
                        memberAdapter.loadMoreFail();
                        memberAdapter.setEmptyView(errorView);
                    }
                });
    }

    @Override
    public void initData() {

        // The first load goes through onRefresh so it starts from page 0 with a cleared selection.
        onRefresh();
    }

    @Override
    public int getContextResourceId() {
        return R.layout.send_sms_activity_select_member;
    }

    @OnClick({R.id.iv_back, R.id.iv_filter, R.id.tv_filter,R.id.tv_confirm, R.id.tv_ok, R.id.tv_reset})
    public void onViewClicked(View view) {
        // The keyboard is hidden before any of these clicks is handled; bindFilterData later
        // checks whether it is still open to decide how long to wait.
        KeyBoardUtil.getInstance(mActivity).hide(etSearch);
        switch (view.getId()) {
            case R.id.iv_back:
                finishSelection();
                break;
            case R.id.iv_filter:
            case R.id.tv_filter:
                // The first filter tap fetches the constants, and later taps reuse the cached
                // filterData, which only opens or closes the panel.
                if (filterData == null) {
                    loadFilterData();
                } else {
                    bindFilterData(filterData);
                }
                break;
            case R.id.tv_confirm:
                // Confirming needs at least one selected member; otherwise a hint toast is shown
                // and nothing is sent.
                if (selectedCount == 0) {
                    ToastUtils.showShort(R.string.send_sms_select_member_hint);
                    return;
                }
                List<MemberListBean.MemberList> selectedMembers = new ArrayList<>();
                for (MemberListBean.MemberList member : memberAdapter.getData()) {
                    if (member.isSelected()) {
                        selectedMembers.add(member);
                    }
                }
                // Selected members are collected in list order and posted sticky, so a subscriber
                // that registers after SendSMSActivity starts can still receive the list; the
                // "type" extra is set to true only on this path and in finishSelection.
                EventBus.getDefault().postSticky(selectedMembers);
                goActivity(SendSMSActivity.class, new KeyValue("type", true));
                break;
            case R.id.tv_ok:
                applyFilter();
                break;
            case R.id.tv_reset:
                resetFilter();
                break;
            default:
                break;
        }
    }

    @Override
    public void onRefresh() {
        // Resets the select-all box, the count label, selectedCount and pageNo before requesting,
        // and turns load-more off so a scroll cannot request another page while page 0 is loading;
        // loadMembers turns it back on after a full page.
        swipeLayout.setRefreshing(true);
        memberAdapter.setEnableLoadMore(false);
        cbAll.setChecked(false);
        tvSelectNumber.setText(Html.fromHtml(getString(R.string.send_sms_had_selected_member, 0)));
        selectedCount = 0;
        pageNo = 0;
        loadMembers();
    }

    @Override
    public void onLoadMoreRequested() {
        // Pull-to-refresh is turned off while a further page loads, and every loaded member is
        // unflagged first, so the selection never spans a page boundary and the count starts again
        // at zero.
        swipeLayout.setEnabled(false);
        swipeLayout.setRefreshing(false);
        cbAll.setChecked(false);
        for (MemberListBean.MemberList member : memberAdapter.getData()) {
            member.setSelected(false);
        }
        memberAdapter.notifyDataSetChanged();
        tvSelectNumber.setText(Html.fromHtml(getString(R.string.send_sms_had_selected_member, 0)));
        selectedCount = 0;
        // pageNo is not changed here; it already holds the next page from the last full-page
        // response.
        loadMembers();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only this request/result code pair triggers a reload from page 0; other results get just
        // the base class handling.
        if (requestCode == 210 && resultCode == 311) {
            onRefresh();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration pairs with the unregister in onDestroy; EventBus rejects a subscriber
        // without @Subscribe methods, which the event method below provides.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    /**
     * Receives TaggedValue events posted while the activity is registered; the body takes no
     * action on them.
     */
    @Subscribe
    public void event(TaggedValue event) {
    }


    private void loadFilterData() {
        // Fetches the filter constants through a DialogCallback; on success the result, which may
        // be null, goes to bindFilterData, and a null result ends in the error toast there.
        OkGo.<ResponseRoot<MemberFilterBean>>get("https://api.merchant.example/v1/member/get-member-search-constant")
                .execute(new DialogCallback<ResponseRoot<MemberFilterBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MemberFilterBean>> response) {
                        if (response.body() != null) {
                            bindFilterData(response.body().resultObj);
                        }
                    }
                });
    }

    private void bindFilterData(MemberFilterBean data) {
        // Null data shows an error toast and neither builds the grids nor toggles the panel.
        if (data == null) {
            ToastUtils.showShort("筛选数据异常");
        } else {

            // The grids are built only when nothing is cached yet; later calls with the same
            // cached object skip straight to the panel toggle.
            if (filterData == null) {
                filterData = data;
                // Source options come from the server, each labelled with its type name and
                // carrying its type code; the section is hidden when the list is null or empty.
                // Unlike the fixed grids below, setMultiSelect is not called here, so the
                // adapter's default selection mode applies.
                if (filterData.getSourceType() != null && filterData.getSourceType().size() > 0) {
                    FilterTypeAdater sourceTypeAdater = new FilterTypeAdater();
                    for (int i = 0; i < filterData.getSourceType().size(); i++) {
                        MemberFilterBean.SourceType sourceType = filterData.getSourceType().get(i);
                        sourceTypeAdater.addData(new BillScreenBean(sourceType.getTypeName(), sourceType.getTypeCode()));
                    }
                    GridLayoutManager layoutManager = new GridLayoutManager(this, 3);
                    rvSource.setLayoutManager(layoutManager);
                    rvSource.setAdapter(sourceTypeAdater);
                    sourceTypeAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (adapter == null) {
                                return;
                            }
                            if (adapter instanceof FilterTypeAdater) {
                                FilterTypeAdater adater1 = (FilterTypeAdater) adapter;
                                adater1.toggleSelection((BillScreenBean) adater1.getItem(position));
                            }
                        }
                    });
                    llSource.setVisibility(View.VISIBLE);
                } else {
                    llSource.setVisibility(View.GONE);
                }

                if (filterData.getLevel() != null && filterData.getLevel().size() > 0) {
                    FilterTypeAdater levelAdater = new FilterTypeAdater();
                    for (int i = 0; i < filterData.getLevel().size(); i++) {
                        MemberFilterBean.Level level = filterData.getLevel().get(i);
                        // The numeric member level is turned into a string with + "" so it can be
                        // joined into the comma list by applyFilter.
                        levelAdater.addData(new BillScreenBean(level.getLevelName(), level.getMemberLevel() + ""));
                    }
                    GridLayoutManager layoutManager2 = new GridLayoutManager(this, 3);
                    rvLevel.setLayoutManager(layoutManager2);
                    rvLevel.setAdapter(levelAdater);
                    levelAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                        @Override
                        public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                            if (adapter == null) {
                                return;
                            }
                            if (adapter instanceof FilterTypeAdater) {
                                FilterTypeAdater adater1 = (FilterTypeAdater) adapter;
                                adater1.toggleSelection((BillScreenBean) adater1.getItem(position));
                            }
                        }
                    });
                    llLevel.setVisibility(View.VISIBLE);
                } else {
                    llLevel.setVisibility(View.GONE);
                }
                // Fixed stored-value options with codes 0 and 1, single choice, matching the
                // storeFlag parameter in loadMembers.
                FilterTypeAdater moneyAdater = new FilterTypeAdater();
                moneyAdater.addData(new BillScreenBean("未储值", "0"));
                moneyAdater.addData(new BillScreenBean("余额＞0", "1"));
                moneyAdater.setMultiSelect(false);
                GridLayoutManager layoutManager3 = new GridLayoutManager(this, 3);
                rvMoney.setLayoutManager(layoutManager3);
                rvMoney.setAdapter(moneyAdater);
                moneyAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter == null) {
                            return;
                        }
                        if (adapter instanceof FilterTypeAdater) {
                            FilterTypeAdater adater1 = (FilterTypeAdater) adapter;
                            adater1.toggleSelection((BillScreenBean) adater1.getItem(position));
                        }
                    }
                });

                // Fixed birthday ranges with codes 0, 7 and 30 days, single choice, sent as
                // birthdayRange.
                FilterTypeAdater birthAdater = new FilterTypeAdater();
                birthAdater.addData(new BillScreenBean("今天", "0"));
                birthAdater.addData(new BillScreenBean("最近7天", "7"));
                birthAdater.addData(new BillScreenBean("最近30天", "30"));
                birthAdater.setMultiSelect(false);
                GridLayoutManager layoutManager4 = new GridLayoutManager(this, 3);
                rvBirth.setLayoutManager(layoutManager4);
                rvBirth.setAdapter(birthAdater);
                birthAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter == null) {
                            return;
                        }
                        if (adapter instanceof FilterTypeAdater) {
                            FilterTypeAdater adater1 = (FilterTypeAdater) adapter;
                            adater1.toggleSelection((BillScreenBean) adater1.getItem(position));
                        }
                    }
                });

                // Fixed last-visit ranges with codes 1, 2 and 6 months, single choice, sent as
                // lastVisitRange.
                FilterTypeAdater activeAdater = new FilterTypeAdater();
                activeAdater.addData(new BillScreenBean("最近一个月", "1"));
                activeAdater.addData(new BillScreenBean("最近二个月", "2"));
                activeAdater.addData(new BillScreenBean("最近六个月", "6"));
                activeAdater.setMultiSelect(false);
                GridLayoutManager layoutManager5 = new GridLayoutManager(this, 3);
                rvActive.setLayoutManager(layoutManager5);
                rvActive.setAdapter(activeAdater);
                activeAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter == null) {
                            return;
                        }
                        if (adapter instanceof FilterTypeAdater) {
                            FilterTypeAdater adater1 = (FilterTypeAdater) adapter;
                            adater1.toggleSelection((BillScreenBean) adater1.getItem(position));
                        }
                    }
                });

                // Each sort label appears twice, once per direction with an up or down icon; the
                // code such as payNumDown is what loadMembers sends as sortType, and single choice
                // keeps exactly one order at most.
                FilterTypeAdater sortAdater = new FilterTypeAdater();
                sortAdater.addData(new BillScreenBean("创建时间", "addTimeUp", R.drawable.ic_up));
                sortAdater.addData(new BillScreenBean("创建时间", "addTimeDown", R.drawable.ic_down));
                sortAdater.addData(new BillScreenBean("消费次数", "payNumUp", R.drawable.ic_up));
                sortAdater.addData(new BillScreenBean("消费次数", "payNumDown", R.drawable.ic_down));
                sortAdater.addData(new BillScreenBean("消费金额", "consumeUp", R.drawable.ic_up));
                sortAdater.addData(new BillScreenBean("消费金额", "consumeDown", R.drawable.ic_down));
                sortAdater.setMultiSelect(false);
                GridLayoutManager layoutManager6 = new GridLayoutManager(this, 3);
                rvSort.setLayoutManager(layoutManager6);
                rvSort.setAdapter(sortAdater);
                sortAdater.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter == null) {
                            return;
                        }
                        if (adapter instanceof FilterTypeAdater) {
                            FilterTypeAdater adater1 = (FilterTypeAdater) adapter;
                            adater1.toggleSelection((BillScreenBean) adater1.getItem(position));
                        }
                    }
                });
                // 筛选项首次构建完成，展开动画结束后滚动到顶部
                filterScrollPending = true;
            }
            // When the keyboard is still open the toggle waits 300 ms, giving the keyboard hidden
            // in onViewClicked time to close before the panel is measured and animated; otherwise
            // it runs on the next message loop pass.
            boolean keyboardOpen = KeyBoardUtil.getInstance(mContext).isOpen();
            long keyboardDelay = keyboardOpen ? 300L : 0L;

            tvFilter.postDelayed(new Runnable() {
                @Override
                public void run() {
                    // Flips the panel state, then updates the arrow, text colour and icon to match
                    // before running the show or hide animation.
                    filterExpanded = !filterExpanded;
                    RotateUtils.rotateArrow(ivFilter, !filterExpanded);
                    tvFilter.setTextColor( ContextCompat.getColor(mContext, filterExpanded ? R.color.theme : R.color.text_title));
                    ivFilter.setImageResource(filterExpanded ? R.drawable.ic_order_checkbox_p : R.drawable.ic_order_checkbox_n);
                    if (filterExpanded) {
                        showFilterPanel();
                    } else {
                        hideFilterPanel();
                    }
                }
            }, keyboardDelay);
        }

    }

    /**
     * 应用筛选条件并刷新列表
     */
    private void applyFilter() {
        // For each of the six grids, the codes of ticked options are joined in grid order with
        // commas into one string, which is empty when nothing is ticked or the grid has not been
        // built.
        String sourceTypes = "";
        String memberLevels = "";
        String storeFlags = "";
        String birthdayRanges = "";
        String lastVisitRanges = "";
        String sortTypes = "";
        if (rvSource.getAdapter() != null) {
            if (rvSource.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvSource.getAdapter();
                if (typeAdater.getData() != null && typeAdater.getData().size() > 0) {
                    for (int i = 0; i < typeAdater.getData().size(); i++) {
                        BillScreenBean item = typeAdater.getData().get(i);
                        if (item.isSelected()) {
                            sourceTypes += item.getType() + ",";
                        }
                    }
                }
            }
        }
        if (rvLevel.getAdapter() != null) {
            if (rvLevel.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvLevel.getAdapter();
                if (typeAdater.getData() != null && typeAdater.getData().size() > 0) {
                    for (int i = 0; i < typeAdater.getData().size(); i++) {
                        BillScreenBean item = typeAdater.getData().get(i);
                        if (item.isSelected()) {
                            memberLevels += item.getType() + ",";
                        }
                    }
                }
            }
        }
        if (rvMoney.getAdapter() != null) {
            if (rvMoney.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvMoney.getAdapter();
                if (typeAdater.getData() != null && typeAdater.getData().size() > 0) {
                    for (int i = 0; i < typeAdater.getData().size(); i++) {
                        BillScreenBean item = typeAdater.getData().get(i);
                        if (item.isSelected()) {
                            storeFlags += item.getType() + ",";
                        }
                    }
                }
            }
        }
        if (rvBirth.getAdapter() != null) {
            if (rvBirth.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvBirth.getAdapter();
                if (typeAdater.getData() != null && typeAdater.getData().size() > 0) {
                    for (int i = 0; i < typeAdater.getData().size(); i++) {
                        BillScreenBean item = typeAdater.getData().get(i);
                        if (item.isSelected()) {
                            birthdayRanges += item.getType() + ",";
                        }
                    }
                }
            }
        }
        if (rvActive.getAdapter() != null) {
            if (rvActive.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvActive.getAdapter();
                if (typeAdater.getData() != null && typeAdater.getData().size() > 0) {
                    for (int i = 0; i < typeAdater.getData().size(); i++) {
                        BillScreenBean item = typeAdater.getData().get(i);
                        if (item.isSelected()) {
                            lastVisitRanges += item.getType() + ",";
                        }
                    }
                }
            }
        }
        if (rvSort.getAdapter() != null) {
            if (rvSort.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvSort.getAdapter();
                if (typeAdater.getData() != null && typeAdater.getData().size() > 0) {
                    for (int i = 0; i < typeAdater.getData().size(); i++) {
                        BillScreenBean item = typeAdater.getData().get(i);
                        if (item.isSelected()) {
                            sortTypes += item.getType() + ",";
                        }
                    }
                }
            }
        }
        // Drops the single trailing comma the loop leaves, so codes "1" and "3" become "1,3," and
        // then "1,3"; an empty string is stored unchanged.
        if (!TextUtils.isEmpty(sourceTypes) && sourceTypes.endsWith(",")) {
            sourceTypes = sourceTypes.substring(0, sourceTypes.length() - 1);
        }
        selectedSourceType = sourceTypes;
        if (!TextUtils.isEmpty(memberLevels) && memberLevels.endsWith(",")) {
            memberLevels = memberLevels.substring(0, memberLevels.length() - 1);
        }
        selectedMemberLevel = memberLevels;
        if (!TextUtils.isEmpty(storeFlags) && storeFlags.endsWith(",")) {
            storeFlags = storeFlags.substring(0, storeFlags.length() - 1);
        }
        selectedStoreFlag = storeFlags;
        if (!TextUtils.isEmpty(birthdayRanges) && birthdayRanges.endsWith(",")) {
            birthdayRanges = birthdayRanges.substring(0, birthdayRanges.length() - 1);
        }
        selectedBirthdayRange = birthdayRanges;
        if (!TextUtils.isEmpty(lastVisitRanges) && lastVisitRanges.endsWith(",")) {
            lastVisitRanges = lastVisitRanges.substring(0, lastVisitRanges.length() - 1);
        }
        selectedLastVisitRange = lastVisitRanges;
        if (!TextUtils.isEmpty(sortTypes) && sortTypes.endsWith(",")) {
            sortTypes = sortTypes.substring(0, sortTypes.length() - 1);
        }
        selectedSortType = sortTypes;
        // Puts the panel into the closed state directly rather than toggling, so the next filter
        // tap opens it, then reloads from page 0 with the new parameters.
        filterExpanded = false;
        RotateUtils.rotateArrow(ivFilter, true);
        tvFilter.setTextColor( ContextCompat.getColor(mContext, R.color.text_title));
        ivFilter.setImageResource(R.drawable.ic_order_checkbox_n);
        hideFilterPanel();
        onRefresh();
    }

    /**
     * 重置所有筛选选项
     */
    private void resetFilter() {
        // Only clears the ticks in the built grids; the selected* strings and the list keep the
        // old filter until tv_ok runs applyFilter, and grids not yet built are skipped.
        if (rvSource.getAdapter() != null) {
            if (rvSource.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvSource.getAdapter();
                typeAdater.clearSelection();
            }
        }
        if (rvLevel.getAdapter() != null) {
            if (rvLevel.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvLevel.getAdapter();
                typeAdater.clearSelection();
            }
        }
        if (rvMoney.getAdapter() != null) {
            if (rvMoney.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvMoney.getAdapter();
                typeAdater.clearSelection();
            }
        }
        if (rvBirth.getAdapter() != null) {
            if (rvBirth.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvBirth.getAdapter();
                typeAdater.clearSelection();
            }
        }
        if (rvActive.getAdapter() != null) {
            if (rvActive.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvActive.getAdapter();
                typeAdater.clearSelection();
            }
        }
        if (rvSort.getAdapter() != null) {
            if (rvSort.getAdapter() instanceof FilterTypeAdater) {
                FilterTypeAdater typeAdater = (FilterTypeAdater) rvSort.getAdapter();
                typeAdater.clearSelection();
            }
        }
    }

    /**
     * 显示筛选面板
     */
    private void showFilterPanel() {
        // The panel is made visible before the animation starts, which animates from 0 up to the
        // parent's current height through AnimatorUtil.createDropAnim.
        llFilter.setVisibility(View.VISIBLE);
        int parentHeight = ((View) llFilter.getParent()).getHeight();
        ValueAnimator anim = AnimatorUtil.createDropAnim(llFilter, 0, parentHeight);
        anim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Only after the first build are any running fling stopped and the scroll view
                // moved to the top; the flag is then cleared so later openings keep their scroll
                // position.
                if (filterScrollPending) {
                    nsvFilter.fling(0);
                    nsvFilter.smoothScrollTo(0, 0);
                    filterScrollPending = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {
            }

            @Override
            public void onAnimationRepeat(Animator animation) {
            }
        });
        anim.start();
    }

    /**
     * 隐藏筛选面板
     */
    private void hideFilterPanel() {
        // Animates from the panel's current height down to 0 and only then sets it GONE, so it
        // stays visible for the whole animation and takes no layout space after it.
        int currentHeight = llFilter.getHeight();

        ValueAnimator anim = AnimatorUtil.createDropAnim(llFilter, currentHeight, 0);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                llFilter.setVisibility(View.GONE);
            }
        });
        anim.start();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // A back key press is routed through finishSelection so the current selection is still
        // handed on, and returning true keeps the default back handling from also running.
        if (keyCode == KeyEvent.KEYCODE_BACK && event.getAction() == KeyEvent.ACTION_DOWN) {
            finishSelection();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 完成会员选择、返回短信群发页面
     */
    private void finishSelection() {
        // With nothing selected, SendSMSActivity is started without the type extra and this screen
        // is finished; with a selection, the same sticky post and start as the confirm button are
        // used, and this screen is not finished here.
        if (selectedCount == 0) {
            goActivity(SendSMSActivity.class);
            finish();
        } else {
            List<MemberListBean.MemberList> selectedMembers = new ArrayList<>();
            for (MemberListBean.MemberList member : memberAdapter.getData()) {
                if (member.isSelected()) {
                    selectedMembers.add(member);
                }
            }
            EventBus.getDefault().postSticky(selectedMembers);
            goActivity(SendSMSActivity.class, new KeyValue("type", true));
        }
    }
}
