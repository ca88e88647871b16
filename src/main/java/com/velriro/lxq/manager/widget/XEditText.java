/*
 * Keeps two filter lists, the ones from setFilters and the numeric limits added here, and
 * applyFilters hands both to TextView, base filters first, whenever either changes. NumberFilter
 * rebuilds the whole text the edit would produce. It refuses the edit unless that text is digits
 * with at most one decimal point and no more than the allowed decimals, and then asks accept about
 * the value. Each set...Filter call adds one more filter, so earlier limits stay until
 * clearFilter.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

import java.util.ArrayList;
import java.util.List;

/**
 * 数字输入框：可限制最大值、最小值、小数位数和长度。
 * 每次输入都检查输入后的整段文字，不符合的输入不会进入输入框。setFilters 设置的过滤器与这里的限制同时生效，
 * clearFilter 把两者都清除。
 */
public class XEditText extends AppCompatEditText {

    /** setFilters 传入的过滤器（没有初始值：TextView 的构造方法已经会调用 setFilters）。 */
    private InputFilter[] baseFilters;
    /**
     * Null until the first limit is added.
     */
    private List<InputFilter> numFilters;

    public XEditText(Context context) {
        super(context);
    }

    public XEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public XEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        // Stored rather than passed on directly, so the numeric limits survive a later setFilters
        // call.
        baseFilters = filters;
        applyFilters();
    }

    /**
     * 最大值为 max，最多 decimals 位小数（0 时不能输入小数点）。
     */
    public void setMaxNumFilter(final double max, int decimals) {
        addNumFilter(new NumberFilter(decimals) {
            @Override
            boolean accept(double value) {
                return value <= max;
            }
        });
    }

    /**
     * 最小值为 min，最多 decimals 位小数（0 时不能输入小数点）。空输入不受限制。
     */
    public void setMinNumFilter(final double min, int decimals) {
        addNumFilter(new NumberFilter(decimals) {
            @Override
            boolean accept(double value) {
                return value >= min;
            }
        });
    }

    /**
     * 只限制小数位数。
     */
    public void setDecimalFilter(int decimals) {
        addNumFilter(new NumberFilter(decimals));
    }

    public void setMaxLengthFilter(int maxLength) {
        addNumFilter(new InputFilter.LengthFilter(maxLength));
    }

    /**
     * 清除全部过滤器，包括 setFilters 设置的。
     */
    public void clearFilter() {
        // Cleared before setFilters, because setFilters runs applyFilters, which would otherwise
        // put the limits back.
        numFilters = null;
        setFilters(new InputFilter[0]);
    }

    private void addNumFilter(InputFilter filter) {
        if (numFilters == null) {
            numFilters = new ArrayList<>();
        }
        numFilters.add(filter);
        applyFilters();
    }

    private void applyFilters() {
        List<InputFilter> all = new ArrayList<>();
        if (baseFilters != null) {
            for (InputFilter f : baseFilters) {
                all.add(f);
            }
        }
        if (numFilters != null) {
            all.addAll(numFilters);
        }
        super.setFilters(all.toArray(new InputFilter[0]));
    }

    /**
     * 检查输入后的整段文字：只能是数字和一个小数点，小数位不超过 decimals，数值由 accept 判断。删除不检查。
     */
    static class NumberFilter implements InputFilter {
        private final int decimals;

        NumberFilter(int decimals) {
            this.decimals = decimals;
        }

        /**
         * The base check accepts every value; the anonymous subclasses above compare against max
         * or min.
         */
        boolean accept(double value) {
            return true;
        }

        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // The text after the edit: dest before the replaced range, then the new input, then
            // dest after it.
            String result = dest.subSequence(0, dstart).toString() + source.subSequence(start, end)
                    + dest.subSequence(dend, dest.length());
            // 删除总是允许，输入框总能清空
            if (result.isEmpty() || start == end) {
                return null;
            }
            // With 2 decimals, "12." and "12.34" pass while "12.345" and ".5" fail; with 0, only
            // digits pass.
            String pattern = decimals > 0 ? "\\d+(\\.\\d{0," + decimals + "})?" : "\\d+";
            if (result.matches(pattern) && accept(Double.parseDouble(result))) {
                return null;
            }
            // 拒绝这次输入：被替换的部分保持原样
            return dest.subSequence(dstart, dend);
        }
    }
}
