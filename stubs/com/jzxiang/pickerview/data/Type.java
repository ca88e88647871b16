package com.jzxiang.pickerview.data;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): which wheels a
 * date/time picker shows.
 */
public enum Type {
    /** Year, month and day wheels. */
    YEAR_MONTH_DAY,
    /** Year and month wheels. */
    YEAR_MONTH,
    /** Hour and minute wheels. */
    HOURS_MINS
}
