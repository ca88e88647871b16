/*
 * Records a stock-in or stock-out for one goods item. newInstance packs the goods number, current
 * stock and type into arguments, and onCreate reads them back. initView sets input limits and
 * builds the date picker, and initData chooses the in or out wording depending on whether type
 * equals "stockIn". Tapping the time row opens the picker, which sets selectedDate. Tapping
 * confirm validates the inputs and posts them; on success it adjusts the local count, posts a
 * "goods_stock" TaggedValue on EventBus and finishes the host activity. The fragment registers on
 * EventBus in onCreate and unregisters in onDestroy.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseFragment;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.callback.JsonCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.EdtFilterUtils;
import com.velriro.lxq.manager.widget.XEditText;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;

import java.util.Date;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 仓库存管理
 */
public class StockFragment extends BaseFragment {

    /**
     * Direction-specific texts, filled in initData and read later by submit, by the success
     * callback and by the picker.
     */
    String numEmptyTip;
    String successTip;
    String timeEmptyTip;
    String pickerTitle;
    @BindView(R.id.tv_num)
    TextView tvNum;
    @BindView(R.id.tv_stock_num)
    TextView tvStockNum;
    @BindView(R.id.edt_stock_num)
    XEditText edtStockNum;
    @BindView(R.id.ll_stock_time)
    LinearLayout llStockTime;
    @BindView(R.id.edt_stock_time)
    TextView edtStockTime;
    @BindView(R.id.edt_stock_remark)
    EditText edtStockRemark;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_stock_time)
    TextView tvStockTime;
    /**
     * Stock shown in tvNum; it starts from the "stock" argument and is adjusted after a successful
     * request.
     */
    private int stockCount;
    private String goodsNumber;
    /**
     * Only "stockIn" means stock in; any other value, including null, is handled as stock out
     * everywhere in this class.
     */
    private String type;
    //true:入库  false:出库
    private boolean isStockIn;

    /**
     * Snapshots of the inputs, taken by submit and read by postStockRequest and its success
     * callback.
     */
    private String changeNum;
    private String changeTime;
    private String remark;
    /**
     * Date sent as changeDate; initData sets it to now, and the picker callback replaces it.
     */
    private Date selectedDate;
    private TimePickerDialog1 timePicker;

    public static StockFragment newInstance(String goodsNumber, int currentStock, String type) {

        StockFragment stockInFragment = new StockFragment();
        Bundle args = new Bundle();
        args.putInt("stock", currentStock);
        args.putString("goodsNumber", goodsNumber);
        args.putString("type", type);
        stockInFragment.setArguments(args);
        return stockInFragment;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle args = getArguments();
        // Without arguments, stockCount stays 0 and type stays null, so the screen behaves as a
        // stock-out.
        if (args != null) {
            stockCount = args.getInt("stock");
            goodsNumber = args.getString("goodsNumber");
            type = args.getString("type");
        }
        EventBus.getDefault().register(this);
    }

    @Override
    public void initView() {
        // The quantity input is capped at 99999 and floored at 1 by the XEditText filters.
        edtStockNum.setMaxNumFilter(99999, 0);
        edtStockNum.setMinNumFilter(1, 0);

        initTimePicker();

        // Limits the remark to 30 characters.
        edtStockRemark.setFilters(EdtFilterUtils.InputFilterEdtMaxLength(30));

        // Before each draw, a one-line remark is right-aligned and a wrapped one is left-aligned;
        // returning true lets the draw go ahead.
        edtStockRemark.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                if (edtStockRemark.getLineCount() <= 1) {
                    edtStockRemark.setGravity(Gravity.RIGHT);
                } else {
                    edtStockRemark.setGravity(Gravity.LEFT);
                }
                return true;
            }
        });
    }

    private void initTimePicker() {
        long currentTime = System.currentTimeMillis();
        // The picker shows only year, month and day, opens at now and allows getTimeLimit(50L)
        // milliseconds either side of now.
        timePicker = new TimePickerDialog1.Builder().setMinMillseconds(currentTime - getTimeLimit(50L))
                .setMaxMillseconds(currentTime + getTimeLimit(50L))
                .setCurrentMillseconds(currentTime)
                .setType(Type.YEAR_MONTH_DAY)
                .setYearText("").setMonthText("").setDayText("")
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16).setCancelStringId(pickerTitle)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment dialog, long millis) {
                        // Keeps the exact picked millis for the request, and shows only the date
                        // part in the field.
                        selectedDate = new Date(millis);
                        edtStockTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd, millis));
                    }
                }).build();
    }

    @Override
    public void initData() {
        // This flag only drives the wording; the request and the count update test type again
        // directly.
        isStockIn = "stockIn".equals(type);
        String tvStockNum, editStockNumHint;
        if (isStockIn) {
            tvStockNum = getString(R.string.goods_manage_fragment_stock_in_num);
            pickerTitle = getString(R.string.goods_manage_stock_in_time);
            editStockNumHint = getString(R.string.goods_manage_enter_stock_in_num_hint);
            numEmptyTip = getString(R.string.goods_manage_enter_stock_in_num);
            timeEmptyTip = getString(R.string.goods_manage_select_stock_in_time);
            successTip = getString(R.string.goods_manage_stock_in_success);
        } else {
            tvStockNum = getString(R.string.goods_manage_fragment_stock_out_num);
            pickerTitle = getString(R.string.goods_manage_stock_out_time);
            editStockNumHint = getString(R.string.goods_manage_enter_stock_out_num_hint);
            numEmptyTip = getString(R.string.goods_manage_enter_stock_out_num);
            timeEmptyTip = getString(R.string.goods_manage_select_stock_out_time);
            successTip = getString(R.string.goods_manage_stock_out_success);
        }
        this.tvStockNum.setText(tvStockNum);
        this.edtStockNum.setHint(editStockNumHint);
        tvStockTime.setText(pickerTitle);
        // The stock tip is formatted with the current count; the same call runs again after a
        // successful change.
        tvNum.setText(getString(R.string.goods_manage_stock_tip, String.valueOf(stockCount)));
        // Defaults to now, so a request can go out even if the picker is never opened.
        selectedDate = new Date();
        edtStockTime.setText(DateUtils.mDateFormat_yMd.format(selectedDate));

    }

    @OnClick({R.id.ll_stock_time, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ll_stock_time:
                // Shown as a child fragment under the tag "year_month".
                timePicker.show(getChildFragmentManager(), "year_month");
                break;
            case R.id.tv_ok:
                submit();
                break;
        }
    }

    private void submit() {
        // activity comes from BaseFragment; when it is null, the tap does nothing.
        if (null == activity) return;
        changeNum = edtStockNum.getText().toString().trim();
        changeTime = edtStockTime.getText().toString().trim();
        remark = TextUtils.isEmpty(edtStockRemark.getText().toString().trim()) ? "" : edtStockRemark.getText().toString().trim();
        // The quantity is checked before the time. The time field is prefilled in initData, so its
        // check only fires if that text is empty.
        if (TextUtils.isEmpty(changeNum)) {
            ToastUtils.showShort(numEmptyTip);
            return;
        }
        if (TextUtils.isEmpty(changeTime)) {
            ToastUtils.showShort(timeEmptyTip);
            return;
        }
        postStockRequest();
    }

    private void postStockRequest() {
        HttpParams params = new HttpParams();
        params.put("goodsNumber", goodsNumber);
        params.put("changeNum", changeNum);
        // changeDate includes hours, minutes and seconds, taken from selectedDate rather than from
        // the day-only text in the field.
        params.put("changeDate", DateUtils.mDateFormat_yMd_Hms.format(selectedDate));
        params.put("remark", remark);
        String url = "https://shopapi.shop.example/v1/stock/in-stock";
        // Any type other than "stockIn" goes to the out-stock endpoint.
        if (!"stockIn".equals(type)) {
            url = "https://shopapi.shop.example/v1/stock/out-stock";
        }
        // Tagging with this fragment groups the request so it can be cancelled by that tag.
        OkGo.<ResponseRoot>post(url)
                .tag(this)
                .params(params)
                .execute(new JsonCallback<ResponseRoot>() {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Example: with stockCount 10 and changeNum "3", stock-in gives 13 and
                        // stock-out gives 7.
                        if ("stockIn".equals(type)) {
                            stockCount += Integer.parseInt(changeNum);
                        } else {
                            stockCount -= Integer.parseInt(changeNum);
                        }
                        ToastUtils.showShort(successTip);
                        tvNum.setText(getString(R.string.goods_manage_stock_tip, String.valueOf(stockCount)));
                        // Tells other EventBus subscribers that goods stock changed, so they can
                        // reload.
                        EventBus.getDefault().post(new TaggedValue<>("goods_stock"));
                        // The host activity is closed right after, so the refreshed tvNum is
                        // visible only briefly.
                        activity.finish();
                    }
                });
    }

    // Subscriber needed for the EventBus registration; no events are handled here.
    @Subscribe
    public void event(TaggedValue tagEvent) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContextResourceId() {
        // Both directions use this one layout; only the texts set in initData differ.
        return R.layout.goods_manage_fragment_stock_in;
    }
}
