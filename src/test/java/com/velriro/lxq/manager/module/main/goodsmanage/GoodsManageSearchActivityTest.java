/*
 * Searches goods by name against a stubbed list endpoint. The first test opens the search from the
 * goods list, checks that the typed name is sent trimmed, and that tapping a found row starts
 * EditGoodsActivity2 with its goods number. The second opens the search directly with a code,
 * fills a full page of 20 rows, pins one to the top through its popup and a confirm dialog, and
 * checks the list is reloaded from page 0 without growing.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/**
 * Searching goods by name from the goods screen; a found row opens the goods for editing, and an
 * action on a found row reloads the results.
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageSearchActivityTest {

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
    public void findsGoodsByNameAndOpensOneForEditing() throws Exception {
        // The same list stub serves both the goods screen and the search.
        server.ok("/v2/goods/list-manage-data", "{\"goodsList\":[{\"goodsNumber\":\"G7\",\"goodsName\":\"红茶\","
                + "\"goodsStatus\":\"sale\",\"stockNum\":4,\"salePriceRange\":\"¥8.00\"}]}");
        GoodsManageActivity2 goods = Robolectric.buildActivity(GoodsManageActivity2.class).setup().get();
        // The search button starts the search screen, which is then built from the captured
        // intent.
        goods.findViewById(R.id.tv_search).performClick();
        Intent open = shadowOf(goods).getNextStartedActivity();
        GoodsManageSearchActivity search = Robolectric.buildActivity(GoodsManageSearchActivity.class, open).setup().get();

        ((EditText) search.findViewById(R.id.edt_search)).setText(" 红茶 ");
        // Spaces around the typed name are trimmed: " 红茶 " goes out as searchName 红茶.
        search.findViewById(R.id.tv_right).performClick();
        server.settle();

        assertEquals("红茶", server.request("/v2/goods/list-manage-data").queryParameter("searchName"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        assertEquals("红茶", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        // A row tap starts the edit form with that row's goods number, G7.
        row.performClick();
        Intent edit = shadowOf(search).getNextStartedActivity();
        assertEquals(EditGoodsActivity2.class.getName(), edit.getComponent().getClassName());
        assertEquals("G7", edit.getStringExtra("goodsNumber"));
    }

    @Test
    public void anActionOnAFullPageReloadsTheResultsFromTheFirstPage() throws Exception {
        // Builds 20 goods G0 to G19 joined by commas, with no comma before the first.
        StringBuilder page = new StringBuilder();
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"goodsNumber\":\"G").append(i).append("\",\"goodsName\":\"茶\",\"goodsStatus\":\"sale\",\"salePriceRange\":\"¥1\"}");
        }
        server.ok("/v2/goods/list-manage-data", "{\"goodsList\":[" + page + "]}").ok("/v2/goods/set-top", "null");
        Intent barCode = new Intent(RuntimeEnvironment.getApplication(), GoodsManageSearchActivity.class)
                .putExtra("type", true).putExtra("barCode", "茶");
        GoodsManageSearchActivity search = Robolectric.buildActivity(GoodsManageSearchActivity.class, barCode).setup().get();
        server.settle();
        RecyclerView list = search.findViewById(R.id.recycler_view);
        // The adapter holds one item beyond the goods rows, so 21 items mean 20 goods.
        assertEquals(20, list.getAdapter().getItemCount() - 1);

        // The option icon opens a popup; ll_top in it opens the confirm dialog that sends set-top.
        list.getChildAt(0).findViewById(R.id.iv_option).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_top).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();
        assertEquals("true", server.request("/v2/goods/set-top").queryParameter("hadTop"));
        // The reload asks for page 0, and the count stays 20 rather than 40, so the results are
        // replaced, not appended.
        assertEquals("0", server.request("/v2/goods/list-manage-data").queryParameter("pageNo"));
        assertEquals(20, list.getAdapter().getItemCount() - 1);
    }
}
