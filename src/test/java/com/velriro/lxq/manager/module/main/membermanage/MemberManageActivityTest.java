/*
 * Exercises MemberManageActivity: loading the member count and list, narrowing the list by search
 * text and by the filter panel, opening a member, recovering from a failed load, and gating the
 * add and settings actions on saved permissions. Each list request carries the current search and
 * filter state as query parameters, so the test checks them on the recorded request. The
 * permission test builds one screen before saving permissions and another after, so the denied and
 * allowed cases each get a fresh activity.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.my.AccountPermissionUtils;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Members: the list and its counts, search, the filter panel, a member's detail, a failed load,
 * and the additions and settings the account may open. */
@RunWith(RobolectricTestRunner.class)
public class MemberManageActivityTest {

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
    public void listsSearchesFiltersAndOpensAMember() throws Exception {
        // totalCount arrives as a string and is shown after the label as "会员总数 2". The
        // search-constant stub fills the filter panel's source and level lists.
        server.ok("/v1/member/shop-member-list", "{\"totalCount\":\"2\",\"todayCount\":\"1\","
                + "\"memberList\":[{\"memCode\":\"M1\",\"realName\":\"张三\",\"payNum\":3,\"consumeSum\":12.5}]}");
        server.ok("/v1/member/get-member-search-constant", "{\"sourceType\":[{\"typeCode\":\"wx\",\"typeName\":\"微信\"}],"
                + "\"level\":[{\"memberLevel\":2,\"levelName\":\"金卡\"}]}");
        MemberManageActivity members = Robolectric.buildActivity(MemberManageActivity.class, new Intent()).setup().get();
        server.settle();
        assertEquals("会员总数 2", ((TextView) members.findViewById(R.id.tv_member_num)).getText().toString());

        ((EditText) members.findViewById(R.id.edt_search)).setText("张");
        server.settle();
        assertEquals("张", server.request("/shop-member-list").queryParameter("keyWord"));

        members.findViewById(R.id.tv_filter).performClick();
        server.settle();
        // Source row 0 and level row 0 come from the constants stub and map to "wx" and level 2.
        // Sort row 1 maps to "addTimeDown".
        Taps.tap(members.findViewById(R.id.rv_source), 0);
        Taps.tap(members.findViewById(R.id.rv_level), 0);
        Taps.tap(members.findViewById(R.id.rv_sort), 1);
        members.findViewById(R.id.tv_ok).performClick();
        server.settle();
        HttpUrl sent = server.request("/shop-member-list");
        assertEquals("wx", sent.queryParameter("sourceType"));
        assertEquals("2", sent.queryParameter("memberLevel"));
        assertEquals("addTimeDown", sent.queryParameter("sortType"));
        // The filter applies on top of the earlier search, so keyWord "张" is still sent.
        assertEquals("张", sent.queryParameter("keyWord"));

        // Without the pick-mode extra, tapping a row opens MemberDetailActivity with the memCode
        // in the "type" extra.
        Taps.tap(members.findViewById(R.id.recycler_view), 0);
        Intent detail = shadowOf(members).getNextStartedActivity();
        assertEquals(MemberDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("M1", detail.getStringExtra("type"));
    }

    @Test
    public void aFailedLoadShowsTheErrorViewWhoseTapLoadsAgain() throws Exception {
        // No list stub is registered here, so the load fails and the recycler's first row holds
        // the error view.
        MemberManageActivity members = Robolectric.buildActivity(MemberManageActivity.class, new Intent()).setup().get();
        server.settle();
        // The error view is the first child of row 0, and its first child is the text showing
        // base_load_error.
        View error = ((ViewGroup) Taps.row(members.findViewById(R.id.recycler_view), 0)).getChildAt(0);
        assertEquals(members.getString(R.string.base_load_error), ((TextView) ((ViewGroup) error).getChildAt(0)).getText());

        server.ok("/v1/member/shop-member-list", "{\"totalCount\":\"1\",\"todayCount\":\"0\","
                + "\"memberList\":[{\"memCode\":\"M1\",\"realName\":\"张三\"}]}");
        // Tapping the error view loads the list again, this time against the stub registered just
        // above.
        Taps.click(error);
        server.settle();
        View row = Taps.row(members.findViewById(R.id.recycler_view), 0);
        assertEquals("张三", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }

    @Test
    public void addsAMemberAndSetsTheSystemOnlyWhenTheAccountMay() throws Exception {
        // No permissions are saved yet, so tapping add shows the permission_denied toast and
        // starts nothing.
        MemberManageActivity denied = Robolectric.buildActivity(MemberManageActivity.class, new Intent()).setup().get();
        Taps.click(denied.findViewById(R.id.iv_add));
        assertEquals(denied.getString(R.string.permission_denied), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(denied).getNextStartedActivity());

        AccountPermissionUtils.savePermissions(RuntimeEnvironment.getApplication(),
                "[{\"functionCode\":\"B_MEMBER_ADD\"},{\"functionCode\":\"B_MEMBER_SETTING\"}]");
        MemberManageActivity members = Robolectric.buildActivity(MemberManageActivity.class, new Intent()).setup().get();
        server.settle();
        // tv_right opens MemberSystemActivity; in pick mode it is hidden, as
        // SelectMemberActivityTest checks.
        Taps.click(members.findViewById(R.id.tv_right));
        assertEquals(MemberSystemActivity.class.getName(), shadowOf(members).getNextStartedActivity().getComponent().getClassName());
        Taps.click(members.findViewById(R.id.iv_add));
        // Unlike settings, add is started for a result, so the list can react to what
        // AddMemberActivity returns.
        Intent add = shadowOf(members).getNextStartedActivityForResult().intent;
        assertEquals(AddMemberActivity.class.getName(), add.getComponent().getClassName());

        // A member was added: the list loads again and shows them.
        server.ok("/v1/member/shop-member-list", "{\"totalCount\":\"1\",\"todayCount\":\"1\","
                + "\"memberList\":[{\"memCode\":\"M2\",\"realName\":\"李四\"}]}");
        // Result code 311, the same one the detail sets after a delete, makes the list load again
        // from the new stub.
        shadowOf(members).receiveResult(add, 311, null);
        server.settle();
        View row = Taps.row(members.findViewById(R.id.recycler_view), 0);
        assertEquals("李四", ((TextView) row.findViewById(R.id.tv_name)).getText().toString());
    }
}
