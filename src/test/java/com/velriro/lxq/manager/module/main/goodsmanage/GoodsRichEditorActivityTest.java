/*
 * Drives the rich description editor through Robolectric's WebView shadow. Finishing the page load
 * makes the editor send the given HTML to the page as a JavaScript call. A photo picked from the
 * album is uploaded and inserted with another call. The test then calls the page's text-change
 * bridge itself and checks that done returns that HTML with RESULT_OK.
 */
package com.velriro.lxq.manager.module.main.goodsmanage;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;

import java.lang.reflect.Method;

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
 * The goods' rich description: the editor page gets the given HTML, a picked picture is uploaded
 * and inserted, and "done" hands the page's HTML back to the goods form.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class GoodsRichEditorActivityTest {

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

    @Test
    public void insertsAnUploadedPictureAndReturnsTheHtml() throws Exception {
        server.ok("/v1/uploadimg/upload-pic-util", "{\"picPath\":\"detail/d1.jpg\"}");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), GoodsRichEditorActivity.class)
                .putExtra("html", "<p>冰爽</p>");
        GoodsRichEditorActivity editor = Robolectric.buildActivity(GoodsRichEditorActivity.class, intent).setup().get();
        WebView page = editor.findViewById(R.id.rich_editor);
        // The shadow WebView loads nothing, so the test calls the client's onPageFinished itself;
        // the editor answers with setHtml.
        shadowOf(page).getWebViewClient().onPageFinished(page, shadowOf(page).getLastLoadedUrl());
        // Inside the JavaScript string, slashes are escaped, so </p> appears as <\/p>.
        assertEquals("RE.setHtml(\"<p>冰爽<\\/p>\")", shadowOf(page).getLastEvaluatedJavascript());

        editor.findViewById(R.id.tv_pic).performClick();
        Intent pick = shadowOf(editor).getNextStartedActivity();
        // The editor asks the album for up to six pictures, where the goods form asks for four.
        assertEquals(6, pick.getIntExtra("EXTRA_MAX", 0));
        shadowOf(editor).receiveResult(pick, Activity.RESULT_OK, AddGoodsActivity2Test.pickedPhoto(folder));
        server.settle();
        // The inserted URL is the upload's picPath on the picture host, with slashes escaped; the
        // second argument is empty.
        assertEquals("RE.insertImage(\"http:\\/\\/pic.shop.example\\/detail\\/d1.jpg\",\"\")",
                shadowOf(page).getLastEvaluatedJavascript());

        // The bridge is looked up by its registered name and its method found by reflection;
        // setAccessible lets the call work even if the bridge class is not public.
        Object bridge = shadowOf(page).getJavascriptInterface("RichEditorBridge");
        Method onTextChange = bridge.getClass().getMethod("onTextChange", String.class);
        onTextChange.setAccessible(true);
        onTextChange.invoke(bridge, "<p>冰爽</p><img src=\"d1.jpg\">");
        // Runs any main-thread work the bridge call posted before done is tapped.
        shadowOf(Looper.getMainLooper()).idle();
        editor.findViewById(R.id.tv_right).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(editor).getResultCode());
        // The result carries the HTML last reported through onTextChange, not the HTML the page
        // started with.
        assertEquals("<p>冰爽</p><img src=\"d1.jpg\">", shadowOf(editor).getResultIntent().getStringExtra("goodsDetailHtml"));
    }
}
