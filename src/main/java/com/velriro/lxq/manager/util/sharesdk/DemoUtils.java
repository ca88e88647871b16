/*
 * Tells whether a package is installed by looking up its PackageInfo; a NameNotFoundException
 * means it is absent.
 */
package com.velriro.lxq.manager.util.sharesdk;

import android.content.pm.PackageManager;

import com.velriro.lxq.manager.base.App;

/**
 * 分享、支付前检查客户端是否安装
 */
public class DemoUtils {

	/**
	 * @param packageName 客户端包名，如微信"com.tencent.mm"
	 * @return 已安装时为true
	 */
	public static boolean isValidClient(String packageName) {
		try {
			// Flag 0 asks for no extra details, which is enough for an existence check.
			App.getInstance().getPackageManager().getPackageInfo(packageName, 0);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}
}
