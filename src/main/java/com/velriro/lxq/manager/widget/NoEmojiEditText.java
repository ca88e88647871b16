/*
 * Text field that appends an emoji-stripping filter to every filter array passed to setFilters,
 * whether from XML or from code. The filter is added only if that exact shared instance is not
 * already in the array, so repeated calls never stack copies.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.InputFilter;
import android.text.Spanned;
import android.util.AttributeSet;

/**
 * 禁止输入表情的输入框。过滤始终生效：setFilters 传入的过滤器（如长度限制）之后再接上表情过滤。
 */
public class NoEmojiEditText extends AppCompatEditText {

    /**
     * 去掉表情字符：代理对（补充平面的表情）、其他符号类字符（☺ 等）和变体选择符、零宽连接符。
     */
    static final InputFilter EMOJI_FILTER = new InputFilter() {
        @Override
        public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
            // Stays null while nothing has been removed; returning null tells Android to keep the
            // source unchanged.
            StringBuilder kept = null;
            for (int i = start; i < end; i++) {
                char c = source.charAt(i);
                // Each char is tested alone. Both halves of a surrogate pair match, so any
                // supplementary-plane character, emoji or not, is dropped whole.
                boolean emoji = Character.isSurrogate(c)
                        || Character.getType(c) == Character.OTHER_SYMBOL
                        || (c >= 0xFE00 && c <= 0xFE0F) || c == 0x200D || c == 0x20E3;
                if (emoji && kept == null) {
                    // On the first removed char, everything before it is copied, and only kept
                    // chars are appended after that, so "a☺b" becomes "ab".
                    kept = new StringBuilder(source.subSequence(start, i));
                } else if (!emoji && kept != null) {
                    kept.append(c);
                }
            }
            return kept;
        }
    };

    public NoEmojiEditText(Context context) {
        super(context);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoEmojiEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setFilters(InputFilter[] filters) {
        super.setFilters(withFilter(filters, EMOJI_FILTER));
    }

    /**
     * filters 之后接上 own（已含 own 时原样返回）。
     */
    static InputFilter[] withFilter(InputFilter[] filters, InputFilter own) {
        // Uses identity rather than equals, so only the shared EMOJI_FILTER instance counts as
        // already present.
        for (InputFilter f : filters) {
            if (f == own) {
                return filters;
            }
        }
        // Builds a new array with own placed last, after the caller's filters; the array passed in
        // is not modified.
        InputFilter[] all = new InputFilter[filters.length + 1];
        System.arraycopy(filters, 0, all, 0, filters.length);
        all[filters.length] = own;
        return all;
    }
}
