/*
 * Tests the role list adapter on its own, inside a bare activity. The adapter is given roles
 * parsed from JSON and a selected role, and only the row whose role code matches the selection
 * shows the check image. Rows only exist once the list has been measured and laid out, which the
 * helper at the end does by hand after each change.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.adapter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

/** The role list of the add-cashier screen: roles as the server sends them, the chosen one checked. */
@RunWith(RobolectricTestRunner.class)
public class CashierRoleAdapterTest {

    @Test
    public void checksTheRoleWithTheSelectedRoleCode() {
        // A bare activity hosts the list so the adapter runs without any of the app's screens.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        activity.setContentView(list);
        List<CashierRoleListBean> roles = new Gson().fromJson(
                "[{\"roleCode\":\"role_manager\",\"roleName\":\"店长\",\"remark\":\"全部权限\"},"
                        + "{\"roleCode\":\"role_cashier\",\"roleName\":\"收银员\",\"remark\":\"收款\"}]",
                new TypeToken<List<CashierRoleListBean>>() {}.getType());
        CashierRoleAdapter adapter = new CashierRoleAdapter();
        list.setAdapter(adapter);
        // Roles keep the given order: row 0 is the manager role, row 1 the cashier role.
        adapter.setNewData(roles);
        // another instance with the same code, as AddCashierActivity finds it from the "roleCode" extra
        adapter.setSelectedRole(new Gson().fromJson("{\"roleCode\":\"role_cashier\"}", CashierRoleListBean.class));
        // Lays the list out so its rows are bound before getChildAt reads them.
        layout(list);

        assertEquals("收银员", ((TextView) list.getChildAt(1).findViewById(R.id.tv_role)).getText().toString());
        // Selection is matched by role code, not by identity: the parsed selection is a different
        // object, yet only the cashier row gets the check image.
        assertNull(((ImageView) list.getChildAt(0).findViewById(R.id.iv_role)).getDrawable());
        assertNotNull(((ImageView) list.getChildAt(1).findViewById(R.id.iv_role)).getDrawable());

        // Null clears the selection, and after layout no row shows the check.
        adapter.setSelectedRole(null);
        layout(list);
        assertNull(((ImageView) list.getChildAt(1).findViewById(R.id.iv_role)).getDrawable());
    }

    private void layout(RecyclerView list) {
        // Exactly 480 by 800 pixels, enough room for both rows to be laid out.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
    }
}
