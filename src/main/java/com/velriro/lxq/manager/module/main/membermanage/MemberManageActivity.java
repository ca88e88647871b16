/*
 * Shows a paged, searchable and filterable member list and opens member screens from it. onRefresh
 * and onLoadMoreRequested both go through requestMemberList. It sends the six stored filter
 * strings, the search text and the page number to the member list endpoint, then hands the result
 * to showMemberList. On the first filter tap, the filter options are fetched, cached in filterBean
 * and turned into up to six option grids. applyFilters copies the selected grid items into the
 * shared filter fields and reloads from page 0. When the screen is started with a true "type"
 * extra, tapping a row passes that member to SelectMemberActivity instead of opening its detail
 * screen.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ValueAnimator;
import android.content.Intent;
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
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.RefreshActivity;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.bean.BillScreenBean;
import com.velriro.lxq.manager.module.main.membermanage.adapter.FilterTypeAdater;
import com.velriro.lxq.manager.module.main.membermanage.adapter.MemberManageAdapter;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberFilterBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberListBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.AnimatorUtil;
import com.velriro.lxq.manager.util.KeyBoardUtil;
import com.velriro.lxq.manager.util.RotateUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.util.List;

/**
 * 会员管理
 */

public class MemberManageActivity extends RefreshActivity {

    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.edt_search)
    ClearEditText etSearch;
    @BindView(R.id.tv_member_num)
    TextView tvMemberNum;
    @BindView(R.id.tv_member_new_num)
    TextView tvMemberNewNum;
    @BindView(R.id.swipe_layout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.iv_filter)
    ImageView ivFilter;
    @BindView(R.id.tv_filter)
    TextView tvFilter;

    /**
     * Filter panel whose height is animated open and closed; it is hidden (GONE) whenever the
     * panel is collapsed.
     */
    @BindView(R.id.ll_filter)
    View llFilter;

    @BindView(R.id.ll_source)
    LinearLayout llSource;
    @BindView(R.id.ll_level)
    LinearLayout llLevel;

    @BindView(R.id.rv_source)
    RecyclerView rvSource;
    @BindView(R.id.rv_level)
    RecyclerView rvLevel;
    @BindView(R.id.rv_label)
    RecyclerView rvLabel;
    @BindView(R.id.rv_money)
    RecyclerView rvMoney;
    @BindView(R.id.rv_birth)
    RecyclerView rvBirth;
    @BindView(R.id.rv_active)
    RecyclerView rvActive;
    @BindView(R.id.rv_sort)
    RecyclerView rvSort;

    /**
     * Scroll container of the filter panel; it is scrolled back to the top the first time the
     * panel opens after its grids are built.
     */
    @BindView(R.id.nsv_filter)
    NestedScrollView nsvFilter;

    /**
     * True while the filter panel is shown. It is flipped in the delayed runnable of
     * setupFilterPanels and forced to false by applyFilters.
     */
    private boolean filterExpanded;
    /**
     * Set once the option grids are first built and cleared by the next open animation, so only
     * that first opening scrolls the panel to the top.
     */
    private boolean scrollFilterToTop;

    /**
     * Cached filter option data. Once it is non-null the grids are already built, so later filter
     * taps only open or close the panel instead of fetching again.
     */
    private MemberFilterBean filterBean;
    private MemberManageAdapter memberAdapter;
    /**
     * Rows asked for per request. A page shorter than this is taken as the last page and ends
     * load-more.
     */
    public final int pageSize = 20;

    /**
     * Applied filter values, each a comma-joined list of selected item codes, or empty when
     * nothing is selected. Only applyFilters writes them; resetting the grids leaves them
     * unchanged.
     */
    String sourceTypeCodes = "";
    String memberLevelCodes = "";

    String storeFlags = "";
    String birthdayRange = "";
    String lastVisitRange = "";
    String sortType = "";

    /**
     * Loaded once in initData and checked before opening the add and settings screens.
     */
    private List<AccountPermissionBean> accountPermissions;
    /**
     * When true, the settings entry is hidden and tapping a row forwards the member bean instead
     * of opening its detail screen.
     */
    private boolean selectMode = false;
    @Override
    public void initView() {
        tvTitle.setText(R.string.str_member_manage_activity_title);
        tvRight.setText(R.string.str_member_manage_activity_right);
        tvRight.setTextColor(ContextCompat.getColor(this, R.color.theme));
        initRefreshViews(recyclerView, swipeLayout);
        setupRecyclerView();
    }

    private void setupRecyclerView() {
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        memberAdapter = new MemberManageAdapter();
        recyclerView.setAdapter(memberAdapter);
        memberAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {

                // In select mode the whole member bean is passed on under the key "bean";
                // otherwise only its member code is passed.
                if (selectMode){
                    goActivity(SelectMemberActivity.class,new KeyValue("bean",memberAdapter.getItem(position)));
                }else {
                    Intent intent = new Intent(mContext, MemberDetailActivity.class);
                    // A null item sends an empty member code rather than failing.
                    intent.putExtra("type", memberAdapter.getItem(position)==null?"":memberAdapter.getItem(position).getMemCode());
                    // Request code 210 lets onActivityResult reload the list when the detail
                    // screen returns result 311.
                    goActivityForResult(intent, 210);
                }

            }
        });
        // Scrolling near the end of the list calls onLoadMoreRequested on this activity.
        memberAdapter.setOnLoadMoreListener(this, recyclerView);
    }

    @Override
    public void initData() {

        // Permissions are read once here, so a change made while this screen is open is not seen
        // until it is recreated.
        accountPermissions = AccountPermissionUtils.loadPermissions(this);

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                // Every edit, including clearing the field, restarts loading from page 0 with the
                // current keyword; there is no delay between keystrokes.
                onRefresh();
            }
        });
        // The "type" extra is read as a boolean here. The settings entry is hidden only when it is
        // true.
        if (getIntent() != null&&getIntent().hasExtra("type")) {
            selectMode = getIntent().getBooleanExtra("type",false);
            tvRight.setVisibility(selectMode ? View.GONE : View.VISIBLE);
        }
        // Runs after the text listener and selectMode are set, so the first load already uses the
        // right click behaviour.
        onRefresh();
    }

    @Override
    public void onRefresh() {
        // A refresh always starts again from page 0 and shows the pull spinner, whatever page was
        // loaded before.
        swipeLayout.setRefreshing(true);
        pageNo = 0;
        requestMemberList();
    }

    @Override
    public void onLoadMoreRequested() {
        // The page is advanced before the request is sent. On error, onError resets it to 0.
        pageNo += 1;
        requestMemberList();
    }

    private void requestMemberList() {
        JsonCallback<ResponseRoot<MemberListBean>> callback = new JsonCallback<ResponseRoot<MemberListBean>>() {

            @Override
            public void onFinish() {
                super.onFinish();
                // onFinish runs after success and after error, so both the pull spinner and the
                // load-more footer are stopped whichever kind of request this was.
                if (swipeLayout != null && swipeLayout.isRefreshing()) {
                    swipeLayout.setRefreshing(false);
                }
                if (memberAdapter != null && memberAdapter.isLoading()) {
                    memberAdapter.loadMoreComplete();
                }
            }

            @Override
            public void onSuccess(Response<ResponseRoot<MemberListBean>> response) {
                // A null body shows nothing, but onFinish still stops the loading indicators.
                if (response.body() != null) {
                    showMemberList(response.body().resultObj);
                }
            }

            @Override
            public void onError(Response<ResponseRoot<MemberListBean>> response) {
                super.onError(response);
                // An error drops every loaded row, shows errorView and resets the page counter to
                // 0.
                pageNo = 0;
                memberAdapter.setNewData(null);
                memberAdapter.setEmptyView(errorView);
            }
        };
        // Empty filter strings are still sent as parameters. An empty search field is sent as an
        // empty keyword.
        GetRequest request = OkGo
                .get("https://api.shop.example/v1/member/shop-member-list")
                .params("sourceType", sourceTypeCodes)
                .params("memberLevel", memberLevelCodes)
                .params("storeFlag", storeFlags)
                .params("birthdayRange", birthdayRange)
                .params("lastVisitRange", lastVisitRange)
                .params("sortType", sortType)
                .params("keyWord", TextUtils.isEmpty(etSearch.getText()) ? "" : etSearch.getText().toString())
                .params("pageNo", pageNo).params("pageSize", pageSize);

        request.execute(callback);
    }

    private void showMemberList(MemberListBean bean) {
        if (bean == null) {
            return;
        }
        // Total and today counts are only updated from the first page, so load-more responses
        // never overwrite them.
        if (pageNo == 0) {
            tvMemberNum.setText(Html.fromHtml(getString(R.string.str_member_manage_activity_member_num, bean.getTotalCount())));
            tvMemberNewNum.setText(Html.fromHtml(getString(R.string.str_member_manage_activity_member_num_new, bean.getTodayCount())));
        }
        if (bean.getMemberList() != null) {
            // A page shorter than pageSize ends paging. With 45 members, pages 0 and 1 return 20
            // rows each, page 2 returns 5, and because 5 < 20 load-more is ended after those 5
            // rows are appended.
            if (bean.getMemberList().size() < pageSize) {
                // An empty first page clears the list and shows emptyView before paging is ended.
                if (pageNo == 0 && bean.getMemberList().size() == 0) {
                    memberAdapter.setNewData(null);
                    memberAdapter.setEmptyView(emptyView);
                }
                memberAdapter.loadMoreEnd();
            }
            // Page 0 replaces the rows and later pages append to them; a null member list leaves
            // the adapter untouched.
            if (pageNo == 0) {
                memberAdapter.setNewData(bean.getMemberList());
            } else if (pageNo > 0) {
                memberAdapter.addData(bean.getMemberList());
            }
        }
    }

    @OnClick
    public void onViewClicked(View view) {
        // The keyboard is hidden on every click before the view is checked, which
        // setupFilterPanels relies on when it picks its delay.
        KeyBoardUtil.getInstance(this).hide(etSearch);
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_add:
                // Without the add permission the click does nothing more; the add screen uses
                // request code 210 like the detail screen, so a 311 result reloads the list.
                if(!AccountPermissionUtils.hasPermission(accountPermissions,"B_MEMBER_ADD",true)){
                    return;
                }
                goActivityForResult(AddMemberActivity.class, 210);
                break;
            case R.id.tv_right:
                if(!AccountPermissionUtils.hasPermission(accountPermissions,"B_MEMBER_SETTING",true)){
                    return;
                }
                goActivity(MemberSystemActivity.class);
                break;
            case R.id.iv_filter:
            case R.id.tv_filter:
                // The first tap fetches the options, which then open the panel. Later taps reuse
                // the cached filterBean and only toggle the panel.
                if (filterBean == null) {
                    requestFilterOptions();
                } else {
                    setupFilterPanels(filterBean);
                }
                break;
            case R.id.tv_ok:
                applyFilters();
                break;
            case R.id.tv_reset:
                resetFilters();
                break;
        }
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a return from a screen started with request code 210 that gives result code 311
        // triggers a reload; any other result is ignored.
        if (requestCode == 210 && resultCode == 311) {
            onRefresh();
        }
    }

    @Override
    public int getContextResourceId() {
        return R.layout.member_manage_activity_member_manage;
    }

    /**
     * Called only while filterBean is null. A successful response goes to setupFilterPanels, which
     * caches it; a null body does nothing.
     */
    private void requestFilterOptions() {
        OkGo
                .get("https://api.shop.example/v1/member/get-member-search-constant")
                .execute(new DialogCallback<ResponseRoot<MemberFilterBean>>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot<MemberFilterBean>> response) {
                        if (response.body() != null) {
                            setupFilterPanels(response.body().resultObj);
                        }
                    }
                });
    }

    private void setupFilterPanels(MemberFilterBean filter) {
        // Null option data shows a toast and leaves the panel state unchanged.
        if (filter == null) {
            ToastUtils.showShort("筛选数据异常");
            return;
        }
        // Grids are built only once. After that this method just toggles the panel.
        if (this.filterBean == null) {
            this.filterBean = filter;

            // Source options come from the server; the section is hidden when the list is null or
            // empty.
            if (filterBean.getSourceType() != null && filterBean.getSourceType().size() > 0) {
                FilterTypeAdater sourceAdapter = new FilterTypeAdater();
                for (int i = 0; i < filterBean.getSourceType().size(); i++) {
                    MemberFilterBean.SourceType type = filterBean.getSourceType().get(i);
                    // The second argument is the code that applyFilters collects for selected
                    // items; the first is the label shown.
                    BillScreenBean screenBean = new BillScreenBean(type.getTypeName(), type.getTypeCode());
                    sourceAdapter.addData(screenBean);
                }

                // Each option grid uses three columns.
                GridLayoutManager layoutManager = new GridLayoutManager(MemberManageActivity.this, 3);
                rvSource.setLayoutManager(layoutManager);
                rvSource.setAdapter(sourceAdapter);
                sourceAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        // Tapping an item toggles its selection. Whether other items are cleared
                        // depends on the adapter's multi-select setting.
                        if (adapter != null && adapter instanceof FilterTypeAdater) {
                            FilterTypeAdater mAdapter = (FilterTypeAdater) adapter;
                            mAdapter.toggleSelection((BillScreenBean) mAdapter.getItem(position));
                        }
                    }
                });
                llSource.setVisibility(View.VISIBLE);
            } else {
                llSource.setVisibility(View.GONE);
            }

            // Level options also come from the server and the section is hidden when there are
            // none.
            if (filterBean.getLevel() != null && filterBean.getLevel().size() > 0) {
                FilterTypeAdater levelAdapter = new FilterTypeAdater();
                for (int i = 0; i < filterBean.getLevel().size(); i++) {
                    MemberFilterBean.Level type = filterBean.getLevel().get(i);
                    // The numeric level is turned into a string code, so it joins with the other
                    // codes like any text value.
                    BillScreenBean screenBean = new BillScreenBean(type.getLevelName(), "" + type.getMemberLevel());
                    levelAdapter.addData(screenBean);
                }

                GridLayoutManager layoutManager = new GridLayoutManager(MemberManageActivity.this, 3);
                rvLevel.setLayoutManager(layoutManager);
                rvLevel.setAdapter(levelAdapter);
                levelAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                    @Override
                    public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                        if (adapter != null && adapter instanceof FilterTypeAdater) {
                            FilterTypeAdater mAdapter = (FilterTypeAdater) adapter;
                            mAdapter.toggleSelection((BillScreenBean) mAdapter.getItem(position));
                        }
                    }
                });
                llLevel.setVisibility(View.VISIBLE);
            } else {
                llLevel.setVisibility(View.GONE);
            }

            // The balance options are fixed here, and multi-select is off so only one can be
            // chosen.
            FilterTypeAdater moneyAdapter = new FilterTypeAdater();
            moneyAdapter.addData(new BillScreenBean("未储值", "0"));
            moneyAdapter.addData(new BillScreenBean("余额＞0", "1"));
            moneyAdapter.setMultiSelect(false);

            GridLayoutManager layoutManager1 = new GridLayoutManager(MemberManageActivity.this, 3);
            rvMoney.setLayoutManager(layoutManager1);
            rvMoney.setAdapter(moneyAdapter);
            moneyAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter != null && adapter instanceof FilterTypeAdater) {
                        FilterTypeAdater mAdapter = (FilterTypeAdater) adapter;
                        mAdapter.toggleSelection((BillScreenBean) mAdapter.getItem(position));
                    }
                }
            });

            // Fixed birthday range options; the codes are the strings applyFilters sends as
            // birthdayRange.
            FilterTypeAdater birthAdapter = new FilterTypeAdater();
            birthAdapter.addData(new BillScreenBean("今天", "0"));
            birthAdapter.addData(new BillScreenBean("最近7天", "7"));
            birthAdapter.addData(new BillScreenBean("最近30天", "30"));
            birthAdapter.setMultiSelect(false);
            GridLayoutManager layoutManager2 = new GridLayoutManager(MemberManageActivity.this, 3);
            rvBirth.setLayoutManager(layoutManager2);
            rvBirth.setAdapter(birthAdapter);
            birthAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter != null && adapter instanceof FilterTypeAdater) {
                        FilterTypeAdater mAdapter = (FilterTypeAdater) adapter;
                        mAdapter.toggleSelection((BillScreenBean) mAdapter.getItem(position));
                    }
                }
            });

            // Fixed last-visit options, single-select, sent as lastVisitRange.
            FilterTypeAdater activeAdapter = new FilterTypeAdater();
            activeAdapter.addData(new BillScreenBean("最近一个月", "1"));
            activeAdapter.addData(new BillScreenBean("最近三个月", "3"));
            activeAdapter.addData(new BillScreenBean("最近六个月", "6"));
            activeAdapter.setMultiSelect(false);

            GridLayoutManager layoutManager3 = new GridLayoutManager(MemberManageActivity.this, 3);
            rvActive.setLayoutManager(layoutManager3);
            rvActive.setAdapter(activeAdapter);
            activeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter != null && adapter instanceof FilterTypeAdater) {
                        FilterTypeAdater mAdapter = (FilterTypeAdater) adapter;
                        mAdapter.toggleSelection((BillScreenBean) mAdapter.getItem(position));
                    }
                }
            });

            FilterTypeAdater sortAdapter = new FilterTypeAdater();
            // Each sort label appears twice, with an up code and icon and a down code and icon.
            // Single-select means only one field and direction is ever sent.
            sortAdapter.addData(new BillScreenBean("创建时间", "addTimeUp", R.drawable.ic_up));
            sortAdapter.addData(new BillScreenBean("创建时间", "addTimeDown", R.drawable.ic_down));
            sortAdapter.addData(new BillScreenBean("消费次数", "payNumUp", R.drawable.ic_up));
            sortAdapter.addData(new BillScreenBean("消费次数", "payNumDown", R.drawable.ic_down));
            sortAdapter.addData(new BillScreenBean("消费金额", "consumeUp", R.drawable.ic_up));
            sortAdapter.addData(new BillScreenBean("消费金额", "consumeDown", R.drawable.ic_down));
            sortAdapter.setMultiSelect(false);

            GridLayoutManager layoutManager5 = new GridLayoutManager(MemberManageActivity.this, 3);
            rvSort.setLayoutManager(layoutManager5);
            rvSort.setAdapter(sortAdapter);
            sortAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    if (adapter != null && adapter instanceof FilterTypeAdater) {
                        FilterTypeAdater mAdapter = (FilterTypeAdater) adapter;
                        mAdapter.toggleSelection((BillScreenBean) mAdapter.getItem(position));
                    }
                }
            });
            // Requests a scroll to the top at the end of the coming open animation, since the
            // grids were just filled.
            scrollFilterToTop = true;
        }
        // Wait for the soft keyboard to close before toggling the panel
        boolean softOpen = KeyBoardUtil.getInstance(this).isOpen();
        // The toggle waits 300 ms if the keyboard was still open and runs at once otherwise.
        tvFilter.postDelayed(new Runnable() {
            @Override
            public void run() {
                // A toggle rather than a fixed value, so the same filter tap opens a closed panel
                // and closes an open one.
                filterExpanded = !filterExpanded;
                RotateUtils.rotateArrow(ivFilter, !filterExpanded);
                tvFilter.setTextColor(ContextCompat.getColor(MemberManageActivity.this, filterExpanded ? R.color.theme : R.color.text_content));
                ivFilter.setImageResource(filterExpanded ? R.drawable.ic_order_checkbox_p : R.drawable.ic_checkbox_gray);
                // Chosen after the flip: true means the panel was closed and now opens.
                if (filterExpanded) {
                    showFilterPanel();
                } else {
                    hideFilterPanel();
                }
            }
        }, softOpen?300:0);

    }


    /**
     * Reads the selected items of each grid into comma-joined code strings, stores them in the
     * fields, closes the panel and reloads. If the grids were never built, every adapter is null
     * and all filters become empty.
     */
    private void applyFilters()
    {
        // These locals shadow the fields of the same names and are copied back only at the end, so
        // a request running before then still uses the old values.
        String sourceCodes = "";
        String memberLevelCodes = "";
        String storeFlags = "";
        String birthdayRange = "";
        String lastVisitRange = "";

        String sortType = "";
        // A missing or foreign adapter leaves that code string empty, which clears that filter.
        if (rvSource.getAdapter() != null && rvSource.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvSource.getAdapter();
            if (typeAdapter.getData() != null && typeAdapter.getData().size() > 0) {
                sourceCodes = "";
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    BillScreenBean bean = typeAdapter.getData().get(i);
                    // Codes are added in grid order with a trailing comma. Level items with codes
                    // 2 and 5 selected give "2,5,".
                    if (bean.isSelected()) {
                        sourceCodes += bean.getType() + ",";
                    }
                }
            }
        }

        if (rvLevel.getAdapter() != null && rvLevel.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvLevel.getAdapter();
            if (typeAdapter.getData() != null && typeAdapter.getData().size() > 0) {
                memberLevelCodes = "";
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    BillScreenBean bean = typeAdapter.getData().get(i);
                    if (bean.isSelected()) {
                        memberLevelCodes += bean.getType() + ",";
                    }
                }
            }
        }

        if (rvMoney.getAdapter() != null && rvMoney.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvMoney.getAdapter();
            if (typeAdapter.getData() != null && typeAdapter.getData().size() > 0) {
                storeFlags = "";
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    BillScreenBean bean = typeAdapter.getData().get(i);
                    if (bean.isSelected()) {
                        storeFlags += bean.getType() + ",";
                    }
                }
            }
        }

        if (rvBirth.getAdapter() != null && rvBirth.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvBirth.getAdapter();
            if (typeAdapter.getData() != null && typeAdapter.getData().size() > 0) {
                birthdayRange = "";
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    BillScreenBean bean = typeAdapter.getData().get(i);
                    if (bean.isSelected()) {
                        birthdayRange += bean.getType() + ",";
                    }
                }
            }
        }

        if (rvActive.getAdapter() != null && rvActive.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvActive.getAdapter();
            if (typeAdapter.getData() != null && typeAdapter.getData().size() > 0) {
                lastVisitRange = "";
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    BillScreenBean bean = typeAdapter.getData().get(i);
                    if (bean.isSelected()) {
                        lastVisitRange += bean.getType() + ",";
                    }
                }
            }
        }

        if (rvSort.getAdapter() != null && rvSort.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvSort.getAdapter();
            if (typeAdapter.getData() != null && typeAdapter.getData().size() > 0) {
                sortType = "";
                for (int i = 0; i < typeAdapter.getData().size(); i++) {
                    BillScreenBean bean = typeAdapter.getData().get(i);
                    if (bean.isSelected()) {
                        sortType += bean.getType() + ",";
                    }
                }
            }
        }

        // The trailing comma is trimmed, so "2,5," becomes "2,5"; an empty string stays empty.
        if (!TextUtils.isEmpty(sourceCodes) && sourceCodes.endsWith(",")) {
            sourceCodes = sourceCodes.substring(0, sourceCodes.length() - 1);
        }
        if (!TextUtils.isEmpty(memberLevelCodes) && memberLevelCodes.endsWith(",")) {
            memberLevelCodes = memberLevelCodes.substring(0, memberLevelCodes.length() - 1);
        }
        if (!TextUtils.isEmpty(storeFlags) && storeFlags.endsWith(",")) {
            storeFlags = storeFlags.substring(0, storeFlags.length() - 1);
        }
        if (!TextUtils.isEmpty(birthdayRange) && birthdayRange.endsWith(",")) {
            birthdayRange = birthdayRange.substring(0, birthdayRange.length() - 1);
        }
        if (!TextUtils.isEmpty(lastVisitRange) && lastVisitRange.endsWith(",")) {
            lastVisitRange = lastVisitRange.substring(0, lastVisitRange.length() - 1);
        }
        if (!TextUtils.isEmpty(sortType) && sortType.endsWith(",")) {
            sortType = sortType.substring(0, sortType.length() - 1);
        }

        // Only now do the new values replace the ones requestMemberList sends.
        this.sourceTypeCodes = sourceCodes;
        this.memberLevelCodes = memberLevelCodes;
        this.storeFlags = storeFlags;
        this.birthdayRange = birthdayRange;
        this.lastVisitRange = lastVisitRange;
        this.sortType = sortType;

        // The panel is set closed directly instead of toggled, so applying always leaves it
        // collapsed.
        filterExpanded = false;
        RotateUtils.rotateArrow(ivFilter, true);
        tvFilter.setTextColor(ContextCompat.getColor(this, R.color.text_content));
        ivFilter.setImageResource(R.drawable.ic_checkbox_gray);
        hideFilterPanel();
        // The reload starts from page 0 so the totals and rows match the new filters.
        onRefresh();
    }

    /**
     * Only clears the grid selections. The stored filter fields and the list stay unchanged until
     * the apply button calls applyFilters.
     */
    private void resetFilters() {
        if (rvSource.getAdapter() != null && rvSource.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvSource.getAdapter();
            typeAdapter.clearSelection();
        }

        if (rvLevel.getAdapter() != null && rvLevel.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvLevel.getAdapter();
            typeAdapter.clearSelection();
        }

        if (rvMoney.getAdapter() != null && rvMoney.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvMoney.getAdapter();
            typeAdapter.clearSelection();
        }

        if (rvBirth.getAdapter() != null && rvBirth.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvBirth.getAdapter();
            typeAdapter.clearSelection();
        }

        if (rvActive.getAdapter() != null && rvActive.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvActive.getAdapter();
            typeAdapter.clearSelection();
        }

        if (rvSort.getAdapter() != null && rvSort.getAdapter() instanceof FilterTypeAdater) {
            FilterTypeAdater typeAdapter = (FilterTypeAdater) rvSort.getAdapter();
            typeAdapter.clearSelection();
        }
    }

    /**
     * The panel is made visible first so its height animation can be seen.
     */
    private void showFilterPanel() {
        llFilter.setVisibility(View.VISIBLE);
        // Grows the panel from 0 to the full height of its parent.
        ValueAnimator animator = AnimatorUtil.createDropAnim(llFilter, 0, ((View) llFilter.getParent()).getHeight());
        animator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (scrollFilterToTop) {
                    // Stops any running fling before scrolling back to the top, then clears the
                    // flag so later openings keep their scroll position.
                    nsvFilter.fling(0);
                    nsvFilter.smoothScrollTo(0, 0);
                    scrollFilterToTop = false;
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        animator.start();
    }

    private void hideFilterPanel() {
        // Shrinks from whatever height the panel has now, so hiding works even if it is called in
        // the middle of an opening.
        int height = llFilter.getHeight();
        ValueAnimator animator = AnimatorUtil.createDropAnim(llFilter, height, 0);
        animator.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Set to GONE only after the animation ends, so the panel no longer takes space or
                // catches touches.
                llFilter.setVisibility(View.GONE);
            }
        });
        animator.start();
    }
}
