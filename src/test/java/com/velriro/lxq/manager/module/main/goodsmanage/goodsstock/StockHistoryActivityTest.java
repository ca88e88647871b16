/*
 * Opens the history for goods G1 and checks that the first load asks for a week, shows the in and
 * out totals, and lists both entries. Tapping the first entry shows its detail in a popup. The
 * time selector then switches to the 30-day range, which reloads the list with queryType month and
 * relabels the selector. The main looper is idled between clicks so each popup is shown before the
 * next view is touched.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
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

/** The stock history of one goods: the last 7 days first, an entry's detail, then the last 30 days. */
@RunWith(RobolectricTestRunner.class)
public class StockHistoryActivityTest {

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
     * Reads a TextView under any parent; it serves both the activity's decor view and the popup's
     * content view.
     */
    private static String text(View parent, int id) {
        return ((TextView) parent.findViewById(id)).getText().toString();
    }

    @Test
    public void listsChangesShowsOneAndFiltersByMonth() throws Exception {
        // Two entries: a manual addition with an operator and a remark, and a sale without them;
        // inStockNum and outStockNum are the totals shown at the top.
        server.ok("/v1/stocklog/list-stocklog", "{\"inStockNum\":5,\"outStockNum\":3,\"stockChangeLogList\":["
                + "{\"changeType\":\"operAdd\",\"changeNum\":5,\"leftStockNum\":15,\"changeDate\":1500000000000,"
                + "\"operator\":\"张三\",\"remark\":\"补货\"},"
                + "{\"changeType\":\"saleSub\",\"changeNum\":3,\"leftStockNum\":12,\"changeDate\":1500000000000}]}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockHistoryActivity.class).putExtra("goodsNumber", "G1");
        StockHistoryActivity history = Robolectric.buildActivity(StockHistoryActivity.class, intent).setup().get();
        server.settle();

        // The first load uses the 7-day range and names the goods from the intent extra.
        assertEquals("week", server.request("/v1/stocklog/list-stocklog").queryParameter("queryType"));
        assertEquals("G1", server.request("/v1/stocklog/list-stocklog").queryParameter("goodsNumber"));
        // The totals are looked up from the window's decor view.
        assertEquals("5", text(history.getWindow().getDecorView(), R.id.tv_stock_in));
        assertEquals("3", text(history.getWindow().getDecorView(), R.id.tv_stock_out));
        RecyclerView rows = history.findViewById(R.id.recycler_view);
        assertEquals(2, rows.getAdapter().getItemCount());
        rows.getChildAt(0).performClick();
        // The detail comes from the newest popup window the application tracks, not from a dialog.
        View detail = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView();
        // The operAdd entry shows the in-stock tip "入库", with its leftStockNum 15 as the stock
        // remaining.
        assertEquals("入库", text(detail, R.id.tv_stock_num_tip));
        assertEquals("15", text(detail, R.id.tv_stock_residue));
        assertEquals("张三", text(detail, R.id.tv_operator));
        assertEquals("补货", text(detail, R.id.tv_remark));

        shadowOf(Looper.getMainLooper()).idle();
        history.findViewById(R.id.tv_select_time).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the 30-day row reloads the list and is settled before the new request is
        // checked.
        history.findViewById(R.id.rl_day30).performClick();
        server.settle();
        assertEquals("month", server.request("/v1/stocklog/list-stocklog").queryParameter("queryType"));
        assertEquals("近30天", text(history.getWindow().getDecorView(), R.id.tv_select_time));
    }
}
