/*
 * Computes request signatures. Name=value pairs are joined in name order and a fixed key is
 * appended. The text is then hashed with MD5.md5 and upper-cased.
 */
package com.velriro.lxq.manager.util;

import android.text.TextUtils;

import com.lzy.okgo.model.HttpParams;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * 获取接口请求参数的签名
 */

public class APIParamsSignUtil {

    /**
     * 获取签名
     */
    public static String getSign(HttpParams params) {
        Map<String, List<String>> treeMap = params.urlParamsMap;
        List<Map.Entry<String, List<String>>> infoIds = new ArrayList<Map.Entry<String, List<String>>>(treeMap.entrySet());

        // 对所有传入参数按照字段名的 ASCII 码从小到大排序（字典序）
        Collections.sort(infoIds, new Comparator<Map.Entry<String, List<String>>>() {
            // 升序排序
            @Override
            public int compare(Map.Entry<String, List<String>> o1, Map.Entry<String, List<String>> o2) {
                return o1.getKey().compareTo(o2.getKey());
            }
        });
        String sign = "";
        for (Map.Entry<String, List<String>> s : infoIds) {
            // A parameter is signed only if it has at least one value and its trimmed first value
            // is non-empty; only that first value is used, so a name sent with several values
            // contributes just one.
            if (!TextUtils.isEmpty(s.getValue().toString()) && s.getValue().size() > 0 && !TextUtils.isEmpty(s.getValue().toString().trim()) && !TextUtils.isEmpty(s.getValue().get(0).toString().trim()))//去掉空值
                sign += "&" + s.getKey() + "=" + s.getValue().get(0);
        }
        sign += "&key=" + "YOUR_SIGN_KEY";
        //获取签名，加密获得
        if (!TextUtils.isEmpty(sign)) {
            // substring(1) drops the leading & of the first pair: parameters b=2 and a=1 sign the
            // text a=1&b=2&key= followed by the fixed key.
            sign = MD5.md5(sign.substring(1)).toUpperCase();
        }
        return sign;
    }

    /**
     * 获取H5签名
     */
    public static String getH5Sign(String nonceStr, String phone, String code, long stamp) {
        String sign = "";
        // The fields come in fixed alphabetical order and none are skipped, so an empty argument
        // is still signed and a null one becomes the text null.
        sign += "nonceStr=" + nonceStr;
        sign += "&phone=" + phone;
        sign += "&shopAlias=" + code;
        sign += "&timeStamp=" + stamp;
        sign += "&key=" + "YOUR_SIGN_KEY";
        //获取签名，加密获得
        sign = MD5.md5(sign).toUpperCase();
        return sign;
    }
}
