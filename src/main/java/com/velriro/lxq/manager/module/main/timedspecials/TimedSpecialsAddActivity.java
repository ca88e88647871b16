/*
 * Builds a new timed-special activity from a form: a name, start and end times, a per-person
 * limit, and goods that each get special prices. Goods arrive from the select screen under request
 * 210 and come back priced from the set-price screen under request 310. onActivityResult merges
 * both kinds of result into the adapter's data, which acts as the shared goods list. startMillis
 * and endMillis are filled by a two-step day-then-clock picker. submit checks every field, turns
 * the goods into AddTimedSpecialsBean params and posts them to the server as JSON.
 */
package com.velriro.lxq.manager.module.main.timedspecials;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.goodsmanage.bean.GoodsDetailBean2;
import com.velriro.lxq.manager.module.main.timedspecials.adapter.TimedSpecialsAddGoodsAdapter;
import com.velriro.lxq.manager.module.main.timedspecials.bean.AddTimedSpecialsBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.google.gson.Gson;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 添加限时特价活动：名称、开始和结束时间、每人限购数，选择商品（请求码 210）并为每个商品设置特价（请求码 310）
 */
public class TimedSpecialsAddActivity extends BaseActivity {
    @BindView(R.id.iv_back)
    ImageView ivBack;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.edt_name)
    EditText edtName;
    @BindView(R.id.tv_start_time)
    TextView tvStartTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_end_time)
    TextView tvEndTime;
    @BindView(R.id.ll_end_time)
    LinearLayout llEndTime;
    @BindView(R.id.edt_limit)
    EditText edtLimit;
    @BindView(R.id.iv_notice)
    ImageView ivNotice;
    @BindView(R.id.recycler_view)
    RecyclerView recyclerView;
    @BindView(R.id.tv_add)
    TextView tvAdd;
    @BindView(R.id.root)
    View root;
    @BindView(R.id.tv_must_name)
    TextView tvMustName;
    @BindView(R.id.tv_must_start)
    TextView tvMustStart;
    @BindView(R.id.tv_must_end)
    TextView tvMustEnd;
    @BindView(R.id.tv_must_limit)
    TextView tvMustLimit;
    @BindView(R.id.tv_must_sales)
    TextView tvMustSales;
    @BindView(R.id.tv_sales)
    TextView tvSales;
    @BindView(R.id.ll_sales)
    LinearLayout llSales;
    @BindView(R.id.frame_add)
    FrameLayout frameAdd;
    @BindView(R.id.iv_start)
    ImageView ivStart;
    @BindView(R.id.iv_end)
    ImageView ivEnd;

    /**
     * 0 until a time is picked (or the edit screen fills it from the detail).
     */
    protected long startMillis;
    /**
     * Follows the same rule as startMillis, and submit also requires it to be strictly greater
     * than startMillis.
     */
    protected long endMillis;
    /**
     * The adapter is built on this list, and later code reads goodsAdapter.getData() rather than
     * this field directly.
     */
    protected List<GoodsDetailBean2> goodsList = new ArrayList<>();
    protected TimedSpecialsAddGoodsAdapter goodsAdapter;

    @Override
    public int getContextResourceId() {
        return R.layout.timed_specials_activity_add;
    }

    @Override
    public void initView() {
        tvTitle.setText(R.string.timed_specials_add_title);
        tvRight.setText(R.string.save);
        recyclerView.setLayoutManager(new LinearLayoutManager(mContext));
        recyclerView.setNestedScrollingEnabled(false);
        goodsAdapter = new TimedSpecialsAddGoodsAdapter(goodsList, false);
        recyclerView.setAdapter(goodsAdapter);
        // A tap on the row and a tap on its tv_set child both open the set-price screen for that
        // position.
        goodsAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                openSetPrice(position);
            }
        });
        goodsAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if (view.getId() == R.id.iv_delete) {
                    // Removing the row takes the good out of the adapter's data, so submit no
                    // longer sends it and the select screen gets the shorter list.
                    goodsAdapter.remove(position);
                } else if (view.getId() == R.id.tv_set) {
                    openSetPrice(position);
                }
            }
        });
    }

    @Override
    public void initData() {
    }

    private void openSetPrice(int position) {
        // The row's bean travels under the key "bean". The priced copy comes back with resultCode
        // 310 and is put back by goodsNumber, not by position.
        goActivityForResult(TimedSpecialsSetPriceActivity.class, 310, new KeyValue("bean", goodsAdapter.getData().get(position)));
    }

    @OnClick({R.id.iv_back, R.id.tv_right, R.id.ll_start_time, R.id.ll_end_time, R.id.iv_notice, R.id.tv_add})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_right:
                submit();
                break;
            case R.id.iv_notice:
                showNoticePopup();
                break;
            case R.id.ll_start_time:
                showTimePicker(1);
                break;
            case R.id.ll_end_time:
                showTimePicker(2);
                break;
            case R.id.tv_add:
                // The whole current list goes to the select screen under the key "bean". Picked
                // goods come back with RESULT_OK.
                goActivityForResult(TimedSpecialsSelectGoodsActivity.class, 210, new KeyValue("bean", goodsAdapter.getData()));
                break;
        }
    }

    /**
     * 每人限购说明
     */
    protected void showNoticePopup() {
        new SimpleAlertDialog.Builder(this)
                .setTitle(R.string.timed_specials_limit_notice_title)
                .setMessage(R.string.timed_specials_limit_notice)
                .setPositiveButton(R.string.timed_specials_known, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .show();
    }

    /**
     * The day is picked first, then the hour and minute of that day.
     *
     * @param which 1 开始时间，2 结束时间
     */
    protected void showTimePicker(final int which) {
        long now = System.currentTimeMillis();
        // The field matching which is read, so reopening a picker starts at the earlier choice; 0
        // means nothing has been picked yet.
        long picked = which == 1 ? startMillis : endMillis;
        // The minimum is the earlier of now and the picked time. With picked at 0, both the
        // minimum and the current value are now. With a picked time one day before now, the
        // minimum reaches back one day so that value can still be shown.
        new TimePickerDialog1.Builder()
                .setType(Type.YEAR_MONTH_DAY)
                .setMinMillseconds(Math.min(now, picked > 0 ? picked : now))
                .setMaxMillseconds(now + getTimeLimit(1L))
                .setCurrentMillseconds(picked > 0 ? picked : now)
                .setYearText("").setMonthText("").setDayText("")
                .setCancelStringId(getString(which == 1 ? R.string.timed_specials_start_time : R.string.timed_specials_end_time))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment dialog, long day) {
                        // Only the day is chosen at this stage. Nothing is stored until the clock
                        // picker calls back, so a day picked without a time leaves the field
                        // unchanged.
                        showClockPicker(which, day);
                    }
                }).build().show(getSupportFragmentManager(), "day");
    }

    /**
     * The clock wheel opens at the picked day's millis. The millis it returns become the stored
     * time and the label.
     */
    private void showClockPicker(final int which, long day) {
        new TimePickerDialog1.Builder()
                .setType(Type.HOURS_MINS)
                .setCurrentMillseconds(day)
                .setHourText("").setMinuteText("")
                .setCancelStringId(getString(which == 1 ? R.string.timed_specials_start_time : R.string.timed_specials_end_time))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setWheelItemTextSize(16)
                .setCallBack(new OnDateSetListener() {
                    @Override
                    public void onDateSet(Fragment dialog, long millis) {
                        if (which == 1) {
                            // Start and end are set independently here, and their order is checked
                            // only in submit.
                            startMillis = millis;
                            tvStartTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, millis));
                        } else {
                            endMillis = millis;
                            tvEndTime.setText(DateUtils.getData(DateUtils.mDateFormat_yMd_Hm, millis));
                        }
                    }
                }).build().show(getSupportFragmentManager(), "time");
    }

    /**
     * Checks the form and hands the activity to postAddActivity. The first failing check shows a
     * toast and nothing is sent.
     */
    protected void submit() {
        String name = edtName.getText().toString().trim();
        String limit = edtLimit.getText().toString().trim();
        if (TextUtils.isEmpty(name)) {
            ToastUtils.showShort(R.string.timed_specials_enter_name);
            return;
        }
        if (startMillis <= 0) {
            ToastUtils.showShort(R.string.timed_specials_select_start_time);
            return;
        }
        if (endMillis <= 0) {
            ToastUtils.showShort(R.string.timed_specials_select_end_time);
            return;
        }
        // Equal times fail too: a start and an end both set to the same minute are rejected.
        if (endMillis <= startMillis) {
            ToastUtils.showShort(R.string.timed_specials_end_after_start);
            return;
        }
        // An empty field becomes 0, so it fails the next check with the same toast as an explicit
        // 0.
        int buyLimit = TextUtils.isEmpty(limit) ? 0 : Integer.parseInt(limit);
        if (buyLimit <= 0) {
            ToastUtils.showShort(R.string.timed_specials_enter_limit);
            return;
        }
        List<GoodsDetailBean2> goods = goodsAdapter.getData();
        if (goods.isEmpty()) {
            ToastUtils.showShort(R.string.timed_specials_add_goods_hint);
            return;
        }
        // The params are built one good at a time. If any good fails the check, the method returns
        // and nothing is posted, even when earlier goods were complete.
        List<AddTimedSpecialsBean.GoodsBean> goodsParams = new ArrayList<>();
        for (GoodsDetailBean2 bean : goods) {
            // A good without a special price range has not been through the set-price screen.
            if (TextUtils.isEmpty(bean.getSpecialPriceRange()) || bean.getSpecList() == null) {
                ToastUtils.showShort(R.string.timed_specials_set_price_hint);
                return;
            }
            List<AddTimedSpecialsBean.SpecBean> specs = new ArrayList<>();
            for (GoodsDetailBean2.SpecListBean spec : bean.getSpecList()) {
                // Only the spec number and its special price are sent for each spec.
                specs.add(new AddTimedSpecialsBean.SpecBean(spec.getSpecNumber(), spec.getSpecialPrice()));
            }
            goodsParams.add(new AddTimedSpecialsBean.GoodsBean(bean.getGoodsNumber(), specs));
        }
        // The times are sent as the epoch millis that were picked.
        postAddActivity(new AddTimedSpecialsBean(name, startMillis, endMillis, buyLimit, goodsParams));
    }

    protected void postAddActivity(AddTimedSpecialsBean param) {
        // tag(this) ties the request to this activity so OkGo can cancel it by tag.
        OkGo.<ResponseRoot>post("https://api.example/v1/goods/activity/add-activity")
                .tag(this)
                .params("activityInfoInParam", toJsonString(param))
                .execute(new DialogCallback<ResponseRoot>(this) {
                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        // The event is posted before finish, so subscribers to the
                        // "timed_specials_handle" tag learn that an activity was added.
                        EventBus.getDefault().post(new TaggedValue<>("timed_specials_handle"));
                        ToastUtils.showShort(response.body().getResultMsg());
                        // finish runs only in onSuccess, so after any other outcome the form stays
                        // open with its input.
                        finish();
                    }
                });
    }

    protected String toJsonString(Object param) {
        // A new Gson is made for each call, and it writes the bean's field names as the JSON keys.
        return new Gson().toJson(param);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A screen that closes without returning data, for example through back, leaves the list
        // unchanged.
        if (data == null) {
            return;
        }
        // The two requests check different result codes: 210 expects RESULT_OK, while 310 expects
        // the set-price screen to set resultCode 310.
        if (requestCode == 210 && resultCode == RESULT_OK) {
            // Picked goods are appended; the select screen does not offer goods already added.
            List<GoodsDetailBean2> picked = (List<GoodsDetailBean2>) data.getSerializableExtra("bean");
            if (picked != null && !picked.isEmpty()) {
                // addData appends the picked goods after the existing rows and refreshes the list.
                goodsAdapter.addData(picked);
            }
        } else if (requestCode == 310 && resultCode == 310) {
            // The set-price screen returns the good with its spec prices and range; it replaces
            // the row with the same goodsNumber.
            GoodsDetailBean2 priced = (GoodsDetailBean2) data.getSerializableExtra("bean");
            if (priced == null) {
                return;
            }
            // The flag is set before the bean is stored, so the redrawn row reflects that a price
            // has been set.
            priced.setHadSetPrice(true);
            List<GoodsDetailBean2> goods = goodsAdapter.getData();
            for (int i = 0; i < goods.size(); i++) {
                // TextUtils.equals treats two nulls as equal. If no row matches, the priced bean
                // is dropped.
                if (TextUtils.equals(goods.get(i).getGoodsNumber(), priced.getGoodsNumber())) {
                    // The row is replaced in place, and only that row is redrawn through
                    // notifyItemChanged.
                    goods.set(i, priced);
                    goodsAdapter.notifyItemChanged(i);
                    break;
                }
            }
        }
    }
}
