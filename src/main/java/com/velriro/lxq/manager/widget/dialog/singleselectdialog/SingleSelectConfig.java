/*
 * Holds the picker settings plus the item list, confirm callback and starting wheel position for
 * the single-choice dialog.
 */
package com.velriro.lxq.manager.widget.dialog.singleselectdialog;

import com.velriro.lxq.manager.base.bean.BaseBean;
import com.jzxiang.pickerview.config.PickerConfig;

import java.util.List;

public class SingleSelectConfig extends PickerConfig{
    public List<? extends BaseBean> mData;

    public onDialogClickListener mCallback;

    public String mBank = "";
    public int mPos = 0;
}
