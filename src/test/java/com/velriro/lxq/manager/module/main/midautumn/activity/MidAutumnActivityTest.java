/*
 * Tests the dice activities' list screen against a stubbed shop server, with one login per test.
 * Each test stubs a reply, builds the activity, settles the server and idles the main looper, and
 * only then reads the list rows. The single test first checks the rows and the screens they open.
 * It then stubs an empty list and posts the add event, and checks that the list reloads into its
 * empty placeholder row.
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
import com.velriro.lxq.manager.base.TaggedValue;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/** The dice activities' list: its rows, opening one or the new form, reloading once one is added. */
@RunWith(RobolectricTestRunner.class)
public class MidAutumnActivityTest {

    /**
     * Stub server, made fresh for each test in setUp and stopped in tearDown.
     */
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
        // The server is stopped only after the looper has drained, so work still queued on the
        // main thread cannot reach a stopped server.
        server.stop();
    }

    @Test
    public void listsTheActivitiesAndOpensOneOrTheNewForm() throws Exception {
        // Two rows: G1 is published and has a validity range, and G2 is stopped and has no dates.
        server.ok("/list-shake-dice", "[{\"gameAlias\":\"G1\",\"gameName\":\"中秋博饼\",\"publishStatus\":\"normal\","
                + "\"validBeginDate\":\"2024-09-01\",\"validEndDate\":\"2024-09-30\"},"
                + "{\"gameAlias\":\"G2\",\"gameName\":\"旧活动\",\"publishStatus\":\"stop\"}]");
        MidAutumnActivity main = Robolectric.buildActivity(MidAutumnActivity.class).setup().get();
        // The list request is answered here, and idling then lets the adapter bind its rows before
        // any child view is read.
        server.settle();
        idle();

        RecyclerView list = main.findViewById(R.id.recycler_view);
        View first = list.getChildAt(0);
        assertEquals("中秋博饼", ((TextView) first.findViewById(R.id.tv_gift_name)).getText().toString());
        // The row's time text joins the begin and end dates with " 至 ".
        assertEquals("2024-09-01 至 2024-09-30",
                ((TextView) first.findViewById(R.id.tv_gift_time)).getText().toString());
        // A row with publishStatus "normal" shows the share icon.
        assertEquals(View.VISIBLE, first.findViewById(R.id.iv_share).getVisibility());
        // The stopped row, G2, shows the out-of-stock marker instead.
        assertEquals(View.VISIBLE, list.getChildAt(1).findViewById(R.id.iv_out_of_stock).getVisibility());

        list.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(MidAutumnDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The tapped row's gameAlias is passed in the "type" extra, so tapping row 1 sends G2 and
        // not G1.
        assertEquals("G2", detail.getStringExtra("type"));
        // Idling 100 ms lets the click debounce pass, so the add button's click is not swallowed.
        idle();
        main.findViewById(R.id.iv_add).performClick();
        assertEquals(AddMidAutumnActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // The new stub replaces the earlier reply, so the reload triggered below receives an empty
        // list.
        server.ok("/list-shake-dice", "[]");
        // A TaggedValue tagged "mid_autumn_add" on the default EventBus makes the open list fetch
        // again.
        EventBus.getDefault().post(new TaggedValue<>("mid_autumn_add"));
        server.settle();
        idle();
        // With no activities, row 0 is the placeholder row, and its tv_not_add shows the "not
        // added" string.
        TextView empty = list.getChildAt(0).findViewById(R.id.tv_not_add);
        assertEquals(main.getString(R.string.mid_autumn_not_add), empty.getText().toString());
    }

    /**
     * Advances the main looper by 100 ms, which is enough to run posted UI work and to clear the
     * click debounce between taps.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
