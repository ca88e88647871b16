/*
 * Declares a static dispatchResult taking a callback, a raw permission list and a request flag.
 */
package com.velriro.lxq.manager.base;

import java.util.List;

public abstract class PermissionDispatcher {


    public static void dispatchResult(PermissionCallback permissionCallback, List grantedPermissions, boolean fromRequest) {
    }
}
