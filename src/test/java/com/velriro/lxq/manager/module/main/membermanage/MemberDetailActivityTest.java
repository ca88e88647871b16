/*
 * Drives MemberDetailActivity, opened with the member code in the "type" extra, over its two
 * fragments. The consume page shows balances and links to each account screen; the info page shows
 * the profile with edit and delete. setUp saves the deposit and member-edit permissions and stubs
 * both detail endpoints before any screen is built. Tests read fragment views through page(), and
 * tap() clicks a view, drains the main looper and returns the activity that was started.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoDetailBean;
import com.velriro.lxq.manager.module.main.membermanage.bean.SelectMemberBean;
import com.velriro.lxq.manager.module.main.membermanage.fragment.MemberConsumeFragment;
import com.velriro.lxq.manager.module.main.membermanage.fragment.MemberInfoFragment;
import com.velriro.lxq.manager.module.main.receive.ReceiveActivity;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** A member's detail: the account page with its cards and accounts, and the profile page. */
@RunWith(RobolectricTestRunner.class)
public class MemberDetailActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Grants the function codes the test runs with; the top-up (tv_bottom_right) and modify
        // taps below are made with these saved.
        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                "[{\"functionCode\":\"F_MEMBER_DEPOSIT\"},{\"functionCode\":\"B_MEMBER_EDIT\"}]");
        // One stub for each page: the consume page shows storeMoney 50.5 as "¥ 50.5" and
        // countCardNum 2 as "2张", and the profile page reads the detail stub.
        server.ok("/shop-member-info", "{\"memCode\":\"M1\",\"realName\":\"张三\",\"nickname\":\"小张\","
                + "\"storeMoney\":50.5,\"usablePoint\":120,\"countCardNum\":2,\"canStoreCharge\":true,\"showBtnStore\":true}");
        server.ok("/shop-member-detail", "{\"memCode\":\"M1\",\"realName\":\"张三\",\"phone\":\"13800000000\","
                + "\"sex\":\"f\",\"provinceName\":\"浙江省\",\"cityName\":\"杭州市\"}");
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /** The detail as the member list opens it, and the view of one of its two pages. */
    private MemberDetailActivity open() throws Exception {
        // The member code travels in the "type" extra, the same extra MemberManageActivity puts on
        // the intent when a list row is tapped.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MemberDetailActivity.class).putExtra("type", "M1");
        MemberDetailActivity detail = Robolectric.buildActivity(MemberDetailActivity.class, intent).setup().get();
        server.settle();
        return detail;
    }

    /**
     * Returns the view of the first fragment of the given class. If no fragment matches, the test
     * fails with the class as the message instead of getting null.
     */
    private static View page(MemberDetailActivity detail, Class<? extends Fragment> page) {
        for (Fragment fragment : detail.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(page);
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /**
     * Idling the main looper after the click lets posted work run before the started activity is
     * read. getNextStartedActivity returns null if nothing was started.
     */
    private static Intent tap(Activity screen, View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        return shadowOf(screen).getNextStartedActivity();
    }

    @Test
    public void showsTheAccountsAndOpensEachOfThem() throws Exception {
        MemberDetailActivity detail = open();
        View page = page(detail, MemberConsumeFragment.class);
        assertEquals("张三(小张)", text(page, R.id.tv_name));
        assertEquals("¥ 50.5", text(page, R.id.tv_store_money));
        assertEquals("120", text(page, R.id.tv_usable_point));
        assertEquals("2张", text(page, R.id.tv_count_card_num));

        // taps[i] must open screens[i]: the two arrays are matched by index, so a new link must be
        // added to both at the same position.
        int[] taps = {R.id.ll_integral, R.id.ll_money_balance, R.id.ll_history_consumption, R.id.ll_counting_card,
                R.id.ll_discount_card, R.id.ll_gift_card, R.id.ll_coupon_card, R.id.tv_bottom_right};
        Class<?>[] screens = {MemberIntegralActivity.class, MemberMoneyBalanceActivity.class,
                HistoryConsumptionActivity.class, CountingCardActivity.class, DiscountCardActivity.class,
                GiftCardActivity.class, CouponCardActivity.class, MemberTopupActivity.class};
        for (int i = 0; i < taps.length; i++) {
            Intent next = tap(detail, page.findViewById(taps[i]));
            assertEquals(screens[i].getName(), next.getComponent().getClassName());
            // Each account screen receives the member as the serializable "bean" extra, carrying
            // code M1 from the stub.
            assertEquals("M1", ((MemberInfoBean) next.getSerializableExtra("bean")).getMemCode());
        }

        // Tapping the detail row moves the pager to index 1.
        Taps.click(page.findViewById(R.id.rl_detail_info));
        assertEquals(1, ((ViewPager) detail.findViewById(R.id.vvp_member)).getCurrentItem());

        // Taking a payment from this member: the receive screen gets the member as a sticky event.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Intent receive = tap(detail, page.findViewById(R.id.tv_bottom_left));
        assertEquals(ReceiveActivity.class.getName(), receive.getComponent().getClassName());
        // Handing the member to the receive screen also finishes the detail.
        assertTrue(detail.isFinishing());
        // A sticky event stays on the default EventBus after posting, so it can be read here
        // without a subscriber. The tag select_member_discount is the same one
        // SelectMemberActivity posts.
        TaggedValue sticky = EventBus.getDefault().getStickyEvent(TaggedValue.class);
        assertEquals("select_member_discount", sticky.getTag());
        assertEquals("M1", ((SelectMemberBean) sticky.getValue()).getMemberList().getMemCode());
    }

    @Test
    public void showsTheProfileToEditOrRemove() throws Exception {
        MemberDetailActivity detail = open();
        View page = page(detail, MemberInfoFragment.class);
        assertEquals("13800000000", text(page, R.id.tv_phone));
        // The stubbed sex "f" is shown as "女", and the province and city names are joined with no
        // separator.
        assertEquals("女", text(page, R.id.tv_sex));
        assertEquals("浙江省杭州市", text(page, R.id.tv_area));

        Intent edit = tap(detail, page.findViewById(R.id.tv_modify));
        assertEquals(UpdateMemberInfoActivity.class.getName(), edit.getComponent().getClassName());
        // The edit screen receives the whole detail bean, so fields such as realName arrive with
        // it, not just the code.
        assertEquals("张三", ((MemberInfoDetailBean) edit.getSerializableExtra("bean")).getRealName());

        // The delete endpoint is stubbed just before it is used, with a null body.
        server.ok("/delete-shop-member", "null");
        tap(detail, page.findViewById(R.id.tv_delete));
        // The delete tap opens a confirmation dialog, and the request goes out after its positive
        // button is clicked.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();
        assertEquals("M1", server.request("/delete-shop-member").queryParameter("memCode"));
        // After the delete, the detail finishes with result code 311, the code
        // MemberManageActivityTest hands back to the list to make it load again.
        assertEquals(311, shadowOf(detail).getResultCode());
        assertTrue(detail.isFinishing());
    }
}
