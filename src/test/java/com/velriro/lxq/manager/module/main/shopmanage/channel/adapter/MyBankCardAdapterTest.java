/*
 * Walks two saved bank cards through Gson into MyBankCardAdapter, hosted in a plain Activity, and
 * checks each bound row. The first card is complete. The second has only a channel description, so
 * its row must show the adapter's placeholders.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.channel.bean.MyBankCardBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** My bank cards: the server's answer as Gson reads it, bound as MyBankCardActivity binds it. */
@RunWith(RobolectricTestRunner.class)
public class MyBankCardAdapterTest {

    @Test
    public void bindsTheCardsAndFillsWhatTheServerLeftEmpty() {
        // The second entry carries only cardChunnelDesp, so every field read for the second row is
        // missing, including chunnelCode.
        String json = "{\"descript\":\"提现到以下银行卡\",\"bankCarList\":["
                + "{\"chunnelCode\":\"chunnel17\",\"cardChunnelDesp\":\"网商银行\",\"bankName\":\"招商银行\","
                + "\"acctName\":\"张三\",\"account\":\"6225 **** **** 1234\",\"branchBankName\":\"深圳分行\"},"
                + "{\"cardChunnelDesp\":\"平台结算\"}]}";
        MyBankCardBean bean = new Gson().fromJson(json, MyBankCardBean.class);
        assertEquals("提现到以下银行卡", bean.getDescript());

        // A bare Activity only provides a window and context for the RecyclerView.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        list.setAdapter(new MyBankCardAdapter(bean.getBankCarList()));
        // Without an exact measure and layout the RecyclerView creates no child views, so
        // getChildCount would be 0. A height of 1600 leaves room for both rows.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1600, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 1600);

        assertEquals(2, list.getChildCount());
        View first = list.getChildAt(0);
        assertEquals("招商银行", text(first, R.id.tv_bank_name));
        assertEquals("6225 **** **** 1234", text(first, R.id.tv_bank_num));
        assertEquals("网商银行", text(first, R.id.tv_channel));
        // a card of a channel gets the channel picture, as tall as the card
        assertTrue(first.findViewById(R.id.iv_pic).getLayoutParams().height > 0);

        View second = list.getChildAt(1);
        // Missing bank and holder names fall back to string resources, and a missing account falls
        // back to a fixed sixteen-digit pattern.
        assertEquals(activity.getString(R.string.channel_unknown_bank), text(second, R.id.tv_bank_name));
        assertEquals(activity.getString(R.string.channel_unknown_name), text(second, R.id.tv_user_name));
        assertEquals("0000 0000 0000 0000", text(second, R.id.tv_bank_num));
        assertEquals("", text(second, R.id.tv_branch_bank));
        // With no chunnelCode, the picture is given a height of 0 instead of the card's height.
        assertEquals(0, second.findViewById(R.id.iv_pic).getLayoutParams().height);
    }

    /**
     * Reads the text of the view with that id inside one row. It throws if the id is absent or is
     * not a TextView.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }
}
