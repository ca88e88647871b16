/*
 * Handler for the cashier-bound notice. The notice title is the text, tapping opens
 * CashierManagerActivity, and the sound is null. On "meizu" devices a title ending in "！" is cut
 * at its first "！", so "Cashier added！" becomes "Cashier added".
 */
package com.velriro.lxq.manager.util.push;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.CashierManagerActivity;
import com.velriro.lxq.manager.util.MobileInfoUtils;
import com.velriro.lxq.manager.util.push.bean.PushBeanResult;

public class PushDataAddCashier extends PushDataImpl {
    @Override
    public String getContentText(PushBeanResult result) {
        String title = TextUtils.isEmpty(result.getTitle()) ? "" : result.getTitle();
        final String manufacturer = MobileInfoUtils.getManufacturer();
        if (manufacturer.equals("meizu") && !TextUtils.isEmpty(title) && title.endsWith("！")) {
            title = title.split("！")[0];
        }
        return title;
    }

    @Override
    public boolean toIntentParams(PushBeanResult result, Context context, Intent intent) {
        intent.setClass(context, CashierManagerActivity.class);
        return true;
    }

    @Override
    public Uri getgetSound(Context mContext) {
        return null;
    }
}
