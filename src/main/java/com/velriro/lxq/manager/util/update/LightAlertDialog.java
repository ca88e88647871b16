/*
 * Factories that build alert dialogs and dialog builders already themed with R.style.AlertDialog;
 * the constructors are private, so the static create methods are the only way to get an instance.
 */
package com.velriro.lxq.manager.util.update;

import android.app.AlertDialog;
import android.content.Context;

import com.velriro.lxq.manager.R;

public class LightAlertDialog extends AlertDialog {

    public static AlertDialog create(Context context){
        return new LightAlertDialog(context, R.style.AlertDialog);
    }

    private LightAlertDialog(Context context) {
        super(context);
    }

    private LightAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    public static class Builder extends AlertDialog.Builder {

        /**
         * Builder counterpart of the outer create, giving callers the same theme for dialogs
         * assembled step by step.
         */
        public static LightAlertDialog.Builder create (Context context){
            return new LightAlertDialog.Builder(context, R.style.AlertDialog);
        }

        private Builder(Context context) {
            super(context);
        }

        private Builder(Context context, int theme) {
            super(context, theme);
        }
    }
}
