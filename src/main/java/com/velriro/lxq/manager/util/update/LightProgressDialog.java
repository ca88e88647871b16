/*
 * Builds a loading dialog as a themed plain AlertDialog with a custom message view, not as a
 * ProgressDialog instance; callers get it unshown and must call show() themselves.
 */
package com.velriro.lxq.manager.util.update;

import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;

public class LightProgressDialog extends ProgressDialog {
    public static AlertDialog create(Context context, int msgId) {
        // Resolves the string resource and delegates, so both overloads produce the same layout.
        return LightProgressDialog.create(context, context.getResources().getString(msgId));
    }

    public static AlertDialog create(Context context, CharSequence message) {
        AlertDialog dialog = LightAlertDialog.create(context);
        dialog.setInverseBackgroundForced(true);
        // Inflated without a parent; the message goes into its tv_loading label before the view is
        // set on the dialog.
        View view = LayoutInflater.from(context).inflate(R.layout.update_progress_dialog, null);
        ((TextView) view.findViewById(R.id.tv_loading)).setText(message);
        dialog.setView(view);
        return dialog;
    }

    private LightProgressDialog(Context context, CharSequence message) {
        super(context, ProgressDialog.THEME_HOLO_LIGHT);
    }
}
