/*
 * Fills the add-dice form one step at a time. The steps are the name, a cover from the picker and
 * the cropper, dates and a per-member limit from dialog fragments found by tag, and six prize
 * slots alternating gift and coupon. The test then checks the query parameters of the add request.
 * Screens started for a result are answered by hand through receiveResult, either with an intent
 * built here (answer) or with the result a built list activity set. idle() advances the main
 * looper 100 ms between clicks so each click is taken. The second test checks the order of the
 * validation toasts and that nothing was sent.
 */
package com.velriro.lxq.manager.module.main.midautumn.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.util.DateUtils;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity.IntentForResult;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Adding a dice activity: name, cover, dates, six prizes chosen from gift cards and coupons, limit. */
@RunWith(RobolectricTestRunner.class)
public class AddMidAutumnActivityTest {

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
    public void addsAnActivityWithGiftCardAndCouponPrizes() throws Exception {
        // Gift is at index 0 and ticket at index 1 in the type dialog, so slot % 2 picks gift on
        // even slots and coupon on odd ones.
        server.ok("/get-prize-type-list", "[{\"prizeTypeCode\":\"gift\",\"prizeTypeName\":\"赠送礼品\"},"
                + "{\"prizeTypeCode\":\"ticket\",\"prizeTypeName\":\"赠送代金券\"}]");
        server.ok("/gift/list-data", "[{\"giftNumber\":\"GA\",\"giftName\":\"月饼\"},"
                + "{\"giftNumber\":\"GB\",\"giftName\":\"茶叶\"},{\"giftNumber\":\"GC\",\"giftName\":\"红酒\"}]");
        server.ok("/voucher/list-data", "[{\"ticketNumber\":\"TA\",\"parValue\":5},"
                + "{\"ticketNumber\":\"TB\",\"parValue\":10},{\"ticketNumber\":\"TC\",\"parValue\":20}]");
        // The upload answer's picPath is what the add request later sends as showPic.
        server.ok("/upload-pic-util", "{\"picPath\":\"dice/cover.jpg\"}");
        server.ok("/add-shake-dice", "null");
        AddMidAutumnActivity add = Robolectric.buildActivity(AddMidAutumnActivity.class).setup().get();
        server.settle();
        ((EditText) add.findViewById(R.id.edt_name)).setText("中秋博饼");

        // The cover: the photo picker and the cropper answer with a picture file.
        File picture = File.createTempFile("cover", ".png");
        picture.deleteOnExit();
        try (FileOutputStream out = new FileOutputStream(picture)) {
            // A real 64x64 PNG is written, so anything reading the file decodes an actual image.
            Bitmap.createBitmap(64, 64, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        ArrayList<ImageInfo> images = new ArrayList<>(Collections.singletonList(new ImageInfo(picture.getPath())));
        // The first answer serves the photo picker; the second serves the cropper, which is
        // started only after the first result arrives.
        add.findViewById(R.id.ll_picture).performClick();
        answer(add, new Intent().putExtra("data", images));
        answer(add, new Intent().putExtra("data", images));
        server.settle();
        // The cover preview appears only after the upload has been answered.
        assertEquals(View.VISIBLE, add.findViewById(R.id.iv_head).getVisibility());

        idle();
        add.findViewById(R.id.ll_time).performClick();
        // Pressing sure on the untouched picker accepts its defaults, which is why validBeginDate
        // is expected to be today.
        pressSure(add, "year_month");

        RecyclerView slots = add.findViewById(R.id.recycler_view_prize);
        for (int slot = 0; slot < 6; slot++) {
            idle();
            slots.getChildAt(slot).findViewById(R.id.tv_set).performClick();
            idle();
            RecyclerView types = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
            // Even slots open the gift list and odd slots open the coupon list.
            types.getChildAt(slot % 2).performClick();
            IntentForResult picker = shadowOf(add).getNextStartedActivityForResult();
            Class<? extends Activity> screen = slot % 2 == 0 ? MidAutumnGiftActivity.class
                    : MidAutumnCouponActivity.class;
            // The list screen is built from the form's own intent, so it loads its items from the
            // stubbed list.
            Activity list = Robolectric.buildActivity(screen, picker.intent).setup().get();
            server.settle();
            idle();
            RecyclerView cards = list.findViewById(R.id.recycler_view);
            // On slot 2, gift GA, already used in slot 0, is shown marked as added.
            if (slot == 2) {
                assertEquals(View.VISIBLE, cards.getChildAt(0).findViewById(R.id.iv_added).getVisibility());
            }
            // slot / 2 picks item 0 for slots 0 and 1, item 1 for slots 2 and 3, and item 2 for
            // slots 4 and 5, which gives GA TA GB TB GC TC. Scrolling first makes sure that item's
            // holder exists.
            cards.scrollToPosition(slot / 2);
            idle();
            cards.findViewHolderForAdapterPosition(slot / 2).itemView.performClick();
            // The list's result code and intent are handed back to the form as the answer to its
            // picker request.
            shadowOf(add).receiveResult(picker.intent, shadowOf(list).getResultCode(), shadowOf(list).getResultIntent());
            Dialog confirm = ShadowDialog.getLatestDialog();
            ((EditText) confirm.findViewById(R.id.edt_num)).setText(String.valueOf(slot + 1));
            // Each slot confirms a count of slot + 1, so prizeNum1 to prizeNum6 are expected to be
            // 1 to 6.
            confirm.findViewById(R.id.tv_ok).performClick();
        }

        idle();
        add.findViewById(R.id.ll_per_limit).performClick();
        // The limit picker's default is accepted, which gives dailyTimes 1.
        pressSure(add, "per_limit");
        idle();
        add.findViewById(R.id.tv_ok).performClick();
        server.settle();

        HttpUrl sent = server.request("/add-shake-dice");
        assertEquals("中秋博饼", sent.queryParameter("gameName"));
        assertEquals("dice/cover.jpg", sent.queryParameter("showPic"));
        assertEquals(DateUtils.getDay(new Date()), sent.queryParameter("validBeginDate"));
        String[] codes = {"GA", "TA", "GB", "TB", "GC", "TC"};
        // Here slots count from 1, so odd slots are the gifts.
        for (int slot = 1; slot <= 6; slot++) {
            assertEquals(codes[slot - 1], sent.queryParameter("prizeCode" + slot));
            assertEquals(slot % 2 == 1 ? "gift" : "ticket", sent.queryParameter("prizeType" + slot));
            assertEquals(String.valueOf(slot), sent.queryParameter("prizeNum" + slot));
        }
        assertEquals("1", sent.queryParameter("dailyTimes"));
        // Nothing in the form turned sharing on, so "0" is expected.
        assertEquals("0", sent.queryParameter("shareJoin"));
        assertTrue(add.isFinishing());
    }

    @Test
    public void asksForTheNameThenTheCoverBeforeSending() throws Exception {
        AddMidAutumnActivity add = Robolectric.buildActivity(AddMidAutumnActivity.class).setup().get();
        // With an empty name, the name toast comes first.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals(add.getString(R.string.mid_autumn_enter_name_toast), ShadowToast.getTextOfLatestToast());
        ((EditText) add.findViewById(R.id.edt_name)).setText("中秋博饼");
        idle();
        // Once the name is set, the missing cover is reported next.
        add.findViewById(R.id.tv_ok).performClick();
        assertEquals(add.getString(R.string.mid_autumn_add_cover_toast), ShadowToast.getTextOfLatestToast());
        server.settle();
        // A null here means no add request reached the stub.
        assertNull(server.request("/add-shake-dice"));
    }

    /** The screen the form started for a result answers with the given data. */
    private static void answer(Activity form, Intent data) {
        // Takes the most recent start-for-result and answers it with RESULT_OK.
        IntentForResult started = shadowOf(form).getNextStartedActivityForResult();
        shadowOf(form).receiveResult(started.intent, Activity.RESULT_OK, data);
    }

    private static void pressSure(AddMidAutumnActivity add, String tag) {
        idle();
        // The picker is looked up by its fragment tag after idling, so its transaction has run and
        // getDialog() is set.
        DialogFragment picker = (DialogFragment) add.getSupportFragmentManager().findFragmentByTag(tag);
        picker.getDialog().findViewById(R.id.tv_sure).performClick();
    }

    private static void idle() {
        // 100 ms of main-looper time passes per call.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
    }
}
