/*
 * Tests the home screen's offer to open a payment channel. A logged-in shop whose detail reports
 * chunnelOpenState 0 taps the card plate, and a popup opens. The popup's agreement text carries
 * two links, and its OK button opens the channel list and closes the popup. Home is started
 * through Taps, so teardown ends those screens before stopping the server.
 */
package com.velriro.lxq.manager.module.main.shopmanage.channel;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.velriro.lxq.manager.R;
import com.velriro.lxq.manager.ShopServer;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.module.home.HomeActivity;
import com.velriro.lxq.manager.module.main.Taps;
import com.velriro.lxq.manager.module.main.shopmanage.channel.activity.ChannelActivity;
import com.velriro.lxq.manager.widget.webview.CommonWebViewActivity;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** A shop without an open payment channel is offered one when it taps the card plate on home. */
@RunWith(RobolectricTestRunner.class)
public class ChannelOpenPopupTest {

    private ShopServer server;

    @Before
    public void setUp() throws Exception {
        server = new ShopServer();
        ShopServer.logIn();
        // Shop status 1 is set locally and is also returned by the shop-detail reply below.
        ShopSettings.getInstance().setShopStatus(1);
    }

    @After
    public void tearDown() throws Exception {
        // Ends what Taps started before the server stops.
        Taps.endAll();
        server.stop();
    }

    @Test
    public void theCardPlateOffersToOpenAChannel() throws Exception {
        server.ok("/get-shop-resource-list", "[{\"functionCode\":\"F_QRCODE_BILL\"}]");
        // chunnelOpenState 0 in this reply is the state under which tapping the card plate brings
        // up the popup.
        server.ok("/v1/shop/shop-detail", "{\"shop\":{\"shopName\":\"一店\",\"shopAlias\":\"S12\",\"status\":1},"
                + "\"chunnelOpenState\":0}");
        HomeActivity home = Taps.start(HomeActivity.class);
        // Advances the main looper by 600 ms so that work the home screen delays at start has run
        // before the requests are settled.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        server.settle();
        // The first fragment is the shop page, and item 2 of its grid is the card plate.
        View shop = home.getSupportFragmentManager().getFragments().get(0).getView();
        ((RecyclerView) shop.findViewById(R.id.recycler_view_main)).getChildAt(2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        TextView agreement = popup.getContentView().findViewById(R.id.tv_agreement);
        Spanned links = (Spanned) agreement.getText();
        ClickableSpan[] spans = links.getSpans(0, links.length(), ClickableSpan.class);
        // The agreement text carries exactly two links; the first one opens a web view screen.
        assertEquals(2, spans.length);
        spans[0].onClick(agreement);
        Intent web = shadowOf(home).getNextStartedActivity();
        assertEquals(CommonWebViewActivity.class.getName(), web.getComponent().getClassName());

        // Confirming opens the channel list and closes the popup.
        popup.getContentView().findViewById(R.id.tv_ok).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(ChannelActivity.class.getName(),
                shadowOf(home).getNextStartedActivity().getComponent().getClassName());
        assertEquals(false, popup.isShowing());
    }
}
