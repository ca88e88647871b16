package com.jzxiang.pickerview.listener;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): told the picked
 * time when a picker dialog is confirmed.
 */
public interface OnDateSetListener {
    void onDateSet(Fragment dialog, long millseconds);
}
