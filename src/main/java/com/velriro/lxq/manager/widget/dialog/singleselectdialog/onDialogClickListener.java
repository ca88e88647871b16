/*
 * Called on confirm with the dialog fragment, the confirm view and the selected item, possibly
 * null.
 */
package com.velriro.lxq.manager.widget.dialog.singleselectdialog;

import android.support.v4.app.Fragment;
import android.view.View;

import com.velriro.lxq.manager.base.bean.BaseBean;

public interface onDialogClickListener {
    void onDialogClickListener(Fragment fragment,View v, BaseBean bean);
}
