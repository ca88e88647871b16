/*
 * Shows a bottom dialog with two groups of date or time wheels, each driven by its own
 * PickerConfig that the Builder fills through paired setters ending in 1 and 2. onCreateDialog
 * inflates the layout and builds a TimeWheel for each config, and onResume stretches the window
 * across the bottom of the screen. When the sure button is clicked, onClick reads both wheels and
 * rejects an end before the start. Otherwise it hands the start to the first config's callback and
 * the end to the second's, then dismisses. The configs live only in fields, so a recreated
 * fragment has none and closes itself.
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
import android.widget.Toast;

import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;
import com.velriro.lxq.manager.R;

/**
 * 选择起止时间的底部对话框：上面一组滚轮是开始时间（配置 1），下面一组是结束时间（配置 2）。点确定时先把开始时间交给
 * setCallBack1 的监听，再把结束时间交给 setCallBack2 的监听，然后关闭；结束早于开始时提示，不关闭。
 */
public class TimePickerDialog2 extends DialogFragment implements View.OnClickListener {

    /**
     * Start-wheel settings, also the source of the toolbar's settings and of the first callback;
     * null only when the fragment was recreated without going through the Builder.
     */
    private PickerConfig mConfig1;
    /**
     * End-wheel settings and the second callback.
     */
    private PickerConfig mConfig2;
    /**
     * Both wheels are built in onCreateDialog and read in onClick, and they exist only when
     * mConfig1 was set.
     */
    private TimeWheel mStartWheel;
    private TimeWheel mEndWheel;

    /**
     * Private, so the Builder is the only way in; it passes its own two PickerConfig objects
     * rather than copies, so Builder calls made after build still reach this dialog.
     */
    private static TimePickerDialog2 newInstance(PickerConfig config1, PickerConfig config2) {
        TimePickerDialog2 dialog = new TimePickerDialog2();
        dialog.mConfig1 = config1;
        dialog.mConfig2 = config2;
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // 配置只在内存中：重建后没有配置，直接关闭
        if (mConfig1 == null) {
            dismissAllowingStateLoss();
        }
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCanceledOnTouchOutside(true);
        // With no configs the dialog is returned empty, because this method must return a dialog
        // even after onCreate has asked to dismiss it.
        if (mConfig1 != null) {
            View view = LayoutInflater.from(getActivity()).inflate(R.layout.widget_time_picker_dialog2, null);
            // The toolbar is set up from the first config only, which is why the cancel text is
            // stored there.
            TimePickerDialog1.bindToolbar(view, mConfig1, this);
            mStartWheel = new TimeWheel(view.findViewById(R.id.wheels_start), mConfig1);
            mEndWheel = new TimeWheel(view.findViewById(R.id.wheels_end), mConfig2);
            dialog.setContentView(view);
        }
        return dialog;
    }

    @Override
    public void onResume() {
        super.onResume();
        // Full width and wrap height, pinned to the bottom edge; the window can be null, so it is
        // checked first.
        Window window = getDialog().getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            window.setGravity(Gravity.BOTTOM);
        }
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.tv_sure) {
            long start = mStartWheel.getCurrentMillSeconds();
            long end = mEndWheel.getCurrentMillSeconds();
            // Equal times pass. An end one day before the start shows the toast and returns
            // without dismissing, leaving both wheels as they were.
            if (end < start) {
                Toast.makeText(getActivity(), R.string.widget_time_end_before_start, Toast.LENGTH_SHORT).show();
                return;
            }
            // The start is delivered before the end, and each only if that side's listener was
            // set.
            if (mConfig1.mCallBack != null) {
                mConfig1.mCallBack.onDateSet(this, start);
            }
            if (mConfig2.mCallBack != null) {
                mConfig2.mCallBack.onDateSet(this, end);
            }
        }
        // Reached for every click, so any click other than the sure button closes the dialog
        // without calling either listener.
        dismiss();
    }

    /**
     * 带 1 的方法设置开始时间的滚轮，带 2 的设置结束时间的滚轮。
     */
    public static class Builder {
        /**
         * Each setter writes into one of these two configs and returns the Builder for chaining;
         * values left unset keep PickerConfig's defaults.
         */
        private final PickerConfig mConfig1 = new PickerConfig();
        private final PickerConfig mConfig2 = new PickerConfig();

        public Builder setCallBack1(OnDateSetListener listener) {
            mConfig1.mCallBack = listener;
            return this;
        }

        public Builder setCallBack2(OnDateSetListener listener) {
            mConfig2.mCallBack = listener;
            return this;
        }

        /**
         * Times are epoch milliseconds; TimeWheel treats a non-positive max or current time, and a
         * negative min, as unset.
         */
        public Builder setMinTime1(long millseconds) {
            mConfig1.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMinTime2(long millseconds) {
            mConfig2.mMinMillseconds = millseconds;
            return this;
        }

        public Builder setMaxTime1(long millseconds) {
            mConfig1.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setMaxTime2(long millseconds) {
            mConfig2.mMaxMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentTime1(long millseconds) {
            mConfig1.mCurrentMillseconds = millseconds;
            return this;
        }

        public Builder setCurrentTime2(long millseconds) {
            mConfig2.mCurrentMillseconds = millseconds;
            return this;
        }

        /**
         * The type picks the wheels: HOURS_MINS shows hour and minute, YEAR_MONTH_DAY shows year,
         * month and day, and other types show year and month.
         */
        public Builder setType1(Type type) {
            mConfig1.mType = type;
            return this;
        }

        public Builder setType2(Type type) {
            mConfig2.mType = type;
            return this;
        }

        /**
         * Unit text handed to the year wheel's adapter.
         */
        public Builder setYearText1(String year) {
            mConfig1.mYear = year;
            return this;
        }

        public Builder setYearText2(String year) {
            mConfig2.mYear = year;
            return this;
        }

        public Builder setMonthText1(String month) {
            mConfig1.mMonth = month;
            return this;
        }

        public Builder setMonthText2(String month) {
            mConfig2.mMonth = month;
            return this;
        }

        public Builder setDayText1(String day) {
            mConfig1.mDay = day;
            return this;
        }

        public Builder setDayText2(String day) {
            mConfig2.mDay = day;
            return this;
        }

        /**
         * 左边按钮的文字（不是资源 id）；点它关闭对话框。
         */
        public Builder setCancelStringId(String text) {
            // Stored only in the first config, the one the toolbar is built from.
            mConfig1.mCancelString = text;
            return this;
        }

        public Builder setWheelItemTextNormalColor1(int color) {
            mConfig1.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextNormalColor2(int color) {
            mConfig2.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor1(int color) {
            mConfig1.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor2(int color) {
            mConfig2.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setThemeColor1(int color) {
            mConfig1.mThemeColor = color;
            return this;
        }

        public Builder setThemeColor2(int color) {
            mConfig2.mThemeColor = color;
            return this;
        }

        /**
         * @param size 字号（sp）
         */
        public Builder setWheelItemTextSize1(int size) {
            mConfig1.mWheelTVSize = size;
            return this;
        }

        public Builder setWheelItemTextSize2(int size) {
            mConfig2.mWheelTVSize = size;
            return this;
        }

        /**
         * Hands both configs to a new dialog; the Builder keeps its references to them.
         */
        public TimePickerDialog2 build() {
            return newInstance(mConfig1, mConfig2);
        }
    }
}
