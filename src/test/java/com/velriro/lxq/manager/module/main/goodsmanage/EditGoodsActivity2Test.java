/*
 * Opens the edit form through its goodsStatus and goodsNumber extras against a stubbed ShopServer.
 * The first test seeds CategorySettings with a category other than the goods' own, loads goods
 * with two photos and two specs, deletes the second photo, renames the goods and saves. It then
 * parses the sent cgoodsInfoItem and checks that CategorySettings now holds the goods' category.
 * The second test opens warehouse goods, confirms putting them on sale and checks the status
 * request, the toast and that the form finishes.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.CategorySettings;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Editing goods opened from the list: the form shows the goods' photos, specs and category; a
 * removed photo goes back flagged deleted, the specs keep their numbers, and the category the
 * goods were saved in is the one remembered for the next goods. Goods in the warehouse are put on
 * sale from the form.
 */
@RunWith(RobolectricTestRunner.class)
public class EditGoodsActivity2Test {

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
    public void savesTheEditedGoods() throws Exception {
        // The seeded 5/饮料 differs from the goods' 6/零食, so the later checks show the form used the
        // goods' own category and the save overwrote the stored one.
        CategorySettings.getInstance().setCategoryId(5);
        CategorySettings.getInstance().setCategoryName("饮料");
        // A non-empty desp is shown as 已添加, and the two specs give two spec rows.
        server.ok("/v2/goods/goods-detail", "{\"goodsNumber\":\"G1\",\"goodsName\":\"红茶\",\"barCode\":\"690\","
                + "\"cateName\":\"零食\",\"cgoodsCateId\":6,\"desp\":\"<p>香</p>\",\"isRecommend\":true,"
                + "\"photoList\":[{\"id\":31,\"goodsPic\":\"goods/a.jpg\"},{\"id\":32,\"goodsPic\":\"goods/b.jpg\"}],"
                + "\"specList\":[{\"spec\":\"大杯\",\"salePrice\":6,\"stockNum\":3,\"specNumber\":\"S1\"},"
                + "{\"spec\":\"小杯\",\"salePrice\":4.5,\"stockNum\":2,\"specNumber\":\"S2\"}]}");
        server.ok("/v2/goods/update-goods", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGoodsActivity2.class)
                .putExtra("goodsStatus", "sale").putExtra("goodsNumber", "G1");
        EditGoodsActivity2 edit = Robolectric.buildActivity(EditGoodsActivity2.class, intent).setup().get();
        server.settle();

        assertEquals("零食", ((TextView) edit.findViewById(R.id.tv_category)).getText().toString());
        assertEquals("已添加", ((TextView) edit.findViewById(R.id.tv_goods_detail)).getText().toString());
        assertEquals("下架", ((TextView) edit.findViewById(R.id.tv_bottom_right)).getText().toString());
        assertEquals(2, ((LinearLayout) edit.findViewById(R.id.ll_goods_spec)).getChildCount());
        EditText name = edit.findViewById(R.id.edt_name);
        assertEquals("红茶", name.getText().toString());
        RecyclerView photos = edit.findViewById(R.id.recycler_view);
        // Deleting the second photo does not drop it from photoList; it is sent with isDel true.
        photos.getChildAt(1).findViewById(R.id.iv_delete).performClick();
        name.setText("奶茶");
        // Runs pending main-thread work from the deletion and rename before saving.
        shadowOf(Looper.getMainLooper()).idle();
        // On this form tv_right is the save action that sends update-goods.
        edit.findViewById(R.id.tv_right).performClick();
        server.settle();

        JsonObject sent = new JsonParser().parse(server.request("/v2/goods/update-goods")
                .queryParameter("cgoodsInfoItem")).getAsJsonObject();
        assertEquals("G1", sent.get("goodsNumber").getAsString());
        assertEquals("奶茶", sent.get("goodsName").getAsString());
        // The goods' own category 6 is sent, not the seeded 5.
        assertEquals(6, sent.get("cgoodsCateId").getAsInt());
        assertEquals("goods/a.jpg", sent.get("masterPic").getAsString());
        assertTrue(sent.get("isRecommend").getAsBoolean());
        JsonArray sentPhotos = sent.getAsJsonArray("photoList");
        // Comparing whole JSON strings also pins the field order: id, goodsPic, picType, isDel;
        // the first photo is master and the rest other.
        assertEquals("{\"id\":31,\"goodsPic\":\"goods/a.jpg\",\"picType\":\"master\",\"isDel\":false}", sentPhotos.get(0).toString());
        assertEquals("{\"id\":32,\"goodsPic\":\"goods/b.jpg\",\"picType\":\"other\",\"isDel\":true}", sentPhotos.get(1).toString());
        JsonObject small = sent.getAsJsonArray("specList").get(1).getAsJsonObject();
        assertEquals("S2", small.get("specNumber").getAsString());
        assertEquals("小杯", small.get("spec").getAsString());
        // The number 4.5 from the detail is sent back as the string 4.5.
        assertEquals("4.5", small.get("salePrice").getAsString());
        assertTrue(edit.isFinishing());
        assertEquals("零食", CategorySettings.getInstance().getCategoryName());
        assertEquals(6, CategorySettings.getInstance().getCategoryId());
    }

    @Test
    public void putsGoodsFromTheWarehouseOnSale() throws Exception {
        // No goods-detail stub is registered here, yet the label below reads 上架, taken from the
        // stock status in the extras.
        server.ok("/v1/goods/set-goods-status", "null");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), EditGoodsActivity2.class)
                .putExtra("goodsStatus", "stock").putExtra("goodsNumber", "G2");
        EditGoodsActivity2 edit = Robolectric.buildActivity(EditGoodsActivity2.class, intent).setup().get();
        TextView putOnSale = edit.findViewById(R.id.tv_bottom_right);
        assertEquals("上架", putOnSale.getText().toString());
        putOnSale.performClick();
        // Putting goods on sale waits for the confirm dialog; only tv_positive sends the request.
        ShadowDialog.getLatestDialog().findViewById(R.id.tv_positive).performClick();
        server.settle();

        assertEquals("G2", server.request("/v1/goods/set-goods-status").queryParameter("goodsNumber"));
        assertEquals("sale", server.request("/v1/goods/set-goods-status").queryParameter("goodsStatus"));
        assertEquals("成功", ShadowToast.getTextOfLatestToast());
        assertTrue(edit.isFinishing());
    }
}
