/*
 * Builds a custom AlertDialog from fluent settings: each setter stores a value and returns this,
 * and build() reads them all once to inflate the layout, fill the title, message and two buttons,
 * wire the clicks and size the window. Settings changed after build() do not affect a dialog that
 * was already built. Unless set otherwise the dialog is centered, uses a margin of 0 so it spans
 * the full screen width, and cannot be cancelled by the back key or an outside touch.
 */
package com.velriro.lxq.manager.util;

import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.SizeUtils;
import com.velriro.lxq.manager.R;

public class MyCommonDialog {

    /**
     * A null or empty sure or cancel leaves the layout's own button text in place, and a null or
     * empty title hides the title view entirely.
     */
    private String title, sure, cancel;
    private CharSequence message;
    private int gravity = Gravity.CENTER;
    private float margin;
    private boolean cancelable;
    /**
     * A listener that is set replaces the default dismissal, so it must dismiss the dialog itself
     * if the dialog should close.
     */
    private OnClickListener onSureListener, onCancelListener;
    private Context context;

    public MyCommonDialog(Context context) {
        this.context = context;
    }

    public MyCommonDialog setTitle(String title) {
        this.title = title;
        return this;
    }

    public MyCommonDialog setMessage(CharSequence message) {
        this.message = message;
        return this;
    }

    public MyCommonDialog setSure(String sure) {
        this.sure = sure;
        return this;
    }

    public MyCommonDialog setCancel(String cancel) {
        this.cancel = cancel;
        return this;
    }

    public MyCommonDialog setGravity(int gravity) {
        this.gravity = gravity;
        return this;
    }

    public MyCommonDialog setMargin(float margin) {
        this.margin = margin;
        return this;
    }

    public MyCommonDialog setCancelable(boolean cancelable) {
        this.cancelable = cancelable;
        return this;
    }

    public MyCommonDialog setOnSureListener(OnClickListener onSureListener) {
        this.onSureListener = onSureListener;
        return this;
    }

    public MyCommonDialog setOnCancelListener(OnClickListener onCancelListener) {
        this.onCancelListener = onCancelListener;
        return this;
    }

    public AlertDialog build() {
        @SuppressLint("InflateParams")
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_my_common, null, false);
        AlertDialog dialog = new AlertDialog.Builder(context, R.style.Dialog_NoTitle).setView(view).create();
        TextView tvTitle = (TextView) view.findViewById(R.id.tv_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.tv_message);
        TextView tvSure = (TextView) view.findViewById(R.id.tv_sure);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);

        tvTitle.setText(title);
        tvTitle.setVisibility(TextUtils.isEmpty(title) ? View.GONE : View.VISIBLE);
        tvMessage.setText(message);
        // LinkMovementMethod lets clickable spans inside a CharSequence message respond to taps.
        tvMessage.setMovementMethod(LinkMovementMethod.getInstance());
        if(!TextUtils.isEmpty(sure)){
            tvSure.setText(sure);
        }
        tvSure.setOnClickListener(v->{
            if(onSureListener == null) {
                dialog.dismiss();
            } else {
                onSureListener.onClick(dialog);
            }
        });
        if(!TextUtils.isEmpty(cancel)){
            tvCancel.setText(cancel);
        }
        tvCancel.setOnClickListener(v->{
            if(onCancelListener == null) {
                dialog.dismiss();
            } else {
                onCancelListener.onClick(dialog);
            }
        });

        Window window = dialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams layoutParams = window.getAttributes();
            // The width is the screen width minus twice SizeUtils.dp2px(margin).
            layoutParams.width = context.getResources().getDisplayMetrics().widthPixels - SizeUtils.dp2px(margin) * 2;
            window.setAttributes(layoutParams);
            window.setGravity(gravity);
        }
        // The single cancelable flag controls both outside touches and the back key, so setting it
        // to true enables both together.
        dialog.setCanceledOnTouchOutside(cancelable);
        dialog.setCancelable(cancelable);
        return dialog;
    }

    public interface OnClickListener {
        void onClick(DialogInterface dialog);
    }
}
