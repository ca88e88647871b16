/*
 * Checks that each of the four card screens lists the member's cards. Each screen is opened with a
 * member passed as the "bean" extra, must request its own list endpoint with that member's code,
 * and must show the first returned card in its list. One table drives all four cases, and one JSON
 * entry serves every endpoint, so each screen reads only the field its row checks. setUp logs in
 * and starts a ShopServer before the test, and tearDown stops it.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A member's cards: counting cards, discount cards, gifts and coupons, each on its own screen. */
@RunWith(RobolectricTestRunner.class)
public class MemberCardsTest {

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
    public void eachCardScreenListsTheMembersCards() throws Exception {
        // Each row holds the activity class, the endpoint it must call, the id of a TextView in
        // the first list row, and the text expected there. For example, a discountRate of 0.8 must
        // appear as "8".
        Object[][] screens = {
                {CountingCardActivity.class, "/member-count-card-list", R.id.tv_type, "洗车卡"},
                {DiscountCardActivity.class, "/member-discount-card-list", R.id.tv_name, "8"},
                {GiftCardActivity.class, "/member-gift-list", R.id.tv_name, "电影票"},
                {CouponCardActivity.class, "/member-ticket-list", R.id.tv_value, "20"}};
        MemberInfoBean member = new Gson().fromJson("{\"memCode\":\"M1\"}", MemberInfoBean.class);
        for (Object[] screen : screens) {
            // The same body is stubbed for whichever path is current, so it must carry the fields
            // that any of the four screens reads.
            server.ok((String) screen[1], "[{\"cardTitle\":\"洗车卡\",\"leftNum\":3,\"useNum\":2,\"discountRate\":0.8,"
                    + "\"giftName\":\"电影票\",\"parValue\":20,\"useLimit\":100,"
                    + "\"validBeginDate\":\"2020-01-01\",\"validEndDate\":\"2020-12-31\"}]");
            @SuppressWarnings("unchecked")
            Class<? extends FragmentActivity> type = (Class<? extends FragmentActivity>) screen[0];
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), type).putExtra("bean", member);
            FragmentActivity cards = Robolectric.buildActivity(type, intent).setup().get();
            // The list loads over the network, so the server is settled before its recorded
            // request and the rows are checked.
            server.settle();

            assertEquals("M1", server.request((String) screen[1]).queryParameter("memCode"));
            // The rows live in the first fragment's view rather than the activity's own layout, so
            // the lookup goes through the fragment manager.
            View usable = cards.getSupportFragmentManager().getFragments().get(0).getView();
            View row = Taps.row(usable.findViewById(R.id.recycler_view), 0);
            assertEquals(screen[3], ((TextView) row.findViewById((Integer) screen[2])).getText().toString());
        }
    }
}
