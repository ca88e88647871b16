/*
 * Drives adding goods under Robolectric with native graphics, so bitmap work on the picked photo
 * uses real pixel data, and a TemporaryFolder holds that photo. The first test opens the form from
 * the goods list, picks a photo through a popup and an album result, fills name and price, gets
 * the description back from the rich editor, then posts, and parses the sent cgoodsInfoItem JSON
 * to check each field. The second grants the camera, feeds a scan result back and checks the form
 * filled from the bar code lookup. pickedPhoto is also used by the rich editor test.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.widget.photoselect.ImageInfo;

import java.awt.image.BufferedImage;
import java.io.File;
import java.util.ArrayList;

import javax.imageio.ImageIO;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * Adding goods: a photo picked from the album is compressed and uploaded, the shop's first
 * category is chosen, name, price and the rich description are filled in, and "done" posts it all.
 * A scanned bar code fills the form from the code's lookup.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AddGoodsActivity2Test {

    /**
     * JUnit needs the rule public; it makes a fresh directory for each test and deletes it
     * afterwards.
     */
    @Rule
    public TemporaryFolder folder = new TemporaryFolder();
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

    /** A picture file as the album picker hands it back (a file URI under "data"). */
    static Intent pickedPhoto(TemporaryFolder folder) throws Exception {
        // newFile throws if the name already exists in this folder, so this helper can run only
        // once per test.
        File photo = folder.newFile("photo.jpg");
        // Writes a 64 by 48 all-black RGB JPEG, a real image file the app can decode and compress.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", photo);
        ArrayList<ImageInfo> picked = new ArrayList<>();
        picked.add(new ImageInfo(Uri.fromFile(photo).toString()));
        // ArrayList is Serializable, so the picked list goes in as one extra.
        return new Intent().putExtra("data", picked);
    }

    @Test
    public void addsGoodsWithPhotoPriceCategoryAndDescription() throws Exception {
        // The form preselects the first category, 饮料 with id 5, which returns as cgoodsCateId 5 in
        // the posted goods.
        server.ok("/v1/goods/cate/cate-list", "[{\"cateId\":5,\"cateName\":\"饮料\"},{\"cateId\":6,\"cateName\":\"零食\"}]");
        // The returned picPath becomes both masterPic and the first photo's goodsPic.
        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"goods/p1.jpg\"}");
        server.ok("/v2/goods/add-goods", "null");
        GoodsManageActivity2 goods = Robolectric.buildActivity(GoodsManageActivity2.class).setup().get();
        // The list's add button starts the form, which is then built from the captured intent.
        goods.findViewById(R.id.iv_add).performClick();
        AddGoodsActivity2 add = Robolectric.buildActivity(AddGoodsActivity2.class,
                shadowOf(goods).getNextStartedActivity()).setup().get();
        server.settle();
        assertEquals("饮料", ((TextView) add.findViewById(R.id.tv_category)).getText().toString());

        RecyclerView photos = add.findViewById(R.id.recycler_view);
        // The first cell of the photo grid opens a popup; tv_origin in it starts the album picker.
        photos.getChildAt(0).performClick();
        shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView()
                .findViewById(R.id.tv_origin).performClick();
        Intent pick = shadowOf(add).getNextStartedActivity();
        // The album is asked for at most four pictures.
        assertEquals(4, pick.getIntExtra("EXTRA_MAX", 0));
        // receiveResult feeds onActivityResult; settle then lets the upload request go through
        // before the fields are filled.
        shadowOf(add).receiveResult(pick, Activity.RESULT_OK, pickedPhoto(folder));
        server.settle();

        ((EditText) add.findViewById(R.id.edt_name)).setText("可乐");
        ((EditText) add.findViewById(R.id.edt_price)).setText("3.5");
        add.findViewById(R.id.ll_goods_detail).performClick();
        Intent describe = shadowOf(add).getNextStartedActivity();
        assertEquals(GoodsRichEditorActivity.class.getName(), describe.getComponent().getClassName());
        shadowOf(add).receiveResult(describe, Activity.RESULT_OK, new Intent().putExtra("goodsDetailHtml", "<p>冰爽</p>"));
        assertEquals("已添加", ((TextView) add.findViewById(R.id.tv_goods_detail)).getText().toString());

        // Runs pending main-thread work from the edits before the submit click.
        shadowOf(Looper.getMainLooper()).idle();
        add.findViewById(R.id.tv_bottom_left).performClick();
        server.settle();
        // The whole goods travels as one JSON string in the cgoodsInfoItem query parameter.
        JsonObject sent = new JsonParser().parse(server.request("/v2/goods/add-goods").queryParameter("cgoodsInfoItem")).getAsJsonObject();
        assertEquals("可乐", sent.get("goodsName").getAsString());
        assertEquals(5, sent.get("cgoodsCateId").getAsInt());
        assertEquals("goods/p1.jpg", sent.get("masterPic").getAsString());
        JsonObject photo = sent.getAsJsonArray("photoList").get(0).getAsJsonObject();
        assertEquals("goods/p1.jpg", photo.get("goodsPic").getAsString());
        assertEquals("master", photo.get("picType").getAsString());
        // The price goes into the only spec's salePrice and is sent as the string 3.5.
        assertEquals("3.5", sent.getAsJsonArray("specList").get(0).getAsJsonObject().get("salePrice").getAsString());
        assertEquals("<p>冰爽</p>", sent.get("desp").getAsString());
        assertTrue(add.isFinishing());
    }

    @Test
    public void aScannedCodeFillsTheFormWithANamedSpec() throws Exception {
        server.ok("/v1/goods/barcode/get-detail", "{\"barCode\":\"690\",\"goodsName\":\"矿泉水\",\"salePrice\":\"2\",\"modelDesp\":\"550ml\"}");
        // The camera permission is granted beforehand; the test expects the scan click to start
        // ScanAddActivity.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        AddGoodsActivity2 add = Robolectric.buildActivity(AddGoodsActivity2.class).setup().get();
        add.findViewById(R.id.rl_scan).performClick();
        Intent scan = shadowOf(add).getNextStartedActivity();
        assertEquals(ScanAddActivity.class.getName(), scan.getComponent().getClassName());
        shadowOf(add).receiveResult(scan, Activity.RESULT_OK, new Intent().putExtra("result", "690"));
        server.settle();

        assertEquals("690", server.request("/v1/goods/barcode/get-detail").queryParameter("barCode"));
        assertEquals("矿泉水", ((EditText) add.findViewById(R.id.edt_name)).getText().toString());
        LinearLayout specs = add.findViewById(R.id.ll_goods_spec);
        // The lookup gives one spec row, with its spec section visible, modelDesp as the spec text
        // and salePrice as the price.
        assertEquals(1, specs.getChildCount());
        assertEquals(View.VISIBLE, specs.getChildAt(0).findViewById(R.id.ll_goods_spec).getVisibility());
        assertEquals("550ml", ((EditText) specs.getChildAt(0).findViewById(R.id.edt_spec)).getText().toString());
        assertEquals("2", ((EditText) specs.getChildAt(0).findViewById(R.id.edt_price)).getText().toString());
    }
}
