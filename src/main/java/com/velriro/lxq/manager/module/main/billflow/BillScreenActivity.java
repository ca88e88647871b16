/*
 * Runs the bill filter screen: it reads earlier filter choices from the launching Intent, fetches
 * the available filter options from the server and shows them in four three-column grids, with
 * matching items preselected. The user toggles grid items, picks a start and end date in a
 * two-part picker, or edits a search text. Reset clears all of that on screen. Confirm gathers
 * every group's selected codes into one BillRecordTextBean, posts it as a sticky EventBus event
 * and closes the screen. The Intent values must be read before the options arrive, because binding
 * the options compares each item against them.
 */
package com.velriro.lxq.manager.module.main.billflow;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.adapter.ScreenTypeAdater;
import com.velriro.lxq.manager.module.main.billflow.bean.BillScreenBean;
import com.velriro.lxq.manager.module.main.billflow.bean.BillRecordTextBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.widget.ClearEditText;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog2;
import com.google.gson.internal.LinkedTreeMap;
import com.jzxiang.pickerview.data.Type;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class BillScreenActivity extends BaseActivity {


    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_search_go)
    TextView mTvSearchGo;
    @BindView(R.id.grid_view_pay)
    RecyclerView mGridViewPay;
    @BindView(R.id.grid_view_trade)
    RecyclerView mGridViewTrade;
    @BindView(R.id.grid_view_trade_state)
    RecyclerView mGridViewTradeState;
    @BindView(R.id.grid_view_cashier)
    RecyclerView mGridViewcashier;
    @BindView(R.id.tv_date)
    TextView mTvDate;
    @BindView(R.id.et_search)
    ClearEditText mEtSearch;
    @BindView(R.id.ll_cashier)
    LinearLayout mLlCashier;
    @BindView(R.id.root)
    LinearLayout root;
    @BindView(R.id.tv_bottom_left)
    TextView mTvBottomLeft;
    @BindView(R.id.tv_bottom_right)
    TextView mTvBottomRight;
    /**
     * One adapter per grid. They are kept as fields so that bindScreenFields can replace their
     * data and submitScreen and reset can read or clear their selections.
     */
    private ScreenTypeAdater payAdapter;
    private ScreenTypeAdater tradeAdapter;
    private ScreenTypeAdater tradeStateAdapter;
    private ScreenTypeAdater cashierAdapter;

    /**
     * Both start as empty strings, not null. The date label and the submitted range are used only
     * when both are non-empty.
     */
    private String endTime = "", startTime = "";
    private TimePickerDialog2 timePickerDialog;
    /**
     * These four hold comma-separated codes from the Intent. They are read only in
     * bindScreenFields, to preselect items. Confirm and reset never write them.
     */
    private String merIds;
    private String payType;
    private String payStatus;
    private String tradeType;


    @Override
    public int getContextResourceId() {
        return R.layout.bill_flow_activity_bill_screen;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_bill_fragment_screen);
        mTvBottomLeft.setText(R.string.str_bill_screen_activity_reset);
        mTvBottomRight.setText(R.string.str_bill_screen_activity_ok);
    }

    @Override
    public void initData() {
        // Each extra is read only when its key is present, so a missing key keeps the default:
        // null for the four code fields and "" for the two times.
        if (getIntent() != null) {
            Intent intent = getIntent();
            if (intent.hasExtra("merIdStr"))//商家id
            {
                merIds = intent.getStringExtra("merIdStr");
            }
            if (intent.hasExtra("payType"))//支付类型
            {
                payType = intent.getStringExtra("payType");
            }
            if (intent.hasExtra("payStatus"))//支付状态
            {
                payStatus = intent.getStringExtra("payStatus");
            }
            if (intent.hasExtra("tradeType"))//交易类型
            {
                tradeType = intent.getStringExtra("tradeType");
            }
            if (intent.hasExtra("searchName"))//搜索内容
            {
                String name = intent.getStringExtra("searchName");
                // A key can be present and still give null from getStringExtra, for example when
                // it was stored as null or as another type. Null is turned into empty text here.
                if (name == null) {
                    name = "";
                }
                mEtSearch.setText(name);
            }
            if (intent.hasExtra("startTime"))//开始时间
            {
                startTime = intent.getStringExtra("startTime");
            }
            if (intent.hasExtra("endTime"))//结束时间
            {
                endTime = intent.getStringExtra("endTime");
            }
            // If the caller passed only one end of the range, no label is shown.
            if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
                mTvDate.setText(startTime + " 至 " + endTime);
            }
        }
        // Builds the picker here so it exists before the time layout can be tapped, because
        // onViewClicked calls show on it without a null check.
        initTimePicker();

        GridLayoutManager gridLayoutManager1 = new GridLayoutManager(this, 3);
        mGridViewPay.setLayoutManager(gridLayoutManager1);
        GridLayoutManager gridLayoutManager2 = new GridLayoutManager(this, 3);
        mGridViewTrade.setLayoutManager(gridLayoutManager2);
        GridLayoutManager gridLayoutManager3 = new GridLayoutManager(this, 3);
        mGridViewTradeState.setLayoutManager(gridLayoutManager3);
        GridLayoutManager gridLayoutManager4 = new GridLayoutManager(this, 3);
        mGridViewcashier.setLayoutManager(gridLayoutManager4);

        // 支付类型
        payAdapter = new ScreenTypeAdater(R.layout.bill_layout_screen_type_item);
        mGridViewPay.setAdapter(payAdapter);
        // Each grid's tap handler passes the bean at the tapped position to that grid's adapter.
        // The four handlers differ only in which adapter they use.
        payAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                payAdapter.toggleSelection((BillScreenBean) payAdapter.getItem(position));
            }
        });

        // 交易类型
        tradeAdapter = new ScreenTypeAdater(R.layout.bill_layout_screen_type_item);
        mGridViewTrade.setAdapter(tradeAdapter);
        tradeAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tradeAdapter.toggleSelection((BillScreenBean) tradeAdapter.getItem(position));
            }
        });

        // 交易状态
        tradeStateAdapter = new ScreenTypeAdater(R.layout.bill_layout_screen_type_item);
        mGridViewTradeState.setAdapter(tradeStateAdapter);
        tradeStateAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                tradeStateAdapter.toggleSelection((BillScreenBean) tradeStateAdapter.getItem(position));
            }
        });

        // 收银员
        cashierAdapter = new ScreenTypeAdater(R.layout.bill_layout_screen_type_item);
        mGridViewcashier.setAdapter(cashierAdapter);
        cashierAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                cashierAdapter.toggleSelection((BillScreenBean) cashierAdapter.getItem(position));
            }
        });

        // Called last because bindScreenFields writes into all four adapters and reads the
        // Intent-derived fields, and both are set by this point.
        requestScreenFields();
    }

    @OnClick({R.id.iv_back, R.id.layout_select_time, R.id.tv_bottom_left, R.id.tv_bottom_right})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.layout_select_time://时间选取
                timePickerDialog.show(getSupportFragmentManager(), "selectDate");
                break;
            // Reset changes only what is on screen and posts nothing. The screen that opened this
            // one sees new criteria only after confirm.
            case R.id.tv_bottom_left://重置
                if (cashierAdapter != null) {
                    cashierAdapter.clearSelection();
                }
                if (payAdapter != null) {
                    payAdapter.clearSelection();
                }
                if (tradeAdapter != null) {
                    tradeAdapter.clearSelection();
                }
                if (tradeStateAdapter != null) {
                    tradeStateAdapter.clearSelection();
                }
                endTime = "";
                startTime = "";
                mTvDate.setText("");
                mEtSearch.setText("");
                break;
            case R.id.tv_bottom_right: //搜索
                submitScreen();
                break;
        }
    }

    /**
     * 提交筛选条件
     */
    private void submitScreen() {
        // Each group yields one comma-joined string of the selected items' type codes, placed in
        // its own slot: cashiers go to info, trade types to text, pay types to code, trade states
        // to note. A group with nothing selected leaves its slot unset rather than setting it to
        // empty.
        BillRecordTextBean billRecordTextBean = new BillRecordTextBean();
        if (cashierAdapter.getData() != null && cashierAdapter.getData().size() > 0) {
            String merIdStr = "";
            for (BillScreenBean billScreenBean : cashierAdapter.getData()) {
                if (billScreenBean.isSelected()) {
                    // For example, if items with types "12" and "15" are selected, the loop builds
                    // "12,15," and the substring below trims it to "12,15".
                    merIdStr += billScreenBean.getType() + ",";
                }
            }
            if (!TextUtils.isEmpty(merIdStr)) {
                merIdStr = merIdStr.substring(0, merIdStr.length() - 1);
                billRecordTextBean.setInfo(merIdStr);
            }
        }

        if (tradeAdapter.getData() != null && tradeAdapter.getData().size() > 0) {
            // This local variable shadows the tradeType field, so the field keeps the value that
            // came from the Intent.
            String tradeType = "";
            for (BillScreenBean billScreenBean : tradeAdapter.getData()) {
                if (billScreenBean.isSelected()) {
                    tradeType += billScreenBean.getType() + ",";
                }
            }
            if (!TextUtils.isEmpty(tradeType)) {
                tradeType = tradeType.substring(0, tradeType.length() - 1);
                billRecordTextBean.setText(tradeType);
            }
        }

        if (payAdapter.getData() != null && payAdapter.getData().size() > 0) {
            String payType = "";
            for (BillScreenBean billScreenBean : payAdapter.getData()) {
                if (billScreenBean.isSelected()) {
                    payType += billScreenBean.getType() + ",";
                }
            }
            if (!TextUtils.isEmpty(payType)) {
                payType = payType.substring(0, payType.length() - 1);
                billRecordTextBean.setCode(payType);
            }
        }

        // This grid holds the server's payStatus options, so its selection ends up in the note
        // slot.
        if (tradeStateAdapter.getData() != null && tradeStateAdapter.getData().size() > 0) {
            String tradeState = "";
            for (BillScreenBean billScreenBean : tradeStateAdapter.getData()) {
                if (billScreenBean.isSelected()) {
                    tradeState += billScreenBean.getType() + ",";
                }
            }
            if (!TextUtils.isEmpty(tradeState)) {
                tradeState = tradeState.substring(0, tradeState.length() - 1);
                billRecordTextBean.setNote(tradeState);
            }
        }

        // A search text made only of spaces counts as non-empty here and is sent unchanged.
        if (!TextUtils.isEmpty(mEtSearch.getText())) {
            String label = mEtSearch.getText().toString();
            billRecordTextBean.setLabel(label);
        }

        // A range with only one end chosen is dropped entirely, the same rule the date label
        // follows.
        if (!TextUtils.isEmpty(startTime) && !TextUtils.isEmpty(endTime)) {
            billRecordTextBean.setDetail(startTime);
            billRecordTextBean.setExtra(endTime);
        }
        // Posted as sticky so that a subscriber registering after this call still gets the most
        // recent bean of this type. finish() then returns to the previous screen.
        EventBus.getDefault().postSticky(billRecordTextBean);
        finish();
    }

    /**
     * 获取筛选条件
     */
    private void requestScreenFields() {
        String url = "https://shopapi.example/v1/bill/dynamic-search-field";
        OkGo.<ResponseRoot>get(url).execute(new DialogCallback<ResponseRoot>(this) {
            @Override
            public void onSuccess(Response<ResponseRoot> response) {
                // Only onSuccess is handled here. If the body or resultObj is null, nothing is
                // bound and the grids stay empty.
                if (response.body() != null && response.body().resultObj != null) {
                    bindScreenFields(response.body().resultObj);
                }
            }
        });
    }

    /**
     * When Gson parses JSON into a plain Object, a JSON object becomes a LinkedTreeMap; any other
     * shape is ignored here. Each of the four keys is optional, and a missing key leaves that
     * grid's current data as it is.
     */
    private void bindScreenFields(Object o) {
        if (o == null) {
            return;
        }
        if (o instanceof LinkedTreeMap) {
            LinkedTreeMap map = (LinkedTreeMap) o;
            // The server's payStatus options feed the trade-state grid. They are preselected
            // against the payStatus field.
            if (map.containsKey("payStatus")) {//支付状态
                ArrayList<LinkedTreeMap> payStatusList = (ArrayList<LinkedTreeMap>) map.get("payStatus");
                List<BillScreenBean> bills = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : payStatusList) {
                    // title and type default to "" when missing. Present values are cast to
                    // String, so the server must send them as JSON strings.
                    String title = "";
                    if (linkedTreeMap.containsKey("title")) {
                        title = (String) linkedTreeMap.get("title");
                    }
                    String status = "";
                    if (linkedTreeMap.containsKey("type")) {
                        status = (String) linkedTreeMap.get("type");
                    }
                    boolean isSel = false;
                    // Matching is exact, with no trimming. For example, payStatus "1,3" splits
                    // into ["1","3"], so an item with type "3" is selected, while "2" or " 3"
                    // would not be.
                    if (!TextUtils.isEmpty(payStatus)) {
                        String[] statusArr = payStatus.split(",");
                        for (int j = 0; j < statusArr.length; j++) {
                            if (status.equals(statusArr[j])) {
                                isSel = true;
                                break;
                            }
                        }
                    }
                    BillScreenBean bill = new BillScreenBean(title, status, isSel);
                    bills.add(bill);
                }
                tradeStateAdapter.setNewData(bills);
            }
            // Same pattern as above: trade type options go to tradeAdapter and are preselected
            // against the tradeType field.
            if (map.containsKey("tradeTypes")) {//交易类型
                ArrayList<LinkedTreeMap> tradeTypeList = (ArrayList<LinkedTreeMap>) map.get("tradeTypes");
                List<BillScreenBean> bills = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : tradeTypeList) {
                    String title = "";
                    if (linkedTreeMap.containsKey("title")) {
                        title = (String) linkedTreeMap.get("title");
                    }
                    String status = "";
                    if (linkedTreeMap.containsKey("type")) {
                        status = (String) linkedTreeMap.get("type");
                    }
                    boolean isSel = false;
                    if (!TextUtils.isEmpty(tradeType)) {
                        String[] statusArr = tradeType.split(",");
                        for (int j = 0; j < statusArr.length; j++) {
                            if (status.equals(statusArr[j])) {
                                isSel = true;
                                break;
                            }
                        }
                    }
                    BillScreenBean bill = new BillScreenBean(title, status, isSel);
                    bills.add(bill);
                }
                tradeAdapter.setNewData(bills);
            }
            // Same pattern again: pay type options go to payAdapter and are preselected against
            // the payType field.
            if (map.containsKey("payTypes")) {//支付方式
                ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) map.get("payTypes");
                List<BillScreenBean> bills = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : list) {
                    String title = "";
                    if (linkedTreeMap.containsKey("title")) {
                        title = (String) linkedTreeMap.get("title");
                    }
                    String status = "";
                    if (linkedTreeMap.containsKey("type")) {
                        status = (String) linkedTreeMap.get("type");
                    }
                    boolean isSel = false;
                    if (!TextUtils.isEmpty(payType)) {
                        String[] statusArr = payType.split(",");
                        for (int j = 0; j < statusArr.length; j++) {
                            if (status.equals(statusArr[j])) {
                                isSel = true;
                                break;
                            }
                        }
                    }
                    BillScreenBean bill = new BillScreenBean(title, status, isSel);
                    bills.add(bill);
                }
                payAdapter.setNewData(bills);
            }
            if (map.containsKey("cashierList")) {//收银员
                ArrayList<LinkedTreeMap> list = (ArrayList<LinkedTreeMap>) map.get("cashierList");
                List<BillScreenBean> bills = new ArrayList<>();
                for (LinkedTreeMap linkedTreeMap : list) {
                    // Gson reads a JSON number in an untyped map as a Double, which is why the
                    // value is cast to Double. (long) id + "" turns 1024.0 into "1024", and that
                    // string is both compared with merIds and stored as the bean's type. A missing
                    // merId gives "0".
                    double id = 0;
                    String merName = "";
                    if (linkedTreeMap.containsKey("merId")) {
                        id = (Double) linkedTreeMap.get("merId");
                    }
                    if (linkedTreeMap.containsKey("realName")) {
                        merName = (String) linkedTreeMap.get("realName");
                    }
                    if (linkedTreeMap.containsKey("accountType")) {
                        String accountType = (String) linkedTreeMap.get("accountType");
                    }
                    boolean isSel = false;
                    if (!TextUtils.isEmpty(merIds)) {
                        String[] statusArr = merIds.split(",");
                        for (int j = 0; j < statusArr.length; j++) {
                            if (((long) id + "").equals(statusArr[j])) {
                                isSel = true;
                                break;
                            }
                        }
                    }
                    BillScreenBean bill = new BillScreenBean(merName, (long) id + "", isSel);
                    bills.add(bill);
                }
                // The whole cashier section is hidden when the server returns an empty cashier
                // list. bills is never null at this point.
                mLlCashier.setVisibility(bills != null && bills.size() > 0 ? View.VISIBLE : View.GONE);
                cashierAdapter.setNewData(bills);
            }
        }
    }

    private void initTimePicker() {
        // One callback per end of the range. Each stores its formatted date and redraws the label
        // with the other end as it is, so the label can show one side empty until both are picked.
        // Both wheels allow dates from 10*365*24*60*60*1000L = 315,360,000,000 ms before now up to
        // now. The int product 315,360,000 still fits in an int before the trailing L widens it to
        // long.
        timePickerDialog = new TimePickerDialog2.Builder().setCallBack1(new com.jzxiang.pickerview.listener.OnDateSetListener() {
            @Override
            public void onDateSet(Fragment fragment, long millseconds) {
                startTime = DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds);
                mTvDate.setText(startTime + " 至 " + endTime);
            }
        }).setCallBack2(new com.jzxiang.pickerview.listener.OnDateSetListener() {
            @Override
            public void onDateSet(Fragment fragment, long millseconds) {
                endTime = DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds);
                mTvDate.setText(startTime + " 至 " + endTime);
            }
        })
                .setMinTime1(System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000L)
                .setMaxTime1(System.currentTimeMillis())
                .setCurrentTime1(System.currentTimeMillis())
                .setMinTime2(System.currentTimeMillis() - 10 * 365 * 24 * 60 * 60 * 1000L)
                .setMaxTime2(System.currentTimeMillis())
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
                .setWheelItemTextSize1(13)
                .setWheelItemTextSize2(13)
                .build();
    }

    @Override
    protected void onDestroy() {
        // Closes a still-showing picker as the activity is destroyed. The state-loss variant
        // avoids the exception a plain dismiss throws once the fragment manager has saved its
        // state.
        if (timePickerDialog != null && timePickerDialog.isVisible()) {
            timePickerDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }
}
