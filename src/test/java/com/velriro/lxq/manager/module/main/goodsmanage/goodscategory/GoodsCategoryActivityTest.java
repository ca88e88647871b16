/*
 * Covers the category screen in two roles. Opened from the goods screen, it shows goods counts,
 * lets edit mode move a row up and rename it, and adds a new category; each change is checked
 * through the request it sends. Opened with isAdd and a current category, it returns the tapped
 * row's category as its result. open builds the screen and keeps its list in rows for row; click
 * and name wrap the idle-then-click and fill-and-confirm steps the first test repeats.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodscategory;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.goodsmanage.GoodsManageActivity2;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Goods categories: sorting and renaming in edit mode, adding, and choosing one for a goods form. */
@RunWith(RobolectricTestRunner.class)
public class GoodsCategoryActivityTest {

    private ShopServer server;
    /**
     * Set by open and read by row, so row only works after open has run.
     */
    private RecyclerView rows;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Only the first category has goodsNum; the list shows it as "3件".
        server.ok("/v1/goods/cate/cate-list", "[{\"cateId\":1,\"cateName\":\"饮料\",\"goodsNum\":3},"
                + "{\"cateId\":2,\"cateName\":\"零食\"},{\"cateId\":3,\"cateName\":\"水果\"}]");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    private GoodsCategoryActivity open(Intent intent) throws Exception {
        GoodsCategoryActivity categories = Robolectric.buildActivity(GoodsCategoryActivity.class, intent).setup().get();
        // Settled before the list is read, so the loaded categories are bound by the time rows is
        // used.
        server.settle();
        rows = categories.findViewById(R.id.recycler_view);
        return categories;
    }

    private void click(Activity screen, int id) {
        // Pending main-looper work runs first, so the click lands on views laid out by the
        // previous step.
        shadowOf(Looper.getMainLooper()).idle();
        screen.findViewById(id).performClick();
    }

    private void name(String name) throws Exception {
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.edt_name)).setText(name);
        // Confirms the latest dialog once its name field is filled, then settles so the request it
        // triggers is recorded.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_ok).performClick();
        server.settle();
    }

    private String row(int position) {
        // Uses the child index in the RecyclerView, which equals the list position only while
        // every row is on screen, as with these three.
        return ((TextView) rows.getChildAt(position).findViewById(R.id.tv_category)).getText().toString();
    }

    @Test
    public void sortsRenamesAndAddsCategories() throws Exception {
        server.ok("/v1/goods/cate/update-sort-num", "null").ok("/v1/goods/cate/update-cate", "null")
                .ok("/v1/goods/cate/add-cate", "null");
        GoodsManageActivity2 goods = Robolectric.buildActivity(GoodsManageActivity2.class).setup().get();
        goods.findViewById(R.id.tv_right).performClick();
        GoodsCategoryActivity categories = open(shadowOf(goods).getNextStartedActivity());
        assertEquals("3件", ((TextView) rows.getChildAt(0).findViewById(R.id.tv_goods_num)).getText().toString());

        click(categories, R.id.tv_right);
        shadowOf(Looper.getMainLooper()).idle();
        // Moving the third row, 水果, up puts it at position 1, between 饮料 and 零食.
        rows.getChildAt(2).findViewById(R.id.iv_up).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("水果", row(1));
        rows.getChildAt(1).findViewById(R.id.iv_edit).performClick();
        // The name is typed with spaces around it, and the request below expects them trimmed to
        // "鲜果".
        name(" 鲜果 ");
        // sortNum follows the new order, 饮料 id 1, 水果 id 3, 零食 id 2, sent as one JSON array in
        // cateList.
        assertEquals("[{\"cateId\":1,\"sortNum\":1},{\"cateId\":3,\"sortNum\":2},{\"cateId\":2,\"sortNum\":3}]",
                server.request("/v1/goods/cate/update-sort-num").queryParameter("cateList"));
        assertEquals("鲜果", server.request("/v1/goods/cate/update-cate").queryParameter("cateName"));
        assertEquals("3", server.request("/v1/goods/cate/update-cate").queryParameter("cateId"));

        click(categories, R.id.tv_right);
        click(categories, R.id.iv_add);
        name("干货");
        assertEquals("干货", server.request("/v1/goods/cate/add-cate").queryParameter("cateName"));
    }

    @Test
    public void aGoodsFormGetsTheChosenCategory() throws Exception {
        // Extras for choosing a category for a goods form: the current category 饮料, id 1, and
        // isAdd.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsCategoryActivity.class)
                .putExtra("cateName", "饮料").putExtra("cateId", 1).putExtra("isAdd", true);
        GoodsCategoryActivity categories = open(intent);

        // A plain row tap, without edit mode, picks 零食, and the result carries its name and id.
        rows.getChildAt(1).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(categories).getResultCode());
        assertEquals("零食", shadowOf(categories).getResultIntent().getStringExtra("cateName"));
        // The default of 0 makes a missing cateId extra fail this check.
        assertEquals(2, shadowOf(categories).getResultIntent().getIntExtra("cateId", 0));
    }
}
