package com.jzxiang.pickerview.config;

import com.jzxiang.pickerview.data.Type;
import com.jzxiang.pickerview.listener.OnDateSetListener;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): the settings a
 * picker dialog is built from. Builders write the fields; the dialog and the wheel adapters read
 * them.
 */
public class PickerConfig {
    /** Colour of the wheel's selection lines. */
    public int mThemeColor = 0xFFE60012;
    public int mToolbarColor = 0xFFFFFFFF;
    public String mCancelString = "取消";
    public String mSureString = "确定";
    public String mTitleString = "";
    public int mToolBarTVColor = 0xFF333333;
    public int mWheelTVNormalColor = 0xFF999999;
    public int mWheelTVSelectorColor = 0xFF333333;
    /** Wheel item text size in sp. */
    public int mWheelTVSize = 14;
    public int mWheelBgColor = 0xFFFFFFFF;
    public boolean cyclic = false;

    /** Date/time pickers: the wheels shown, the range and the starting time (milliseconds). */
    public Type mType = Type.YEAR_MONTH_DAY;
    public long mMinMillseconds = 0L;
    public long mMaxMillseconds = 0L;
    public long mCurrentMillseconds = 0L;
    /** Unit texts written after each wheel's number ("" for none). */
    public String mYear = "年";
    public String mMonth = "月";
    public String mDay = "日";
    public String mHour = "时";
    public String mMinute = "分";
    /** Step of the minute wheel. */
    public int mMinuteInterval = 1;
    public OnDateSetListener mCallBack;
}
