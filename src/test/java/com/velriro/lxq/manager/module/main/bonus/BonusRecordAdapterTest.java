/*
 * Fills a RecyclerView with BonusRecordAdapter from record JSON parsed by Gson, then measures and
 * lays it out so the rows exist as child views. Each row's type, money and status texts are then
 * checked, covering a failed withdrawal, a bonus and a coupon-subsidy deduction.
 */
package com.velriro.lxq.manager.module.main.bonus;

import static org.junit.Assert.assertEquals;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.bonus.bean.BonusRecordBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The bonus record list, filled from list-bounty-record's JSON as BonusRecordActivity shows it. */
@RunWith(RobolectricTestRunner.class)
public class BonusRecordAdapterTest {

    @Test
    public void showsEachRecordTypeWithItsSignAmountAndStatus() {
        // A bare Activity hosts the list, so the adapter is tested without BonusRecordActivity or
        // any network.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<BonusRecordBean> records = new Gson().fromJson("["
                + "{\"recordNo\":\"1\",\"recordType\":\"CASH\",\"status\":\"FAIL\",\"money\":12.5,\"addTime\":0},"
                + "{\"recordNo\":\"2\",\"recordType\":\"BOUNTY\",\"money\":-3,\"payMoney\":10,\"addTime\":0},"
                + "{\"recordNo\":\"3\",\"recordType\":\"TICKETDEDUCT\",\"money\":2,\"payMoney\":5,\"addTime\":0}]",
                new TypeToken<List<BonusRecordBean>>() {}.getType());
        list.setAdapter(new BonusRecordAdapter(records));
        // Without an explicit measure and layout the RecyclerView creates no children and
        // getChildCount would be 0. 480×800 leaves room for all three rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);

        assertEquals(3, list.getChildCount());
        // A CASH record with status FAIL shows a minus sign before 12.5 as "- ¥12.50", and its
        // status text is shown in the theme colour.
        assertRow(list.getChildAt(0), "提现", "- ¥12.50", "提现失败");
        assertEquals(activity.getResources().getColor(R.color.theme),
                ((TextView) list.getChildAt(0).findViewById(R.id.tv_status)).getCurrentTextColor());
        // For BOUNTY the money -3 is shown unsigned as "¥ 3.00", with a space after ¥. The status
        // column holds payMoney 10 as "10.00" instead of a status.
        assertRow(list.getChildAt(1), "奖金", "¥ 3.00", "10.00");
        // TICKETDEDUCT money 2 is shown as a deduction, "- ¥2.00", and its status column also
        // shows payMoney, as "5.00".
        assertRow(list.getChildAt(2), "券补贴扣除", "- ¥2.00", "5.00");
    }

    /**
     * Compares the three texts of a row that every record type fills.
     */
    private static void assertRow(View row, String type, String money, String status) {
        assertEquals(type, ((TextView) row.findViewById(R.id.tv_type)).getText().toString());
        assertEquals(money, ((TextView) row.findViewById(R.id.tv_money)).getText().toString());
        assertEquals(status, ((TextView) row.findViewById(R.id.tv_status)).getText().toString());
    }
}
