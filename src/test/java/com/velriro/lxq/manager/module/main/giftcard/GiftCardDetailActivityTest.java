/*
 * Drives the gift card detail screen under Robolectric against a stubbed ShopServer. Each test
 * registers itself on the default EventBus, so tags the screen posts end up in lastEvent. Each
 * server answer is stubbed with server.ok before the action that needs it, and server.settle()
 * follows the action before server.request or the views are read. The long test carries one detail
 * activity through loading, sharing, switching off, editing in a second activity and deleting, so
 * each step depends on the state the previous one left behind.
 */
package com.velriro.lxq.manager.module.main.giftcard;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.module.main.giftcard.bean.GiftCardDetailBean;
import com.velriro.lxq.manager.module.main.Taps;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A gift card's detail: what it is, sharing its link, switching it off, editing and deleting it. */
@RunWith(RobolectricTestRunner.class)
public class GiftCardDetailActivityTest {

    private ShopServer server;
    /**
     * Holds the tag of the latest TaggedValue posted on the default bus while this test is
     * registered; it stays null until one arrives.
     */
    private String lastEvent;

    /**
     * EventBus calls this only between register in setUp and unregister in tearDown; with no
     * thread mode given, it runs on the posting thread.
     */
    @Subscribe
    public void event(TaggedValue value) {
        lastEvent = value.getTag();
    }

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Without this registration the subscriber never fires and the coupon_edit and
        // coupon_delete checks fail.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        // Unregistered before the server stops, so the default bus does not keep this test
        // instance as a subscriber into the next test.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Builds the body get-detail answers with, varying only the name so the edit step can serve
     * the renamed card; takeCondition freeGet is shown as 免费领取 and publishNum 100 as 100件.
     */
    private static String detail(String name) {
        return "{\"giftNumber\":\"G1\",\"giftName\":\"" + name + "\",\"startDate\":\"2020-01-01 00:00:00\","
                + "\"endDate\":\"2020-12-31 23:59:59\",\"publishNum\":100,\"takenUserCount\":0,\"takeCondition\":\"freeGet\","
                + "\"limitLevel\":0,\"limitLevelName\":\"全部会员\",\"useStatus\":true,\"remark\":\"限周末\"}";
    }

    /**
     * Reads a view's current text as a String; the cast throws ClassCastException if the id is not
     * a TextView.
     */
    private static String text(android.app.Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }

    @Test
    public void showsSharesSwitchesEditsAndDeletesTheGift() throws Exception {
        // Stubbed before the activity is built because setup() runs onCreate, which sends the
        // detail request.
        server.ok("/ticket/gift/get-detail", detail("电影票"));
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftCardDetailActivity.class).putExtra("type", "G1");
        GiftCardDetailActivity gift = Robolectric.buildActivity(GiftCardDetailActivity.class, intent).setup().get();
        server.settle();
        assertEquals("G1", server.request("/get-detail").queryParameter("giftNumber"));
        assertEquals("电影票", text(gift, R.id.tv_gift_name));
        assertEquals("100件", text(gift, R.id.tv_publish_num));
        assertEquals("免费领取", text(gift, R.id.tv_condition));

        Taps.click(gift.findViewById(R.id.tv_share));
        // The share dialog's copy-link action puts a link containing the gift number on the
        // clipboard.
        Taps.click(ShadowDialog.getLatestDialog().findViewById(R.id.tv_copy_link));
        ClipboardManager clipboard = (ClipboardManager) gift.getSystemService(Context.CLIPBOARD_SERVICE);
        assertTrue(clipboard.getPrimaryClip().getItemAt(0).getText().toString().contains("giftNumber=G1"));

        server.ok("/ticket/gift/update-use-status", "null");
        CompoundButton status = gift.findViewById(R.id.sbtn_push_detail);
        // The switch starts checked because the detail had useStatus true; a click sends
        // useStatus=false, leaves it unchecked and posts coupon_edit.
        status.performClick();
        server.settle();
        assertEquals("false", server.request("/update-use-status").queryParameter("useStatus"));
        assertFalse(status.isChecked());
        assertEquals("coupon_edit", lastEvent);

        Taps.click(gift.findViewById(R.id.tv_edit));
        // Robolectric does not launch started activities, so the edit form is built from the
        // intent the detail screen fired.
        AddGiftCardActivity edit = Robolectric.buildActivity(AddGiftCardActivity.class,
                shadowOf(gift).getNextStartedActivity()).setup().get();
        server.settle();
        assertEquals("电影票", ((EditText) edit.findViewById(R.id.et_name)).getText().toString());
        ((EditText) edit.findViewById(R.id.et_name)).setText("电影票两张");
        server.ok("/edit-gift-info", "null");
        server.ok("/ticket/gift/get-detail", detail("电影票两张"));
        Taps.click(edit.findViewById(R.id.tv_ok));
        server.settle();
        assertEquals("G1", server.request("/edit-gift-info").queryParameter("giftNumber"));
        // The edit form sends only the day part of the startDate the detail returned; the time is
        // dropped.
        assertEquals("2020-01-01", server.request("/edit-gift-info").queryParameter("startDate"));
        assertEquals("电影票两张", text(gift, R.id.tv_gift_name));

        server.ok("/delete-gift-info", "null");
        Taps.click(gift.findViewById(R.id.tv_right));
        // tv_right opens a confirm dialog and tv_positive confirms it; only after that is
        // delete-gift-info sent.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();
        assertEquals("G1", server.request("/delete-gift-info").queryParameter("giftNumber"));
        assertEquals("coupon_delete", lastEvent);
        assertTrue(gift.isFinishing());
    }

    @Test
    public void closesWhenTheGiftCannotBeLoaded() throws Exception {
        // No get-detail stub is registered in this test, and the screen finishes when the detail
        // cannot be loaded.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GiftCardDetailActivity.class).putExtra("type", "G9");
        GiftCardDetailActivity gift = Robolectric.buildActivity(GiftCardDetailActivity.class, intent).setup().get();
        server.settle();
        assertTrue(gift.isFinishing());
    }
}
