package com.velriro.lxq.manager.base.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.google.gson.reflect.TypeToken;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.callback.AbsCallback;
import com.lzy.okgo.model.HttpParams;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.velriro.lxq.manager.util.APIParamsSignUtil;
import com.velriro.lxq.manager.util.RandomNumberUtil;

import java.lang.reflect.Type;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * A request as the screens send it: parameters signed in onStart (as JsonCallback.dealPatams does;
 * JsonCallback itself joins the build with the app's activity layer), the body read by JsonConvert.
 */
@RunWith(RobolectricTestRunner.class)
public class SignedRequestTest {

    private final MockWebServer server = new MockWebServer();

    @Before
    public void setUp() throws Exception {
        server.start(java.net.InetAddress.getByName("127.0.0.1"), 0);
    }

    @After
    public void tearDown() throws Exception {
        server.shutdown();
    }

    @Test
    public void postCarriesTheSignedParametersAndDeliversTheBodyOnTheMainThread() throws Exception {
        server.enqueue(new MockResponse().setBody("{\"resultCode\":1,\"resultMsg\":\"成功\",\"resultObj\":\"A01\"}"));
        SignedCallback<ResponseRoot<String>> callback = new SignedCallback<>(new TypeToken<ResponseRoot<String>>() {}.getType());
        HttpParams params = new HttpParams();
        params.put("shopName", "小店");
        OkGo.<ResponseRoot<String>>post(server.url("/shop/add").toString()).params(params).params("pageNo", 1).execute(callback);

        RecordedRequest request = server.takeRequest();
        HttpUrl sent = HttpUrl.get("http://form/?" + request.getBody().readUtf8());
        HttpParams signed = new HttpParams();
        for (String name : sent.queryParameterNames()) {
            if (!"sign".equals(name)) {
                signed.put(name, sent.queryParameter(name));
            }
        }
        assertEquals("小店", sent.queryParameter("shopName"));
        assertEquals(4, signed.urlParamsMap.size());
        assertEquals(APIParamsSignUtil.getSign(signed), sent.queryParameter("sign"));

        callback.await();
        assertEquals("A01", callback.result.body().resultObj);
        assertTrue(callback.deliveredOnMain);
        assertFalse(callback.convertedOnMain);
    }

    @Test
    public void aFailureResultCodeReachesOnErrorWithTheBodyInTheException() throws Exception {
        String body = "{\"resultCode\":1101,\"resultMsg\":\"登录已失效\"}";
        server.enqueue(new MockResponse().setBody(body));
        SignedCallback<ResponseRoot> callback = new SignedCallback<>(ResponseRoot.class);
        OkGo.<ResponseRoot>get(server.url("/shop/list").toString()).params("merId", "7").execute(callback);

        assertEquals("7", server.takeRequest().getRequestUrl().queryParameter("merId"));
        callback.await();
        assertNull(callback.result.body());
        // JsonCallback.onError reads the result code back from the exception's message.
        ResponseRoot root = Convert.fromJson(callback.result.getException().getMessage(), ResponseRoot.class);
        assertEquals(1101, root.resultCode);
        assertEquals("登录已失效", root.resultMsg);
    }

    private static class SignedCallback<T> extends AbsCallback<T> {
        private final Type type;
        private Response<T> result;
        private boolean finished;
        private boolean convertedOnMain;
        private boolean deliveredOnMain;

        SignedCallback(Type type) {
            this.type = type;
        }

        @Override
        public void onStart(Request<T, ? extends Request> request) {
            request.params("nonceStr", RandomNumberUtil.getRandomNumber(6));
            request.params("timeStamp", System.currentTimeMillis());
            request.params("sign", APIParamsSignUtil.getSign(request.getParams()));
        }

        @Override
        public T convertResponse(okhttp3.Response response) throws Throwable {
            convertedOnMain = Looper.myLooper() == Looper.getMainLooper();
            return new JsonConvert<T>(type).convertResponse(response);
        }

        @Override
        public void onSuccess(Response<T> response) {
            result = response;
            deliveredOnMain = Looper.myLooper() == Looper.getMainLooper();
        }

        @Override
        public void onError(Response<T> response) {
            result = response;
        }

        @Override
        public void onFinish() {
            finished = true;
        }

        void await() throws InterruptedException {
            for (int i = 0; i < 500 && !finished; i++) {
                Thread.sleep(10);
                shadowOf(Looper.getMainLooper()).idle();
            }
            assertTrue(finished);
        }
    }
}
