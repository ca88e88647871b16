/*
 * Lets a shop edit its opening time, closing time and open weekdays, then posts them to the
 * takeout-settings update endpoint. The ShopDetailBean from the intent is kept as originalBean and
 * cloned into editedBean. The time pickers and the weekday dialog change only editedBean and the
 * labels on screen. OK sends editedBean: a success closes the screen, while an error re-clones
 * originalBean and redraws it, so unsaved edits are dropped. Weekdays are held as a
 * comma-separated string of 0/1 flags.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import android.app.AlertDialog;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Display;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.BaseActivity;
import com.velriro.lxq.manager.base.callback.DialogCallback;
import com.velriro.lxq.manager.base.callback.ResponseRoot;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.adapter.RepeatAdapter;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.CheckableItem;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.widget.dialog.timedialog.TimePickerDialog1;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.Response;

import java.util.ArrayList;
import java.util.List;

/**
 * 营业时间
 */

public class BusinessTimeActivity extends BaseActivity {

    @BindView(R.id.tv_title)
    TextView mTvTitle;
    @BindView(R.id.tv_repeat)
    TextView mTvRepeat;
    @BindView(R.id.tv_start_time)
    TextView mTvStartTime;
    @BindView(R.id.tv_end_time)
    TextView mTvEndTime;

    /**
     * Kept so onDestroy can dismiss the picker that was shown last; opening either picker replaces
     * it.
     */
    private TimePickerDialog1 timePickerDialog;
    private AlertDialog repeatDialog;

    /**
     * Last state known to the server: the bean from the intent, replaced by the submitted bean
     * when a save succeeds.
     */
    private ShopDetailBean originalBean;
    /**
     * Working copy that the pickers change. It stays null if the intent has no bean or cloning
     * fails, and each editing path then does nothing.
     */
    private ShopDetailBean editedBean;

    @Override
    public int getContextResourceId() {
        return R.layout.trade_setting_activity_business_time;
    }

    @Override
    public void initView() {
        mTvTitle.setText(R.string.str_trade_setting_online_activity_shop_business_time);
    }

    @Override
    public void initData() {
        // Requires a serializable extra named "bean" of type ShopDetailBean. Otherwise both beans
        // stay null and the labels keep whatever the layout shows.
        if (getIntent() != null && getIntent().hasExtra("bean") && getIntent().getSerializableExtra("bean") instanceof ShopDetailBean) {
            originalBean = (ShopDetailBean) getIntent().getSerializableExtra("bean");
            try {
                // Cloned so that edits never touch originalBean, which the error path restores
                // from.
                editedBean = (ShopDetailBean) originalBean.clone();
            } catch (CloneNotSupportedException e) {
                e.printStackTrace();
            }
            showBusinessTime(originalBean);
        }
    }

    /**
     * Fills the three labels from a bean; a null bean shows 00:00 to 00:00 on every day.
     */
    private void showBusinessTime(ShopDetailBean bean) {
        if (bean != null) {
            mTvStartTime.setText("" + bean.getOpenTime());
            mTvEndTime.setText("" + bean.getCloseTime());
            String repeat;
            // If no flag is 0, the shop is open every day and the label reads 每天. Otherwise each
            // flag equal to 1 adds its weekday name.
            if (bean.getBusinessDay().contains("0")) {
                String[] businessDay = new String[]{"周日", "周一", "周二", "周三", "周四", "周五", "周六"};
                repeat = "";
                String[] flag = bean.getBusinessDay().split(",");
                // Flag i maps to businessDay[i]. For example, "0,1,1,0,0,0,1" yields 周一;周二;周六 once
                // the trailing separator is cut.
                for (int i = 0; i < flag.length; i++) {
                    if (Integer.parseInt(flag[i]) == 1) {
                        repeat += businessDay[i] + ";";
                    }
                }
                // The cut runs only when at least one name was added, because substring on an
                // empty string would be given an end of -1.
                if (!TextUtils.isEmpty(repeat)) {
                    repeat = repeat.substring(0, repeat.length() - 1);
                }
            } else {
                repeat = "每天";
            }
            mTvRepeat.setText(repeat);
        } else {
            mTvStartTime.setText("00:00");
            mTvEndTime.setText("00:00");
            mTvRepeat.setText("每天");
        }

    }

    @Override
    protected void onDestroy() {
        // Dialogs still showing when the activity is destroyed would leak their windows.
        if (repeatDialog != null && repeatDialog.isShowing()) {
            repeatDialog.dismiss();
        }
        // dismissAllowingStateLoss is used because the activity may already have saved its state
        // by now, and a plain dismiss could then throw.
        if (timePickerDialog != null && timePickerDialog.isVisible()) {
            timePickerDialog.dismissAllowingStateLoss();
        }
        super.onDestroy();
    }

    @OnClick({R.id.iv_back, R.id.ll_repeat, R.id.ll_start_time, R.id.ll_end_time, R.id.tv_ok})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.ll_repeat:
                showRepeatPicker();
                break;
            case R.id.ll_start_time:
                long nowTime = System.currentTimeMillis();
                // The picker opens on today's date combined with the stored open time (HH:mm). If
                // there is no working copy, it opens on the current moment.
                showTimePicker(R.string.str_business_time_acivity_start_time,
                        editedBean != null ? DateUtils.stringToLong(DateUtils.mDateFormat_yMd_Hm, DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis()) + " " + editedBean.getOpenTime()) : nowTime, new OnDateSetListener() {
                            @Override
                            public void onDateSet(Fragment timePickerView, long millseconds) {
                                // Only the picked hour and minute are kept, as an HH:mm string.
                                String originalTime = DateUtils.getData(DateUtils.mDateFormat_Hm, millseconds);
                                if (editedBean == null) {
                                    return;
                                }
                                // Both times are put on today's date so they compare as plain
                                // instants. A start later than the current close time is rejected,
                                // and equal times pass. For example, a close time of 22:00 with a
                                // pick of 23:00 shows the toast and changes nothing.
                                long closeTime = DateUtils.stringToLong(DateUtils.mDateFormat_yMd_Hm, DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis()) + " " + editedBean.getCloseTime());
                                long currentTime = DateUtils.stringToLong(DateUtils.mDateFormat_yMd_Hm, DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis()) + " " + originalTime);
                                if (currentTime > closeTime) {
                                    ToastUtils.showShort("结束时间不能小于开始时间");
                                    return;
                                }
                                mTvStartTime.setText(originalTime);
                                editedBean.setOpenTime(originalTime);
                            }
                        });
                break;
            case R.id.ll_end_time:
                long nowTime1 = System.currentTimeMillis();
                showTimePicker(R.string.str_business_time_acivity_end_time,
                        editedBean != null ? DateUtils.stringToLong(DateUtils.mDateFormat_yMd_Hm, DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis()) + " " + editedBean.getCloseTime()) : nowTime1, new OnDateSetListener() {
                            @Override
                            public void onDateSet(Fragment timePickerView, long millseconds) {
                                String originalTime = DateUtils.getData(DateUtils.mDateFormat_Hm, millseconds);
                                if (editedBean == null) {
                                    return;
                                }
                                // Mirror of the start check: an end before the current open time
                                // is rejected. For example, an open time of 09:00 with a pick of
                                // 08:30 shows the toast.
                                long openTime = DateUtils.stringToLong(DateUtils.mDateFormat_yMd_Hm, DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis()) + " " + editedBean.getOpenTime());
                                long currentTime = DateUtils.stringToLong(DateUtils.mDateFormat_yMd_Hm, DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis()) + " " + originalTime);
                                if (currentTime < openTime) {
                                    ToastUtils.showShort("结束时间不能小于开始时间");
                                    return;
                                }
                                mTvEndTime.setText(originalTime);
                                editedBean.setCloseTime(originalTime);
                            }
                        });
                break;
            case R.id.tv_ok:
                // Without a working copy OK does nothing; submitBusinessTime runs its own weekday
                // check.
                if (editedBean != null) {
                    submitBusinessTime(editedBean);
                }
                break;
        }
    }

    /**
     * Builds a new hours-and-minutes wheel dialog on each call. The title string goes on the
     * cancel button, the unit labels are blank, and minutes step by 10. Both pickers share the
     * fragment tag start_time.
     */
    private void showTimePicker(int titleId, long date, OnDateSetListener callback) {
        timePickerDialog = new TimePickerDialog1.Builder()
                .setType(Type.HOURS_MINS)
                .setCancelStringId(getString(titleId))
                .setSureStringId(getString(R.string.str_ok))
                .setWheelItemTextNormalColor(getResources().getColor(R.color.text_explain))
                .setWheelItemTextSelectorColor(getResources().getColor(R.color.text_title))
                .setThemeColor(getResources().getColor(R.color.time_item_selected_bg))
                .setCurrentMillseconds(date)
                .setHourText("")
                .setMinuteText("")
                .setMinuteInterval(10)
                .setWheelItemTextSize(15)
                .setCallBack(callback)
                .build();
        timePickerDialog.show(getSupportFragmentManager(), "start_time");
    }

    private void showRepeatPicker() {
        if (editedBean == null) {
            return;
        }
        final RepeatAdapter repeatAdapter;

        View repeatView = getLayoutInflater().inflate(R.layout.trade_setting_layout_select_repeat, null);
        RecyclerView repeatRv = (RecyclerView) repeatView.findViewById(R.id.recycler_view);
        // Because of the length checks, flags missing from the end count as unchecked, so a short
        // string still yields seven rows.
        String[] flags = editedBean.getBusinessDay().split(",");//从0开始,0代表周日;
        List<CheckableItem> checkableItems = new ArrayList<>();
        checkableItems.add(new CheckableItem("周日", flags.length >= 1 && "1".equals(flags[0])));
        checkableItems.add(new CheckableItem("周一", flags.length >= 2 && "1".equals(flags[1])));
        checkableItems.add(new CheckableItem("周二", flags.length >= 3 && "1".equals(flags[2])));
        checkableItems.add(new CheckableItem("周三", flags.length >= 4 && "1".equals(flags[3])));
        checkableItems.add(new CheckableItem("周四", flags.length >= 5 && "1".equals(flags[4])));
        checkableItems.add(new CheckableItem("周五", flags.length >= 6 && "1".equals(flags[5])));
        checkableItems.add(new CheckableItem("周六", flags.length >= 7 && "1".equals(flags[6])));
        repeatAdapter = new RepeatAdapter(R.layout.select_shop_layout_select_area_item, checkableItems);
        repeatRv.setAdapter(repeatAdapter);
        repeatAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // A tap only flips the row's checked state; nothing is saved until the dialog's OK
                // button is pressed.
                repeatAdapter.toggleChecked(position);
            }
        });

        // The day list is placed inside a bottom-sheet layout that supplies the title and the OK
        // button.
        View timeView = getLayoutInflater().inflate(R.layout.select_shop_layout_select_area, null);
        LinearLayout rootLayout = (LinearLayout) timeView.findViewById(R.id.root);
        TextView titleTv = (TextView) timeView.findViewById(R.id.tv_title);
        titleTv.setText(R.string.str_business_time_acivity_repeat);
        rootLayout.addView(repeatView);
        View okBt = timeView.findViewById(R.id.tv_ok);
        okBt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Rebuilds the flag string from the adapter rows in order. For example, if only
                // Monday and Friday are checked, the result is 0,1,0,0,0,1,0 after the trailing
                // comma is cut.
                String flag = "";
                for (CheckableItem checkableItem : (List<CheckableItem>) repeatAdapter.getData()) {
                    flag += (checkableItem.isChecked() ? 1 : 0) + ",";
                }
                if (!TextUtils.isEmpty(flag)) {
                    flag = flag.substring(0, flag.length() - 1);
                }
                // At least one day must be chosen. Otherwise a toast shows, and the dialog stays
                // open with the working copy unchanged.
                if (flag.contains("1")) {
                    if (repeatDialog != null && repeatDialog.isShowing()) {
                        repeatDialog.dismiss();
                    }
                    editedBean.setBusinessDay(flag);
                    showBusinessTime(editedBean);
                } else {
                    ToastUtils.showShort(R.string.str_business_time_acivity_repeat_tip);
                }
            }
        });
        // The window is styled after show(): it sits at the bottom, spans the full display width
        // and wraps its content height.
        repeatDialog = new AlertDialog.Builder(this).create();
        repeatDialog.setView(timeView);
        repeatDialog.show();
        Window window = repeatDialog.getWindow();
        window.setBackgroundDrawableResource(R.color.white);
        window.setGravity(Gravity.BOTTOM);
        window.setWindowAnimations(R.style.PopAnimStyleBottom);
        Display d = getWindowManager().getDefaultDisplay(); // 获取屏幕宽、高用
        WindowManager.LayoutParams p = repeatDialog.getWindow().getAttributes(); // 获取对话框当前的参数值
        p.width = d.getWidth(); // 设置宽度
        p.height = WindowManager.LayoutParams.WRAP_CONTENT; // 设置高度
        repeatDialog.getWindow().setAttributes(p);
    }

    /**
     * Sends the working copy, after checking again the rule that at least one day must be open.
     */
    private void submitBusinessTime(final ShopDetailBean bean) {
        if (!bean.getBusinessDay().contains("1")) {
            ToastUtils.showShort(R.string.str_business_time_acivity_repeat_tip);
            return;
        }
        // Only the open time, close time and business days are posted. DialogCallback is given
        // this activity.
        OkGo.<ResponseRoot>post("https://api.store.example/v1/takeoutset/takeoutset-update")
                .params("openTime", bean.getOpenTime())
                .params("closeTime", bean.getCloseTime())
                .params("businessDay", bean.getBusinessDay())
                .execute(new DialogCallback<ResponseRoot>(BusinessTimeActivity.this) {
                    @Override
                    public void onError(Response<ResponseRoot> response) {
                        super.onError(response);
                        try {
                            // Any failure discards the edits by re-cloning originalBean and
                            // redrawing the labels from it.
                            editedBean = (ShopDetailBean) originalBean.clone();
                        } catch (CloneNotSupportedException e) {
                            e.printStackTrace();
                        }
                        showBusinessTime(originalBean);
                    }

                    @Override
                    public void onSuccess(Response<ResponseRoot> response) {
                        if (response.body() != null) {
                            Object o = response.body().resultObj;

                            // The screen closes only when the response body carries a non-null
                            // resultObj. Otherwise it stays open and keeps the edits.
                            if (o != null) {
                                originalBean = bean;
                                finish();
                            }
                        }
                    }
                });
    }
}
