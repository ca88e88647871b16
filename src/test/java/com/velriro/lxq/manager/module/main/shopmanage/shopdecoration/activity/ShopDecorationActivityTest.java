/*
 * Drives shop decoration against ShopServer. setUp opens the decoration screen with two goods
 * templates and two system backgrounds, and checks that it asked for the goods template type. The
 * background tests go to ChangeShopBGActivity and save either a system picture, sent with its
 * picCode and attachment id, or a picked, cropped and uploaded picture, sent as type diy. The
 * template test opens a template that is not in use, applies it, and checks the reloaded list.
 */
package com.velriro.lxq.manager.module.main.shopmanage.shopdecoration.activity;

import static com.velriro.lxq.manager.module.main.Taps.click;
import static com.velriro.lxq.manager.module.main.Taps.handBack;
import static com.velriro.lxq.manager.module.main.Taps.list;
import static com.velriro.lxq.manager.module.main.Taps.next;
import static com.velriro.lxq.manager.module.main.Taps.pickPhoto;
import static com.velriro.lxq.manager.module.main.Taps.start;
import static com.velriro.lxq.manager.module.main.Taps.text;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.widget.photoselect.CropBean;
import com.velriro.lxq.manager.widget.photoselect.PhotoCropActivity;

import java.util.ArrayList;

import okhttp3.HttpUrl;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Shop decoration: the head background (a system picture or an uploaded one) and the goods template. */
@RunWith(RobolectricTestRunner.class)
public class ShopDecorationActivityTest {

    /**
     * Queried for templates in setUp, and answered again in tests that expect a reload.
     */
    private static final String TEMPLATES = "/api/shopstyle/list-page-template";
    /**
     * Path that saves the head background for a template.
     */
    private static final String SAVE_BG = "/api/shopstyle/set-template-head-pic";
    private ShopServer server;
    private ShopDecorationActivity decoration;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // T1 is in use with system background B2. T2 has no usingFlag, so it is the one a test can
        // apply.
        server.ok(TEMPLATES, "[{\"pageCode\":\"T1\",\"title\":\"简约\",\"usingFlag\":true,\"backgType\":\"system\","
                + "\"picCode\":\"B2\",\"picPath\":\"bg/2.jpg\"},{\"pageCode\":\"T2\",\"title\":\"大图\"}]");
        // Each system picture carries its picCode and picAttachId, and both are sent back when it
        // is chosen.
        server.ok("/v1/shophead/default-pic-list", "[{\"picCode\":\"B1\",\"picAttachId\":11,\"picPath\":\"bg/1.jpg\"},"
                + "{\"picCode\":\"B2\",\"picAttachId\":12,\"picPath\":\"bg/2.jpg\"}]");
        decoration = start(ShopDecorationActivity.class);
        server.settle();
        assertEquals("goods", server.request(TEMPLATES).queryParameter("templateType"));
    }

    @After
    public void tearDown() throws Exception {
        Taps.endAll();
        server.stop();
    }

    @Test
    public void changesTheBackgroundToASystemPicture() throws Exception {
        click(decoration, R.id.tv_change_bg);
        ChangeShopBGActivity change = next(decoration, ChangeShopBGActivity.class);
        server.settle();
        RecyclerView pictures = list(change.findViewById(R.id.recycler_view));
        // the header (own picture) comes first, then the system pictures; the one in use is checked
        assertEquals(View.VISIBLE, pictures.getChildAt(2).findViewById(R.id.iv_check).getVisibility());

        // Row 1 is B1, the first system picture after the header, so B1 and 11 are expected in the
        // request.
        click(pictures.getChildAt(1));
        server.ok(SAVE_BG, "null");
        click(change, R.id.tv_right);
        server.settle();
        HttpUrl sent = server.request(SAVE_BG);
        // The pageCode is that of the template in use, T1.
        assertEquals("T1", sent.queryParameter("pageCode"));
        assertEquals("system", sent.queryParameter("backgType"));
        assertEquals("B1", sent.queryParameter("picCode"));
        assertEquals("11", sent.queryParameter("picAttachId"));
        assertTrue(change.isFinishing());
        // A new answer is registered before handBack so that the decoration screen's reload shows
        // the changed title.
        server.ok(TEMPLATES, "[{\"pageCode\":\"T1\",\"title\":\"简约（新背景）\",\"usingFlag\":true}]");
        handBack(decoration, change);
        server.settle();
        assertEquals("简约（新背景）", title(decoration, 0));
    }

    @Test
    public void uploadsACroppedPictureOfItsOwn() throws Exception {
        click(decoration, R.id.tv_change_bg);
        ChangeShopBGActivity change = next(decoration, ChangeShopBGActivity.class);
        server.settle();
        RecyclerView pictures = list(change.findViewById(R.id.recycler_view));
        // The header row at position 0 holds the add button for the shop's own picture.
        click(pictures.getChildAt(0).findViewById(R.id.tv_add));
        pickPhoto(change);
        Intent crop = shadowOf(change).getNextStartedActivity();
        assertEquals(PhotoCropActivity.class.getName(), crop.getComponent().getClassName());
        CropBean bean = (CropBean) crop.getSerializableExtra("bean");
        // The crop screen's result is fed back with the same image list it was started with,
        // standing for a finished crop.
        shadowOf(change).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra("data", new ArrayList<>(bean.getmData())));
        // Registered after the crop result, since the upload is only answered when settle runs.
        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"head/9.jpg\",\"attachmentId\":90}");
        server.settle();

        server.ok(SAVE_BG, "null");
        click(change, R.id.tv_right);
        server.settle();
        HttpUrl sent = server.request(SAVE_BG);
        assertEquals("diy", sent.queryParameter("backgType"));
        assertEquals("head/9.jpg", sent.queryParameter("picPath"));
        // picPath and picAttachId come from the upload answer's picPath and attachmentId, not from
        // a system picture.
        assertEquals("90", sent.queryParameter("picAttachId"));
        assertTrue(change.isFinishing());
    }

    @Test
    public void usesAGoodsTemplate() throws Exception {
        RecyclerView templates = list(decoration.findViewById(R.id.recycler_view));
        // Row 0 shows the in-use mark because T1 has usingFlag true.
        assertEquals(View.VISIBLE, templates.getChildAt(0).findViewById(R.id.tv_using).getVisibility());
        // Tapping T2 opens its template screen, which requests the detail by pageCode.
        click(templates.getChildAt(1));
        server.ok("/api/shopstyle/get-page-template-detail", "{\"pageCode\":\"T2\",\"title\":\"大图\"}");
        GoodsTemplateActivity template = next(decoration, GoodsTemplateActivity.class);
        server.settle();
        assertEquals("T2", server.request("/get-page-template-detail").queryParameter("pageCode"));
        assertEquals("大图", text(template, R.id.tv_title));
        // The apply button is enabled for a template that is not yet in use.
        assertTrue(template.findViewById(R.id.tv_ok).isEnabled());

        server.ok("/api/shopstyle/set-shop-style-template", "null");
        // The reloaded list marks T2 as in use, so row 1 must now show the mark.
        server.ok(TEMPLATES, "[{\"pageCode\":\"T1\",\"title\":\"简约\"},{\"pageCode\":\"T2\",\"title\":\"大图\",\"usingFlag\":true}]");
        click(template, R.id.tv_ok);
        server.settle();
        assertEquals("T2", server.request("/set-shop-style-template").queryParameter("pageCode"));
        assertTrue(template.isFinishing());
        assertEquals(View.VISIBLE, list(decoration.findViewById(R.id.recycler_view)).getChildAt(1)
                .findViewById(R.id.tv_using).getVisibility());
    }

    /**
     * Reads the name text of one row in the screen's recycler_view.
     */
    private static String title(Activity screen, int row) {
        return ((TextView) list(screen.findViewById(R.id.recycler_view)).getChildAt(row).findViewById(R.id.tv_name))
                .getText().toString();
    }
}
