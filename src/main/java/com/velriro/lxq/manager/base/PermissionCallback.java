/*
 * Receives the outcome of a permission request: the granted permissions with whether all were
 * granted, or the denied ones with the never-ask-again flag.
 */
package com.velriro.lxq.manager.base;

import java.util.List;

public interface PermissionCallback {

    void onGranted(List<String> grantedPermissions, boolean isAll);

    /**
     * @param deniedPermissions 被拒绝的权限集合
     * @param neverAskAgain     是否勾选不再提示
     */
    void onDenied(List<String> deniedPermissions, boolean neverAskAgain);
}
