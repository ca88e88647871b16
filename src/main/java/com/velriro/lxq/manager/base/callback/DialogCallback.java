/*
 * Wraps a JSON request callback with a loading dialog. Each instance owns one SmallLoadingDialog
 * built for the given Activity; it is shown in onStart after the parent's start handling and
 * closed in onFinish.
 */
package com.velriro.lxq.manager.base.callback;

import android.app.Activity;
import android.text.TextUtils;

import com.velriro.lxq.manager.widget.SmallLoadingDialog;
import com.lzy.okgo.request.base.Request;

/*
 * 说    明：请求时显示加载对话框，请求结束后关闭
 */
public abstract class DialogCallback<T> extends JsonCallback<T> {
    private final SmallLoadingDialog dialog;

    public DialogCallback(Activity activity) {
        super();
        dialog = new SmallLoadingDialog(activity);
    }

    /**
     * @param message 加载对话框显示的文字
     */
    public DialogCallback(Activity activity, String message) {
        super();
        dialog = new SmallLoadingDialog(activity);
        // A null or empty message keeps the dialog's default text.
        if (!TextUtils.isEmpty(message)) {
            dialog.setTxtMsg(message);
        }
    }

    public DialogCallback(Activity activity, boolean showErrorMessage) {
        super(showErrorMessage);
        dialog = new SmallLoadingDialog(activity);
    }

    public DialogCallback(Activity activity, String message, boolean showErrorMessage) {
        // Chains to the Activity-and-flag constructor, so the dialog exists before its text is
        // set.
        this(activity, showErrorMessage);
        if (!TextUtils.isEmpty(message)) {
            dialog.setTxtMsg(message);
        }
    }

    @Override
    public void onStart(Request<T, ? extends Request> request) {
        super.onStart(request);
        dialog.show();
    }

    @Override
    public void onFinish() {
        super.onFinish();
        // Dismissed only while showing, so finishing without a visible dialog does nothing.
        if (dialog.isShowing()) {
            dialog.dismiss();
        }
    }
}
