/*
 * Adds members in two ways on one screen. By hand, a phone number that is too short gets a toast,
 * and an 11-digit number is saved with save-shop-member. From contacts, a RoboCursor supplies
 * three contacts to the second page, two of them are tapped, and one batch request carries both.
 * Both paths end with result code 311 and a finishing screen. open settles right after setup, and
 * page finds a page's view by fragment class.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.EditText;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.membermanage.fragment.AddMemberFragment;
import com.velriro.lxq.manager.module.main.membermanage.fragment.SelectContactFragment;

import okhttp3.HttpUrl;

import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.fakes.RoboCursor;
import org.robolectric.shadows.ShadowToast;

/** Adding members: one typed in by hand, or several chosen from the phone's contacts. */
@RunWith(RobolectricTestRunner.class)
public class AddMemberActivityTest {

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

    private AddMemberActivity open() throws Exception {
        AddMemberActivity add = Robolectric.buildActivity(AddMemberActivity.class).setup().get();
        server.settle();
        return add;
    }

    /**
     * Finds the page by fragment class rather than by position; if no attached fragment matches,
     * an AssertionError naming the class fails the test.
     */
    private static View page(AddMemberActivity add, Class<? extends Fragment> page) {
        for (Fragment fragment : add.getSupportFragmentManager().getFragments()) {
            if (page.isInstance(fragment)) {
                return fragment.getView();
            }
        }
        throw new AssertionError(page);
    }

    @Test
    public void addsAMemberTypedInByHand() throws Exception {
        server.ok("/save-shop-member", "null");
        AddMemberActivity add = open();
        View form = page(add, AddMemberFragment.class);
        ((EditText) form.findViewById(R.id.et_name)).setText("张三");
        ((EditText) form.findViewById(R.id.et_phone)).setText("1380000");
        Taps.click(form.findViewById(R.id.tv_ok));
        // A seven-digit number is rejected with this toast.
        assertEquals("请输入正确的手机号", ShadowToast.getTextOfLatestToast());

        ((EditText) form.findViewById(R.id.et_phone)).setText("13800000000");
        Taps.click(form.findViewById(R.id.tv_ok));
        server.settle();
        HttpUrl sent = server.request("/save-shop-member");
        assertEquals("张三", sent.queryParameter("realName"));
        assertEquals("13800000000", sent.queryParameter("phone"));
        // The same result code 311 is expected after the batch save below.
        assertEquals(311, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }

    @Test
    public void addsTheContactsChosenFromThePhone() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Granted before the screen is built, so the contacts page's permission check passes.
        shadowOf(app).grantPermissions(Manifest.permission.READ_CONTACTS);
        RoboCursor contacts = new RoboCursor();
        contacts.setColumnNames(Arrays.asList(Phone.DISPLAY_NAME, Phone.NUMBER));
        // Each row gives a name and then a number, in the column order set above.
        contacts.setResults(new Object[][]{{"李 四", "+86 138 0013 8000"}, {"王五", "13900000000"}, {"赵六", "13700000000"}});
        // Any query on Phone.CONTENT_URI gets this cursor.
        shadowOf(app.getContentResolver()).setCursor(Phone.CONTENT_URI, contacts);
        server.ok("/save-shop-member-batch", "null");
        AddMemberActivity add = open();

        ((ViewPager) add.findViewById(R.id.viewpager)).setCurrentItem(1);
        server.settle();
        View list = page(add, SelectContactFragment.class);
        // Positions 0 and 2 pick 李 四 and 赵六 and skip 王五.
        Taps.tap(list.findViewById(R.id.recycler_view), 0);
        Taps.tap(list.findViewById(R.id.recycler_view), 2);
        Taps.click(list.findViewById(R.id.tv_ok));
        server.settle();
        // Entries are normalised before sending: "李 四" loses its space and "+86 138 0013 8000"
        // becomes "13800138000", while the plain entry passes unchanged.
        assertEquals("[{\"realName\":\"李四\",\"phone\":\"13800138000\"},{\"realName\":\"赵六\",\"phone\":\"13700000000\"}]",
                server.request("/save-shop-member-batch").queryParameter("memberInfoJsonStr"));
        assertEquals(311, shadowOf(add).getResultCode());
        assertTrue(add.isFinishing());
    }
}
