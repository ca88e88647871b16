/*
 * Fills the feedback form and submits it twice against the local test server. The first submit
 * uses a contact that is rejected with a toast. The second uses a valid email, and the test checks
 * the query sent to the save endpoint. The padded content confirms that the screen trims the text
 * before sending it.
 */
package com.velriro.lxq.manager.module.my.my.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Feedback from the my page: the contact must be a phone number or an email; the trimmed text is sent. */
@RunWith(RobolectricTestRunner.class)
public class FeedBackActivityTest {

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
    public void refusesABadContactThenSendsTheFeedback() throws Exception {
        server.ok("/v1/board/save-board", "null");
        FeedBackActivity feedback = Robolectric.buildActivity(FeedBackActivity.class).setup().get();
        ((EditText) feedback.findViewById(R.id.ed_content)).setText("  收款到账慢  ");
        EditText contact = feedback.findViewById(R.id.ed_contact);
        // Ten digits, so it is neither a full mobile number nor an email, and the toast asking for
        // an email is expected.
        contact.setText("1380000000");
        feedback.findViewById(R.id.tv_commit).performClick();
        // Settled before the toast check, so anything queued by the click has run first.
        server.settle();
        assertEquals(feedback.getString(R.string.str_feedback_enter_email), ShadowToast.getTextOfLatestToast());

        // Only the contact changes; the same padded content is sent the second time.
        contact.setText("wang@shop.cn");
        feedback.findViewById(R.id.tv_commit).performClick();
        server.settle();
        HttpUrl sent = server.request("/v1/board/save-board");
        assertEquals("收款到账慢", sent.queryParameter("content"));
        assertEquals("wang@shop.cn", sent.queryParameter("contact"));
        // The screen is expected to close only after the valid submit.
        assertTrue(feedback.isFinishing());
    }
}
