/*
 * Shared parent for the app's activities that adds permission requests. Both overloads pass this
 * activity to RequestPermissionManager, and the shorter one sets
 * autoStartSettingPageOnNeverAskAgain to false.
 */
package com.velriro.lxq.manager.base;

import android.support.v7.app.AppCompatActivity;

import com.velriro.lxq.manager.util.RequestPermissionManager;

public class CommonActivity extends AppCompatActivity {

    public void requestPermission(PermissionCallback permissionCallback, String... permissions) {
        requestPermission(permissionCallback, false, permissions);
    }

    public void requestPermission(PermissionCallback permissionCallback, boolean autoStartSettingPageOnNeverAskAgain, String... permissions) {
        RequestPermissionManager.getInstance().requestPermission(this, permissionCallback, autoStartSettingPageOnNeverAskAgain, permissions);
    }

}
