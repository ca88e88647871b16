/*
 * Checks the stored value discount rules. The rule list is loaded on start, and a new rule is
 * added with a validity chosen in a picker, which sends no discountNo. A usable rule can be
 * opened, edited and deleted after a confirmation; a rule whose useStatus is false opens nothing.
 * After each save or delete the list is read again, so the row count follows the server. The last
 * test shows that a delete with no answer leaves the edit screen able to save the same rule.
 */
package com.velriro.lxq.manager.module.main.storedvalue.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.confirm;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.pressSure;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.util.DateUtils;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Stored value discount rules: listed by status, added with a validity, edited and deleted; the list follows. */
@RunWith(RobolectricTestRunner.class)
public class StoredValueDiscountActivityTest {

    /**
     * The only true in RULE is useStatus, so RULE.replace("true", "false") gives an unusable copy
     * of the rule, and replacing S1 gives a second rule.
     */
    private static final String RULE = "{\"discountNo\":\"S1\",\"useStatus\":true,\"storeMoney\":100,\"giveMoney\":20,"
            + "\"validBeginDate\":\"2030-01-01\",\"validEndDate\":\"2030-12-31\"}";

    private ShopServer server;
    /**
     * Set by open, then read by rows and the tests.
     */
    private RecyclerView list;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    /**
     * Registers the list answer, starts the screen, waits for the load and keeps its RecyclerView
     * in the list field.
     */
    private StoredValueDiscountActivity open(String rules) throws Exception {
        server.ok("/api/card/store/store-discount-list", rules);
        StoredValueDiscountActivity discounts = start(StoredValueDiscountActivity.class);
        server.settle();
        list = list(discounts, R.id.recycler_view);
        return discounts;
    }

    /**
     * Counts the adapter's data rather than child views, so rows that were never laid out still
     * count.
     */
    private int rows() {
        return ((BaseQuickAdapter) list.getAdapter()).getData().size();
    }

    @Test
    public void addsARuleWithItsValidity() throws Exception {
        StoredValueDiscountActivity discounts = open("[" + RULE + "]");
        assertEquals("充100送20", ((TextView) list.getChildAt(0).findViewById(R.id.tv_value)).getText().toString());
        assertEquals("2030-01-01 至 2030-12-31", ((TextView) list.getChildAt(0).findViewById(R.id.tv_validity)).getText().toString());

        click(discounts, R.id.iv_add);
        AddStoredValueDiscountActivity add = next(discounts, AddStoredValueDiscountActivity.class);
        ((EditText) add.findViewById(R.id.edt_top_up_value)).setText("200");
        ((EditText) add.findViewById(R.id.edt_donate_value)).setText("50");
        click(add, R.id.ll_validity);
        // Confirms the picker as it opened, in year_month mode, so both begin and end dates are
        // expected to be today.
        pressSure(add, "year_month");
        server.ok("/api/card/store/save-store-discount", "null");
        // The refreshed list is registered before saving and holds two rules, so the list should
        // grow to 2 rows.
        server.ok("/api/card/store/store-discount-list", "[" + RULE + "," + RULE.replace("S1", "S2") + "]");
        click(add, R.id.tv_ok);
        server.settle();

        HttpUrl sent = server.request("/api/card/store/save-store-discount");
        assertEquals("200", sent.queryParameter("storeMoney"));
        assertEquals("50", sent.queryParameter("giveMoney"));
        String today = DateUtils.getData(DateUtils.mDateFormat_yMd, System.currentTimeMillis());
        assertEquals(today, sent.queryParameter("validBeginDate"));
        assertEquals(today, sent.queryParameter("validEndDate"));
        // A new rule is saved with no discountNo.
        assertNull(sent.queryParameter("discountNo"));
        assertTrue(add.isFinishing());
        assertEquals(2, rows());
    }

    @Test
    public void editsAndDeletesOnlyAUsableRule() throws Exception {
        StoredValueDiscountActivity discounts = open("[" + RULE.replace("true", "false") + "," + RULE + "]");
        click(list.getChildAt(0));
        // Row 0 is the copy with useStatus false, and tapping it starts nothing.
        assertNull(shadowOf(discounts).getNextStartedActivity());

        server.ok("/api/card/store/get-store-discount-info", RULE);
        click(list.getChildAt(1));
        AddStoredValueDiscountActivity edit = next(discounts, AddStoredValueDiscountActivity.class);
        server.settle();
        // The edit screen loads the rule's details by its discountNo.
        assertEquals("S1", server.request("/api/card/store/get-store-discount-info").queryParameter("discountNo"));
        assertEquals("100", ((TextView) edit.findViewById(R.id.edt_top_up_value)).getText().toString());
        assertEquals("2030-01-01 至 2030-12-31", ((TextView) edit.findViewById(R.id.tv_validity)).getText().toString());

        server.ok("/api/card/store/delete-store-discount", "null");
        // The list after the delete holds only the unusable rule, so one row remains.
        server.ok("/api/card/store/store-discount-list", "[" + RULE.replace("true", "false") + "]");
        // tv_right asks to delete; confirm presses the dialog's confirming button.
        click(edit, R.id.tv_right);
        confirm();
        server.settle();
        assertEquals("S1", server.request("/api/card/store/delete-store-discount").queryParameter("discountNo"));
        assertTrue(edit.isFinishing());
        assertEquals(1, rows());
    }

    @Test
    public void aSaveAfterAFailedDeleteSavesTheRule() throws Exception {
        StoredValueDiscountActivity discounts = open("[" + RULE + "]");
        server.ok("/api/card/store/get-store-discount-info", RULE);
        click(list.getChildAt(0));
        AddStoredValueDiscountActivity edit = next(discounts, AddStoredValueDiscountActivity.class);
        server.settle();
        // No answer is registered for the delete path in this test, so the delete is the failed
        // one the test name refers to.
        click(edit, R.id.tv_right);
        confirm();
        server.settle();

        server.ok("/api/card/store/save-store-discount", "null");
        click(edit, R.id.tv_ok);
        server.settle();
        // The save still carries S1, so it updates the rule that was opened rather than adding a
        // new one.
        assertEquals("S1", server.request("/api/card/store/save-store-discount").queryParameter("discountNo"));
        assertTrue(edit.isFinishing());
    }
}
