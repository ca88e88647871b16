/*
 * Shows a bottom-anchored dialog with a toolbar and date or time wheels, configured by a
 * PickerConfig that Builder fills in and build hands to each new dialog. onCreateDialog inflates
 * the view only when a config is present. onResume stretches the window to full width at the
 * bottom. The toolbar's cancel and confirm buttons both close it through onClick.
 */
package com.velriro.lxq.manager.widget.dialog.timedialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.velriro.lxq.manager.R;

/**
 * 选择一个日期或时间的底部对话框（jzxiang 滚轮）。由 Builder 创建；点确定时把选中的时间交给 setCallBack 的监听并关闭。
 */
public class TimePickerDialog1 extends DialogFragment implements View.OnClickListener {

    /**
     * Set only through newInstance and held in memory rather than in the fragment arguments, so a
     * recreated fragment has none.
     */
    private PickerConfig mConfig;
    /**
     * Created in initView and read in onClick for the chosen time.
     */
    private TimeWheel mTimeWheel;

    private static TimePickerDialog1 newInstance(PickerConfig config) {
        TimePickerDialog1 dialog = new TimePickerDialog1();
        dialog.mConfig = config;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 配置只在内存中：重建后没有配置，直接关闭
        if (mConfig == null) {
            // Without a config there is nothing to show; the state-loss variant dismisses even
            // after the fragment's state has been saved.
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        if (mConfig != null) {
            dialog.setContentView(initView());
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        Window window = getDialog().getWindow();
        if (window != null) {
            // Applied on each resume, once the dialog is showing: full screen width, content
            // height, anchored to the bottom.
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    private View initView() {
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.widget_time_picker_dialog1, null);
        bindToolbar(view, mConfig, this);
        // The wheels container and the same config go to TimeWheel, which later supplies
        // getCurrentMillSeconds.
        mTimeWheel = new TimeWheel(view.findViewById(R.id.wheels), mConfig);
        return view;
    }

    /**
     * 标题栏：取消、标题、确定的文字和颜色取自 config。
     */
    static void bindToolbar(View view, PickerConfig config, View.OnClickListener listener) {
        // The title uses the toolbar text colour and the confirm text uses the theme colour, while
        // the cancel text keeps its layout colour. Both buttons share one listener, which tells
        // them apart by view id.
        view.findViewById(R.id.toolbar).setBackgroundColor(config.mToolbarColor);
        TextView tvCancel = view.findViewById(R.id.tv_cancel);
        TextView tvTitle = view.findViewById(R.id.tv_title);
        TextView tvSure = view.findViewById(R.id.tv_sure);
        tvCancel.setText(config.mCancelString);
        tvTitle.setText(config.mTitleString);
        tvSure.setText(config.mSureString);
        tvTitle.setTextColor(config.mToolBarTVColor);
        tvSure.setTextColor(config.mThemeColor);
        tvCancel.setOnClickListener(listener);
        tvSure.setOnClickListener(listener);
    }

    @Override
    public void onClick(View v) {
        // Cancel, or confirm with no callback set, only dismisses; confirm with a callback reports
        // the time first.
        if (v.getId() == R.id.tv_sure && mConfig.mCallBack != null) {
            mConfig.mCallBack.onDateSet(this, mTimeWheel.getCurrentMillSeconds());
        }
        dismiss();
    }

    public static class Builder {
        /**
         * One config lasts for the Builder's lifetime. Every dialog it builds holds this same
         * object, so values set after build also change dialogs already built.
         */
        private final PickerConfig mConfig = new PickerConfig();

        public Builder setType(Type type) {
            mConfig.mType = type;
            return this;
        }

        public Builder setMinMillseconds(long millseconds) {
            mConfig.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxMillseconds(long millseconds) {
            mConfig.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentMillseconds(long millseconds) {
            mConfig.mCurrentMillseconds = millseconds;
            return this;
        }

        /**
         * 左边按钮的文字（不是资源 id）；点它关闭对话框。
         */
        public Builder setCancelStringId(String text) {
            mConfig.mCancelString = text;
            return this;
        }

        public Builder setSureStringId(String text) {
            mConfig.mSureString = text;
            return this;
        }

        public Builder setThemeColor(int color) {
            mConfig.mThemeColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mConfig.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mConfig.mWheelTVSelectorColor = color;
            return this;
        }

        /**
         * @param size 字号（sp）
         */
        public Builder setWheelItemTextSize(int size) {
            mConfig.mWheelTVSize = size;
            return this;
        }

        public Builder setYearText(String year) {
            mConfig.mYear = year;
            return this;
        }

        public Builder setMonthText(String month) {
            mConfig.mMonth = month;
            return this;
        }

        public Builder setDayText(String day) {
            mConfig.mDay = day;
            return this;
        }

        public Builder setHourText(String hour) {
            mConfig.mHour = hour;
            return this;
        }

        public Builder setMinuteText(String minute) {
            mConfig.mMinute = minute;
            return this;
        }

        public Builder setMinuteInterval(int interval) {
            mConfig.mMinuteInterval = interval;
            return this;
        }

        public Builder setCallBack(OnDateSetListener listener) {
            mConfig.mCallBack = listener;
            return this;
        }

        /**
         * 每次调用都生成新的对话框，共用这个 Builder 的配置。
         */
        public TimePickerDialog1 build() {
            return newInstance(mConfig);
        }
    }
}
