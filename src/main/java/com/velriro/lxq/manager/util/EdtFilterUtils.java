/*
 * Wraps a single InputFilter in a one-element array, with a shortcut that builds a LengthFilter
 * capping input at maxLength characters.
 */
package com.velriro.lxq.manager.util;

import android.text.InputFilter;

// 输入过滤的工具类
public class EdtFilterUtils {
    public EdtFilterUtils() {
    }

    public static InputFilter[] InputFilterEdtMaxLength(int maxLength) {
        return InputFilterEdt(new InputFilter.LengthFilter(maxLength));
    }

    public static InputFilter[] InputFilterEdt(InputFilter filter) {
        InputFilter[] filters = new InputFilter[1];
        filters[0] =   filter  ;
        return filters;
    }
}
