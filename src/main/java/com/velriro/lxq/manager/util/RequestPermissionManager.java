/*
 * Runs the app's runtime-permission flow through AndPermission. requestPermission either reports
 * permissions that are already held straight to the callback or shows an explanation dialog. Only
 * the right button of that dialog starts the system request, whose result goes to the callback. A
 * permanent denial also opens showSettingDialog, which leads to the app settings screen. One
 * eagerly created instance is reached through getInstance.
 */
package com.velriro.lxq.manager.util;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.base.PermissionCallback;
import com.velriro.lxq.manager.widget.SimpleAlertDialog;
import com.yanzhenjie.permission.Action;
import com.yanzhenjie.permission.AndPermission;
import com.yanzhenjie.permission.Permission;
import com.yanzhenjie.permission.Setting;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

public class RequestPermissionManager {
    /**
     * Created eagerly at class load, so getInstance never returns null and needs no locking.
     */
    private static RequestPermissionManager manager = new RequestPermissionManager();
    private static final int REQUEST_CODE_SETTING = 1;

    public static RequestPermissionManager getInstance() {
        return manager;
    }

    /**
     * Lists the denied permissions, turned into readable names by Permission.transformText and
     * joined one per line, inside a string resource. The positive button closes this dialog before
     * it opens settings.
     */
    public void showSettingDialog(final Context context, List<String> permissions) {
        String failMessage = context.getString(R.string.permission_message_permission_always_failed,
                TextUtils.join("\n", Permission.transformText(context, permissions)));
        new SimpleAlertDialog.Builder(context)
                .setPositiveButton(R.string.setting, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        setPermission(context);
                    }
                })
                .setNegativeButton(R.string.cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                    }
                })
                .setMessage(failMessage)
                .show();
    }

    /**
     * Opens this app's system settings screen via AndPermission; the onComeback action is empty,
     * so returning from settings starts nothing here and callers must check the permissions again
     * themselves.
     */
    private void setPermission(Context context) {
        AndPermission.with(context)
                .runtime()
                .setting()
                .onComeback(new Setting.Action() {
                    @Override
                    public void onAction() {

                    }
                })
                .start();
    }

    /**
     * Delegates with hasNoPermission set to false.
     */
    public void requestPermission(Context context, final PermissionCallback permissionCallback, String... permissions) {
        requestPermission(context, permissionCallback, false, permissions);
    }


    /**
     * @param context            上下文
     * @param permissionCallback 权限回调
     * @param hasNoPermission    传给弹窗
     * @param permissions        权限列表
     */
    public void requestPermission(Context context, final PermissionCallback permissionCallback, boolean hasNoPermission, String... permissions) {
        // onGranted is called right away, with the full requested list and true, only when every
        // permission is already held. Otherwise the callback fires later from the dialog, or not
        // at all if the user taps the left button.
        if (AndPermission.hasPermissions(context, permissions)) {
            // 已经拥有这些权限
            permissionCallback.onGranted(Arrays.asList(permissions), true);
        } else {
            //无权限 弹框
            showDialog((Activity) context, permissionCallback, hasNoPermission, permissions);
        }
    }


    private void showDialog(Activity activity, PermissionCallback onMyPermissionCallback, boolean hasNoPermission, String... permissions) {
        // Copied into a list so that contains() can choose which permission drives the dialog
        // text.
        final List<String> permissionList = new ArrayList<>(permissions.length);
        Collections.addAll(permissionList, permissions);

        final String[] permissionsRequest = permissions;

        String permissionName = "";
        String permissionPurpose = "";

        // The checks run in this fixed order and the first match wins, so a request for both
        // CAMERA and READ_CONTACTS is explained as contacts only; if none match, the name and
        // purpose stay empty.
        if (permissionList.contains(Permission.READ_CONTACTS)) {
            permissionName = "读取联系人权限";
            permissionPurpose = App.getInstance().getString(R.string.str_authorization_hint1);
        } else if (permissionList.contains(Permission.WRITE_EXTERNAL_STORAGE)) {
            permissionName = "存储权卡写入权限";
            permissionPurpose = App.getInstance().getString(R.string.str_authorization_hint2);

        } else if (permissionList.contains(Permission.ACCESS_COARSE_LOCATION)) {
            permissionName = "定位权限";
            permissionPurpose = App.getInstance().getString(R.string.str_authorization_hint3);

        } else if (permissionList.contains(Permission.CAMERA)) {
            permissionName = "相机权限";
            permissionPurpose = App.getInstance().getString(R.string.str_authorization_hint4);

        } else if (permissionList.contains(Permission.READ_EXTERNAL_STORAGE)) {
            permissionName = "读入权限";
            permissionPurpose = App.getInstance().getString(R.string.str_authorization_hint5);

        }
        final AlertDialog dialog = new AlertDialog.Builder(activity).create();
        dialog.getWindow().setWindowAnimations(R.style.mystyle);
        dialog.setCanceledOnTouchOutside(false);
        dialog.setOnKeyListener(new DialogInterface.OnKeyListener() {

            @Override
            public boolean onKey(DialogInterface dialog, int keyCode,
                                 KeyEvent event) {
                // Consumes back-key events with a repeat count of 0, so a single back press does
                // not close the dialog; the line above already blocks outside touches.
                if (keyCode == KeyEvent.KEYCODE_BACK
                        && event.getRepeatCount() == 0) {
                    return true;
                } else {
                    return false;
                }
            }
        });

        android.view.View v = activity.getLayoutInflater()
                .inflate(R.layout.permissions_show_dialog, null);

        TextView tv_brand = (TextView) v.findViewById(R.id.tv_welcome_use);
        String name = com.blankj.utilcode.util.AppUtils.getAppName();
        // The title resource is formatted with the app name first and the permission name second,
        // so its format string must take two string arguments in that order.
        String title = String.format(activity.getResources().getString(R.string.str_authorization_title),name,permissionName);
        tv_brand.setText(title);
        TextView tv_desc = (TextView) v.findViewById(R.id.tv_desc);
        tv_desc.setText(permissionPurpose);

        TextView tv_confirm_left = (TextView) v.findViewById(R.id.tv_left);
        TextView tv_confirm_right = (TextView) v.findViewById(R.id.tv_right);
        dialog.setView(v);
        tv_confirm_left.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {
                // The left button only dismisses and never reports to the callback.
                dialog.dismiss();
            }
        });

        tv_confirm_right.setOnClickListener(new android.view.View.OnClickListener() {

            @Override
            public void onClick(android.view.View v) {

                // The request covers every permission passed in, not only the one named in the
                // dialog text.
                AndPermission.with(activity)
                        .runtime()
                        .permission(permissionsRequest)
                        .onGranted(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                onMyPermissionCallback.onGranted(permissions, true);
                            }
                        })
                        .onDenied(new Action<List<String>>() {
                            @Override
                            public void onAction(List<String> permissions) {
                                // When a denied permission is marked as always denied, the
                                // settings dialog is shown first and then onDenied is called with
                                // false.
                                if (AndPermission.hasAlwaysDeniedPermission(activity, permissions)) {
                                    showSettingDialog(activity, permissions);
                                }
                                onMyPermissionCallback.onDenied(permissions, false);
                            }
                        })
                        .start();
                // The explanation dialog closes as soon as the request starts, without waiting for
                // its result.
                dialog.dismiss();
            }
        });

        // The background and width are applied after show(): a transparent window background lets
        // the layout's own background show, and the width is stretched to the full display width.
        dialog.show();

        //设置宽度
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager.LayoutParams params = dialog.getWindow()
                .getAttributes();
        if (params != null) {
            params.width = activity.getWindowManager().getDefaultDisplay()
                    .getWidth();

            dialog.getWindow().setAttributes(params);
        }

    }

    /**
     * Groups the coarse and fine location permissions together.
     */
    static final String[] permissions9 = new String[]{

            Permission.ACCESS_COARSE_LOCATION,
            Permission.ACCESS_FINE_LOCATION
    };

    /**
     * This method is used to check that the user has agree all permissions in the array.
     *
     * @param context a context
     * @return true if all permissions in the array have been granted otherwise false.
     */
    private static boolean checkPermissionAllGranted(Context context, String[] permissions) {
        // Returns false at the first permission that is not granted; an empty array returns true.
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(context, permission) !=
                    PackageManager.PERMISSION_GRANTED) {
                // 只要有一个权限没有被授予, 则直接返回 false
                return false;
            }
        }
        return true;
    }



}
