/*
 * Wraps a plain Dialog that shows a loading layout with one message line. Each method passes
 * straight through to that dialog, and getMyDialog exposes it for anything not wrapped, such as
 * cancel listeners.
 */
package com.velriro.lxq.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;

/**
 * 加载中的小对话框：转圈和一行文字，点外面不关闭，返回键可以取消。
 */
public class SmallLoadingDialog {

    private final Dialog myDialog;
    private final TextView tvMsg;

    public SmallLoadingDialog(Context context) {
        myDialog = new Dialog(context, R.style.Dialog_NoTitle);
        View view = LayoutInflater.from(context).inflate(R.layout.widget_dialog_small_loading, null);
        tvMsg = view.findViewById(R.id.tv_msg);
        myDialog.setContentView(view);
        // Only outside taps are turned off; the dialog stays cancelable, so the back key still
        // cancels it.
        myDialog.setCanceledOnTouchOutside(false);
    }

    public void setTxtMsg(String msg) {
        tvMsg.setText(msg);
    }

    public void show() {
        myDialog.show();
    }

    public void dismiss() {
        myDialog.dismiss();
    }

    public boolean isShowing() {
        return myDialog.isShowing();
    }

    public Dialog getMyDialog() {
        return myDialog;
    }
}
