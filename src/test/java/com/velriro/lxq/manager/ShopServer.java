package com.velriro.lxq.manager;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.blankj.utilcode.util.AppUtils;
import com.lzy.okgo.OkGo;
import com.velriro.lxq.manager.account.AgreementSettings;
import com.velriro.lxq.manager.account.NoticeSettings;
import com.velriro.lxq.manager.account.ShopSettings;
import com.velriro.lxq.manager.account.UserSettings;

import java.io.IOException;
import java.lang.reflect.Field;
import java.net.InetAddress;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

import okhttp3.HttpUrl;
import okhttp3.OkHttpClient;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

import org.greenrobot.eventbus.EventBus;

/**
 * The merchant platform for tests: a MockWebServer on 127.0.0.1 that the app's own OkHttp client
 * (set up by App.initNetwork) reaches for every host the code names. Answers are set per path end;
 * a path without an answer gets 404.
 */
public class ShopServer extends Dispatcher {

    private final MockWebServer server = new MockWebServer();
    private final Map<String, String> answers = new ConcurrentHashMap<>();
    private final List<RecordedRequest> requests = new CopyOnWriteArrayList<>();

    public ShopServer() throws Exception {
        // Screens of earlier tests are never destroyed: a fresh default EventBus keeps them from
        // taking this test's events.
        Field bus = EventBus.class.getDeclaredField("defaultInstance");
        bus.setAccessible(true);
        bus.set(null, null);
        server.setDispatcher(this);
        server.start(InetAddress.getByName("127.0.0.1"), 0);
        OkHttpClient client = OkGo.getInstance().getOkHttpClient();
        OkGo.getInstance().setOkHttpClient(client.newBuilder().addInterceptor(chain -> {
            HttpUrl url = chain.request().url().newBuilder().scheme("http")
                    .host(server.getHostName()).port(server.getPort()).build();
            return chain.proceed(chain.request().newBuilder().url(url).build());
        }).build());
    }

    /** A user who accepted the agreement, is logged in and has chosen a shop. */
    public static void logIn() {
        AgreementSettings.getInstance().setAgreeAppProtocol(true);
        NoticeSettings.getInstance().setHistoryVersionCode(AppUtils.getAppVersionCode());
        UserSettings.getInstance().setLoginStatus(true);
        UserSettings.getInstance().setToken("token-1");
        UserSettings.getInstance().setMerId("88");
        ShopSettings.getInstance().setShopId(12L);
        ShopSettings.getInstance().setShopAlias("S01");
    }

    /** The platform's answer with result code 1 (success) around the given JSON. */
    public ShopServer ok(String pathEnd, String resultObj) {
        return answer(pathEnd, "{\"resultCode\":1,\"resultMsg\":\"成功\",\"resultObj\":" + resultObj + "}");
    }

    public ShopServer answer(String pathEnd, String body) {
        answers.put(pathEnd, body);
        return this;
    }

    @Override
    public MockResponse dispatch(RecordedRequest request) {
        requests.add(request);
        String path = request.getRequestUrl().encodedPath();
        for (Map.Entry<String, String> answer : answers.entrySet()) {
            if (path.endsWith(answer.getKey())) {
                return new MockResponse().setBody(answer.getValue());
            }
        }
        return new MockResponse().setResponseCode(404);
    }

    /** The last request whose path ends so, with its form or query parameters, or null. */
    public HttpUrl request(String pathEnd) {
        for (int i = requests.size() - 1; i >= 0; i--) {
            RecordedRequest r = requests.get(i);
            if (r.getRequestUrl().encodedPath().endsWith(pathEnd)) {
                String form = r.getBody().clone().readUtf8();
                return form.isEmpty() ? r.getRequestUrl() : HttpUrl.get("http://form/?" + form);
            }
        }
        return null;
    }

    /** Lets the requests in flight finish and runs what they hand to the main thread. */
    public void settle() throws InterruptedException {
        okhttp3.Dispatcher calls = OkGo.getInstance().getOkHttpClient().dispatcher();
        for (int i = 0, quiet = 0; i < 800 && quiet < 4; i++) {
            Thread.sleep(25);
            shadowOf(Looper.getMainLooper()).idle();
            quiet = calls.runningCallsCount() + calls.queuedCallsCount() == 0 ? quiet + 1 : 0;
        }
    }

    /** Also runs what is left on the main looper (ButterKnife re-enables clicks there). */
    public void stop() throws IOException {
        shadowOf(Looper.getMainLooper()).idle();
        server.shutdown();
    }
}
