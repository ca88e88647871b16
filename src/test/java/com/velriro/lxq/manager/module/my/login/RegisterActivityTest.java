/*
 * Registers a new phone across three screens, each built from the intent the previous one started.
 * The phone and SMS code are entered on the register screen, and the name and password on the
 * pre-register screen. ShopServer answers the phone check, SMS send, SMS check and register
 * endpoints. The test ends by checking the session saved in UserSettings and the shop selection
 * screen that opens next.
 */
package com.velriro.lxq.manager.module.my.login;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.CheckBox;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.my.selectshop.SelectShopActivity;
import com.velriro.lxq.manager.util.MD5;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** Registering: an unknown phone gets a code, the code is checked, then name and password make the account. */
@RunWith(RobolectricTestRunner.class)
public class RegisterActivityTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
    }

    @After
    public void tearDown() throws Exception {
        server.stop();
    }

    @Test
    public void registersAPhoneAndOpensShopSelection() throws Exception {
        // The full reply body with this resultCode lets the registration flow go on to send a
        // code.
        server.answer("/v1/merchants/check-phone", "{\"resultCode\":8,\"resultMsg\":\"未注册\"}");
        server.ok("/v1/sms/send-sms", "null").ok("/v1/sms/check-sms-code", "null");
        server.ok("/v1/merchants/register", "{\"merchants\":{\"id\":9,\"name\":\"李四\",\"merCode\":\"M9\"},"
                + "\"authenticationInfo\":{\"token\":\"tk9\"}}");
        RegisterActivity register = Robolectric.buildActivity(RegisterActivity.class).setup().get();
        ((EditText) register.findViewById(R.id.et_phone)).setText("13800000001");
        register.findViewById(R.id.tv_get_code).performClick();
        server.settle();
        // Registration sends SMS type "1", while the password reset sends "2".
        assertEquals("1", server.request("/v1/sms/send-sms").queryParameter("type"));

        ((EditText) register.findViewById(R.id.et_pass)).setText("123456");
        ((CheckBox) register.findViewById(R.id.checkBox)).setChecked(true);
        register.findViewById(R.id.tv_next).performClick();
        server.settle();
        assertEquals("123456", server.request("/v1/sms/check-sms-code").queryParameter("checkCode"));
        Intent next = shadowOf(register).getNextStartedActivity();
        // The phone is handed to the pre-register screen as the "phone" extra.
        assertEquals("13800000001", next.getStringExtra("phone"));

        PreRegisterActivity pre = Robolectric.buildActivity(PreRegisterActivity.class, next).setup().get();
        ((EditText) pre.findViewById(R.id.et_user_name)).setText("李四");
        ((EditText) pre.findViewById(R.id.et_phone)).setText("secret9");
        pre.findViewById(R.id.tv_ok).performClick();
        server.settle();
        assertEquals(MD5.md5("secret9"), server.request("/v1/merchants/register").queryParameter("password"));
        assertEquals("tk9", UserSettings.getInstance().getToken());
        // merId comes from merchants.id in the reply (9 becomes "9"), while the account comes from
        // the phone carried across, not from the reply.
        assertEquals("9", UserSettings.getInstance().getMerId());
        assertEquals("13800000001", UserSettings.getInstance().getAccount());
        next = shadowOf(pre).getNextStartedActivity();
        assertEquals(SelectShopActivity.class.getName(), next.getComponent().getClassName());
        // getIntExtra falls back to 0, so a missing "from" extra fails this check.
        assertEquals(1, next.getIntExtra("from", 0));
    }
}
