/*
 * Tests the cashier list. It loads cashiers page by page from the list endpoint, opens a row's
 * detail and the add screen for a result, and asks for another page only after a full one. Setup
 * saves the account-detail and create permissions before any screen starts. Each test stubs the
 * page replies before building the screen or before scrolling, then settles the server so the list
 * is filled before its rows are read.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierListBean;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;

/** The cashier list: the shop's cashiers page by page, a cashier's detail, adding a cashier. */
@RunWith(RobolectricTestRunner.class)
public class CashierManagerActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Grants account-detail and account-create permissions before the screen starts; the row
        // click and the add button are tested with both granted.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                "[{\"functionCode\":\"B_SHOP_ACCOUNT_DETAIL\"},{\"functionCode\":\"B_SHOP_ACCOUNT_CREATE\"}]");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void listsCashiersAndOpensDetailAndAdding() throws Exception {
        // Row 0 has a real name and an income, row 1 only a phone number.
        server.ok("/list-data-v2", "[{\"casherAlias\":\"C1\",\"realName\":\"李四\",\"roleName\":\"店长\","
                + "\"incomeAmount\":\"12.50\"},{\"casherAlias\":\"C2\",\"phone\":\"13900000000\"}]");
        CashierManagerActivity cashiers = Robolectric.buildActivity(CashierManagerActivity.class).setup().get();
        server.settle();

        // Pages count from 0, with 20 entries per page.
        assertEquals("0", server.request("/list-data-v2").queryParameter("pageNo"));
        assertEquals("20", server.request("/list-data-v2").queryParameter("pageSize"));
        RecyclerView list = cashiers.findViewById(R.id.recycler_view);
        assertEquals("李四", ((TextView) list.getChildAt(0).findViewById(R.id.tv_name)).getText().toString());
        assertEquals("¥12.50", ((TextView) list.getChildAt(0).findViewById(R.id.tv_total)).getText().toString());
        // With no real name, the row shows the phone number in the name field.
        assertEquals("13900000000", ((TextView) list.getChildAt(1).findViewById(R.id.tv_name)).getText().toString());

        // The detail screen is opened for a result, with the clicked row's bean as its "bean"
        // extra.
        list.getChildAt(1).performClick();
        ShadowActivity.IntentForResult detail = shadowOf(cashiers).getNextStartedActivityForResult();
        assertEquals(CashierDetailActivity.class.getName(), detail.intent.getComponent().getClassName());
        assertEquals("C2", ((CashierListBean) detail.intent.getSerializableExtra("bean")).getCasherAlias());

        cashiers.findViewById(R.id.iv_add).performClick();
        ShadowActivity.IntentForResult add = shadowOf(cashiers).getNextStartedActivityForResult();
        assertEquals(AddCashierActivity.class.getName(), add.intent.getComponent().getClassName());
        // Runs what the clicks left pending on the main looper before the server stops.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void nextPageIsAskedForOnlyAfterAFullPage() throws Exception {
        // Builds exactly 20 entries, C0 to C19, one full page.
        StringBuilder page = new StringBuilder("[");
        for (int i = 0; i < 20; i++) {
            page.append(i == 0 ? "" : ",").append("{\"casherAlias\":\"C").append(i).append("\"}");
        }
        server.ok("/list-data-v2", page.append("]").toString());
        CashierManagerActivity cashiers = Robolectric.buildActivity(CashierManagerActivity.class).setup().get();
        server.settle();

        // The next page holds a single entry, C20, so the loaded list grows to 20 + 1 = 21.
        server.ok("/list-data-v2", "[{\"casherAlias\":\"C20\"}]");
        RecyclerView list = cashiers.findViewById(R.id.recycler_view);
        // Scrolling to the end of the full page makes the list ask for page 1.
        list.scrollToPosition(20);
        server.settle();
        assertEquals("1", server.request("/list-data-v2").queryParameter("pageNo"));
        assertEquals(21, ((BaseQuickAdapter) list.getAdapter()).getData().size());

        list.scrollToPosition(21); // the last page was short: nothing more is asked for
        server.settle();
        // The list still holds 21 entries, and the last request recorded is still the one for page
        // 1.
        assertEquals(21, ((BaseQuickAdapter) list.getAdapter()).getData().size());
        assertEquals("1", server.request("/list-data-v2").queryParameter("pageNo"));
    }
}
