/*
 * Checks that clearing the shared UserSettings singleton drops the token, the name and the login
 * flag. The account number and a per-key close-account flag set beforehand must survive.
 */
package com.velriro.lxq.manager.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Logging out (and an expired session) clears the merchant through UserSettings.clear. */
@RunWith(RobolectricTestRunner.class)
public class UserSettingsTest {

    @Test
    public void clearBlanksTheSessionButKeepsAccountAndCloseAccountFlags() {
        UserSettings user = UserSettings.getInstance();
        user.setAccount("13800000000");
        user.setToken("t-1");
        user.setName("店主");
        user.setLoginStatus(true);
        user.setCloseAccount("shop", true);

        // The assertions read the same singleton instance afterwards, so they see exactly what
        // clear left in place.
        user.clear();

        assertEquals("", user.getToken());
        assertEquals("", user.getName());
        assertFalse(user.isLoginStatus());
        assertEquals("13800000000", user.getAccount());
        assertTrue(user.isCloseAccount("shop"));
    }
}
