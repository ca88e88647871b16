/*
 * Shows a daily or monthly sales report. The "type" argument picks the date format, the request
 * type and the titles. initData adds a whole-shop entry, then fetches the cashier list and the
 * bill analysis. showBill spreads the analysis over the summary figures, the pay-type totals, a
 * pie chart drawn in an ECharts web view, an income line chart and a per-cashier sales list. The
 * date picker and the cashier dialog change selectedDate, merId and allMerchants and then request
 * the analysis again, so each request reads these shared fields. EventBus messages either snapshot
 * the chart area for a share screen or trigger a reload.
 */
package com.velriro.lxq.manager.module.main.chartbill;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.billflow.payment.BillFlowLabels;
import com.velriro.lxq.manager.module.main.chartbill.activity.ChartBillShareActivity;
import com.velriro.lxq.manager.module.main.chartbill.bean.ChartBillBean;
import com.velriro.lxq.manager.module.main.chartbill.bean.ChartBillCashierBean;
import com.velriro.lxq.manager.module.main.chartbill.bean.ChartBillShareBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.PriceUtils;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.SingleSelectDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.onDialogClickListener;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.velriro.lxq.manager.widget.echarts.EChartsOption;
import com.velriro.lxq.manager.widget.echarts.EChartsView;
import com.github.abel533.echarts.data.PieData;
import com.github.abel533.echarts.json.GsonOption;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.components.Description;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.github.mikephil.charting.utils.ViewPortHandler;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.GetRequest;

import java.math.BigDecimal;
import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class
ChartBillFragment extends BaseFragment implements View.OnClickListener, OnChartValueSelectedListener {
    private String merId;
    /**
     * When true, requestBillAnalysis sends an empty merId instead of merId. initData sets it when
     * the user has the report-select permission, and the cashier dialog sets it from the chosen
     * entry's isAll flag.
     */
    private boolean allMerchants; // 当前是否所有商铺

    private LineChart lineChart;//line_chart

    @Override
    public int getContextResourceId() {
        return R.layout.chartbill_fragment;
    }

    private RecyclerView cashierRecyclerView;
    private NestedScrollView scrollView;
    private FrameLayout chartContainer;

    /**
     * Sent as the accountType request parameter. initData overwrites it with dayIncomeType or
     * monthIncomeType to match billType.
     */
    private String accountType = dayIncomeType;
    /**
     * onCreate reads it from the "type" argument. initData compares it with
     * R.string.chartbill_daybill, and event() matches it against click payloads.
     */
    private String billType; //日账单，月账单
    /**
     * Its formatted value is sent as endTime and shown in dateText. It starts as the current time
     * and is replaced by each date-picker selection.
     */
    private Date selectedDate;
    /**
     * Data for the cashier dialog. Index 0 is the whole-shop entry added in initData, and the
     * server cashiers appended by requestCashierList follow it.
     */
    private List<ChartBillCashierBean> cashierList = new ArrayList<>();
    private SingleSelectDialog.Builder cashierDialogBuilder;
    private TimePickerDialog1.Builder datePickerBuilder;
    /**
     * initData chooses this as either year-month-day or year-month. It formats the request
     * endTime, the header date and the x-axis labels, so it must be set before requestBillAnalysis
     * or buildLineData runs.
     */
    private SimpleDateFormat dateFormat;

    private static String dayIncomeType = "dayIncome";
    private static String monthIncomeType = "monthIncome";
    /**
     * Last picked time in milliseconds. Zero means nothing has been picked, so onClick leaves the
     * picker at its initial current time.
     */
    private long selectedMillis;
    /**
     * Kept in a field so the web view's onPageFinished can redraw the pie from the latest
     * analysis. It stays null until the first response arrives.
     */
    private List<ChartBillBean.TradeTypeInfoBean> tradeTypeInfos;
    private CashierSaleAdapter cashierAdapter;

    /*textview*/
    private TextView dateText, roleText, gmvText
            , todayRateLabel, todayRateText
            , tradeNumberLabel, tradeNumberText, tradeNumberRateText
            , orderNumberLabel, orderNumberText, orderNumberRateText
            , averagePriceLabel, averagePriceText, averagePriceRateText
            , newMemberLabel, newMemberText, newMemberRateText
            , wechatText, cashText, cardText, payOnDeliveryText, storedValueText, posText, unionPayText, alipayText
            , billTotalText, paymentTotalText
            , lineChartTitleText, summaryTitleText, cashierSellTitleText;
    private View cashierSellLine;
    private EChartsView pieChartView;

    /**
     * Stores billType under the "type" key, which onCreate reads back into billType.
     */
    public static ChartBillFragment newInstance(String billType) {
        ChartBillFragment fragment = new ChartBillFragment();
        Bundle args = new Bundle();
        args.putString("type", billType);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            billType = getArguments().getString("type");
        }
        // Registered here and unregistered in onDestroy, so event() only receives messages while
        // the fragment exists.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void event(TaggedValue taggedValue) {
        if ("chart_bill_click".equals(taggedValue.getTag())) {
            // The payload is cast to String, so a non-String value throws ClassCastException and a
            // null one fails at the equals call.
            String type = (String) taggedValue.getValue();
            if (type.equals(billType)) {
                TaggedValue shareValue = new TaggedValue("chart_bill_share");
                ChartBillShareBean bean = new ChartBillShareBean();
                Bitmap viewBitmap = captureChartBitmap();
                bean.setBitmap(viewBitmap);
                bean.setTitle(type);
                shareValue.setValue(bean);
                // Posted sticky so the share activity, started on the next line, still receives
                // the bitmap after it subscribes.
                EventBus.getDefault().postSticky(shareValue);
                // 启动页面
                goActivity(ChartBillShareActivity.class);
            }
        } else if ("open_bill".equals(taggedValue.getTag())) {
            // 重新请求数据
            requestBillAnalysis();
        }
    }

    /**
     * Binds every view from the inflated layout and routes taps on the date and role texts to
     * onClick. It then configures the cashier list, the line chart and the pie web view. initData
     * writes into these views, so they have to be bound first.
     */
    @Override
    public void initView() {
        cashierRecyclerView = (RecyclerView) view.findViewById(R.id.recycler_view_cashier);
        scrollView = (NestedScrollView) view.findViewById(R.id.nested_scroll_view);
        chartContainer = (FrameLayout) view.findViewById(R.id.frame_layout);
        dateText = (TextView) view.findViewById(R.id.tv_date);
        roleText = (TextView) view.findViewById(R.id.tv_role);
        gmvText = (TextView) view.findViewById(R.id.tv_GMV);

        todayRateLabel = (TextView) view.findViewById(R.id.tv_today_rate_left);
        todayRateText = (TextView) view.findViewById(R.id.tv_today_rate);

        tradeNumberLabel = (TextView) view.findViewById(R.id.tv_trade_number_left);
        tradeNumberRateText = (TextView) view.findViewById(R.id.tv_trade_number_rate);
        tradeNumberText = (TextView) view.findViewById(R.id.tv_trade_number);

        orderNumberLabel = (TextView) view.findViewById(R.id.tv_order_number_left);
        orderNumberRateText = (TextView) view.findViewById(R.id.tv_order_number_rate);
        orderNumberText = (TextView) view.findViewById(R.id.tv_order_number);

        averagePriceLabel = (TextView) view.findViewById(R.id.tv_average_price_left);
        averagePriceRateText = (TextView) view.findViewById(R.id.tv_average_price_rate);
        averagePriceText = (TextView) view.findViewById(R.id.tv_average_price);

        newMemberLabel = (TextView) view.findViewById(R.id.tv_new_member_left);
        newMemberRateText = (TextView) view.findViewById(R.id.tv_new_member_rate);
        newMemberText = (TextView) view.findViewById(R.id.tv_new_member);

        paymentTotalText = (TextView) view.findViewById(R.id.tv_payment_total);
        wechatText = (TextView) view.findViewById(R.id.tv_wechat);
        billTotalText = (TextView) view.findViewById(R.id.tv_bill_total);
        cashText = (TextView) view.findViewById(R.id.tv_cash);
        cardText = (TextView) view.findViewById(R.id.tv_card);
        payOnDeliveryText = (TextView) view.findViewById(R.id.tv_pay_on_delivery);
        pieChartView = (EChartsView) view.findViewById(R.id.echarts_view);
        alipayText = (TextView) view.findViewById(R.id.tv_alipay);
        unionPayText = (TextView) view.findViewById(R.id.tv_uninopay);
        posText = (TextView) view.findViewById(R.id.tv_pos);
        storedValueText = (TextView) view.findViewById(R.id.tv_stored_value);


        lineChartTitleText = (TextView) view.findViewById(R.id.tv_line_chart_title);
        lineChart = (LineChart) view.findViewById(R.id.line_chart);

        summaryTitleText = (TextView) view.findViewById(R.id.tv_today_summary_title);

        cashierSellTitleText = (TextView) view.findViewById(R.id.tv_cashier_sell_title);
        cashierSellLine = view.findViewById(R.id.line_cashier_sell);


        dateText.setOnClickListener(this);
        roleText.setOnClickListener(this);

        setupCashierList();
        setupLineChart();
        setupWebView();
    }

    /**
     * Configures the chart once: no description text or legend, a white background, no zoom, both
     * y axes without labels, lines or grid, and the x axis at the bottom with four labels.
     * buildLineData later supplies the data, the label formatter and the left-axis range.
     */
    private void setupLineChart() {
        // 去除默认描述
        Description description = new Description();
        description.setTextColor(Color.BLACK);
        description.setText("");
        lineChart.setDescription(description);
        lineChart.setNoDataText(getString(R.string.empty_no_data));
        lineChart.getLegend().setEnabled(false);
        lineChart.setBackgroundColor(Color.WHITE);// 设置背景色
        lineChart.setDrawGridBackground(false);
        lineChart.setOnChartValueSelectedListener(this);// 设置按点击事件
        lineChart.setExtraOffsets(28, 0, 28, 0);// 设置线图/柱状图 距离屏幕边距距离
        lineChart.setScaleEnabled(false);// 禁止图标缩放

        /**
         * y轴
         */
        YAxis axisRight = lineChart.getAxisRight();
        // 设置Y轴是否平行于X轴
        axisRight.setDrawGridLines(false);
        // 设置Y轴是否显示数据
        axisRight.setDrawLabels(false);
        // 设置Y轴是否显示边轴
        axisRight.setDrawAxisLine(false);
        YAxis axisLeft = lineChart.getAxisLeft();
        // 设置Y轴是否平行于X轴
        axisLeft.setDrawGridLines(false);
        // 设置Y轴是否显示数据
        axisLeft.setDrawLabels(false);
        // 设置Y轴是否显示边轴
        axisLeft.setDrawAxisLine(false);

        /**
         * x轴
         */
        XAxis xAxis = lineChart.getXAxis();
        xAxis.setDrawAxisLine(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);//设置x轴显示的位置
        xAxis.setDrawGridLines(false);// 设置是否显示网格
        xAxis.setDrawLabels(true); // 设置是否显示x轴的data
        xAxis.setLabelCount(4); // 设置x轴的显示个数
    }

    /**
     * Each time the pie page finishes loading, the pie is redrawn from tradeTypeInfos. Before the
     * first analysis response that field is null, so the first load falls through to showEmptyPie.
     */
    private void setupWebView() {
        // 页面加载完成后再刷新饼图数据
        pieChartView.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (tradeTypeInfos != null && tradeTypeInfos.size() > 0) {
                    showTradeTypePie(tradeTypeInfos);
                } else {
                    showEmptyPie();
                }
            }
        });
    }

    /**
     * Placeholder pie with nine zero-valued slices, each labelled with its trade-type label plus
     * "0". The label order and colors match the first nine slices of showTradeTypePie, which adds
     * a tenth slice for other types. Labels, values and colors pair up by index.
     */
    private void showEmptyPie() {
        String[] labels = {
                BillFlowLabels.billTypeLabel("qcode") + "0",
                BillFlowLabels.billTypeLabel("takeout") + "0",
                BillFlowLabels.billTypeLabel("storage") + "0",
                BillFlowLabels.billTypeLabel("discountCard") + "0",
                BillFlowLabels.billTypeLabel("appGather") + "0",
                BillFlowLabels.billTypeLabel("superMarket") + "0",
                BillFlowLabels.billTypeLabel("posGather") + "0",
                BillFlowLabels.billTypeLabel("inspiryBox") + "0",
                BillFlowLabels.billTypeLabel("countNumCard") + "0",
        };

        Object[] values = {0, 0, 0, 0, 0, 0, 0, 0, 0};

        PieData[] pieData = {
                new PieData(labels[0], values[0]),
                new PieData(labels[1], values[1]),
                new PieData(labels[2], values[2]),
                new PieData(labels[3], values[3]),
                new PieData(labels[4], values[4]),
                new PieData(labels[5], values[5]),
                new PieData(labels[6], values[6]),
                new PieData(labels[7], values[7]),
                new PieData(labels[8], values[8]),
        };

        String[] colors = {
                "#4385CF", "#F05A49", "#E64D8E",
                "#4ED1F2", "#43CF88", "#FFC11A",
                "#F99A54", "#1B9FEB", "#8DE756"
        };

        GsonOption option = EChartsOption.getPieChartOptions(pieData, colors);
        // Skips the refresh when the option builder returns null or the view is not bound.
        if (option != null && pieChartView != null) {
            pieChartView.refreshEChartsWithOption(option);
        }
    }

    /**
     * Vertical list of per-cashier sales. showBill fills it through setNewData and hides it when
     * there are no rows.
     */
    private void setupCashierList() {
        cashierRecyclerView.setLayoutManager(new LinearLayoutManager(context));
        cashierAdapter = new CashierSaleAdapter();
        cashierRecyclerView.setAdapter(cashierAdapter);
    }

    /**
     * billType comes from the arguments. If there is no "type" argument it stays null, and the
     * equals call below throws.
     */
    @Override
    public void initData() {
        List<AccountPermissionBean> permissions = AccountPermissionUtils.loadPermissions(context);
        merId = UserSettings.getInstance().getMerId();
        // Without B_BILL_REPORT_SELECT the selector is hidden and allMerchants stays false, so
        // every request is limited to the user's own merId. With the permission, the screen starts
        // in all-merchant mode.
        if (!AccountPermissionUtils.hasPermission(permissions, "B_BILL_REPORT_SELECT", false)) {
            roleText.setVisibility(View.GONE);
        } else {
            roleText.setVisibility(View.VISIBLE);
            allMerchants = true;
        }

        setupDatePicker();
        // Any billType other than the day-bill string, including the month-bill string, takes the
        // month branch with year-month granularity.
        if (billType.equals(getString(R.string.chartbill_daybill))) {
            datePickerBuilder.setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY);
            dateFormat = DateUtils.mDateFormat_yMd;
            accountType = dayIncomeType;
            summaryTitleText.setText(R.string.chartbill_today_summary);
            todayRateLabel.setText(R.string.chartbill_from_yesterday);
            lineChartTitleText.setText(R.string.chartbill_line_chart_day_title);
        } else {
            datePickerBuilder.setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH);
            dateFormat = DateUtils.mDateFormat_yM;
            accountType = monthIncomeType;
            summaryTitleText.setText(R.string.chartbill_month_summary);
            todayRateLabel.setText(R.string.chartbill_from_last_month);
            lineChartTitleText.setText(R.string.chartbill_line_chart_month_title);
        }
        selectedDate = new Date(); // 首次进来用当前时间
        dateText.setText(dateFormat.format(selectedDate));

        // The whole-shop entry has isAll set to true. Choosing it in the dialog turns allMerchants
        // back on, so the request sends an empty merId.
        ChartBillCashierBean wholeShop = new ChartBillCashierBean();
        wholeShop.setMerId(merId);
        wholeShop.setRealName(getString(R.string.chartbill_whole_shop));
        wholeShop.setAccountType("merchant");
        wholeShop.setAll(true);
        cashierList.add(wholeShop);// 添加“整个商铺”

        // The two requests run independently. The cashier dialog is built only from the cashier
        // response, and until then onClick shows an error toast for the role text.
        requestCashierList();
        requestBillAnalysis();
    }

    /**
     * 请求业务员
     */
    private void requestCashierList() {
        // On success the server cashiers are appended after the whole-shop entry, and the dialog
        // is built from the combined list. Until then cashierDialogBuilder stays null.
        GetRequest request = OkGo.get("https://api.example/v1/bill/cashier-list").tag(this);
        request.execute(new JsonCallback<ResponseRoot<List<ChartBillCashierBean>>>() {
            @Override
            public void onSuccess(Response<ResponseRoot<List<ChartBillCashierBean>>> response) {
                ResponseRoot result = response.body();
                List<ChartBillCashierBean> data = (List<ChartBillCashierBean>) result.getResultObj();
                // Only initData calls this. A second call would append the same cashiers again,
                // and a null resultObj makes addAll throw.
                cashierList.addAll(data);
                // 配置dialog，需要提前加入数据
                setupCashierDialog(cashierList);
            }
        });
    }

    /**
     * 请求账单情况
     */
    private void requestBillAnalysis() {
        // Builds the query from the current shared state: accountType, endTime formatted from
        // selectedDate, and merId. For example, with allMerchants true merId is sent as "",
        // otherwise it is the selected merchant's id.
        HttpParams httpParams = new HttpParams();
        httpParams.put("accountType", accountType);// dayIncome日账单   monthIncome月账单
        httpParams.put("endTime", dateFormat.format(selectedDate));
        httpParams.put("merId", allMerchants ? "" : merId);

        GetRequest request = OkGo.get("https://api.example/v1/bill/bill-analysis").tag(this).params(httpParams);
        // Only a non-null result reaches showBill. Otherwise the screen keeps the figures from the
        // previous response.
        request.execute(new DialogCallback<ResponseRoot<ChartBillBean>>(getActivity()) {
            @Override
            public void onSuccess(Response<ResponseRoot<ChartBillBean>> response) {
                ResponseRoot result = response.body();
                ChartBillBean data = (ChartBillBean) result.getResultObj();
                if (data != null) {
                    showBill(data);
                }
            }
        });
    }

    /**
     * Fills the screen in this order: summary, pay types and pie, line chart, then the cashier
     * section. The income list and the casher object are used without null checks.
     */
    private void showBill(ChartBillBean bean) {
        // 折线图部分
        List<ChartBillBean.IncomeInfoBean> mapList = bean.getIncomeInfo();
        // 业务员部分
        List<ChartBillBean.CasherBean.CasherInfoBean> cashierList =
                bean.getCasher().getCasherInfo();

        bindSummary(bean);
        bindPayTypes(bean);

        // The first server element is flagged as current before the list is reversed, so it ends
        // up at the last x index. For example, [A,B,C] becomes [C,B,A] with A flagged and drawn
        // rightmost. With an empty list the chart keeps its previous data or its no-data text.
        if (mapList.size() > 0) {
            mapList.get(0).setIsCurrent(true);
            Collections.reverse(mapList);
            drawLineChart(mapList);
        }
        // With no cashier rows, the divider, the title and the list are hidden together.
        if (cashierList != null && cashierList.size() > 0) {
            cashierSellLine.setVisibility(View.VISIBLE);
            cashierSellTitleText.setVisibility(View.VISIBLE);
            cashierRecyclerView.setVisibility(View.VISIBLE);
            cashierAdapter.setNewData(cashierList);
        } else {
            cashierSellLine.setVisibility(View.GONE);
            cashierSellTitleText.setVisibility(View.GONE);
            cashierRecyclerView.setVisibility(View.GONE);
        }
    }

    /**
     * Stores the trade-type list for the web view's reload and draws the pie from it. It then
     * totals the pay types into two groups. Each recognized payType overwrites its own total, so
     * if a type appears twice the last value is kept and the two are not added; unknown payTypes
     * are ignored.
     */
    private void bindPayTypes(ChartBillBean bean) {
        // 饼图的相关信息
        tradeTypeInfos = bean.getTradeTypeInfo();
        // 支付方式部分
        List<ChartBillBean.PayTypeInfoBean> infoBeans = bean.getPayTypeInfo();
        double payOnDeliveryTotal = 0f, alipayTotal = 0f
                , cashTotal = 0f, cardTotal = 0f, unionPayTotal = 0f
                , posTotal = 0f, weChatTotal = 0f, storedValueTotal = 0f;
        // An empty trade-type list draws the nine-slice zero pie instead.
        if (tradeTypeInfos.size() > 0) {//支付信息  账单 日 月
            showTradeTypePie(tradeTypeInfos);
        } else {
            // 先加载空饼图(没有数据的情况)
            showEmptyPie();
        }
        if (infoBeans != null && infoBeans.size() > 0) {
            for (ChartBillBean.PayTypeInfoBean payTypeInfoBean : infoBeans) {
                // Skipping empty pay types keeps a null string out of the switch below, where
                // switching on null would throw NullPointerException.
                if (TextUtils.isEmpty(payTypeInfoBean.getPayType())) {
                    continue;
                }
                switch (payTypeInfoBean.getPayType()) {
                    case "weixin":
                        weChatTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                    case "alipay":
                        alipayTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                    case "cash":
                        cashTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                    case "bycard":
                        cardTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                    case "unionPayQC":
                        unionPayTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                    case "posPay":
                        posTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                    case "payOnDelivery":
                        payOnDeliveryTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                    case "storePay":
                        storedValueTotal = payTypeInfoBean.getPayTypeTotal();
                        break;
                }
            }
        }
        // Each amount is formatted to two decimals with the default locale before it is placed
        // into its string resource.
        wechatText.setText(getString(R.string.chartbill_wechat, String.format("%.2f", weChatTotal)));
        alipayText.setText(getString(R.string.chartbill_alipay, String.format("%.2f", alipayTotal)));
        unionPayText.setText(getString(R.string.chartbill_unionpay, String.format("%.2f", unionPayTotal)));
        posText.setText(getString(R.string.chartbill_pos, String.format("%.2f", posTotal)));

        // The first group is WeChat, Alipay, UnionPay and POS. For example, weixin 12.5 and alipay
        // 7.5 with the rest at 0 show a total of 20.00.
        double paymentTotal = weChatTotal + alipayTotal + unionPayTotal + posTotal;
        paymentTotalText.setText(getString(R.string.chartbill_payment_total, String.format("%.2f", paymentTotal)));

        cashText.setText(getString(R.string.chartbill_cash, String.format("%.2f", cashTotal)));
        cardText.setText(getString(R.string.chartbill_card, String.format("%.2f", cardTotal)));
        payOnDeliveryText.setText(getString(R.string.chartbill_pay_on_delivery, String.format("%.2f", payOnDeliveryTotal)));
        storedValueText.setText(getString(R.string.chartbill_stored_value, String.format("%.2f", storedValueTotal)));

        // The second group is cash, card, pay on delivery and stored value, shown as the bill
        // total.
        double billTotal = cashTotal + cardTotal + payOnDeliveryTotal + storedValueTotal;
        billTotalText.setText(getString(R.string.chartbill_bill_total, String.format("%.2f", billTotal)));

    }

    /**
     * Takes only element 0 of salesAnalysis and goodsOrderInfo, so an empty list throws at get(0).
     * Each block below runs only if its bean is non-null. The GMV rate uses white arrows and keeps
     * its text color, while the other rates go through setRateText.
     */
    private void bindSummary(ChartBillBean bean) {
        // 只取第一个元素
        ChartBillBean.SalesAnalysisBean salesAnalysisBean =
                (ChartBillBean.SalesAnalysisBean) bean.getSalesAnalysis().get(0);
        ChartBillBean.GoodsOrderInfoBean goodsOrderInfoBean =
                (ChartBillBean.GoodsOrderInfoBean) bean.getGoodsOrderInfo().get(0);
        ChartBillBean.MemberInfoBean memberInfoBean = bean.getMemberInfo();

        if (salesAnalysisBean != null) {
            dateText.setText(dateFormat.format(selectedDate));
            gmvText.setText(String.format("%.2f", salesAnalysisBean.getTotalSum()));

            //GMV总金额变化率

            double totalSumRate = salesAnalysisBean.getTotalSumRate();
            // Starts with the up arrow. A negative rate switches to the down arrow and shows the
            // absolute value, for example -3.5 shows formatPrice(3.5) + "%". A rate of zero counts
            // as non-negative and keeps the up arrow.
            Drawable drawable = getResources().getDrawable(R.drawable.arrows_up_white);
            if (totalSumRate < 0) {
                todayRateText.setText(PriceUtils.formatPrice(-totalSumRate) + "%");
                drawable = getResources().getDrawable(R.drawable.arrows_down_white);
            } else {
                todayRateText.setText(PriceUtils.formatPrice(totalSumRate) + "%");
            }
            // 这一步是一定要加上的
            drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
            todayRateText.setCompoundDrawables(drawable, null, null, null);

            tradeNumberText.setText(String.valueOf(salesAnalysisBean.getSumCount()));
            setRateText(salesAnalysisBean.getSumCountRate(), tradeNumberRateText);
            averagePriceText.setText(String.format("%.2f", salesAnalysisBean.getAveragePrice()));//客单价
            setRateText(salesAnalysisBean.getAveragePriceRate(), averagePriceRateText);
        }
        if (goodsOrderInfoBean != null) {
            orderNumberText.setText(String.valueOf(goodsOrderInfoBean.getGoodsOrder()));//商品订单数
            setRateText(goodsOrderInfoBean.getGoodsOrderRate(), orderNumberRateText);
        }
        if (memberInfoBean != null) {
            newMemberText.setText(String.valueOf(memberInfoBean.getMemberUpCount()));//商家新增会员数
            setRateText(memberInfoBean.getMemberUpRate(), newMemberRateText);
        }
    }

    /**
     * Shared renderer for rate fields. A negative rate shows its absolute value with a red down
     * arrow in the theme color. Zero or a positive rate gets a green up arrow and text_green.
     */
    private void setRateText(double rate, TextView target) {
        Drawable drawable = getResources().getDrawable(R.drawable.arrows_up_green);
        if (rate < 0) {
            target.setText(PriceUtils.formatPrice(-rate) + "%");
            drawable = getResources().getDrawable(R.drawable.arrows_down_red);
            target.setTextColor(getResources().getColor(R.color.theme));
        } else {
            target.setText(PriceUtils.formatPrice(rate) + "%");
            target.setTextColor(getResources().getColor(R.color.text_green));
        }
        // 这一步是一定要加上的
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        target.setCompoundDrawables(drawable, null, null, null);
    }

    /**
     * Always prints two decimals with no thousands grouping, for example 1234.5 becomes "1234.50"
     * and 0.5 becomes "0.50".
     */
    DecimalFormat moneyFormat = new DecimalFormat("##0.00");

    /**
     * 显示交易类型饼图
     *
     * @param tradeTypeInfos
     */
    private void showTradeTypePie(List<ChartBillBean.TradeTypeInfoBean> tradeTypeInfos) {
        // Builds ten slices: nine named trade types plus one shared by every other type. Each
        // slice starts with an empty label and white color. It gets a label of the form type label
        // plus amount, and a color, only when its total is non-zero, so zero slices show no text.
        String qcodeText = "", takeoutText = "", storageText = "", countNumCardText = ""
                , inspiryboxText = "", appGatherText = "", posGatherText = ""
                , superMarketText = "", discountCardText = "", otherText = "";
        String qcodeColor = "#FFFFFF", takeoutColor = "#FFFFFF", storageColor = "#FFFFFF"
                , countNumCardColor = "#FFFFFF", inspiryboxColor = "#FFFFFF"
                , appGatherColor = "#FFFFFF", posGatherColor = "#FFFFFF"
                , superMarketColor = "#FFFFFF", discountCardColor = "#FFFFFF"
                , otherColor = "#FFFFFF";
        double qcodeTotal = 0f, takeoutTotal = 0f, storageTotal = 0f
                , countNumCardTotal = 0f, inspiryboxTotal = 0f, appGatherTotal = 0f
                , posGatherTotal = 0f, superMarketTotal = 0f, discountCardTotal = 0f
                , otherTotal = 0f;

        for (ChartBillBean.TradeTypeInfoBean tradeTypeInfoBean : tradeTypeInfos) {
            // An empty or null trade type becomes "" so the switch never receives null, and such
            // an entry falls into the default case.
            String tradeType = "";
            if (!TextUtils.isEmpty(tradeTypeInfoBean.getTradeType())) {
                tradeType = tradeTypeInfoBean.getTradeType();
            }
            switch (tradeType) {
                case "qcode":
                    qcodeTotal = tradeTypeInfoBean.getPayTypeTotal();
                    // For example, a qcode total of 25 gives the label billTypeLabel("qcode") +
                    // "25.00" and the color #4385CF. A total of 0 leaves the slice blank and
                    // white.
                    if (qcodeTotal != 0f) {
                        qcodeText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(qcodeTotal);
                        qcodeColor = "#4385CF";
                    }
                    break;
                case "takeout":
                    takeoutTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (takeoutTotal != 0f) {
                        takeoutText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(takeoutTotal);
                        takeoutColor = "#F05A49";
                    }
                    break;
                case "storage":
                    storageTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (storageTotal != 0f) {
                        storageText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(storageTotal);
                        storageColor = "#E64D8E";
                    }
                    break;
                case "countNumCard":
                    countNumCardTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (countNumCardTotal != 0f) {
                        countNumCardText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(countNumCardTotal);
                        countNumCardColor = "#8DE756";
                    }
                    break;
                case "inspiryBox":
                    inspiryboxTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (inspiryboxTotal != 0f) {
                        inspiryboxText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(inspiryboxTotal);
                        inspiryboxColor = "#1B9FEB";
                    }
                    break;
                case "appGather":
                    appGatherTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (appGatherTotal != 0f) {
                        appGatherText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(appGatherTotal);
                        appGatherColor = "#43CF88";
                    }
                    break;
                case "posGather":
                    posGatherTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (posGatherTotal != 0f) {
                        posGatherText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(posGatherTotal);
                        posGatherColor = "#F99A54";
                    }
                    break;
                case "superMarket":
                    superMarketTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (superMarketTotal != 0f) {
                        superMarketText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(superMarketTotal);
                        superMarketColor = "#FFC11A";
                    }
                    break;
                case "discountCard":
                    discountCardTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (discountCardTotal != 0f) {
                        discountCardText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(discountCardTotal);
                        discountCardColor = "#4ED1F2";
                    }
                    break;
                default:
                    // Every unrecognized type writes to the same "other" slice, each overwriting
                    // the one before. The slice therefore ends with the last unknown entry's
                    // total, and its label is that of the last unknown entry with a non-zero
                    // total.
                    otherTotal = tradeTypeInfoBean.getPayTypeTotal();
                    if (otherTotal != 0f) {
                        otherText = BillFlowLabels.billTypeLabel(tradeType) + moneyFormat.format(otherTotal);
                        otherColor = "#C6C6C6";
                    }
                    break;
            }
        }

        // Slice order, shared by the labels, values and colors below. The three arrays must stay
        // aligned index by index.
        String[] labels = {
                qcodeText, takeoutText, storageText, discountCardText, appGatherText,
                superMarketText, posGatherText, inspiryboxText, countNumCardText, otherText
        };

        Object[] values = {qcodeTotal, takeoutTotal, storageTotal, discountCardTotal, appGatherTotal
                , superMarketTotal, posGatherTotal, inspiryboxTotal, countNumCardTotal, otherTotal};

        PieData[] pieData = {
                new PieData(labels[0], values[0]),
                new PieData(labels[1], values[1]),
                new PieData(labels[2], values[2]),
                new PieData(labels[3], values[3]),
                new PieData(labels[4], values[4]),
                new PieData(labels[5], values[5]),
                new PieData(labels[6], values[6]),
                new PieData(labels[7], values[7]),
                new PieData(labels[8], values[8]),
                new PieData(labels[9], values[9]),
        };

        String[] colors = {
                qcodeColor, takeoutColor, storageColor, discountCardColor, appGatherColor
                , superMarketColor, posGatherColor, inspiryboxColor, countNumCardColor, otherColor
        };

        // Unlike showEmptyPie, this does not check the option or the view for null before
        // refreshing.
        pieChartView.refreshEChartsWithOption(EChartsOption.getPieChartOptions(pieData, colors));
    }

    /**
     * 画折线图
     *
     * @param list 收入数据
     */
    private void drawLineChart(final List<ChartBillBean.IncomeInfoBean> list) {
        // invalidate forces a redraw with the new data and the axis range set in buildLineData.
        lineChart.setData(buildLineData(list));
        lineChart.invalidate();
    }

    /**
     * 构建折线图的数据
     *
     * @param list 集合数据
     * @return LineData
     */
    private LineData buildLineData(final List<ChartBillBean.IncomeInfoBean> list) {
        // Builds the x labels, the padded left-axis range and one Entry per income item, where the
        // x value is the list index.
        YAxis leftAxis = lineChart.getAxisLeft();
        XAxis xAxis = lineChart.getXAxis();
        LineData lineData = new LineData();
        List<String> xValues = new ArrayList<>();
        for (ChartBillBean.IncomeInfoBean bean : list) {
            // Each item's dayDate, rendered with the current dateFormat, becomes one label in list
            // order. Index i therefore matches the Entry with x = i below.
            String date = DateUtils.getData(dateFormat, bean.getDayDate());
            String dateLabel = formatDateLabel(date);
            xValues.add(dateLabel);
        }
        xAxis.setValueFormatter(new ListAxisFormatter(xValues));

        ArrayList<Entry> dataPoints = new ArrayList<>();

        //比较大小求最大值和最小值，便于设置Y轴范围
        float maxValue, minValue;
        List<Float> billFloat = new ArrayList<>();
        // Float.MIN_VALUE marks an item with no value, and such items are left out of the range
        // calculation. j counts the kept values and always equals billFloat.size().
        int j = 0;
        for (int i = 0; i < list.size(); i++) {
            if (list.get(i).getBillFloat() != Float.MIN_VALUE) {
                billFloat.add(j, list.get(i).getBillFloat());
                j++;
            }
        }
        if (billFloat.size() > 0) {
            maxValue = billFloat.get(0);//假设第一个数为集合中的最大值
            minValue = billFloat.get(0);//假设第一个数为集合中的最小值
        } else {
            // When every value is missing, the range falls back to -2 to 4 before padding.
            maxValue = 4;
            minValue = -2;
        }
        if (billFloat.size() > 0) {
            for (int k = 0; k < billFloat.size(); k++) {
                if (billFloat.get(k) > maxValue) {
                    maxValue = billFloat.get(k);
                }
            }
            for (int h = 0; h < j; h++) {
                if (billFloat.get(h) < minValue) {
                    minValue = billFloat.get(h);
                }
            }
        }
        // Pads each end by 10% of the spread. For example, values 10 and 50 give a spread of 40
        // and a padding of 4, so the axis runs from 6 to 54. The fallback range becomes -2.6 to
        // 4.6. Equal values give no padding.
        float lineChartItem = (maxValue - minValue) * 0.1f;
        maxValue = maxValue + lineChartItem;
        minValue = minValue - lineChartItem;
        // Only when every present value is 0 would the axis collapse to 0..0, so it is widened to
        // -0.1..1.
        if (maxValue == 0 && minValue == 0) {
            leftAxis.setAxisMinimum(-0.1f);
            leftAxis.setAxisMaximum(1f);
        } else {
            leftAxis.setAxisMaximum(maxValue);//设置Y轴最大值
            leftAxis.setAxisMinimum(minValue);//设置Y轴最小值
        }

        // Every point gets the same tint unless its value is missing. isCurrent only changes the
        // text color: the theme color for the current point, gray for the others.
        int[] colors = new int[list.size()];// 数据点的颜色
        List<Integer> textColor = new ArrayList<>();// 数据点文字的颜色
        for (int i = 0; i < list.size(); i++) {
            float val;
            if (list.get(i).getBillFloat() == Float.MIN_VALUE) {
                // A missing value is drawn at minValue truncated toward zero, for example 5.6
                // becomes 5 and -2.6 becomes -2. Its point is gray and its value text is red.
                val = (int) minValue;
                colors[i] = Color.GRAY;
                textColor.add(i, Color.RED);
            } else {
                val = list.get(i).getBillFloat();
                if (list.get(i).getIsCurrent()) {
                    colors[i] = ContextCompat.getColor(activity, R.color.chartbill_line_chart_tint);
                    textColor.add(i, ContextCompat.getColor(activity, R.color.theme));
                } else {
                    colors[i] = ContextCompat.getColor(activity, R.color.chartbill_line_chart_tint);
                    textColor.add(i, Color.GRAY);
                }
            }
            // Rounds to two decimals, half up, before plotting, for example 3.14159 becomes 3.14.
            float valFinal = new BigDecimal(val)
                    .setScale(2, BigDecimal.ROUND_HALF_UP).floatValue();
            dataPoints.add(new Entry(i, valFinal));
        }
        // This label does not appear because setupLineChart disables the legend.
        LineDataSet lineDataSet = new LineDataSet(dataPoints, "收入情况（单位：元）");
        lineDataSet.setColor(ContextCompat.getColor(activity, R.color.theme));//设置折线图线的颜色
        lineDataSet.setLineWidth(1.5f);//设置折线图的粗度
        lineDataSet.setCircleColor(Color.parseColor("#FECEC8"));// 设置数据点圆圈颜色
        lineDataSet.setCircleRadius(8f);// 设置数据点圆圈的半径
        // Replaces the single circle color set two lines above, so the per-point colors from the
        // loop take effect.
        lineDataSet.setCircleColors(colors);
        lineDataSet.setCircleColorHole(ContextCompat.getColor(activity, R.color.theme));// 设置数据点上的小圆圈的颜色
        lineDataSet.setCircleHoleRadius(4f);//设置数据点小圆圈半径
        lineDataSet.setDrawCircleHole(true);//显示数据点里的小圆圈、
        lineDataSet.setDrawValues(true); // 显示点上的文字
        lineDataSet.setValueTextColors(textColor);

        lineDataSet.setValueTextSize(10f);//设置数据点显示的文字大小
        lineDataSet.setAxisDependency(YAxis.AxisDependency.LEFT);
        // Groups thousands and prints up to two decimals without trailing zeros, for example
        // 1234.5 shows as "1,234.5".
        final DecimalFormat mFormat = new DecimalFormat("###,###,###.##");
        lineDataSet.setValueFormatter(new IValueFormatter() {
            @Override
            public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
                return mFormat.format(value);
            }
        });

        // create a data object with the datasets
        lineData.addDataSet(lineDataSet);
        return lineData;
    }

    /**
     * Required by OnChartValueSelectedListener; clearing a selection has no effect here.
     */
    @Override
    public void onNothingSelected() {

    }

    /**
     * Selecting a point has no effect; the listener is registered only to satisfy the interface.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {

    }

    /**
     * The date text opens the picker at the last picked time, if there is one. The role text opens
     * the cashier dialog only once requestCashierList has built it, and otherwise shows a toast.
     * The list is never empty after initData because of the whole-shop entry.
     */
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_date:
                if (selectedMillis != 0) {
                    datePickerBuilder.setCurrentMillseconds(selectedMillis);
                }
                datePickerBuilder.build().show(getChildFragmentManager(), "year_month");
                break;
            case R.id.tv_role:
                if (cashierList == null || cashierList.size() == 0) {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                if (cashierDialogBuilder != null) {
                    cashierDialogBuilder.build().show(getChildFragmentManager(), "");
                } else {
                    ToastUtils.showShort(R.string.empty_error_data);
                    return;
                }
                break;
        }
    }

    /**
     * 将日期转为横坐标标签，年月取“X月”，年月日取“X日”
     */
    public String formatDateLabel(String date) {
        // Splits on "-". A date with two parts gives its last part plus 月, and one with three
        // parts gives its last part plus 日. Any other number of parts returns an empty label.
        String dateLabel = "";
        String[] s = DateUtils.splitString(date, "-");
        if (s.length == 2) {
            dateLabel = s[s.length - 1] + "月";
        } else if (s.length == 3) {
            dateLabel = s[s.length - 1] + "日";
        }
        return dateLabel;
    }

    /**
     * 取出chartContainer区域的截图
     *
     * @return Bitmap
     */
    private Bitmap captureChartBitmap() {
        // Draws the container at its current size. Bitmap.createBitmap throws if the width or
        // height is zero, so the container must already be laid out.
        Bitmap bitmap = Bitmap.createBitmap(chartContainer.getWidth(), chartContainer.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        chartContainer.draw(canvas);
        return bitmap;
    }

    /**
     * LineChart 的自定义X轴数据
     */
    class ListAxisFormatter implements IAxisValueFormatter {
        /**
         * Axis labels in x-index order, as built by buildLineData.
         */
        List<String> mValues;

        public ListAxisFormatter(List<String> values) {
            this.mValues = values;
        }

        @Override
        public String getFormattedValue(float value, AxisBase axis) {
            // Wraps the index with a modulo, so with 4 labels an x value of 5 returns the label at
            // index 1.
            int index = (int) (value % mValues.size());
            return mValues.get(index);
        }
    }

    // 初始化选择时期的dialog
    private void setupDatePicker() {
        // The range runs from now minus getTimeLimit(10) up to now, so only past dates and the
        // current moment can be picked.
        long current = System.currentTimeMillis();

        // The YEAR_MONTH_DAY type set here is overwritten in initData right after this method
        // returns, whenever the bill is monthly.
        datePickerBuilder = new TimePickerDialog1.Builder()
                .setMinMillseconds(current - getTimeLimit(10))
                .setMaxMillseconds(current)
                .setCurrentMillseconds(current)
                .setType(com.jzxiang.pickerview.data.Type.YEAR_MONTH_DAY)
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setCancelStringId(getString(R.string.time_picker_select_time))
                .setCallBack(new com.jzxiang.pickerview.listener.OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment baseFragment, long millseconds) {
                        // 选中后更改选中值
                        selectedMillis = millseconds;
                        // selectedMillis lets the next opening of the picker start at this date.
                        // selectedDate feeds the request's endTime, and dateText only changes when
                        // bindSummary runs on the response.
                        selectedDate = new Date(millseconds);

                        // 更新选定时期之后的页面
                        requestBillAnalysis();
                    }
                });
    }

    // 初始化业务员dialog
    private void setupCashierDialog(List<ChartBillCashierBean> cashierBeanList) {
        // Built once from the combined cashier list. Choosing an entry updates merId, allMerchants
        // and the role text, then reloads the analysis for the same date.
        cashierDialogBuilder = new SingleSelectDialog.Builder()
                .setCallBack(new onDialogClickListener() {
                    @Override
                    public void onDialogClickListener(Fragment baseFragment, View view, BaseBean bean) {
                        if (bean != null) {
                            // 更新roleText(顶部的业务员选择)
                            ChartBillCashierBean selectedItem = (ChartBillCashierBean) bean;

                            // A cashier entry sets merId to its own id and allMerchants from
                            // isAll. The whole-shop entry carries the user's merId with isAll
                            // true, so the request sends an empty merId.
                            merId = selectedItem.getMerId();
                            allMerchants = selectedItem.isAll();

                            // Shows the real name, or the phone number when the real name is
                            // empty.
                            String name = TextUtils.isEmpty(selectedItem.getRealName()) ? selectedItem.getPhone() : selectedItem.getRealName();

                            roleText.setText(name);

                            // 更新选定时期之后的页面
                            requestBillAnalysis();
                        }
                    }
                })
                .setCyclic(false)
                .setCancelStringId(getResources().getString(R.string.chartbill_cashier_list_title))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setData(cashierBeanList);
    }
}
