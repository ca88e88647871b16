/*
 * Opens the business hours screen with the shop settings parsed from
 * TradeSettingOnlineActivityTest.DETAIL. It then changes the start hour through a wheel picker,
 * adds a day through the days dialog and saves. The saved request is read back for the opening
 * time, the untouched closing time and the day flags. The screen must be finishing after the save
 * reply.
 */
package com.velriro.lxq.manager.module.main.shopmanage.tradesetting;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.jzxiang.pickerview.wheel.WheelView;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.tradesetting.bean.ShopDetailBean;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Business hours: the opening time and the days are picked, then saved. */
@RunWith(RobolectricTestRunner.class)
public class BusinessTimeActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void picksTimeAndDaysAndSavesThem() throws Exception {
        // as the online trade settings hand the shop's settings on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), BusinessTimeActivity.class).putExtra("bean",
                new Gson().fromJson(TradeSettingOnlineActivityTest.DETAIL, ShopDetailBean.class));
        BusinessTimeActivity time = Robolectric.buildActivity(BusinessTimeActivity.class, intent).setup().get();
        // The starting days come from the parsed settings: Monday to Friday.
        assertEquals("周一;周二;周三;周四;周五", ((TextView) time.findViewById(R.id.tv_repeat)).getText().toString());

        time.findViewById(R.id.ll_start_time).performClick();
        // The picker is a DialogFragment, and its show is committed on the main looper, so the
        // looper is idled before it is looked up by tag.
        shadowOf(Looper.getMainLooper()).idle();
        Dialog picker = ((DialogFragment) time.getSupportFragmentManager().findFragmentByTag("start_time")).getDialog();
        ((WheelView) picker.findViewById(R.id.hour)).setCurrentItem(8);
        // Hour item 8 reads back as 08:00 once confirmed.
        picker.findViewById(R.id.tv_sure).performClick();
        assertEquals("08:00", ((TextView) time.findViewById(R.id.tv_start_time)).getText().toString());

        time.findViewById(R.id.ll_repeat).performClick();
        Dialog days = ShadowDialog.getLatestDialog();
        // Idled after the dialog opens so its list has rows to click.
        shadowOf(Looper.getMainLooper()).idle();
        ((RecyclerView) days.findViewById(R.id.recycler_view)).getChildAt(6).performClick(); // 周六
        days.findViewById(R.id.tv_ok).performClick();
        assertEquals("周一;周二;周三;周四;周五;周六", ((TextView) time.findViewById(R.id.tv_repeat)).getText().toString());

        server.ok("/takeoutset-update", "{}");
        time.findViewById(R.id.tv_ok).performClick();
        server.settle();
        HttpUrl sent = server.request("/takeoutset-update");
        assertEquals("08:00", sent.queryParameter("openTime"));
        // The closing time is never touched here, so it comes from the parsed settings.
        assertEquals("21:00", sent.queryParameter("closeTime"));
        // Seven flags for seven days. Adding Saturday leaves Sunday as the only day off, and its 0
        // stands first, so the list starts with Sunday.
        assertEquals("0,1,1,1,1,1,1", sent.queryParameter("businessDay"));
        assertTrue(time.isFinishing());
    }
}
