/*
 * Fills a text view with withdrawal-range text from one of two string resources, passing a min-max
 * range as the format argument.
 */
package com.velriro.lxq.manager.util;

import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.base.App;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusAccoutInfoBean;

import java.math.BigDecimal;

public class CommonUtil {


    /**
     * 显示提现范围
     *
     * @param isExplain2   规则
     */
    public static void setWithdrawalRange(TextView textView, BonusAccoutInfoBean info, boolean isExplain2) {
        // isExplain2 picks bonus_rule_explain_2, otherwise bonus_withdraw_explain1; both branches
        // build the range the same way.
        if (isExplain2) {
            String text = App.getInstance().getString(R.string.bonus_rule_explain_2, "1-200");

            // The default range 1-200 is kept unless info and both of its limits are present;
            // intValue cuts the limits to whole numbers, so min 5.80 and max 300.00 give 5-300.
            if (info != null) {
                BigDecimal maxMoney = info.getCanTakeMoneyMax();
                BigDecimal minMoney = info.getCanTakeMoneyMin();
                if (maxMoney != null && minMoney != null) {
                    String moneyStr = minMoney.intValue() + "-" + maxMoney.intValue();
                    text = App.getInstance().getString(R.string.bonus_rule_explain_2, moneyStr);
                }
            }
            textView.setText(text);
        } else {
            String text = App.getInstance().getString(R.string.bonus_withdraw_explain1, "1-200");

            if (info != null) {
                BigDecimal maxMoney = info.getCanTakeMoneyMax();
                BigDecimal minMoney = info.getCanTakeMoneyMin();
                if (maxMoney != null && minMoney != null) {
                    String moneyStr = minMoney.intValue() + "-" + maxMoney.intValue();
                    text = App.getInstance().getString(R.string.bonus_withdraw_explain1, moneyStr);
                }
            }
            textView.setText(text);
        }
    }

}
