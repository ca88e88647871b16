package com.jzxiang.pickerview.listener;

import android.support.v4.app.Fragment;

/**
 * Stand-in for the jzxiang TimePickerDialog library (not served by any registry): told the picked
 * time when a picker dialog is confirmed.
 */
public interface OnDateSetListener {
    /**
     * dialog is the picker that was confirmed, millseconds the picked time.
     */
    void a(Fragment dialog, long millseconds);
}
