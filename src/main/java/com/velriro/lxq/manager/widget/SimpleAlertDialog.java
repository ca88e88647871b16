/*
 * Builds a centred message dialog from a layout holding a title, a message and three button text
 * views. Builder collects texts, a message colour, listeners and the cancel flag. create inflates
 * the layout, fills only the parts that were given and wires each button, and Builder.show does
 * create and show in one step. Once shown, the window is sized to 80% of the screen width.
 */
package com.velriro.lxq.manager.widget;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.velriro.lxq.manager.R;

/**
 * 居中的提示框：标题、内容和最多三个按钮（取消、中间、确定）。由 Builder 创建；按钮的监听收到的是这个对话框，
 * 关闭由监听自己调用 dismiss。
 */
public class SimpleAlertDialog extends Dialog {

    private SimpleAlertDialog(Context context) {
        // Private, so dialogs come only from Builder.create.
        super(context, R.style.Dialog_NoTitle);
    }

    @Override
    public void show() {
        // Sizing is done after super.show; a 1080px-wide screen gives an 864px-wide dialog.
        super.show();
        Window window = getWindow();
        if (window != null) {
            // 宽度为屏幕的 80%
            int width = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.8f);
            window.setLayout(width, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class Builder {
        private final Context context;
        private CharSequence title;
        private CharSequence message;
        /**
         * Zero means no colour was set, and the message keeps the layout's colour.
         */
        private int msgColorRes;
        private CharSequence positiveText, negativeText, neutralText;
        private DialogInterface.OnClickListener positiveListener, negativeListener, neutralListener;
        private boolean cancelable = true;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setTitle(int titleId) {
            // Resource ids are turned into strings at once, using the Builder's context.
            return setTitle(context.getString(titleId));
        }

        public Builder setTitle(CharSequence title) {
            this.title = title;
            return this;
        }

        public Builder setMessage(int messageId) {
            return setMessage(context.getString(messageId));
        }

        public Builder setMessage(CharSequence message) {
            this.message = message;
            return this;
        }

        /**
         * @param colorRes 内容文字的颜色资源
         */
        public Builder setMsgColor(int colorRes) {
            this.msgColorRes = colorRes;
            return this;
        }

        public Builder setPositiveButton(int textId, DialogInterface.OnClickListener listener) {
            return setPositiveButton(context.getString(textId), listener);
        }

        public Builder setPositiveButton(CharSequence text, DialogInterface.OnClickListener listener) {
            positiveText = text;
            positiveListener = listener;
            return this;
        }

        public Builder setNegativeButton(int textId, DialogInterface.OnClickListener listener) {
            return setNegativeButton(context.getString(textId), listener);
        }

        public Builder setNegativeButton(CharSequence text, DialogInterface.OnClickListener listener) {
            negativeText = text;
            negativeListener = listener;
            return this;
        }

        public Builder setNeutralButton(int textId, DialogInterface.OnClickListener listener) {
            return setNeutralButton(context.getString(textId), listener);
        }

        public Builder setNeutralButton(CharSequence text, DialogInterface.OnClickListener listener) {
            neutralText = text;
            neutralListener = listener;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public SimpleAlertDialog create() {
            final SimpleAlertDialog dialog = new SimpleAlertDialog(context);
            // Inflated without a parent, so the root's own layout size is not applied; the width
            // comes from show instead.
            View view = LayoutInflater.from(context).inflate(R.layout.widget_dialog_simple_alert, null);
            bindText(view, R.id.tv_title, title);
            TextView tvMessage = bindText(view, R.id.tv_message, message);
            if (msgColorRes != 0) {
                tvMessage.setTextColor(ContextCompat.getColor(context, msgColorRes));
            }
            // All three buttons get a click handler whether or not they have text; only their
            // visibility depends on the text.
            bindButton(dialog, view, R.id.tv_negative, negativeText, negativeListener, BUTTON_NEGATIVE);
            bindButton(dialog, view, R.id.tv_neutral, neutralText, neutralListener, BUTTON_NEUTRAL);
            bindButton(dialog, view, R.id.tv_positive, positiveText, positiveListener, BUTTON_POSITIVE);
            dialog.setContentView(view);
            // One flag drives both the back key and taps outside, so the two cannot be set
            // separately.
            dialog.setCancelable(cancelable);
            dialog.setCanceledOnTouchOutside(cancelable);
            return dialog;
        }

        public SimpleAlertDialog show() {
            // Each call builds a new dialog from the Builder's current settings.
            SimpleAlertDialog dialog = create();
            dialog.show();
            return dialog;
        }

        /**
         * A null text leaves the view untouched, with whatever visibility the layout gives it. Any
         * non-null text, even an empty one, makes it visible. The view is returned so create can
         * colour the message.
         */
        private TextView bindText(View root, int id, CharSequence text) {
            TextView tv = root.findViewById(id);
            if (text != null) {
                tv.setText(text);
                tv.setVisibility(View.VISIBLE);
            }
            return tv;
        }

        private void bindButton(final SimpleAlertDialog dialog, View root, int id, CharSequence text,
                                final DialogInterface.OnClickListener listener, final int which) {
            TextView button = bindText(root, id, text);
            // The listener receives the dialog and the DialogInterface constant for its button,
            // for example BUTTON_POSITIVE for tv_positive, and must call dismiss itself. With no
            // listener, a click just dismisses.
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (listener != null) {
                        listener.onClick(dialog, which);
                    } else {
                        dialog.dismiss();
                    }
                }
            });
        }
    }
}
