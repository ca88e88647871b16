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

/** Searching goods by name from the goods screen; a found row opens the goods for editing. */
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
        server.ok("/v2/goods/list-manage-data", "{\"goodsList\":[{\"goodsNumber\":\"G7\",\"goodsName\":\"红茶\","
                + "\"goodsStatus\":\"sale\",\"stockNum\":4,\"salePriceRange\":\"¥8.00\"}]}");
        GoodsManageActivity2 goods = Robolectric.buildActivity(GoodsManageActivity2.class).setup().get();
        goods.findViewById(R.id.tv_search).performClick();
        Intent open = shadowOf(goods).getNextStartedActivity();
        GoodsManageSearchActivity search = Robolectric.buildActivity(GoodsManageSearchActivity.class, open).setup().get();

        ((EditText) search.findViewById(R.id.edt_search)).setText(" 红茶 ");
        search.findViewById(R.id.tv_right).performClick();
        server.settle();

        assertEquals("红茶", server.request("/v2/goods/list-manage-data").queryParameter("searchName"));
        RecyclerView list = search.findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        assertEquals("红茶", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
        row.performClick();
        Intent edit = shadowOf(search).getNextStartedActivity();
        assertEquals(EditGoodsActivity2.class.getName(), edit.getComponent().getClassName());
        assertEquals("G7", edit.getStringExtra("goodsNumber"));
    }
}
