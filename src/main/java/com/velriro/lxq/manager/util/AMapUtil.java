/*
 * Holds two static helpers. One builds a route-planning URI from start and end points and opens it
 * in one navigation app chosen by package name. The other reports whether a data directory exists
 * for a given package.
 */
package com.velriro.lxq.manager.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

public class AMapUtil {

    /**
     * 启动高德APP
     *
     * @param slat     起点维度
     * @param slon     起点经度
     * @param sname    起点名称
     * @param dlat     终点维度
     * @param dlon     终点经度
     * @param dname    终点名称
     * @param dev      起终点是否偏转0或1
     * @param sugDrive suger类型（驾车）
     */
    public static void goToRouteActivity(Context context, String slat, String slon, String sname,
                                         String dlat, String dlon, String dname, String dev, String sugDrive) {

        // Values are appended as given, without URL encoding, so they must already be valid in a
        // URI; the query starts with "?&" because every parameter adds its own leading &.
        StringBuffer stringBuffer = new StringBuffer("amapuri://route/plan/?")
                .append("&slat=").append(slat)
                .append("&slon=").append(slon)
                .append("&sname=").append(sname)
                .append("&dlat=").append(dlat)
                .append("&dlon=").append(dlon)
                .append("&dname=").append(dname)
                .append("&dev=").append(dev)
                .append("&style=").append(sugDrive);
        Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(stringBuffer.toString()));
        intent.setPackage("com.autonavi.minimap");
        intent.addCategory(Intent.CATEGORY_DEFAULT);
        // With the package set, startActivity throws ActivityNotFoundException when that app is
        // not installed.
        context.startActivity(intent);
    }

    /**
     * 判断指定包名的应用是否安装
     */
    public static boolean isInstallByRead(String packagename) {
        return new File("/data/data/" + packagename).exists();
    }

}
