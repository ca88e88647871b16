/*
 * Checks the discount card list. Rows render from the list response, tapping a row starts the
 * detail with the card passed as a serializable bean, and a result of 311 from the add screen
 * makes the list fetch its cards again. CARD is package-visible because
 * DiscountCardDetailActivityTest reuses it, at times with one field swapped by string replacement.
 */
package com.velriro.lxq.manager.module.main.discountcard;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.main.discountcard.bean.DiscountCardListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The discount card list: a card's row opens its detail, and a card added on its screen reloads the list. */
@RunWith(RobolectricTestRunner.class)
public class DiscountCardActivityTest {

    /**
     * The detail tests depend on takeNum 3, changePoint 120, validMonthNum 6 and picCode B1.
     * Replacing D7 in this text yields a second card with its own number.
     */
    static final String CARD = "{\"discountCardNo\":\"D7\",\"cardTitle\":\"8.5折卡\",\"discountRate\":0.85,"
            + "\"limitLevel\":\"v1\",\"limitLevelName\":\"金卡会员\",\"useStatus\":true,\"validMonthNum\":\"6\","
            + "\"takeCondition\":\"pointChange\",\"changePoint\":\"120\",\"takeNum\":\"3\",\"useCondition\":\"全场通用\","
            + "\"backgroundPic\":\"card/b1.png\",\"picCode\":\"B1\"}";

    private ShopServer server;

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

    @Test
    public void listsCardsOpensOneAndReloadsAfterAnAdd() throws Exception {
        server.ok("/api/card/discount/list-discount-card", "[" + CARD + "]");
        DiscountCardActivity cards = start(DiscountCardActivity.class);
        server.settle();

        RecyclerView list = list(cards, R.id.recycler_view);
        assertEquals("8.5", ((TextView) list.getChildAt(0).findViewById(R.id.tv_discount)).getText().toString());
        assertEquals("金卡会员", ((TextView) list.getChildAt(0).findViewById(R.id.tv_card)).getText().toString());
        click(list.getChildAt(0));
        Intent detail = shadowOf(cards).getNextStartedActivity();
        assertEquals(DiscountCardDetailActivity.class.getName(), detail.getComponent().getClassName());
        // The detail receives the whole parsed bean, not only its number.
        // DiscountCardDetailActivityTest opens the detail from such a bean and reads its texts
        // without answering any request first.
        assertEquals("D7", ((DiscountCardListBean) detail.getSerializableExtra("bean")).getDiscountCardNo());

        click(cards, R.id.iv_add);
        Intent add = shadowOf(cards).getNextStartedActivity();
        assertEquals(AddDiscountCardActivity.class.getName(), add.getComponent().getClassName());
        // The longer list is registered before the result arrives, since receiving code 311 is
        // what starts the reload that settle waits for. The adapter then holds two cards.
        server.ok("/api/card/discount/list-discount-card", "[" + CARD + "," + CARD.replace("D7", "D8") + "]");
        shadowOf(cards).receiveResult(add, 311, new Intent());
        server.settle();
        assertEquals(2, ((BaseQuickAdapter) list.getAdapter()).getData().size());
    }
}
