/*
 * Tests the role chooser used in two modes. Opened plainly, it passes the chosen role to the
 * invitation screen. Opened with type 1 and a roleCode, it returns the chosen role to its caller.
 * Both tests rely on the role list that setup stubs before any screen starts, and each test
 * settles the server before leaving so teardown can stop it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Choosing a cashier's role: for a new cashier's invitation, or as a cashier's new role. */
@RunWith(RobolectricTestRunner.class)
public class AddCashierActivityTest {

    /**
     * Two roles in server order: row 0 is the manager role and row 1 the cashier role, and each
     * role's remark is the explanation shown once that role is chosen.
     */
    private static final String ROLES = "[{\"roleCode\":\"role_manager\",\"roleName\":\"店长\",\"remark\":\"全部权限\"},"
            + "{\"roleCode\":\"role_cashier\",\"roleName\":\"收银员\",\"remark\":\"只能收款\"}]";

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Stubbed before any activity starts because the screen fetches the role list while it is
        // being set up; settle() then lets the reply arrive.
        server.ok("/list-clerk-role", ROLES);
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void chosenRoleGoesOnToTheInvitation() throws Exception {
        AddCashierActivity add = Robolectric.buildActivity(AddCashierActivity.class).setup().get();
        server.settle();
        // With no roleCode extra, the first role in the list is the one explained.
        assertEquals("全部权限", ((TextView) add.findViewById(R.id.tv_explain)).getText().toString());

        ((RecyclerView) add.findViewById(R.id.recycler_view)).getChildAt(1).performClick();
        assertEquals("只能收款", ((TextView) add.findViewById(R.id.tv_explain)).getText().toString());
        add.findViewById(R.id.tv_next).performClick();

        Intent next = shadowOf(add).getNextStartedActivity();
        assertEquals(AddCashierCodeActivity.class.getName(), next.getComponent().getClassName());
        // The invitation screen receives the whole chosen role bean, not only its code.
        assertEquals("role_cashier", ((CashierRoleListBean) next.getSerializableExtra("bean")).getRoleCode());
        server.settle();
    }

    @Test
    public void roleChangeHandsTheChosenRoleBack() throws Exception {
        // as CashierDetailActivity asks for a new role
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AddCashierActivity.class)
                .putExtra("type", 1).putExtra("roleCode", "role_cashier");
        // Type 1 with a roleCode opens role-change mode with that role preselected, so its remark
        // shows instead of the first role's.
        AddCashierActivity change = Robolectric.buildActivity(AddCashierActivity.class, intent).setup().get();
        server.settle();
        assertEquals("只能收款", ((TextView) change.findViewById(R.id.tv_explain)).getText().toString());

        ((RecyclerView) change.findViewById(R.id.recycler_view)).getChildAt(0).performClick();
        change.findViewById(R.id.tv_next).performClick();

        // In change mode the chosen role comes back as the result intent's bean while the result
        // code stays RESULT_CANCELED, so a caller has to read the bean rather than test for
        // RESULT_OK.
        assertEquals(Activity.RESULT_CANCELED, shadowOf(change).getResultCode());
        assertEquals("role_manager", ((CashierRoleListBean) shadowOf(change).getResultIntent()
                .getSerializableExtra("bean")).getRoleCode());
        server.settle();
    }
}
