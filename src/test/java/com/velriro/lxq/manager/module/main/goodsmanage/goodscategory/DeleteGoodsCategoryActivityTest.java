/*
 * Deletes a category that still has goods. The category list is loaded and edit mode is switched
 * on, then the second row's delete icon opens the delete screen. That screen asks for the
 * category's goods count and offers the remaining categories as move targets. Confirming sends one
 * delete-cate request naming the deleted category, the move mode and the chosen target, and the
 * screen then finishes.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodscategory;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Deleting a category from the category screen and moving its goods into another one. */
@RunWith(RobolectricTestRunner.class)
public class DeleteGoodsCategoryActivityTest {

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
    public void deletesACategoryAndMovesItsGoods() throws Exception {
        // Three categories with ids 1 to 3; list position 1 is cateId 2, the one deleted below.
        server.ok("/v1/goods/cate/cate-list", "[{\"cateId\":1,\"cateName\":\"饮料\"},"
                + "{\"cateId\":2,\"cateName\":\"零食\"},{\"cateId\":3,\"cateName\":\"水果\"}]");
        // ok returns the server, so responses chain; the delete call answers with a JSON null
        // body.
        server.ok("/v1/goods/get-cate-goods-count", "{\"count\":4}").ok("/v1/goods/cate/delete-cate", "null");
        Intent open = new Intent(RuntimeEnvironment.getApplication(), GoodsCategoryActivity.class);
        GoodsCategoryActivity categories = Robolectric.buildActivity(GoodsCategoryActivity.class, open).setup().get();
        server.settle();
        categories.findViewById(R.id.tv_right).performClick();
        // Runs pending main-looper work so the rows redrawn for edit mode, with their delete
        // icons, exist before getChildAt.
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = categories.findViewById(R.id.recycler_view);
        rows.getChildAt(1).findViewById(R.id.iv_delete).performClick();

        Intent intent = shadowOf(categories).getNextStartedActivity();
        DeleteGoodsCategoryActivity delete = Robolectric.buildActivity(DeleteGoodsCategoryActivity.class, intent).setup().get();
        server.settle();
        // The count is requested for the deleted category, id 2. The label joins the name with the
        // count in full-width brackets, so 零食 and 4 give "零食（4）".
        assertEquals("2", server.request("/v1/goods/get-cate-goods-count").queryParameter("cgoodsCateId"));
        assertEquals("零食（4）", ((TextView) delete.findViewById(R.id.tv_num)).getText().toString());
        delete.findViewById(R.id.ll_move).performClick();
        RecyclerView targets = ShadowDialog.getLatestDialog().findViewById(R.id.recycler_view);
        // Only two targets appear, because the category being deleted is left out of the dialog.
        assertEquals(2, targets.getAdapter().getItemCount());
        shadowOf(Looper.getMainLooper()).idle();
        // With 零食 removed, the targets are 饮料 and 水果, so position 1 picks 水果, cateId 3.
        targets.getChildAt(1).performClick();
        assertEquals("水果", ((TextView) delete.findViewById(R.id.tv_category)).getText().toString());
        shadowOf(Looper.getMainLooper()).idle();
        delete.findViewById(R.id.tv_right).performClick();
        server.settle();

        HttpUrl sent = server.request("/v1/goods/cate/delete-cate");
        // cateId 2 is deleted, delType move moves its goods, and toCateId 3 is the target chosen
        // in the dialog.
        assertEquals("2", sent.queryParameter("cateId"));
        assertEquals("move", sent.queryParameter("delType"));
        assertEquals("3", sent.queryParameter("toCateId"));
        assertTrue(delete.isFinishing());
    }
}
