/*
 * Checks both pages of the stock screen, opened with a current stock of 10 for goods G1. enter
 * picks a tab, finds that page's fragment view and checks its current-stock label, then types a
 * quantity and confirms. Each test then settles and checks the request, the toast and that the
 * screen is finishing. The in-stock test also opens the history from the title bar and checks that
 * it receives the goods number.
 */
package com.velriro.lxq.manager.module.main.goodsmanage.goodsstock;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.util.DateUtils;

import java.util.Date;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Taking goods into and out of stock from the goods detail's stock entry, and the link to the history. */
@RunWith(RobolectricTestRunner.class)
public class StockManageActivityTest {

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

    /** The stock screen as the goods detail opens it, on the given page (0 in, 1 out), with a quantity entered. */
    private StockManageActivity enter(int page, String quantity) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), StockManageActivity.class)
                .putExtra("stock", 10).putExtra("goodsNumber", "G1");
        StockManageActivity stock = Robolectric.buildActivity(StockManageActivity.class, intent).setup().get();
        // The TabLayout's first child holds one view per tab, so its child at page is the tab to
        // click.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) stock.findViewById(R.id.tablayout)).getChildAt(0);
        tabs.getChildAt(page).performClick();
        // Idled so the selected page's fragment has its view before it is read.
        shadowOf(Looper.getMainLooper()).idle();
        // Relies on the fragment list following tab order, with 0 for in and 1 for out.
        View form = stock.getSupportFragmentManager().getFragments().get(page).getView();
        // The stock extra 10 is shown after the "当前库存：" prefix.
        assertEquals("当前库存：10", ((TextView) form.findViewById(R.id.tv_num)).getText().toString());
        ((EditText) form.findViewById(R.id.edt_stock_num)).setText(quantity);
        form.findViewById(R.id.tv_ok).performClick();
        return stock;
    }

    @Test
    public void takesGoodsIntoStockAndOpensTheHistory() throws Exception {
        server.ok("/v1/stock/in-stock", "null");
        StockManageActivity stock = enter(0, "5");
        server.settle();

        HttpUrl sent = server.request("/v1/stock/in-stock");
        assertEquals("G1", sent.queryParameter("goodsNumber"));
        assertEquals("5", sent.queryParameter("changeNum"));
        // changeDate only has to begin with today's date in the yMd format, so any time part after
        // it is accepted.
        assertTrue(sent.queryParameter("changeDate").startsWith(DateUtils.mDateFormat_yMd.format(new Date())));
        assertEquals("入库成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stock.isFinishing());

        // The title-bar click comes after the screen is already finishing, and Robolectric still
        // records the history intent it starts.
        stock.findViewById(R.id.tv_right).performClick();
        Intent history = shadowOf(stock).getNextStartedActivity();
        assertEquals(StockHistoryActivity.class.getName(), history.getComponent().getClassName());
        assertEquals("G1", history.getStringExtra("goodsNumber"));
    }

    @Test
    public void takesGoodsOutOfStock() throws Exception {
        server.ok("/v1/stock/out-stock", "null");
        StockManageActivity stock = enter(1, "3");
        server.settle();

        // The out page sends its quantity to a separate endpoint, with the same changeNum
        // parameter.
        assertEquals("3", server.request("/v1/stock/out-stock").queryParameter("changeNum"));
        assertEquals("出库成功", ShadowToast.getTextOfLatestToast());
        assertTrue(stock.isFinishing());
    }
}
