/*
 * Edits a member in UpdateMemberInfoActivity. The screen is filled from the "bean" extra, then the
 * name, sex and province are changed. The update request must carry these changes together with
 * untouched fields such as birthday. The area is chosen from a dialog list loaded from
 * /list-children-district. After the update, an update_member_info_succ event carrying the member
 * code is posted, and the test's own EventBus subscription catches it.
 */
package com.velriro.lxq.manager.module.main.membermanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.base.TaggedValue;
import com.velriro.lxq.manager.module.main.membermanage.bean.MemberInfoDetailBean;

import okhttp3.HttpUrl;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

/** Editing a member: name, sex and the area picked level by level, sent and announced. */
@RunWith(RobolectricTestRunner.class)
public class UpdateMemberInfoActivityTest {

    private ShopServer server;
    /**
     * Set by the subscriber below; it stays null if no event is posted.
     */
    private TaggedValue updated;

    @Subscribe
    public void event(TaggedValue value) {
        updated = value;
    }

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() throws Exception {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    /**
     * Depth-first search for the first ListView under a view. It is used to reach the area list
     * inside the dialog's window, which the test does not look up by id.
     */
    private static ListView list(View view) {
        if (view instanceof ListView) {
            return (ListView) view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            ListView found = list(((ViewGroup) view).getChildAt(i));
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    @Test
    public void editsAndSendsTheMember() throws Exception {
        // The first district list offers one province, with code 33.
        server.ok("/list-children-district", "[{\"areaCode\":\"33\",\"areaName\":\"浙江省\",\"areaLevel\":\"2\"}]");
        MemberInfoDetailBean member = new Gson().fromJson("{\"memCode\":\"M1\",\"realName\":\"张三\",\"sex\":\"f\","
                + "\"birthday\":\"1990-01-02\",\"provinceCode\":\"11\",\"provinceName\":\"北京市\"}", MemberInfoDetailBean.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), UpdateMemberInfoActivity.class).putExtra("bean", member);
        UpdateMemberInfoActivity edit = Robolectric.buildActivity(UpdateMemberInfoActivity.class, intent).setup().get();
        server.settle();
        EditText name = edit.findViewById(R.id.et_name);
        assertEquals("张三", name.getText().toString());
        TextView location = edit.findViewById(R.id.tv_location);
        assertEquals("北京市", location.getText().toString());

        name.setText("张三丰");
        Taps.click(edit.findViewById(R.id.tv_male));
        Taps.click(edit.findViewById(R.id.ll_location));
        // Re-stubbed before the item click, so the follow-up request for the children of 33
        // returns an empty list and the province is the final choice.
        server.ok("/list-children-district", "[]");
        ListView areas = list(ShadowDialog.getLatestDialog().getWindow().getDecorView());
        // Clicks position 0 directly on the list, passing no view and id 0.
        areas.performItemClick(null, 0, 0);
        server.settle();
        assertEquals("浙江省", location.getText().toString());

        server.ok("/update-member-info", "null");
        Taps.click(edit.findViewById(R.id.tv_ok));
        server.settle();
        HttpUrl sent = server.request("/update-member-info");
        assertEquals("M1", sent.queryParameter("memCode"));
        assertEquals("张三丰", sent.queryParameter("realName"));
        // Tapping tv_male sends sex "m" in place of the "f" from the bean.
        assertEquals("m", sent.queryParameter("sex"));
        // The birthday was never touched and is sent back as it came in.
        assertEquals("1990-01-02", sent.queryParameter("birthday"));
        // The province code and name come from the picked area, replacing code 11 and its name.
        assertEquals("33", sent.queryParameter("provinceCode"));
        assertEquals("浙江省", sent.queryParameter("provinceName"));
        assertEquals("update_member_info_succ", updated.getTag());
        assertEquals("M1", updated.getValue());
        assertTrue(edit.isFinishing());
    }
}
