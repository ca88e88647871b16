/*
 * Builds one group of picker wheels inside a given root view and turns the selection back into
 * epoch milliseconds. The constructor resolves the min, max and starting times from a
 * PickerConfig. It then fills the wheels in dependency order: year first, then the months allowed
 * in that year, then the days allowed in that year and month. Listeners on the year and month
 * wheels rebuild the dependent adapters, keeping the previous value when it still fits. Hour and
 * minute wheels are filled on their own, and getCurrentMillSeconds reads whichever wheels the type
 * shows.
 */
package com.velriro.lxq.manager.widget.dialog.timedialog;

import android.content.Context;
import android.view.View;

import com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter;
import com.jzxiang.pickerview.adapters.NumericWheelAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.wheel.OnWheelChangedListener;
import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;

import java.util.Calendar;

/**
 * 一组日期/时间滚轮（widget_time_picker_wheels）：按 config 的类型显示年月日或时分，年月日限制在最小、最大时间之间，
 * 月和日的范围随选中的年、月变化。
 */
class TimeWheel {

    /**
     * 100 years of 365 days, leap days ignored: 3,153,600,000,000 ms, which needs the long literal
     * to avoid int overflow.
     */
    private static final long HUNDRED_YEARS = 100L * 365 * 24 * 60 * 60 * 1000;

    private final Context context;
    private final PickerConfig config;
    /**
     * Only the year, month and day of these bound the date wheels; a min in mid-March 2020 limits
     * 2020 to months 3 to 12 and March 2020 to days from 15.
     */
    private final Calendar min = Calendar.getInstance();
    private final Calendar max = Calendar.getInstance();
    /**
     * The starting value; in HOURS_MINS mode it also supplies the date that the picked hour and
     * minute are placed on.
     */
    private final Calendar current = Calendar.getInstance();
    private final WheelView year, month, day, hour, minute;
    private NumericWheelAdapter yearAdapter, monthAdapter, dayAdapter, hourAdapter;
    private MinuteAdapter minuteAdapter;

    /**
     * 最小时间为负数时取当前时间的 100 年前，最大时间不大于 0 时取 100 年后；当前时间不大于 0 时取现在，并限制在范围内。
     */
    TimeWheel(View root, PickerConfig config) {
        this.context = root.getContext();
        this.config = config;
        long now = System.currentTimeMillis();
        max.setTimeInMillis(config.mMaxMillseconds > 0 ? config.mMaxMillseconds : now + HUNDRED_YEARS);
        // A min of exactly 0 is kept as the epoch, while a max of 0 means unset.
        min.setTimeInMillis(config.mMinMillseconds >= 0 ? config.mMinMillseconds : now - HUNDRED_YEARS);
        long cur = config.mCurrentMillseconds > 0 ? config.mCurrentMillseconds : now;
        // Time-only pickers are not clamped, since the bounds only limit the date wheels.
        if (config.mType != Type.HOURS_MINS) {
            cur = Math.max(min.getTimeInMillis(), Math.min(max.getTimeInMillis(), cur));
        }
        current.setTimeInMillis(cur);

        year = root.findViewById(R.id.year);
        month = root.findViewById(R.id.month);
        day = root.findViewById(R.id.day);
        hour = root.findViewById(R.id.hour);
        minute = root.findViewById(R.id.minute);
        boolean date = config.mType != Type.HOURS_MINS;
        year.setVisibility(date ? View.VISIBLE : View.GONE);
        month.setVisibility(date ? View.VISIBLE : View.GONE);
        day.setVisibility(config.mType == Type.YEAR_MONTH_DAY ? View.VISIBLE : View.GONE);
        hour.setVisibility(date ? View.GONE : View.VISIBLE);
        minute.setVisibility(date ? View.GONE : View.VISIBLE);

        // Every wheel gets an adapter whatever the type, so the selected helpers also work on
        // hidden wheels.
        yearAdapter = adapter(min.get(Calendar.YEAR), max.get(Calendar.YEAR), config.mYear);
        year.setViewAdapter(yearAdapter);
        // The index is an offset from the first year; min year 2020 and current 2023 give item 3.
        year.setCurrentItem(current.get(Calendar.YEAR) - min.get(Calendar.YEAR));
        // Months must be built before days, because updateDays reads the selected month; Calendar
        // months start at 0, hence the +1.
        updateMonths(current.get(Calendar.MONTH) + 1);
        updateDays(current.get(Calendar.DAY_OF_MONTH));
        // Listeners are added only after the initial items are set, so the setup above fires none
        // of them.
        year.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                // selectedMonth still reads the old month adapter here, so the user's month stays
                // selected if the new year allows it.
                updateMonths(selectedMonth());
                updateDays(selectedDay());
            }
        });
        month.addChangingListener(new OnWheelChangedListener() {
            @Override
            public void onChanged(WheelView wheel, int oldValue, int newValue) {
                updateDays(selectedDay());
            }
        });

        hourAdapter = adapter(0, 23, config.mHour);
        hour.setViewAdapter(hourAdapter);
        hour.setCurrentItem(current.get(Calendar.HOUR_OF_DAY));
        // An interval below 1 is raised to 1, which also keeps the divisions by interval from
        // dividing by zero.
        minuteAdapter = new MinuteAdapter(context, Math.max(1, config.mMinuteInterval), config.mMinute);
        minuteAdapter.setConfig(config);
        minute.setViewAdapter(minuteAdapter);
        // Rounds down to a step: minute 47 with interval 15 gives item 3, shown as 45.
        minute.setCurrentItem(current.get(Calendar.MINUTE) / minuteAdapter.interval);
    }

    private NumericWheelAdapter adapter(int from, int to, String unit) {
        // Values are zero-padded to two digits, so 5 shows as 05.
        NumericWheelAdapter adapter = new NumericWheelAdapter(context, from, to, "%02d", unit);
        adapter.setConfig(config);
        return adapter;
    }

    /**
     * The wheel index is an offset from the adapter's first value, matching how the setCurrentItem
     * indexes are computed.
     */
    private int selectedYear() {
        return yearAdapter.getItem(year.getCurrentItem());
    }

    private int selectedMonth() {
        return monthAdapter.getItem(month.getCurrentItem());
    }

    private int selectedDay() {
        return dayAdapter.getItem(day.getCurrentItem());
    }

    /**
     * 选中年份可选的月份；keep 仍在范围内时保持选中。
     */
    private void updateMonths(int keep) {
        int y = selectedYear();
        int from = y == min.get(Calendar.YEAR) ? min.get(Calendar.MONTH) + 1 : 1;
        int to = y == max.get(Calendar.YEAR) ? max.get(Calendar.MONTH) + 1 : 12;
        monthAdapter = adapter(from, to, config.mMonth);
        month.setViewAdapter(monthAdapter);
        // The kept value is clamped into from..to and turned into an offset; month 1 with from 3
        // selects item 0, which is March.
        month.setCurrentItem(Math.max(from, Math.min(to, keep)) - from);
    }

    private void updateDays(int keep) {
        int y = selectedYear();
        int m = selectedMonth();
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, so the calendar holds exactly the first of the month; it is
        // used only for the month's length, such as 29 for February 2024.
        calendar.clear();
        calendar.set(y, m - 1, 1);
        boolean minMonth = y == min.get(Calendar.YEAR) && m == min.get(Calendar.MONTH) + 1;
        boolean maxMonth = y == max.get(Calendar.YEAR) && m == max.get(Calendar.MONTH) + 1;
        int from = minMonth ? min.get(Calendar.DAY_OF_MONTH) : 1;
        // Days run to the max date's day in the max month, otherwise to the month's real length.
        int to = maxMonth ? max.get(Calendar.DAY_OF_MONTH) : calendar.getActualMaximum(Calendar.DAY_OF_MONTH);
        dayAdapter = adapter(from, to, config.mDay);
        day.setViewAdapter(dayAdapter);
        // A kept day 31 moving into February 2023 is clamped to 28, which is item 27.
        day.setCurrentItem(Math.max(from, Math.min(to, keep)) - from);
    }

    /**
     * 选中的时间：年月日类型为当天 0 点（只有年月时为当月 1 日），时分类型为当前时间那天的这个时分。
     */
    long getCurrentMillSeconds() {
        Calendar result = Calendar.getInstance();
        if (config.mType == Type.HOURS_MINS) {
            // Only hour and minute come from the wheels; the date comes from the starting time.
            result.setTimeInMillis(current.getTimeInMillis());
            result.set(Calendar.HOUR_OF_DAY, hourAdapter.getItem(hour.getCurrentItem()));
            result.set(Calendar.MINUTE, minute.getCurrentItem() * minuteAdapter.interval);
            result.set(Calendar.SECOND, 0);
            result.set(Calendar.MILLISECOND, 0);
        } else {
            // clear() drops the time of day, giving local midnight; a year-month picker uses day
            // 1.
            result.clear();
            result.set(selectedYear(), selectedMonth() - 1,
                    config.mType == Type.YEAR_MONTH_DAY ? selectedDay() : 1);
        }
        return result.getTimeInMillis();
    }

    /**
     * 分钟：0 起每 interval 分钟一项。
     */
    private static class MinuteAdapter extends AbstractWheelTextAdapter {
        final int interval;
        private final String unit;

        MinuteAdapter(Context context, int interval, String unit) {
            super(context);
            this.interval = interval;
            this.unit = unit;
        }

        @Override
        public int getItemsCount() {
            // The last step still fits within 59: interval 15 gives 4 items (0, 15, 30, 45),
            // interval 7 gives 9 (0 to 56).
            return (59 / interval) + 1;
        }

        @Override
        public CharSequence getItemText(int index) {
            // Out-of-range indexes give null.
            if (index < 0 || index >= getItemsCount()) {
                return null;
            }
            String text = String.format("%02d", index * interval);
            return unit != null ? text + unit : text;
        }
    }
}
