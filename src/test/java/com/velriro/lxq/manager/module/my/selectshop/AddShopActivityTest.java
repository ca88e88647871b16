/*
 * Walks from an empty shop list to a created shop. The selection screen shows its empty view, and
 * its create button starts the add screen. On that screen the category dialog, the area dialog and
 * the text fields fill in the form before it is submitted. Area choices are served one level at a
 * time from the same districts path, stubbed again before each pick. The final request is checked
 * for the chosen category id, the city and area codes, and the name.
 */
package com.velriro.lxq.manager.module.my.selectshop;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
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
import org.robolectric.shadows.ShadowDialog;

/** Adding the first shop from the empty shop selection: name, a category from the two-level list, an area level by level, an address. */
@RunWith(RobolectricTestRunner.class)
public class AddShopActivityTest {

    /**
     * Every area level is fetched from this one path, so its response is set again before each
     * pick.
     */
    private static final String DISTRICTS = "/list-children-district";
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
     * Builds a one-entry area list; for example, areas("3", "4403", "深圳市") gives a single city at
     * level 3.
     */
    private String areas(String level, String code, String name) {
        return "[{\"areaCode\":\"" + code + "\",\"areaName\":\"" + name + "\",\"areaLevel\":\"" + level + "\"}]";
    }

    /**
     * Stubs the following level, clicks the first row of the level now shown, and waits for the
     * fetch, so the list then shows nextLevel.
     */
    private void pickArea(ListView list, String nextLevel) throws Exception {
        server.ok(DISTRICTS, nextLevel);
        list.performItemClick(null, 0, 0);
        server.settle();
    }

    @Test
    public void createsAShopWithCategoryAndArea() throws Exception {
        // The empty shop list puts the selection screen in its empty state, and the province list
        // answers the area dialog's first level.
        server.ok("/v1/shop/shop-list", "{}").ok(DISTRICTS, areas("2", "44", "广东省"));
        server.ok("/v1/shopcates/list", "[{\"cateId\":1,\"cateName\":\"餐饮\",\"subShopCateList\":"
                + "[{\"cateId\":11,\"cateName\":\"快餐\"},{\"cateId\":12,\"cateName\":\"火锅\"}]}]");
        server.ok("/v1/shop/create-finance-shop", "null");
        SelectShopActivity select = Robolectric.buildActivity(SelectShopActivity.class).setup().get();
        server.settle();
        assertEquals(View.VISIBLE, select.findViewById(R.id.l_empty).getVisibility());
        select.findViewById(R.id.tv_create).performClick();
        Intent intent = shadowOf(select).getNextStartedActivity();
        AddShopActivity add = Robolectric.buildActivity(AddShopActivity.class, intent).setup().get();
        // Settles the requests the add screen makes on start, so the category list is loaded
        // before its dialog opens.
        server.settle();

        add.findViewById(R.id.ll_category).performClick();
        server.settle();
        Dialog category = ShadowDialog.getLatestDialog();
        RecyclerView industries = category.findViewById(R.id.lv_right);
        // Child 1 of the right-hand list is 火锅, the second sub-category of 餐饮, whose id 12 is
        // expected as shopCate.
        industries.getChildAt(1).performClick();
        category.findViewById(R.id.tv_ok).performClick();
        assertEquals("火锅", ((TextView) add.findViewById(R.id.tv_category)).getText().toString());

        add.findViewById(R.id.ll_area).performClick();
        Dialog area = ShadowDialog.getLatestDialog();
        // The area list is the second child of the first child of the dialog's root view.
        ListView areaList = (ListView) ((ViewGroup) ((ViewGroup) area.findViewById(R.id.root)).getChildAt(0)).getChildAt(1);
        pickArea(areaList, areas("3", "4403", "深圳市"));
        pickArea(areaList, areas("4", "440305", "南山区"));
        // An empty next level ends the walk, and the three picked names are joined into the area
        // text.
        pickArea(areaList, "[]");
        assertEquals("广东省深圳市南山区", ((TextView) add.findViewById(R.id.tv_area)).getText().toString());

        ((EditText) add.findViewById(R.id.edt_shop_name)).setText("三店");
        ((EditText) add.findViewById(R.id.edt_address)).setText("科技园一路八号");
        ((EditText) add.findViewById(R.id.edt_invite_code)).setText("A1B2C3");
        add.findViewById(R.id.tv_ok).performClick();
        server.settle();
        HttpUrl sent = server.request("/v1/shop/create-finance-shop");
        assertEquals("12", sent.queryParameter("shopCate"));
        // The city code comes from the second pick and the area code from the third; the province
        // code is not checked.
        assertEquals("4403", sent.queryParameter("cityCode"));
        assertEquals("440305", sent.queryParameter("areaCode"));
        assertEquals("三店", sent.queryParameter("name"));
        assertTrue(add.isFinishing());
    }
}
