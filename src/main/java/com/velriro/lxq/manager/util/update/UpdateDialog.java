/*
 * Shows a server-supplied update offer as a dialog fragment: the update record travels in the
 * fragment arguments, is read back in onCreate, and drives the view built in onCreateView. A
 * forced update (isUpdate 1) makes the dialog non-cancelable and turns the left button into exit.
 * Each button first notifies the listener set by setOnUpdateListener and then dismisses, and every
 * dismissal stores the current day in NoticeSettings.
 */
package com.velriro.lxq.manager.util.update;

import android.app.Dialog;
import android.app.DialogFragment;
import android.app.FragmentManager;
import android.content.DialogInterface;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.blankj.utilcode.util.AppUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.account.NoticeSettings;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.util.DisplayUtil;

import java.util.Date;

public class UpdateDialog extends DialogFragment {
    private UpdateBean updateBean;
    private int isUpdate;
    private UpdateListener updateListener;

    public static UpdateDialog getInstance(UpdateBean updateBean) {
        UpdateDialog updateDialog = new UpdateDialog();
        Bundle args = new Bundle();
        // Keeping the bean in the arguments rather than only in a field lets it survive the
        // fragment being re-created; the key must match the one read in onCreate.
        args.putSerializable("bean", updateBean);
        updateDialog.setArguments(args);
        return updateDialog;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Bundle bundle = getArguments();
        if (bundle != null) {
            updateBean = (UpdateBean) bundle.getSerializable("bean");
        }
        setStyle(DialogFragment.STYLE_NORMAL, R.style.AlertDialog);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        getDialog().requestWindowFeature(Window.FEATURE_NO_TITLE);
        View rootView = inflater.inflate(R.layout.dialog_update, container);
        TextView tv_version = (TextView) rootView.findViewById(R.id.tv_version);
        TextView tv_desc = (TextView) rootView.findViewById(R.id.tv_desc);
        TextView tv_later = (TextView) rootView.findViewById(R.id.tv_later);
        TextView tv_right = (TextView) rootView.findViewById(R.id.tv_right);
        // The value 1 means forced; any other value leaves the dialog cancelable.
        isUpdate = updateBean.getIsUpdate();//是否强制更新
        if (isUpdate == 1) {
            tv_later.setText(R.string.exit);
            //设置强制更新时dialog不能取消（包括点返回、外部）
            setCancelable(false);
        } else {
            setCancelable(true);
        }
        // Written each time the view is built, so NoticeSettings holds the forced flag of the most
        // recently shown offer.
        NoticeSettings.getInstance().setForceUpdate(isUpdate == 1);
        // Falls back to the installed version name when the server sends none; for example an
        // empty version with installed 2.3.1 shows V2.3.1.
        String version = "V" + (TextUtils.isEmpty(updateBean.getVersion())?AppUtils.getAppVersionName():updateBean.getVersion());
        tv_version.setText(version);
        tv_desc.setMovementMethod(new ScrollingMovementMethod());
        DisplayUtil.measureView(tv_desc);
        // Caps the description at half the screen width in pixels (a 1080 px wide screen gives 540
        // px); with the scrolling movement method set above, longer text scrolls inside the box.
        tv_desc.setMaxHeight((int) (DisplayUtil.getDisplayMetrics(App.getInstance()).widthPixels * 0.5));
        tv_desc.setText(TextUtils.isEmpty(updateBean.getUpdateDesc())?"":updateBean.getUpdateDesc());
        tv_later.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener != null) {
                    updateListener.dismiss();
                }
                getDialog().dismiss();
            }
        });

        tv_right.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (updateListener != null) {
                    updateListener.update();
                }
                getDialog().dismiss();
            }
        });
        return rootView;
    }

    @Override
    public void show(FragmentManager manager, String tag) {
        super.show(manager, tag);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        Window window = getDialog().getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        // Sizes the window to 80% of the screen width, e.g. 864 px on a 1080 px screen, and
        // applies the PopAnimStyleCenter window animation.
        params.width = (int) (DisplayUtil.getDisplayMetrics(App.getInstance()).widthPixels * 0.8);
        window.setAttributes(params);
        window.setWindowAnimations(R.style.PopAnimStyleCenter);
    }

    public void setOnUpdateListener(UpdateListener updateListener) {
        this.updateListener = updateListener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        // Runs on every dismissal, whether from a button, the back key or an outside touch when
        // cancelable, storing the value DateUtils.getDay gives for the current time.
        NoticeSettings.getInstance().setNoticeDate(DateUtils.getDay(new Date()));
    }
}
