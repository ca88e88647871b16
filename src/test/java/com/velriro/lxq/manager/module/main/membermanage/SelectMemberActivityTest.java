/*
 * Follows the pick flow that starts when MemberManageActivity receives "type" true. In that flow
 * the settings entry is hidden, and tapping a member opens SelectMemberActivity, which loads that
 * member's discount cards and coupons. Confirming a coupon posts the member and coupon as a sticky
 * select_member_discount event, and both screens finish.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberDiscountBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.SelectMemberBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing the member a payment is for, with one of the member's coupons, from the member list. */
@RunWith(RobolectricTestRunner.class)
public class SelectMemberActivityTest {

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
    public void handsTheChosenMemberAndCouponToThePayment() throws Exception {
        // One member, who has one discount card and one coupon, T1.
        server.ok("/shop-member-list", "{\"totalCount\":\"1\",\"todayCount\":\"0\",\"memberList\":[{\"memCode\":\"M1\",\"realName\":\"张三\"}]}");
        server.ok("/list-shop-member-discount", "{\"discountCardList\":[{\"packRightCode\":\"P1\",\"cardTitle\":\"8折卡\",\"discountRate\":0.8}],"
                + "\"memTicketList\":[{\"ticketOrderNo\":\"T1\",\"parValue\":10,\"useLimit\":50}]}");
        // A boolean true in "type" puts the list into pick mode; the detail flow puts a member
        // code string in the same extra.
        Intent pick = new Intent(RuntimeEnvironment.getApplication(), MemberManageActivity.class).putExtra("type", true);
        MemberManageActivity members = Robolectric.buildActivity(MemberManageActivity.class, pick).setup().get();
        server.settle();
        assertEquals(View.GONE, members.findViewById(R.id.tv_right).getVisibility());
        Taps.tap(members.findViewById(R.id.recycler_view), 0);

        Intent toSelect = shadowOf(members).getNextStartedActivity();
        SelectMemberActivity select = Robolectric.buildActivity(SelectMemberActivity.class, toSelect).setup().get();
        server.settle();
        assertEquals("M1", server.request("/list-shop-member-discount").queryParameter("memCode"));
        // Row 0 of rv_ticket is coupon T1; the discount-card list is left untouched.
        Taps.tap(select.findViewById(R.id.rv_ticket), 0);
        Taps.click(select.findViewById(R.id.tv_ok));

        TaggedValue chosen = EventBus.getDefault().getStickyEvent(TaggedValue.class);
        assertEquals("select_member_discount", chosen.getTag());
        SelectMemberBean bean = (SelectMemberBean) chosen.getValue();
        assertEquals("M1", bean.getMemberList().getMemCode());
        // getData holds the chosen coupon as a MemberTicketVO next to the member.
        assertEquals("T1", ((MemberDiscountBean.MemberTicketVO) bean.getData()).getTicketOrderNo());
        assertTrue(select.isFinishing());
        // Confirming closes both the select screen and the list that opened it.
        assertTrue(members.isFinishing());
    }
}
