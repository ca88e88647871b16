/*
 * Base fragment that inflates its layout once and keeps the View across view destruction. initView
 * and initData run only on the first onCreateView; later calls just rebind ButterKnife. Navigation
 * helpers forward to the host when it is a BaseActivity, and permission requests go to
 * RequestPermissionManager with the host activity. onStop hides the loading dialog, and
 * onDestroyView cancels OkGo requests tagged with this fragment and releases the binding.
 */
package com.velriro.lxq.manager.base;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velriro.lxq.manager.base.bean.KeyValue;
import com.velriro.lxq.manager.util.LogUtils;
import com.velriro.lxq.manager.util.RequestPermissionManager;
import com.velriro.lxq.manager.widget.SmallLoadingDialog;
import com.lzy.okgo.OkGo;

public abstract class BaseFragment extends Fragment {
    /**
     * Always 'BaseFragment', whatever the subclass.
     */
    private final String TAG = BaseFragment.class.getSimpleName();
    protected Context context;
    protected View view;
    protected Fragment fragment;
    protected Activity activity;
    protected SmallLoadingDialog dialog;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // A layout id of 0 or less leaves view null, so the fragment shows no view.
        if (view == null && getContextResourceId() > 0) {
            view = inflater.inflate(getContextResourceId(), container, false);
            unbinder = ButterKnife.bind(this, view);
            initView();
            initData();
            ViewGroup viewGroup = (ViewGroup) view.getParent();
            if (viewGroup != null) {
                viewGroup.removeView(view);
            }
        } else if (view != null && unbinder == null) {
            unbinder = ButterKnife.bind(this, view);
        }
        return view;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        activity = getActivity();
        // The context field holds the application context, not the activity. Both fields stay null
        // until the fragment attaches.
        this.context = getActivity().getApplicationContext();
        fragment = this;
    }

    public abstract int getContextResourceId();

    public abstract void initView();

    public abstract void initData();

    protected void goActivity(Class activity) {
        if (getActivity() == null) {
            LogUtils.d(TAG, "the activity is null.");
            return;
        }
        // A host that is not a BaseActivity gets no navigation and no log.
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goActivity(activity);
        }
    }

    protected void goActivity(Class activity, KeyValue... extras) {
        if (getActivity() == null) {
            LogUtils.d(TAG, "the activity is null.");
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goActivity(activity, extras);
        }
    }

    protected void goActivity(Intent intent) {
        if (getActivity() == null) {
            LogUtils.d(TAG, "the activity is null.");
            return;
        }
        if (getActivity() instanceof BaseActivity) {
            ((BaseActivity) getActivity()).goActivity(intent);
        }
    }

    /**
     * 关闭正在显示的加载对话框
     */
    public void dismissDialog() {
        if (dialog != null && dialog.isShowing()) {
            dialog.dismiss();
        }
    }


    public void backgroundAlpha(float bgAlpha) {
        WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        activity.getWindow().setAttributes(lp);
    }

    /**
     * Uses the same 365-day arithmetic in long; y = 2 gives 63,072,000,000 ms.
     */
    public long getTimeLimit(long y) {
        return y * 365 * 1000 * 60 * 60 * 24;
    }

    @Override
    public void onStop() {
        super.onStop();
        dismissDialog();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        OkGo.getInstance().cancelTag(this);
        // If the view was never bound, unbinder is null and the resulting exception is logged
        // instead of thrown. Clearing the field afterwards lets onCreateView rebind the cached
        // view.
        try {
            unbinder.unbind();
            unbinder = null;
        } catch (Exception e) {
            LogUtils.e(e, TAG, "onDestroyView:");
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    public void requestPermission(PermissionCallback permissionCallback, String... permissions) {
        requestPermission(permissionCallback, false, permissions);
    }

    public void requestPermission(PermissionCallback permissionCallback, boolean autoStartSettingPageOnNeverAskAgain, String... permissions) {
        RequestPermissionManager.getInstance().requestPermission(getActivity(), permissionCallback, autoStartSettingPageOnNeverAskAgain, permissions);
    }


}
