/*
 * Maps payment-type and bill-type code strings to Chinese display labels. Both methods return the
 * same fallback label for null, empty or unmatched codes. The payment codes are the same set that
 * TransactionRecordAdater.getPayTypeIcon matches.
 */
package com.velriro.lxq.manager.module.main.billflow.payment;

import android.text.TextUtils;

public class BillFlowLabels {

    public static String payTypeLabel(String payType) {
        // This early return is required because switching on a null String throws
        // NullPointerException.
        if (TextUtils.isEmpty(payType)) return "未知";
        // Matching is exact and case-sensitive, so "Cash" falls to the fallback label.
        switch (payType) {
            case "alipay":     return "支付宝";
            case "weixin":     return "微信";
            case "bycard":     return "刷卡记账";
            case "posPay":     return "POS刷卡";
            case "unionPayQC": return "银联二维码";
            case "payOnDelivery": return "货到付款";
            case "cash":       return "现金记账";
            case "prepay":     return "储值卡";
            default:           return "未知";
        }
    }

    /**
     * Handles eleven bill-type codes, with the same null guard and fallback as payTypeLabel.
     */
    public static String billTypeLabel(String billType) {
        if (TextUtils.isEmpty(billType)) return "未知";
        switch (billType) {
            case "gather":        return "收款";
            case "bill":          return "开单";
            case "qcode":         return "台卡";
            case "inspiryBox":    return "小白盒";
            case "superMarket":   return "PC收款";
            case "takeout":       return "手机店铺-商品";
            case "posGather":     return "POS收款";
            case "appGather":     return "APP收款";
            case "storage":       return "会员储值";
            case "discountCard":  return "折扣卡";
            case "countNumCard":  return "计次卡";
            default:              return "未知";
        }
    }
}
