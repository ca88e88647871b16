/*
 * Sends real OkGo requests to a local MockWebServer and checks what a JsonCallback subclass adds
 * to each request and how it handles the answer. setUp writes a logged-in session and a shop alias
 * into the UserSettings and ShopSettings singletons, and the assertions look for those values in
 * the recorded request. Recorder keeps whichever response reaches onSuccess or onError. Its await
 * lets the test wait, by running the main looper, until onFinish has run.
 */
package com.velriro.lxq.manager.base.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.lzy.okgo.OkGo;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;
import com.velriro.lxq.manager.module.my.login.LoginActivity;
import com.velriro.lxq.manager.util.APIParamsSignUtil;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Every screen's request: JsonCallback signs it with the session's parameters and reads the answer. */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        // Port 0 on loopback lets the system pick a free port, and server.url then builds
        // addresses on it.
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
        UserSettings.getInstance().setLoginStatus(true);
        UserSettings.getInstance().setToken("t0k");
        UserSettings.getInstance().setMerId("88");
        ShopSettings.getInstance().setShopAlias("S01");
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postCarriesTheSessionAndASignOverAllItsParameters() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1,\"resultMsg\":\"成功\",\"resultObj\":\"A01\"}"));
        Recorder<ResponseRoot<String>> callback = new Recorder<ResponseRoot<String>>() {};
        OkGo.<ResponseRoot<String>>post(server.url("/shop/add").toString()).params("shopName", "小店").execute(callback);

        RecordedRequest request = server.takeRequest();
        assertEquals("t0k", request.getHeader("x-auth-token"));
        // The POST body is form-encoded, so prefixing it with a dummy URL lets HttpUrl split and
        // decode its name=value pairs.
        HttpUrl sent = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
        HttpParams signed = new HttpParams();
        // Every sent parameter except sign goes into HttpParams: shopName and the added
        // loginShopAlias and merId. Recomputing the sign over them must reproduce the one that was
        // sent.
        for (String name : sent.queryParameterNames()) {
            if (!"sign".equals(name)) {
                signed.put(name, sent.queryParameter(name));
            }
        }
        assertEquals("S01", sent.queryParameter("loginShopAlias"));
        assertEquals("88", sent.queryParameter("merId"));
        assertEquals(APIParamsSignUtil.getSign(signed), sent.queryParameter("sign"));
        // The sign is expected as exactly 32 uppercase hexadecimal characters.
        assertTrue(sent.queryParameter("sign").matches("[0-9A-F]{32}"));

        // await idles the main looper until onFinish has run, so the callback has stored its
        // response before the body is read.
        callback.await();
        assertEquals("A01", callback.result.body().resultObj);
    }

    @Test
    public void anExpiredSessionClearsTheLoginAndOpensLogin() throws Exception {
        // HTTP 200 with resultCode 1101 is the answer this test expects the callback to handle as
        // an expired session.
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1101,\"resultMsg\":\"登录已失效\"}"));
        Recorder<ResponseRoot> callback = new Recorder<ResponseRoot>() {};
        OkGo.<ResponseRoot>get(server.url("/shop/list").toString()).execute(callback);

        callback.await();
        assertEquals(1101, callback.result.body().resultCode);
        // The login flag set in setUp must now be false, the server's resultMsg must be toasted,
        // and LoginActivity must be the next activity started from the application.
        assertFalse(UserSettings.getInstance().isLoginStatus());
        assertEquals("登录已失效", ShadowToast.getTextOfLatestToast());
        assertEquals(LoginActivity.class.getName(), shadowOf(RuntimeEnvironment.getApplication())
                .getNextStartedActivity().getComponent().getClassName());
    }

    /**
     * Each use creates an anonymous subclass, which records the type argument, such as
     * ResponseRoot<String>, in its generic superclass.
     */
    private abstract static class Recorder<T> extends JsonCallback<T> {
        Response<T> result;
        private boolean finished;

        @Override
        public void onSuccess(Response<T> response) {
            result = response;
        }

        @Override
        public void onError(Response<T> response) {
            // super.onError keeps the base class's error handling. The response is also stored so
            // the test can read the failed body.
            super.onError(response);
            result = response;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        /**
         * Polls up to 500 times at 10 ms, about five seconds, and idles the main looper each round
         * so posted callbacks run. The assertion fails if onFinish never came.
         */
        void await() throws InterruptedException {
            for (int i = 0; i < 500 && !finished; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(finished);
        }
    }
}
