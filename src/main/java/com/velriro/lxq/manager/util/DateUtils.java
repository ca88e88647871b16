/*
 * Converts between date strings, epoch-millisecond values and display text using shared
 * SimpleDateFormat constants. The string converters treat input containing '-' as a formatted date
 * and anything else as a millisecond number. On a parse failure they fall back to 0, an empty
 * string or the input. Other helpers produce relative-time labels, day, hour and minute
 * differences, weekday names and yyyyMMdd to yyyy-MM-dd conversion.
 */
package com.velriro.lxq.manager.util;

import android.text.TextUtils;

import java.text.DateFormat;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class DateUtils {

    public static final SimpleDateFormat mDateFormat_yyyy_MM_dd_HH_mm_ss = new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_yMd_Hms = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_yMd_Hm = new SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_Md_Hm = new SimpleDateFormat("MM-dd HH:mm", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_yMd = new SimpleDateFormat("yyyy-MM-dd",Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_yMd_dot = new SimpleDateFormat("yyyy.MM.dd",Locale.getDefault());

    public static final SimpleDateFormat mDateFormat_yyyy_MM = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_Hm = new SimpleDateFormat("HH:mm", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_yM = new SimpleDateFormat("yyyy-MM", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_MM_dd = new SimpleDateFormat("MM月dd日", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_yyyyMM = new SimpleDateFormat("yyyy年MM月", Locale.getDefault());
    public static final SimpleDateFormat mDateFormat_yyyyMMddHH = new SimpleDateFormat("yyyy年MM月dd日 HH时", Locale.getDefault());

    /**
     * True for null, empty and whitespace-only text and for any casing of the text null.
     */
    public static boolean isEmptys(String text) {
        return TextUtils.isEmpty(text) || "".equalsIgnoreCase(text.trim()) || "null".equalsIgnoreCase(text.trim()) || text.trim().length() <= 0;
    }

    /**
     * Any string containing '-' is parsed with the given format, so a negative number such as
     * -1000 is taken as a date and fails to parse; otherwise it is read as milliseconds. Both
     * kinds of failure leave the result at 0.
     */
    public static long stringToLong(DateFormat mDateFormat, String date) {
        long time = 0;
        try {
            if (!isEmptys(date)) {
                if (date.contains("-")) {
                    time = mDateFormat.parse(date).getTime();
                } else {
                    time = Long.parseLong(date);
                }
            }
        } catch (ParseException e) {
            e.printStackTrace();
        } catch (NumberFormatException e) {
        }
        return time;
    }

    /**
     * Parses and formats with the same format, or reads the input as milliseconds, so the string
     * comes out normalized to that format; on any parse failure the original string is returned.
     */
    public static String getData(DateFormat mDateFormat, String oldDate) {
        String newDate;
        if (isEmptys(oldDate)) {
            return "";
        }
        try {
            long time;
            if (oldDate.contains("-")) {
                time = mDateFormat.parse(oldDate).getTime();
            } else {
                time = Long.parseLong(oldDate);
            }
            newDate = mDateFormat.format(time);
        } catch (NumberFormatException e) {
            newDate = oldDate;
        } catch (ParseException e1) {
            e1.printStackTrace();
            newDate = oldDate;
        }
        return newDate;
    }
    
    /**
     * Unlike getData, dashed input is always parsed as yyyy-MM-dd HH:mm:ss and only the output
     * uses mDateFormat, so a value without the time part fails to parse and comes back unchanged.
     */
    public static String getDataFromStr(DateFormat mDateFormat, String oldDate) {
        String newDate;
        if (isEmptys(oldDate)) {
            return "";
        }
        try {
            long time;
            if (oldDate.contains("-")) {
                time = mDateFormat_yMd_Hms.parse(oldDate).getTime();
            } else {
                time = Long.parseLong(oldDate);
            }
            newDate = mDateFormat.format(time);

        } catch (NumberFormatException e) {
            newDate = oldDate;
        } catch (ParseException e1) {
            e1.printStackTrace();
            newDate = oldDate;
        }
        return newDate;
    }

    public static String getData(DateFormat mDateFormat, long oldDate) {
        String newDate;
        // Only negative values give an empty string; 0 is formatted as the epoch instant in the
        // default time zone.
        if (oldDate < 0) return "";
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(oldDate);
        newDate = mDateFormat.format(calendar.getTime());
        return newDate;
    }

    /**
     * The format argument is unused: only millisecond strings parse, and anything else, null
     * included, returns null after the stack trace is printed.
     */
    public static Date parseDateTime(DateFormat mDateFormat, String date) {
        Date newDate = null;
            try {
                Calendar calendar = Calendar.getInstance();
                calendar.setTimeInMillis(Long.parseLong(date));
                newDate = calendar.getTime();
            } catch (Exception e) {
                e.printStackTrace();
            }
        return newDate;
    }

    public static String friendlyTime(DateFormat mDateFormat, String date) {
        Date time = parseDateTime(mDateFormat, date);
        if (time == null) {
            return "Unknown";
        }
        String ftime = "";
        Calendar cal = Calendar.getInstance();

        // 判断是否是同一天
        String curDate = mDateFormat.format(cal.getTime());
        String paramDate = mDateFormat.format(time);
        if (curDate.equals(paramDate)) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
            return ftime;
        }

        // Days are counted by dividing milliseconds by 86400000, which places day boundaries at
        // UTC midnight. 1 and 2 map to yesterday and the day before, 3 to 10 to N days ago, and
        // more than 10 to the formatted date. A negative count, meaning a future time, leaves the
        // label empty.
        long lt = time.getTime() / 86400000;
        long ct = cal.getTimeInMillis() / 86400000;
        int days = (int) (ct - lt);
        if (days == 0) {
            int hour = (int) ((cal.getTimeInMillis() - time.getTime()) / 3600000);
            if (hour == 0)
                ftime = Math.max(
                        (cal.getTimeInMillis() - time.getTime()) / 60000, 1)
                        + "分钟前";
            else
                ftime = hour + "小时前";
        } else if (days == 1) {
            ftime = "昨天";
        } else if (days == 2) {
            ftime = "前天";
        } else if (days > 2 && days <= 10) {
            ftime = days + "天前";
        } else if (days > 10) {
            ftime = mDateFormat.format(time);
        }
        return ftime;
    }

    /**
     * 获取指定日期相差的天数
     */
    public static int getOffectDay(long b, long e) {
        // Returns b minus e in local calendar days, positive when b is later. Across years it
        // starts from the day-of-year difference and adds the length of each year crossed: day 3
        // against day 360 of a 365-day previous year gives 3 - 360 + 365 = 8.
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(b);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(e);

        int bYear = begin.get(Calendar.YEAR);
        int eYear = end.get(Calendar.YEAR);

        int bDay = begin.get(Calendar.DAY_OF_YEAR);
        int eDay = end.get(Calendar.DAY_OF_YEAR);
        int offect = 0;
        if (bYear - eYear > 0) {
            offect = bDay - eDay;
            for (; end.get(Calendar.YEAR) < bYear; end.add(Calendar.YEAR, 1)) {
                offect += end.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else if (bYear - eYear < 0) {
            offect = bDay - eDay;
            for (; begin.get(Calendar.YEAR) < eYear; begin.add(Calendar.YEAR, 1)) {
                offect -= begin.getActualMaximum(Calendar.DAY_OF_YEAR);
            }
        } else {
            offect = bDay - eDay;
        }

        return offect;
    }

    /**
     * 获取指定日期相差的小时
     */
    public static int getOffectHour(long b, long e) {
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(b);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(e);

        int bHour = begin.get(Calendar.HOUR_OF_DAY);
        int eHour = end.get(Calendar.HOUR_OF_DAY);

        // Ignores minutes, so 10:05 against 09:50 on the same day gives 1.
        int offect = (bHour - eHour) + getOffectDay(b, e) * 24;
        return offect;
    }

    /**
     * 获取指定日期相差的分钟
     */
    public static int getOffectMinutes(long b, long e) {
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(b);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(e);

        int bMin = begin.get(Calendar.MINUTE);
        int eMin = end.get(Calendar.MINUTE);

        // With the same times, (5 - 50) + 1 * 60 = 15.
        int offect = (bMin - eMin) + getOffectHour(b, e) * 60;
        return offect;
    }

    /**
     * 获得指定日期相差天数
     *
     * @return 取整
     */
    public static int getGapCount(long b, long d) {
        Calendar begin = Calendar.getInstance();
        begin.setTimeInMillis(b);
        begin.set(Calendar.HOUR_OF_DAY, 0);
        begin.set(Calendar.MINUTE, 0);
        begin.set(Calendar.SECOND, 0);
        begin.set(Calendar.MILLISECOND, 0);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(d);
        end.set(Calendar.HOUR_OF_DAY, 0);
        end.set(Calendar.MINUTE, 0);
        end.set(Calendar.SECOND, 0);
        end.set(Calendar.MILLISECOND, 0);
        // Both times are cut to local midnight and the result is d minus b in days, the opposite
        // sign to getOffectDay.
        return (int) ((end.getTime().getTime() - begin.getTime().getTime()) / (1000 * 60 * 60 * 24));
    }


    /**
     * 获得指定日期相差小时
     *
     * @return 取整
     */
    public static int getHourCount(long b, long d) {
        // Gives d minus b in whole hours, truncated toward zero by the division.
        return (int) ((d - b) / (1000 * 60 * 60));
    }

    /**
     * 获取星期
     */
    public static String getWeek(Date date) {
        Calendar c = Calendar.getInstance();
        c.setTime(date);
        String weekDay = "";
        // Calendar numbers days from 1 for Sunday to 7 for Saturday.
        int day = Integer.valueOf(c.get(Calendar.DAY_OF_WEEK));
        switch (day) {
            case 1:
                weekDay = "周日";
                break;
            case 2:
                weekDay = "周一";
                break;
            case 3:
                weekDay = "周二";
                break;
            case 4:
                weekDay = "周三";
                break;
            case 5:
                weekDay = "周四";
                break;
            case 6:
                weekDay = "周五";
                break;
            case 7:
                weekDay = "周六";
                break;
            default:
                weekDay = "未知";
                break;
        }
        return weekDay;
    }

    public static String[] splitString(String string, String elemSep) {
        if (TextUtils.isEmpty(string) || TextUtils.isEmpty(elemSep)) {
            throw new IllegalStateException("分割字符串参数异常");
        }
        // elemSep is a regular expression for String.split, so characters such as . or | must be
        // escaped, and trailing empty pieces are dropped.
        String[] split = string.split(elemSep);
        return split;
    }

    /**
     * 获得指定日期字符串
     */
    public static String getDay(Date date) {
        return mDateFormat_yMd.format(date);
    }

    /**
     * 格式化字符串为日期
     */
    public static String formatDate(String date) {
        if (TextUtils.isEmpty(date)) //判断
            return "";
        // Reads an eight-digit yyyyMMdd string and writes it as yyyy-MM-dd; a parse failure leaves
        // the result empty.
        DateFormat originFormat = new SimpleDateFormat("yyyyMMdd");    //指定源日期格式
        DateFormat standardFormat = new SimpleDateFormat("yyyy-MM-dd"); //制定目标日期格式
        Date d = null;
        String result = "";
        try {
            d = originFormat.parse(date); //parse 格式化
            result = standardFormat.format(d);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        return result;
    }
}
