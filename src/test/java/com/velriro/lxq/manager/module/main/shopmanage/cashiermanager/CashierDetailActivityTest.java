/*
 * Tests a cashier's detail screen, which is opened with a list row's bean and loads the full
 * detail from the platform as it starts. Setup stubs that detail and builds the screen, so every
 * test starts from cashier C2 as shown. Changing the role goes through the role chooser's result
 * and then an update request. Renaming goes through the shared edit screen and then its own
 * request, and removal needs a confirming dialog. Both a change and a removal leave result code
 * 311 for the opener.
 */
package com.velriro.lxq.manager.module.main.shopmanage.cashiermanager;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierListBean;
import com.velriro.lxq.manager.module.main.shopmanage.cashiermanager.bean.CashierRoleListBean;
import com.velriro.lxq.manager.module.my.my.activity.EditInfoActivity;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** A cashier's detail: changing the role, renaming, and removing the cashier. */
@RunWith(RobolectricTestRunner.class)
public class CashierDetailActivityTest {

    private ShopServer server;
    /**
     * Built in setUp, so each test works on an already loaded detail screen.
     */
    private CashierDetailActivity detail;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Stubbed before the screen is built, because the detail is requested during start-up.
        server.ok("/get-detail-v2", "{\"casherAlias\":\"C2\",\"phone\":\"13900000000\",\"realName\":\"李四\","
                + "\"roleCode\":\"role_cashier\",\"roleName\":\"收银员\",\"addTime\":\"2024-05-01\","
                + "\"todayIncomeAmount\":\"12.50\",\"monthIncomeAmount\":\"300\"}");
        // as the cashier list hands the chosen row on
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), CashierDetailActivity.class).putExtra("bean",
                new Gson().fromJson("{\"casherAlias\":\"C2\",\"roleCode\":\"role_cashier\"}", CashierListBean.class));
        detail = Robolectric.buildActivity(CashierDetailActivity.class, intent).setup().get();
        server.settle();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    /**
     * Reads a label of the detail screen as plain text.
     */
    private String text(int id) {
        return ((TextView) detail.findViewById(id)).getText().toString();
    }

    @Test
    public void changesTheRoleAndTheName() throws Exception {
        assertEquals("13900000000", text(R.id.tv_account));
        assertEquals("2024-05-01", text(R.id.tv_create_time));
        // todayIncomeAmount 12.50 from the reply is shown with a ¥ prefix as ¥12.50.
        assertEquals("¥12.50", text(R.id.tv_receive_today));

        detail.findViewById(R.id.ll_role).performClick();
        ShadowActivity.IntentForResult roles = shadowOf(detail).getNextStartedActivityForResult();
        // The role chooser is opened for a result with type 1 and the current role code, which
        // puts it in change mode.
        assertEquals(1, roles.intent.getIntExtra("type", 0));
        assertEquals("role_cashier", roles.intent.getStringExtra("roleCode"));
        server.ok("/update-account-clerk", "{}");
        // Hands back a role the way the chooser does, with RESULT_CANCELED and a bean; the detail
        // screen then sends C2's new role code and shows the new role name.
        shadowOf(detail).receiveResult(roles.intent, Activity.RESULT_CANCELED, new Intent().putExtra("bean",
                new Gson().fromJson("{\"roleCode\":\"role_manager\",\"roleName\":\"店长\"}", CashierRoleListBean.class)));
        server.settle();
        HttpUrl sent = server.request("/update-account-clerk");
        assertEquals("C2", sent.queryParameter("casherAlias"));
        assertEquals("role_manager", sent.queryParameter("roleCode"));
        assertEquals("店长", text(R.id.tv_role));
        // After the change the screen sets result code 311, the same code that removal sets below.
        assertEquals(311, shadowOf(detail).getResultCode());

        detail.findViewById(R.id.ll_name).performClick();
        Intent edit = shadowOf(detail).getNextStartedActivity();
        // The editor is built from the intent the detail screen started, so it opens with the
        // current real name 李四.
        EditInfoActivity editor = Robolectric.buildActivity(EditInfoActivity.class, edit).setup().get();
        assertEquals("李四", ((EditText) editor.findViewById(R.id.et_login_pass)).getText().toString());
        ((EditText) editor.findViewById(R.id.et_login_pass)).setText("王五");
        server.ok("/update-account-real-name", "{}");
        // Saving in the editor sends realName, and the detail screen's name label then reads the
        // new name.
        editor.findViewById(R.id.tv_save).performClick();
        server.settle();
        assertEquals("王五", server.request("/update-account-real-name").queryParameter("realName"));
        assertEquals("王五", text(R.id.tv_name));
    }

    @Test
    public void removesTheCashierAfterConfirmation() throws Exception {
        server.ok("/delete-manage-account-v2", "{}");
        // The title bar's right action asks for confirmation in a dialog; the delete request is
        // sent once its positive button is clicked.
        detail.findViewById(R.id.tv_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();

        assertEquals("C2", server.request("/delete-manage-account-v2").queryParameter("casherAlias"));
        assertEquals(311, shadowOf(detail).getResultCode());
        // Removal also finishes the detail screen.
        assertTrue(detail.isFinishing());
    }
}
