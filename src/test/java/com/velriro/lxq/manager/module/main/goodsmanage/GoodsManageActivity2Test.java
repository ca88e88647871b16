/*
 * Loads the goods list with stubbed status counts and a single on-sale row, all stubbed before the
 * screen is built because setup triggers the loads. The test reads the tab labels and the first
 * row, takes the row off sale through its popup menu and a confirm dialog, then taps the sales
 * sort twice and checks the sort sent each time.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The goods list by status: counts in the tabs, rows of the sale tab, taking goods off sale from a
 * row's menu, sorting by sales (down, then up).
 */
@RunWith(RobolectricTestRunner.class)
public class GoodsManageActivity2Test {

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
    public void listsGoodsOnSaleAndTakesOneOffSale() throws Exception {
        // The tab labels take these counts, 3 and 1, regardless of the single row the list
        // returns.
        server.ok("/v2/goods/list-status-count", "{\"saleNum\":3,\"stockNum\":1}");
        server.ok("/v2/goods/list-manage-data", "{\"goodsList\":[{\"goodsNumber\":\"G1\",\"goodsName\":\"苹果\","
                + "\"goodsStatus\":\"sale\",\"stockNum\":5,\"saleNum\":2,\"salePriceRange\":\"¥12.00\"}]}");
        server.ok("/v1/goods/set-goods-status", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsManageActivity2.class);
        GoodsManageActivity2 goods = Robolectric.buildActivity(GoodsManageActivity2.class, intent).setup().get();
        server.settle();

        // The tab layout's first child is the strip holding the tab views.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) goods.findViewById(R.id.tab_layout)).getChildAt(0);
        assertEquals("出售中(3)", ((TextView) tabs.getChildAt(0)).getText().toString());
        assertEquals("仓库中(1)", ((TextView) tabs.getChildAt(1)).getText().toString());
        // The first fragment is the on-sale page; its list and sort header are used below.
        View page = goods.getSupportFragmentManager().getFragments().get(0).getView();
        RecyclerView list = page.findViewById(R.id.recycler_view);
        View row = list.getChildAt(0);
        assertEquals("苹果", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());

        // The row's option icon opens a popup; ll_out_of_stock in it opens the confirm dialog.
        row.findViewById(R.id.iv_option).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.ll_out_of_stock).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();

        HttpUrl sent = server.request("/v1/goods/set-goods-status");
        assertEquals("G1", sent.queryParameter("goodsNumber"));
        // Taking goods off sale sends the status stock.
        assertEquals("stock", sent.queryParameter("goodsStatus"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());

        // The first sales tap sends sortType 3 (down) and the second 2 (up); goodsStatus stays
        // sale both times.
        for (String sortType : new String[]{"3", "2"}) {
            // Runs pending main-thread work from the previous reload before the next tap.
            shadowOf(Looper.getMainLooper()).idle();
            page.findViewById(R.id.rl_sales).performClick();
            server.settle();
            assertEquals("sale", server.request("/v2/goods/list-manage-data").queryParameter("goodsStatus"));
            assertEquals(sortType, server.request("/v2/goods/list-manage-data").queryParameter("sortType"));
        }
    }
}
