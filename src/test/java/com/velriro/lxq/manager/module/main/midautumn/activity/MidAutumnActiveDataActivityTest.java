/*
 * Opens MidAutumnActiveDataActivity with an activity alias in the "type" extra, against a stubbed
 * statistics answer. The test checks that the request sends that alias as gameAlias. It also
 * checks the join and win counts and the first winner row's name, summary line and status text.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A dice activity's data: how many joined, won and exchanged, and who won what. */
@RunWith(RobolectricTestRunner.class)
public class MidAutumnActiveDataActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        // Lets ButterKnife's click debouncing re-enable clicks before the next test.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
    }

    @Test
    public void showsTheTotalsAndTheWinners() throws Exception {
        server.ok("/get-shake-dice-statistics", "{\"joinNum\":120,\"winNum\":30,\"exchangeNum\":12,"
                + "\"shakeDiceWinListCellList\":[{\"memName\":\"李四\",\"winningLevelDesp\":\"状元\","
                + "\"prizeName\":\"月饼礼盒\",\"hadGot\":true,\"addTime\":\"2024-09-17 20:30:00\"}]}");
        // The alias goes in the "type" extra and reaches the request as gameAlias.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MidAutumnActiveDataActivity.class)
                .putExtra("type", "G1");
        MidAutumnActiveDataActivity data =
                Robolectric.buildActivity(MidAutumnActiveDataActivity.class, intent).setup().get();
        server.settle();
        // Advances the main looper so the winner list has a laid-out first row for getChildAt(0).
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));

        assertEquals("G1", server.request("/get-shake-dice-statistics").queryParameter("gameAlias"));
        assertEquals("120", text(data.findViewById(R.id.tv_join)));
        assertEquals("30", text(data.findViewById(R.id.tv_prize)));
        View winner = ((RecyclerView) data.findViewById(R.id.recycler_view)).getChildAt(0);
        assertEquals("李四", text(winner.findViewById(R.id.tv_name)));
        // An addTime of "2024-09-17 20:30:00" is shown as "09-17 20:30", followed by the winning
        // level and the prize.
        assertEquals("09-17 20:30 摇中状元 获得月饼礼盒", text(winner.findViewById(R.id.tv_data)));
        // hadGot true shows the mid_autumn_expiryed text.
        assertEquals(data.getString(R.string.mid_autumn_expiryed), text(winner.findViewById(R.id.tv_expiry)));
    }

    private static String text(View view) {
        // The cast assumes every view passed in is a TextView.
        return ((TextView) view).getText().toString();
    }
}
