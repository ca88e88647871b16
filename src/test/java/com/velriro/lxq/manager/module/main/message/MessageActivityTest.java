/*
 * Starts MessageActivity with two stubbed lists, payment messages and home articles. It reads each
 * page's RecyclerView by the fragment's position in the fragment manager. A row in each list is
 * clicked and the started intent is checked. The test then registers itself on the default
 * EventBus around the back click to capture the TaggedValue that closing the screen posts.
 */
package com.velriro.lxq.manager.module.main.message;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.module.main.billflow.BillDetailActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** Messages and notices: a payment message opens its bill, a notice opens its article, leaving asks home to recount unread. */
@RunWith(RobolectricTestRunner.class)
public class MessageActivityTest {

    private ShopServer server;
    /**
     * Tag of the last TaggedValue received; it stays null unless onTag ran.
     */
    private String posted;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * EventBus only calls this while the test is registered, which is just around the back click.
     */
    @Subscribe
    public void onTag(TaggedValue value) {
        posted = value.getTag();
    }

    /**
     * Position 0 is taken as the payments page and 1 as the notices page. getView() is only
     * non-null once setup has created the fragments' views.
     */
    private RecyclerView list(List<Fragment> fragments, int index) {
        return fragments.get(index).getView().findViewById(R.id.listView);
    }

    @Test
    public void opensAPaymentMessageAndANotice() throws Exception {
        server.ok("/v2/msgpush/order-msg-push", "[{\"pushMsgType\":\"income\",\"payOrderNumber\":\"P1\","
                + "\"msgTitle\":\"收款到账\",\"tradeAmount\":12.5,\"sendTime\":1700000000000}]");
        server.ok("/v1/school/find-home-article-new", "[{\"id\":7,\"title\":\"新功能上线\",\"addTime\":\"2024-01-02\"}]");
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class).setup().get();
        server.settle();

        List<Fragment> pages = messages.getSupportFragmentManager().getFragments();
        RecyclerView payments = list(pages, 0);
        // A tradeAmount of 12.5 shows as "¥12.5".
        assertEquals("¥12.5", ((TextView) payments.getChildAt(0).findViewById(R.id.tv_money)).getText().toString());
        payments.getChildAt(0).performClick();
        Intent bill = shadowOf(messages).getNextStartedActivity();
        assertEquals(BillDetailActivity.class.getName(), bill.getComponent().getClassName());
        // The bill screen is handed the message's payOrderNumber under the "id" extra.
        assertEquals("P1", bill.getStringExtra("id"));

        RecyclerView notices = list(pages, 1);
        assertEquals("新功能上线", ((TextView) notices.getChildAt(0).findViewById(R.id.tv_remind)).getText().toString());
        notices.getChildAt(0).performClick();
        // The notice's article id 7 ends the URL handed to the page screen.
        assertTrue(shadowOf(messages).getNextStartedActivity().getStringExtra("params-url").endsWith("articleId=7"));

        // The registration spans only the back click. Unregistering before the asserts means a
        // failing assert cannot leave the test subscribed on the shared bus.
        EventBus.getDefault().register(this);
        messages.findViewById(R.id.iv_back).performClick();
        shadowOf(Looper.getMainLooper()).idle(); // lets ButterKnife take clicks again
        EventBus.getDefault().unregister(this);
        assertEquals("home_unread_msg", posted);
        assertTrue(messages.isFinishing());
    }
}
