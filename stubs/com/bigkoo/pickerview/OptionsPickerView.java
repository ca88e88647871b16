/*
 * Builds everything in the constructor and always shows it as a Dialog pinned to the screen
 * bottom, holding the custom layout and a single wheel five rows high; Android-PickerView by
 * default draws into the activity's window and can link up to three wheels, whereas here the
 * second and third options are always reported as 0.
 */
package com.bigkoo.pickerview;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.model.IPickerViewData;
import com.jzxiang.pickerview.adapters.AbstractWheelTextAdapter;
import com.jzxiang.pickerview.config.PickerConfig;
import com.jzxiang.pickerview.wheel.WheelView;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for Android-PickerView (not served by any registry): a one-wheel option picker shown
 * at the bottom of the screen, the builder's custom layout above the wheel (the wheel is the
 * jzxiang WheelView stand-in).
 */
public class OptionsPickerView<T> {
    private static final int TEXT_SIZE_SP = 18;

    private final Builder builder;
    private final List<T> items = new ArrayList<>();
    private final WheelView wheelView;
    private final AbstractWheelTextAdapter adapter;
    private final Dialog dialog;

    public interface OnOptionsSelectListener {
        void onOptionsSelect(int options1, int options2, int options3, View v);
    }

    private OptionsPickerView(Builder builder) {
        this.builder = builder;
        Context context = builder.context;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        if (builder.layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(builder.layoutRes, content, false);
            content.addView(custom);
            if (builder.customListener != null) {
                builder.customListener.customLayout(custom);
            }
        }
        wheelView = new WheelView(context);
        adapter = new AbstractWheelTextAdapter(context) {
            @Override
            public int getItemsCount() {
                return items.size();
            }

            @Override
            public CharSequence getItemText(int index) {
                T item = items.get(index);
                return item instanceof IPickerViewData ? ((IPickerViewData) item).getPickerViewText() : String.valueOf(item);
            }
        };
        PickerConfig config = new PickerConfig();
        config.mWheelTVSize = TEXT_SIZE_SP;
        config.mThemeColor = 0xFFD5D5D5;
        config.mWheelTVNormalColor = 0xFFA8A8A8;
        config.mWheelTVSelectorColor = 0xFF2A2A2A;
        adapter.setConfig(config);
        wheelView.setViewAdapter(adapter);
        float rowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_SP, TEXT_SIZE_SP,
                context.getResources().getDisplayMetrics()) * 1.2f * builder.lineSpacingMultiplier;
        content.addView(wheelView, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                (int) (rowHeight * 5)));

        dialog = new Dialog(context);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        dialog.setCanceledOnTouchOutside(builder.outSideCancelable);
        Window window = dialog.getWindow();
        window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setGravity(Gravity.BOTTOM);
    }

    /**
     * The options of the wheel; the builder's starting position is selected.
     */
    public void setPicker(List<T> options) {
        items.clear();
        if (options != null) {
            items.addAll(options);
        }
        wheelView.setViewAdapter(adapter);
        wheelView.setCurrentItem(builder.selectOption);
    }

    /**
     * Hands the selected position to the OnOptionsSelectListener (second and third wheels: 0).
     */
    public void returnData() {
        if (builder.listener != null && !items.isEmpty()) {
            builder.listener.onOptionsSelect(wheelView.getCurrentItem(), 0, 0, null);
        }
    }

    public void show() {
        dialog.show();
    }

    public boolean isShowing() {
        return dialog.isShowing();
    }

    public void dismiss() {
        dialog.dismiss();
    }

    public static class Builder {
        private final Context context;
        private final OnOptionsSelectListener listener;
        private int layoutRes;
        private CustomListener customListener;
        private int selectOption;
        private boolean outSideCancelable = true;
        private float lineSpacingMultiplier = 1.6f;

        public Builder(Context context, OnOptionsSelectListener listener) {
            this.context = context;
            this.listener = listener;
        }

        /**
         * A layout shown above the wheel; customListener gets it to wire its views.
         */
        public Builder setLayoutRes(int res, CustomListener customListener) {
            this.layoutRes = res;
            this.customListener = customListener;
            return this;
        }

        public Builder setSelectOptions(int option) {
            this.selectOption = option;
            return this;
        }

        public Builder setOutSideCancelable(boolean cancelable) {
            this.outSideCancelable = cancelable;
            return this;
        }

        /** The height of a wheel row as a multiple of the text height. */
        public Builder setLineSpacingMultiplier(float multiplier) {
            this.lineSpacingMultiplier = multiplier;
            return this;
        }

        public <T> OptionsPickerView<T> build() {
            return new OptionsPickerView<>(this);
        }
    }
}
