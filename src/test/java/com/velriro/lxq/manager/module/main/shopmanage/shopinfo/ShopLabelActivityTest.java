/*
 * Drives the label screen through one session under Robolectric. The recommended labels are
 * queued, and the screen opens with two labels of its own. Chips are then picked, refused, deleted
 * and typed in before saving. Each assertion reads the chip rows directly, so the checks depend on
 * the order of chips in both flow layouts. The save request's tags parameter is the only place the
 * final list is checked.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** The shop's labels: up to three, picked from the recommended ones or typed in, then saved. */
@RunWith(RobolectricTestRunner.class)
public class ShopLabelActivityTest {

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

    /**
     * Reads the text of a chip's label view. The add chip is read the same way, so it too carries
     * the tv_label id.
     */
    private static String chip(ViewGroup tags, int index) {
        return ((TextView) tags.getChildAt(index).findViewById(R.id.tv_label)).getText().toString();
    }

    @Test
    public void picksRemovesAndAddsLabelsThenSavesThem() throws Exception {
        // Queued before the activity is built, and the settle after setup lets this reply fill the
        // recommended row.
        server.ok("/list-recommend-tags", "[{\"tagName\":\"好吃\"},{\"tagName\":\"实惠\"},{\"tagName\":\"快\"}]");
        // as ShopInfoActivity opens it with the shop's labels
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShopLabelActivity.class).putExtra("label", "好吃,自制");
        ShopLabelActivity labels = Robolectric.buildActivity(ShopLabelActivity.class, intent).setup().get();
        server.settle();
        ViewGroup selected = labels.findViewById(R.id.tag_flow_layout_selected);
        ViewGroup recommend = labels.findViewById(R.id.tag_flow_layout_recommend);
        // The two labels from the extra plus the add chip: 好吃, 自制, +添加标签.
        assertEquals(3, selected.getChildCount());
        assertEquals("+添加标签", chip(selected, 2));
        // 好吃 is already one of the shop's labels, so its recommended chip starts selected.
        assertTrue(recommend.getChildAt(0).isSelected());

        recommend.getChildAt(1).performClick(); // 实惠
        // With 实惠 the third slot holds a label and the add chip is gone, so the count stays at
        // three.
        assertEquals(3, selected.getChildCount());
        assertEquals("实惠", chip(selected, 2));
        recommend.getChildAt(2).performClick(); // a fourth label is not taken
        assertEquals(3, selected.getChildCount());

        // Deleting 自制 shifts 实惠 to index 1 and brings the add chip back at index 2.
        selected.getChildAt(1).findViewById(R.id.iv_delete_label).performClick(); // 自制
        assertEquals("+添加标签", chip(selected, 2));
        // Tapping the add chip's label opens the naming dialog that the next lines fill in.
        selected.getChildAt(2).findViewById(R.id.tv_label).performClick();
        Dialog add = ShadowDialog.getLatestDialog();
        ((EditText) add.findViewById(R.id.edt_name)).setText("新鲜");
        add.findViewById(R.id.tv_ok).performClick();

        server.ok("/save-shop-tags", "{}");
        labels.findViewById(R.id.tv_right).performClick();
        server.settle();
        // The order is kept as chosen: the surviving 好吃, then 实惠, then the typed 新鲜, joined with
        // commas.
        assertEquals("好吃,实惠,新鲜", server.request("/save-shop-tags").queryParameter("tags"));
        assertEquals(Activity.RESULT_OK, shadowOf(labels).getResultCode());
    }
}
