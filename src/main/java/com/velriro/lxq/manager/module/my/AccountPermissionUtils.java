/*
 * Stores the account's permission list in a local file through FileUtil, reads it back as text,
 * turns that text into a list of AccountPermissionBean with Gson, and checks whether a list grants
 * a given function code. loadPermissions parses the stored object's toString(), so it needs that
 * string to be a JSON array. parsePermissions does the same parsing on a string the caller
 * supplies.
 */
package com.velriro.lxq.manager.module.my;

import android.content.Context;
import android.text.TextUtils;

import com.blankj.utilcode.util.ToastUtils;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.my.selectshop.bean.AccountPermissionBean;
import com.velriro.lxq.manager.util.FileUtil;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;

import java.util.List;

public class AccountPermissionUtils {

    private static String fileName = "account_permissions.txt";

    /**
     * A null object is skipped, so no write happens and any earlier file stays as it was.
     */
    public static void savePermissions(Context context, Object obj) {
        if (obj != null) {
            FileUtil.writeObjectSteam(context, obj, fileName);
        }
    }

    public static String readPermissionsString(Context context) {
        Object obj = FileUtil.readObjectStream(context, fileName);
        if (obj != null) {
            return obj.toString();
        }
        return null;
    }

    /**
     * Returns null both when nothing is stored and when the stored text is empty.
     */
    public static List<AccountPermissionBean> loadPermissions(Context context) {
        String json = readPermissionsString(context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        java.lang.reflect.Type type = new TypeToken<List<AccountPermissionBean>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    public static List<AccountPermissionBean> parsePermissions(String json) {
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        java.lang.reflect.Type type = new TypeToken<List<AccountPermissionBean>>() {
        }.getType();
        return new Gson().fromJson(json, type);
    }

    /**
     * 判断是否有访问权限
     */
    public static boolean hasPermission(List<AccountPermissionBean> listAccountPer, String functionCode,boolean isToast) {
        // A null or empty list, or an empty code, denies at once. Otherwise the scan returns true
        // at the first bean whose code equals functionCode: with codes A and B and the code B, it
        // returns on the second item. A bean with a null code never matches.
        if (listAccountPer == null || listAccountPer.size() == 0 || TextUtils.isEmpty(functionCode)) {
            if (isToast) {
                ToastUtils.showShort(R.string.permission_denied);
            }
            return false;
        }

        for (AccountPermissionBean accountPermissionBean : listAccountPer) {
            if (functionCode.equals(accountPermissionBean.getFunctionCode())) {
                return true;
            }
        }
        if (isToast) {
            ToastUtils.showShort(R.string.permission_denied);
        }
        return false;
    }

}
