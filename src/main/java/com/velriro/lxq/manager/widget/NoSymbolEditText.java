/*
 * Keeps an edit field to letters, digits and plain spaces by dropping every other character as it
 * is typed or pasted, and attaches that filter again whenever setFilters replaces the filter list.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 只能输入文字、字母、数字和空格的输入框（标点、符号和表情都被过滤）。过滤始终生效：setFilters 传入的过滤器之后再接上本过滤。
 */
public class NoSymbolEditText extends AppCompatEditText {

    /**
     * Returns null when every character in the range is allowed, which tells Android to keep the
     * input as it is. At the first refused character it copies the allowed prefix, then appends
     * only allowed ones, so "a,b" becomes "ab". Surrogate halves are always refused, so emoji and
     * other characters outside the basic plane never get in.
     */
    static final InputFilter SYMBOL_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                boolean allowed = !Character.isSurrogate(c) && (Character.isLetterOrDigit(c) || c == ' ');
                if (!allowed && kept == null) {
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (allowed && kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }
    };

    public NoSymbolEditText(Context context) {
        super(context);
    }

    public NoSymbolEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoSymbolEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(NoEmojiEditText.withFilter(filters, SYMBOL_FILTER));
    }
}
