/*
 * Collects a new coupon's settings on one form, checks them in a fixed order and posts them to the
 * server as one JSON string. initView sets the numeric input limits and builds the date picker.
 * initData fills the fixed per-person quantity choices, builds a single wheel dialog and then
 * fetches the member-level choices. The wheel dialog serves two lists and the date picker serves
 * two dates, so selectTarget and timeType record where a pick goes. The receive condition comes
 * back from GetConditionActivity under request code 211. A successful submit posts a "coupon_add"
 * TaggedValue on EventBus and closes the screen.
 */
package com.velriro.lxq.manager.module.main.coupon.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.coupon.bean.AddCouponBean;
import com.velriro.lxq.manager.module.main.coupon.bean.AddLimitBean;
import com.velriro.lxq.manager.module.main.discountcard.bean.DictionariesBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.widget.SwitchButton;
import com.velriro.lxq.manager.widget.XEditText;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.SingleSelectDialog;
import com.velriro.lxq.manager.widget.dialog.singleselectdialog.onDialogClickListener;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.google.gson.Gson;
import com.google.gson.internal.LinkedTreeMap;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * @机能: 创建优惠券
 */

public class AddCouponActivity extends BaseActivity {

    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_value)
    XEditText edtValue;
    @BindView(R.id.edt_condition)
    XEditText edtCondition;
    @BindView(R.id.edt_distribution_total)
    XEditText edtDistributionTotal;
    @BindView(R.id.tv_per_limit)
    TextView tvPerLimit;
    @BindView(R.id.ll_per_limit)
    LinearLayout llPerLimit;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.tv_limit_level)
    TextView tvLimitLevel;
    @BindView(R.id.ll_limit_level)
    LinearLayout llLimitLevel;
    @BindView(R.id.tv_get_condition)
    TextView tvGetCondition;
    @BindView(R.id.ll_get_condition)
    LinearLayout llGetCondition;
    @BindView(R.id.sbtn_sync)
    SwitchButton sbtnSync;
    @BindView(R.id.sbtn_notice)
    SwitchButton sbtnNotice;
    @BindView(R.id.tv_ok)
    TextView tvOk;
    @BindView(R.id.tv_sync)
    TextView tvSync;
    @BindView(R.id.rl_sync)
    RelativeLayout rlSync;
    @BindView(R.id.line)
    View line;
    @BindView(R.id.rl_notice)
    RelativeLayout rlNotice;
    @BindView(R.id.tv_notice)
    TextView tvNotice;

    /**
     * Trimmed face-value text read by the latest submit attempt and sent as the par value.
     */
    private String inputValue;
    /**
     * Fixed per-person choices in wheel order. The limitNum of the picked entry is what gets
     * submitted: -1 for the unlimited entry, otherwise 1 to 5.
     */
    private List<AddLimitBean> perLimits;

    /**
     * Built once in initTimePicker and reused for both the start and end date, which is why
     * showTimePicker checks it for null.
     */
    private TimePickerDialog1.Builder timePickerBuilder;
    // 选择开始时间还是结束时间标识
    private int timeType;
    // 选择列表的标识 1=张数限制 2=领取者等级
    protected int selectTarget;
    /**
     * Stays null until GetConditionActivity returns a result. It is then sent with the coupon and
     * handed back to that screen when it is reopened.
     */
    protected String getConditionType;
    /**
     * Points value returned with the condition; it is 0 when the result carries no "credit" extra.
     */
    protected int getCredit;

    /**
     * Stays null until the server response contains a "limitLevel" map.
     */
    private ArrayList<DictionariesBean> limitLevels;

    /**
     * Replaced by the wheel pick; its limitNum becomes personGetNum on submit.
     */
    protected AddLimitBean selectedPerLimit = new AddLimitBean();
    /**
     * Replaced by the first server level or by the user's pick; only its key is submitted.
     */
    protected DictionariesBean selectedLimitLevel = new DictionariesBean();

    protected SingleSelectDialog.Builder singleSelectBuilder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in onDestroy. Registration requires at least one
        // @Subscribe method, which event at the bottom provides.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public int getContextResourceId() {
        return R.layout.coupon_activity_add;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.add_coupon_title);

        // Coupon面值只能输入小数点后两位数
        edtValue.setMaxNumFilter(9999.99, 2);
        // The minimum lets zero be typed; submitCoupon separately rejects a face value of zero or
        // less.
        edtValue.setMinNumFilter(0.0, 2);
        // 使用门槛只能输入小数点后两位
        edtCondition.setMaxNumFilter(9999.99, 2);
        edtCondition.setMinNumFilter(0.0, 2);

        // Passes 0 as the decimal count, unlike the two money fields above, with a range of 1 to
        // 99999.
        edtDistributionTotal.setMaxNumFilter(99999, 0);
        edtDistributionTotal.setMinNumFilter(1, 0);

        // 初始化时间
        initTimePicker();
    }

    @Override
    public void initData() {
        perLimits = new ArrayList<AddLimitBean>();
        perLimits.add(new AddLimitBean(getString(R.string.coupon_paper_unlimited), -1));
        perLimits.add(new AddLimitBean(getString(R.string.coupon_paper_1), 1));
        perLimits.add(new AddLimitBean(getString(R.string.coupon_paper_2), 2));
        perLimits.add(new AddLimitBean(getString(R.string.coupon_paper_3), 3));
        perLimits.add(new AddLimitBean(getString(R.string.coupon_paper_4), 4));
        perLimits.add(new AddLimitBean(getString(R.string.coupon_paper_5), 5));

        // Must follow the list above, because the builder is first filled with perLimits.
        initSingleSelectDialog();
        // Runs asynchronously, so limitLevels stays null until the response arrives.
        loadDiscountData();
    }

    private void loadDiscountData() {
        // Only the success path is handled; both the body and resultObj are null-checked before
        // parsing.
        OkGo.<ResponseRoot> get("https://shopapi.merchant.example/api/card/discount/load-discount-card-data")
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if(response.body() != null && response.body().resultObj != null) {
                            parseLimitLevels(response.body().resultObj);
                        }
                    }
                });
    }

    private void parseLimitLevels(Object resultObj) {
        // Gson maps an untyped JSON object to LinkedTreeMap, so any other shape, such as an array
        // or a string, is ignored.
        if(resultObj == null || !(resultObj instanceof LinkedTreeMap)) {
            return;
        }
        LinkedTreeMap discoutCard = (LinkedTreeMap) resultObj;
        // Without a "limitLevel" key the existing limitLevels value is kept.
        if(discoutCard.containsKey("limitLevel")) {
            LinkedTreeMap discoutLevelMaps = (LinkedTreeMap) discoutCard.get("limitLevel");
            limitLevels = new ArrayList<DictionariesBean>();
            DictionariesBean userLimit;
            Set keySet = discoutLevelMaps.keySet();

            // Each entry becomes one bean holding the map key as key and the text as value.
            // LinkedTreeMap keeps insertion order, so entries k1→v1, k2→v2 give two beans with k1
            // first.
            for(Object key : keySet) {
                userLimit = new DictionariesBean();
                String keyName = (String) key;
                userLimit.setKey(keyName);
                // The cast requires every level value to be a JSON string.
                userLimit.setValue((String)discoutLevelMaps.get(keyName));
                limitLevels.add(userLimit);
            }
        }
        // Preselects the first level only while the label is still empty, so a choice made before
        // the response arrives is not overwritten.
        if(TextUtils.isEmpty(tvLimitLevel.getText().toString().trim())
                && limitLevels != null && !limitLevels.isEmpty()) {
            selectedLimitLevel = limitLevels.get(0);
            tvLimitLevel.setText(selectedLimitLevel.getValue());
        }
    }

    /**
     * 初始化时间选择器
     */
    private void initTimePicker() {
        // The lower bound is the moment the picker is built, not the moment it is shown.
        long currentTime = System.currentTimeMillis();

        timePickerBuilder = new TimePickerDialog1.Builder()
                .setMinMillseconds(currentTime)
                .setMaxMillseconds(currentTime + getTimeLimit(10L))
                .setCurrentMillseconds(currentTime)
                .setType(Type.YEAR_MONTH_DAY)
                .setYearText("")
                .setMonthText("")
                .setDayText("")
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setCancelStringId(getResources().getString(R.string.start_time))
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment fragment, long millseconds) {
                        // One callback serves both dates; timeType, set by showTimePicker, decides
                        // which label receives the formatted date.
                        String date = DateUtils.getData(DateUtils.mDateFormat_yMd, millseconds);
                        if (timeType == 1) {
                            tvStartTime.setText(date);
                        } else if (timeType == 2) {
                            tvEndTime.setText(date);
                        }
                    }
                });
    }

    /**
     * 显示时间选择器
     *
     * @param type 1是选择起始时间，2是选择结束时间
     */
    private void showTimePicker(int type) {
        // Must be set before showing, because the shared callback reads it only when a date is
        // picked.
        timeType = type;
        if (timePickerBuilder != null) {
            String dialogTitle;
            if (timeType == 1) {
                dialogTitle = getResources().getString(R.string.start_time);
            } else {
                dialogTitle = getResources().getString(R.string.end_time);
            }
            timePickerBuilder.setCancelStringId(dialogTitle);
            // A fresh dialog is built from the shared builder on each open, carrying the title set
            // just above.
            timePickerBuilder.build().show(getSupportFragmentManager(), "time");
        }
    }

    private void initSingleSelectDialog() {
        // Builds the dialog only once; later calls leave the existing builder unchanged.
        if (singleSelectBuilder == null) {
            singleSelectBuilder = new SingleSelectDialog.Builder().setCallBack(new onDialogClickListener() {
                @Override
                public void onDialogClickListener(Fragment fragment, View view, BaseBean selectedItem) {
                    // A null pick is ignored. The cast depends on selectTarget matching the list
                    // that showSingleSelectDialog set: 1 means an AddLimitBean from perLimits, any
                    // other value means a DictionariesBean from limitLevels.
                    if (selectedItem != null) {
                        if (selectTarget == 1) {
                            selectedPerLimit = (AddLimitBean) selectedItem;
                            tvPerLimit.setText(selectedPerLimit.getLimitName());
                        } else {
                            selectedLimitLevel = (DictionariesBean) selectedItem;
                            tvLimitLevel.setText(selectedLimitLevel.getValue());
                        }
                    }
                }
            })
                .setCyclic(false)
                .setCancelStringId(getResources().getString(R.string.coupon_per_limit))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setData(perLimits);
        }
    }

    /**
     * Swaps the data and title on the shared builder before each build, so one dialog can show
     * either list.
     */
    private void showSingleSelectDialog(int target) {
        selectTarget = target;
        String dialogTitle;
        if (singleSelectBuilder != null) {
            if (selectTarget == 1) {
                dialogTitle = getResources().getString(R.string.coupon_per_limit);
                singleSelectBuilder.setData(perLimits);
            } else {
                dialogTitle = getResources().getString(R.string.coupon_select_user_level);
                singleSelectBuilder.setData(limitLevels);
            }
            singleSelectBuilder.setCancelStringId(dialogTitle);
            singleSelectBuilder.build().show(getSupportFragmentManager(), "");
        } else {
            // Reached only when initData has not yet built the builder.
            ToastUtils.showShort(R.string.init_data_fail);
        }
    }

    @OnClick({R.id.iv_back, R.id.ll_per_limit, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_get_condition, R.id.ll_limit_level,
            R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_per_limit:
                showSingleSelectDialog(1);
                break;
            case R.id.ll_limit_level:
                showSingleSelectDialog(2);
                break;
            case R.id.ll_start_time:
                showTimePicker(1);
                break;
            case R.id.ll_end_time:
                showTimePicker(2);
                break;
            case R.id.tv_get_condition:
                // An earlier choice is passed back only once a condition type exists, so the first
                // open starts without extras.
                Intent getConditionIntent = new Intent(mContext, GetConditionActivity.class);
                if(!TextUtils.isEmpty(getConditionType)) {
                    getConditionIntent.putExtra("getType", getConditionType);
                    getConditionIntent.putExtra("credit", getCredit);
                }
                // The request code must match the 211 checked in onActivityResult.
                goActivityForResult(getConditionIntent, 211);
                break;
            case R.id.tv_ok:
                submitCoupon();
                break;
        }
    }

    /**
     * Checks run in order, and the first failure shows a toast and returns without sending
     * anything. For example, a face value of 10 with a threshold of 10 is rejected, while 10 with
     * 50 passes.
     */
    private void submitCoupon() {
        inputValue = edtValue.getText().toString().trim();
        if (TextUtils.isEmpty(inputValue)) {
            ToastUtils.showShort(R.string.coupon_enter_value_hint);
            return;
        }
        double value = Double.valueOf(inputValue);
        if (value <= 0) {
            ToastUtils.showShort(R.string.coupon_enter_value_greater_than_0_hint);
            return;
        }
        String condition = edtCondition.getText().toString().trim();
        if(TextUtils.isEmpty(condition)) {
            ToastUtils.showShort(R.string.coupon_enter_use_limit_hint);
            return;
        }

        // The face value must be strictly below the usage threshold.
        if(Double.valueOf(inputValue) >= Double.valueOf(condition)) {
            ToastUtils.showShort(R.string.coupon_user_limit_bigger_than_value);
            return;
        }
        String distribution = edtDistributionTotal.getText().toString().trim();
        if (TextUtils.isEmpty(distribution)) {
            ToastUtils.showShort(R.string.coupon_enter_distribution_hint);
            return;
        }

        // This check and the level check look at the displayed labels, not at the selected beans.
        if (TextUtils.isEmpty(tvPerLimit.getText().toString().trim())) {
            ToastUtils.showShort(R.string.coupon_select_per_limit_hint);
            return;
        }
        String startTime = tvStartTime.getText().toString().trim();
        if (TextUtils.isEmpty(startTime)) {
            ToastUtils.showShort(R.string.coupon_select_start_time_hint);
            return;
        }
        String endTime = tvEndTime.getText().toString().trim();
        if (TextUtils.isEmpty(endTime)) {
            ToastUtils.showShort(R.string.coupon_select_end_time_hint);
            return;
        }
        // Compares the displayed date texts; an end date equal to the start date passes.
        if (endTime.compareTo(startTime) < 0) {
            ToastUtils.showShort(R.string.coupon_start_time_earlier_than_end_time);
            return;
        }

        if (TextUtils.isEmpty(tvLimitLevel.getText().toString().trim())) {
            ToastUtils.showShort(R.string.coupon_select_limit_level_hint);
            return;
        }
        if (TextUtils.isEmpty(tvGetCondition.getText().toString().trim())) {
            ToastUtils.showShort(R.string.coupon_select_get_condition_hint);
            return;
        }
        AddCouponBean addCouponBean = new AddCouponBean();
        addCouponBean.setParValue(inputValue);
        addCouponBean.setUseLimit(condition);
        addCouponBean.setPublishNum(distribution);
        // Turned into text, for example "-1" for unlimited or "3" for three per person.
        addCouponBean.setPersonGetNum("" + selectedPerLimit.getLimitNum());
        addCouponBean.setValidBeginDate(startTime);
        addCouponBean.setValidEndDate(endTime);
        // Sends the level's key, not the text shown to the user.
        addCouponBean.setGetLevel(selectedLimitLevel.getKey());
        addCouponBean.setGetConditionType(getConditionType);
        addCouponBean.setGetPoint(getCredit);
        // Each switch is sent as 1 when on and 0 when off.
        addCouponBean.setWarnUser(sbtnNotice.isChecked() ? 1 : 0);
        addCouponBean.setCanSyncWechat(sbtnSync.isChecked() ? 1 : 0);

        String couponJson = serializeCoupon(addCouponBean);
        addVoucher(couponJson);
    }
    /**
     * 序列化Coupon
     */
    @Nullable
    protected String serializeCoupon(AddCouponBean addCouponBean) {
        // Returns null only for a null bean; submitCoupon always passes a built one.
        if(addCouponBean == null) {
            return null;
        }else {
            return new Gson().toJson(addCouponBean);
        }
    }

    /**
     * Sends the JSON as the single form field "voucherJsonStr". The tag ties the request to this
     * activity for OkGo's tag-based cancel.
     */
    protected void addVoucher(String couponJson) {
        OkGo.<ResponseRoot>post("https://shopapi.merchant.example/v1/ticket/voucher/add-voucher-info")
                .params("voucherJsonStr", couponJson)
                .tag(this)
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // Other EventBus subscribers can react to the "coupon_add" tag. The screen
                        // closes only on success, so after a failure the form stays filled.
                        EventBus.getDefault().post(new TaggedValue<>("coupon_add"));
                        finish();
                    }
                });
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if(requestCode == 211 && resultCode == RESULT_OK) {
            getConditionType = data.getStringExtra("getType");
            getCredit = data.getIntExtra("credit", 0);

            // "freeGet" shows the free label; any other type shows the returned points formatted
            // into coupon_credit_value.
            if("freeGet".equals(getConditionType)) {
                tvGetCondition.setText(R.string.coupon_free_get);
            }else{
                tvGetCondition.setText(getString(R.string.coupon_credit_value, String.valueOf(getCredit)));
            }
        }
    }

    /**
     * Receives every TaggedValue on the default bus, including the one this activity posts after
     * adding a coupon, and ignores it.
     */
    @Subscribe
    public void event(TaggedValue taggedValue) {
    }
}
