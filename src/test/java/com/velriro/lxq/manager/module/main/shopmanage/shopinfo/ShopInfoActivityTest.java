/*
 * Loads shop info from a shop-info answer and a category list, and checks what is displayed and
 * what is copied into ShopSettings. It then drives each edit entry. Changing the category sends
 * the chosen sub-category id. The name entry starts the editor with extras. The labels entry
 * reloads the shop when it returns OK. The address entry opens the map once location permission is
 * granted. A second test changes the logo through pick, crop and upload, then saves and reloads
 * it.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopinfo;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;
import com.velriro.lxq.manager.widget.photoselect.PhotoPickActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;

/** Shop info: the shop's profile, its category and logo, and the way to its name, labels and address. */
@RunWith(RobolectricTestRunner.class)
public class ShopInfoActivityTest {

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
    public void showsTheShopAndEditsIt() throws Exception {
        // The shop's category is given as cateId 11 inside shopCateList, and the displayed name
        // 便利店 comes from that entry.
        server.ok("/v1/shop/shop-info", "{\"name\":\"小店\",\"intro\":\"老字号\",\"address\":\"科技路1号\","
                + "\"provinceName\":\"广东省\",\"provinceCode\":\"44\",\"tags\":\"好吃,实惠\",\"isCanModName\":true,"
                + "\"inviter\":\"张三\",\"inviterPhone\":\"13700000000\","
                + "\"shopCateList\":[{\"cateId\":1,\"subShopCateList\":[{\"cateId\":11,\"cateName\":\"便利店\"}]}]}");
        server.ok("/v1/shopcates/list", "[{\"cateId\":1,\"cateName\":\"零售\",\"subShopCateList\":"
                + "[{\"cateId\":11,\"cateName\":\"便利店\"},{\"cateId\":12,\"cateName\":\"超市\"}]}]");
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        server.settle();

        assertEquals("小店", ((TextView) info.findViewById(R.id.tv_shop_name)).getText().toString());
        assertEquals("便利店", ((TextView) info.findViewById(R.id.tv_shop_category)).getText().toString());
        // The inviter is shown as the name followed by the phone in parentheses.
        assertEquals("张三(13700000000)", ((TextView) info.findViewById(R.id.tv_shop_inviter)).getText().toString());
        // Loading shop info also copies the province into ShopSettings.
        assertEquals("广东省", ShopSettings.getInstance().getProvinceName());

        info.findViewById(R.id.ll_shop_category).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Dialog categories = ShadowDialog.getLatestDialog();
        ((RecyclerView) categories.findViewById(R.id.lv_right)).getChildAt(1).performClick();
        server.ok("/update-shop-cate", "{}");
        categories.findViewById(R.id.tv_ok).performClick();
        server.settle();
        assertEquals("12", server.request("/update-shop-cate").queryParameter("shopCates"));

        info.findViewById(R.id.ll_shop_name).performClick();
        Intent name = shadowOf(info).getNextStartedActivity();
        assertEquals(EditShopNameActivity.class.getName(), name.getComponent().getClassName());
        // The type extra shop_name and the current name tell the shared editor what it is editing.
        assertEquals("shop_name", name.getStringExtra("type"));
        assertEquals("小店", name.getStringExtra("content"));

        // Runs the main-thread work left from the earlier taps before the labels entry is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        info.findViewById(R.id.ll_shop_label).performClick();
        ShadowActivity.IntentForResult labels = shadowOf(info).getNextStartedActivityForResult();
        // The tags are passed as the same comma-joined string the server sent.
        assertEquals("好吃,实惠", labels.intent.getStringExtra("label"));
        // Registered before the OK result, which makes shop info load again and show only 好吃.
        server.ok("/v1/shop/shop-info", "{\"name\":\"小店\",\"tags\":\"好吃\"}");
        shadowOf(info).receiveResult(labels.intent, Activity.RESULT_OK, null);
        server.settle();
        assertEquals("好吃", ((TextView) info.findViewById(R.id.tv_shop_label)).getText().toString());

        // Once permission is granted, tapping the address starts the map screen for a result.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        info.findViewById(R.id.ll_shop_address).performClick();
        assertEquals(ShopAddressMapActivity.class.getName(),
                shadowOf(info).getNextStartedActivityForResult().intent.getComponent().getClassName());
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void changesTheLogo() throws Exception {
        server.ok("/v1/shop/shop-info", "{\"name\":\"小店\",\"logo\":\"old.png\"}");
        ShopInfoActivity info = Robolectric.buildActivity(ShopInfoActivity.class).setup().get();
        server.settle();
        info.findViewById(R.id.rl_logo).performClick();
        ShadowActivity.IntentForResult pick = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoPickActivity.class.getName(), pick.intent.getComponent().getClassName());
        // The picker is limited to one photo.
        assertEquals(1, pick.intent.getIntExtra("EXTRA_MAX", 0));

        File photo = File.createTempFile("logo", ".jpg");
        // A small real file stands in for the picked photo, so its Uri points to something that
        // exists.
        Files.write(photo.toPath(), new byte[]{1, 2, 3});
        shadowOf(info).receiveResult(pick.intent, Activity.RESULT_OK, new Intent().putExtra("data",
                new ArrayList<>(Collections.singletonList(new ImageInfo(Uri.fromFile(photo).toString())))));
        // A successful pick leads straight to the crop screen.
        ShadowActivity.IntentForResult crop = shadowOf(info).getNextStartedActivityForResult();
        assertEquals(PhotoCropActivity.class.getName(), crop.intent.getComponent().getClassName());
        // The upload, logo update and reload answers are all registered before the crop result,
        // which starts the chain.
        server.ok("/upload-pic-util", "{\"picPath\":\"shop_12/new.png\"}");
        server.ok("/update-shop-logo", "{}");
        server.ok("/v1/shop/shop-info", "{\"name\":\"小店\",\"logo\":\"shop_12/new.png\"}");
        shadowOf(info).receiveResult(crop.intent, Activity.RESULT_OK, new Intent().putExtra("data",
                new ArrayList<>(Collections.singletonList(new ImageInfo(photo.getPath())))));
        server.settle();

        // The logo sent is the picPath returned by the upload, and that path is also stored in
        // ShopSettings.
        assertEquals("shop_12/new.png", server.request("/update-shop-logo").queryParameter("logo"));
        assertEquals("shop_12/new.png", ShopSettings.getInstance().getShopLogo());
    }
}
