/*
 * Text field that shows a clear icon in the right compound-drawable slot only while it has focus
 * and holds text, and empties the text when a touch is released over that icon. Visibility is
 * recomputed by a TextWatcher on each edit and by onFocusChanged. onTouchEvent hit-tests only when
 * the icon is in the slot, so a hidden icon cannot be clicked.
 */
package com.velriro.lxq.manager.widget;

import android.content.Context;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.velriro.lxq.manager.R;

/**
 * 带清除按钮的输入框：获得焦点且有内容时右侧显示清除按钮，点按钮清空内容。
 */
public class ClearEditText extends AppCompatEditText {

    private Drawable mClearDrawable;
    /**
     * Mirrors the last focus state, so the TextWatcher does not show the icon in an unfocused
     * field, such as when text is set in code.
     */
    private boolean hasFocus;

    public ClearEditText(Context context) {
        this(context, null);
    }

    public ClearEditText(Context context, AttributeSet attrs) {
        this(context, attrs, android.R.attr.editTextStyle);
    }

    public ClearEditText(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // A right drawable set in XML becomes the clear icon; the resource drawable is used only
        // when none is set.
        mClearDrawable = getCompoundDrawables()[2];
        if (mClearDrawable == null) {
            mClearDrawable = ContextCompat.getDrawable(context, R.drawable.ic_receive_discount_close_gray);
        }
        // The icon is a square 1.2 times the text size, so 30 px text gives a 36 px icon.
        int size = (int) (getTextSize() * 1.2f);
        mClearDrawable.setBounds(0, 0, size, size);
        // Starts hidden, because a new view has neither focus nor text.
        setClearIconVisible(false);
        addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (hasFocus) {
                    setClearIconVisible(s.length() > 0);
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_UP && getCompoundDrawables()[2] != null) {
            int right = getWidth() - getPaddingRight();
            // The hit area is the icon's width to the left of the right padding, at any height.
            // With width 600, padding 20 and a 36 px icon, an x between 544 and 580 clears the
            // text.
            boolean onIcon = event.getX() > right - mClearDrawable.getBounds().width() && event.getX() < right;
            if (onIcon) {
                setText("");
                // Returns without calling super, so the release does not also go through the
                // default handling.
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    @Override
    protected void onFocusChanged(boolean focused, int direction, Rect previouslyFocusedRect) {
        super.onFocusChanged(focused, direction, previouslyFocusedRect);
        hasFocus = focused;
        setClearIconVisible(focused && getText() != null && getText().length() > 0);
    }

    private void setClearIconVisible(boolean visible) {
        Drawable[] drawables = getCompoundDrawables();
        // Left, top and bottom drawables are passed back unchanged, and setCompoundDrawables uses
        // the bounds set in the constructor.
        setCompoundDrawables(drawables[0], drawables[1], visible ? mClearDrawable : null, drawables[3]);
    }
}
