/*
 * Shows a bottom-anchored dialog with one scrolling wheel for picking a single item from a list.
 * The nested Builder fills one SingleSelectConfig, and build passes it to a new dialog.
 * onCreateDialog inflates the toolbar-and-wheel layout and hands the config to a
 * SingleSelectPresenter that owns the wheel. Confirm asks the presenter for the current item,
 * passes it to the configured callback, then dismisses; cancel only dismisses. The config is held
 * only in memory, so a framework-recreated instance has none and closes itself.
 */
package com.velriro.lxq.manager.widget.dialog.singleselectdialog;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.app.DialogFragment;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.bean.BaseBean;
import com.jzxiang.pickerview.config.PickerConfig;

import java.util.List;

public class SingleSelectDialog extends DialogFragment implements View.OnClickListener{
    private SingleSelectPresenter mPresenter;
    private SingleSelectConfig mConfig;

    /**
     * Only reached through Builder.build; the config object is stored by reference, not copied, so
     * later Builder setters still change this dialog.
     */
    private static SingleSelectDialog newInstance(PickerConfig config) {
        SingleSelectDialog dialog = new SingleSelectDialog();
        dialog.initialize(config);
        return dialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Keeps the keyboard hidden in the host activity's window while the picker is open.
        getActivity().getWindow().setSoftInputMode(
                WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_HIDDEN);
    }

    @Override
    public void onDestroy() {
        // Drops the presenter and config so the destroyed fragment no longer holds the view tree,
        // data list or callback.
        mPresenter = null;
        mConfig = null;
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Applied on each resume, once the dialog window exists: full screen width, a fixed height
        // from picker_height, pinned to the bottom edge.
        int height = getResources().getDimensionPixelSize(R.dimen.picker_height);
        Window dialogWindow = getDialog().getWindow();
        dialogWindow.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, height);
        dialogWindow.setGravity(Gravity.BOTTOM);
    }

    private void initialize(PickerConfig config) {
        // Any other PickerConfig type is ignored, leaving mConfig null, and onCreateDialog then
        // closes the dialog straight away.
        if (config instanceof SingleSelectConfig) {
            mConfig = (SingleSelectConfig) config;
        }
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(getActivity(), R.style.Dialog_NoTitle);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setCancelable(true);
        dialog.setCanceledOnTouchOutside(true);
        if (mConfig == null) {
            // Recreated by the framework (rotation, restored process) without the caller's config:
            // there is nothing to pick from, so it closes.
            dismissAllowingStateLoss();
            return dialog;
        }
        dialog.setContentView(initView());
        return dialog;
    }

    /**
     * Wires both toolbar buttons to onClick, sets the three texts from the config, and builds the
     * presenter, which fills the wheel with mConfig's data and position.
     */
    View initView() {
        View contentView = LayoutInflater.from(getContext()).inflate(R.layout.picker_dialog, null);
        LinearLayout wheel = (LinearLayout) contentView.findViewById(R.id.linear_wheel);
        TextView tvCancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        tvCancel.setOnClickListener(this);
        TextView tvSure = (TextView) contentView.findViewById(R.id.tv_sure);
        tvSure.setOnClickListener(this);
        TextView tvTitle = (TextView) contentView.findViewById(R.id.tv_title);
        View toolbar = contentView.findViewById(R.id.toolbar);
        wheel.setShowDividers(LinearLayout.SHOW_DIVIDER_MIDDLE);
        tvTitle.setText(mConfig.mTitleString);
        tvCancel.setText(mConfig.mCancelString);
        tvSure.setText(mConfig.mSureString);

        // Must run after the layout is inflated, because the presenter finds the wheel by id
        // inside contentView.
        mPresenter = new SingleSelectPresenter(contentView, mConfig);

        return contentView;
    }

    @Override
    public void onClick(View v) {
        // Cancel closes without calling the callback; confirm goes through sureClicked.
        switch (v.getId()) {
            case R.id.tv_cancel:
                dismiss();
                break;
            case R.id.tv_sure:
                sureClicked(v);
                break;
        }
    }

    void sureClicked(View view) {
        if (mConfig.mCallback != null) {
            // The item may be null when the data list is null or the wheel position falls outside
            // it; dismissal happens whether or not a callback is set.
            mConfig.mCallback.onDialogClickListener(this,view, mPresenter.getCurrentItem());
        }
        dismiss();
    }

    /**
     * Every setter writes into one shared SingleSelectConfig and returns the builder for chaining;
     * calling build twice yields two dialogs sharing that same config.
     */
    public static class Builder {
        SingleSelectConfig mConfig;

        public Builder() {
            mConfig = new SingleSelectConfig();
        }

        public Builder setThemeColor(int color) {
            mConfig.mThemeColor = color;
            return this;
        }

        public Builder setToolbarColor(int color) {
            mConfig.mToolbarColor = color;
            return this;
        }

        public Builder setCancelStringId(String id) {
            mConfig.mCancelString = id;
            return this;
        }

        public Builder setSureStringId(String id) {
            mConfig.mSureString = id;
            return this;
        }

        public Builder setTitleStringId(String id) {
            mConfig.mTitleString = id;
            return this;
        }

        public Builder setToolBarTextColor(int textColor) {
            mConfig.mToolBarTVColor = textColor;
            return this;
        }

        public Builder setWheelItemTextNormalColor(int color) {
            mConfig.mWheelTVNormalColor = color;
            return this;
        }

        public Builder setWheelItemTextSelectorColor(int color) {
            mConfig.mWheelTVSelectorColor = color;
            return this;
        }

        public Builder setWheelItemTextSize(int size) {
            mConfig.mWheelTVSize = size;
            return this;
        }

        public Builder setWheelBgColor(int color) {
            mConfig.mWheelBgColor = color;
            return this;
        }

        public Builder setCyclic(boolean cyclic) {
            mConfig.cyclic = cyclic;
            return this;
        }

        public Builder setCallBack(onDialogClickListener listener) {
            mConfig.mCallback = listener;
            return this;
        }

        public Builder setData(List<? extends BaseBean> data){
            mConfig.mData = data;
            return this;
        }

        public Builder setDefaultItemTxt(String str){
            mConfig.mBank = str;
            return this;
        }

        public Builder setDefaultPos(int pos){
            mConfig.mPos = pos;
            return this;
        }
        public SingleSelectDialog build() {
            return newInstance(mConfig);
        }
    }
}
