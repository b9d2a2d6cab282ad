/*
 * Checks how BaseModel.request, through JsonCallBack, sends each answer from the server to exactly
 * one HttpCallBack method. One route, frametest/{kind}, is registered once for the class; it
 * counts calls, records the token header and uses the kind to choose between success, an error, a
 * login-expired error, a cut-off body and a slow answer. Each test builds a new TestModel and a
 * new Outcome. run() makes the request and waits until a callback has set outcome.kind. The cache
 * and offline tests reach their callback without a server call.
 */
package com.wz.viphrm.frame.base.model;

import android.content.Context;
import android.net.ConnectivityManager;

import com.garledex.app.AppTestBase;
import com.garledex.app.app.WZApplication;
import com.garledex.app.http.ServerHelper;
import com.garledex.stubserver.ApiError;
import com.garledex.stubserver.StubServer;
import com.wz.viphrm.frame.base.model.callback.HttpCallBack;
import com.wz.viphrm.frame.base.model.data.BaseResponse;
import com.wz.viphrm.frame.network.webservice.callback.JsonCallBack;
import com.wz.viphrm.frame.storage.db.DBCache;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.atomic.AtomicInteger;

import retrofit2.Call;
import retrofit2.http.GET;
import retrofit2.http.Path;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/**
 * BaseModel.request through JsonCallBack against the stand-in server: each answer reaches the one
 * matching HttpCallBack method, always tagged with the model's id; offline gives 800 without a call.
 */
public class BaseModelTest extends AppTestBase {

    /**
     * The kind is placed in the path, and the shared route uses it to choose which answer to give.
     */
    public interface FrameTestClient {
        @GET("frametest/{kind}")
        Call<BaseResponse<String>> get(@Path("kind") String kind);
    }

    /**
     * Builds the call through ServerHelper, so it goes to the address in server.url and carries
     * the headers ServerHelper adds, such as the login token.
     */
    static class TestModel extends BaseModel<String, String> {
        @Override
        public void doHttp(String kind) {
            request(ServerHelper.createService(FrameTestClient.class).get(kind));
        }
    }

    /** Records the one outcome of a request. */
    static class Outcome implements HttpCallBack<String> {
        /**
         * kind is set by whichever callback fires, which lets the tests tell which one ran;
         * response and loginTag hold what that callback received.
         */
        String kind;
        BaseResponse<String> response;
        String loginTag;

        @Override
        public void onSuccess(BaseResponse<String> r) {
            kind = "success";
            response = r;
        }

        @Override
        public void onErr(BaseResponse<String> r) {
            kind = "err";
            response = r;
        }

        @Override
        public void onCache(BaseResponse<String> r) {
            kind = "cache";
            response = r;
        }

        @Override
        public void onCancle() {
            kind = "cancel";
        }

        @Override
        public void loginAgain(String tag) {
            kind = "login";
            loginTag = tag;
        }
    }

    /**
     * Counts every request that reaches the route across all tests, so the offline test can show
     * that no request was made by comparing counts.
     */
    private static final AtomicInteger calls = new AtomicInteger();
    /**
     * Written on the server's thread and read on the test thread, so it is volatile.
     */
    private static volatile String lastToken;
    private static boolean routed;

    private TestModel model;
    private Outcome outcome;

    @Before
    public void setUp() {
        // The route is registered only once for the class, because the server is shared by all
        // tests.
        if (!routed) {
            routed = true;
            server.route("GET", "frametest/{kind}", r -> {
                calls.incrementAndGet();
                lastToken = r.header("token");
                switch (r.path("kind")) {
                    case "expired":
                        throw new ApiError(StubServer.LOGIN_EXPIRED, "登录已失效，请重新登录");
                    case "err":
                        throw new ApiError(StubServer.FAIL, "出错了");
                    case "cut":
                        // A status of 200 with a JSON body that stops halfway has to fail when the
                        // answer is parsed.
                        return new StubServer.Raw(200, "application/json;charset=utf-8", "{\"result\":200,\"data\":");
                    case "slow":
                        try {
                            // The one-second delay gives a cancel time to arrive before the
                            // answer.
                            Thread.sleep(1000);
                        } catch (InterruptedException e) {
                            Thread.currentThread().interrupt();
                        }
                        return "late";
                    default:
                        return "hello";
                }
            });
        }
        model = new TestModel();
        outcome = new Outcome();
        model.setCallBack(outcome);
    }

    private void run(String kind) {
        model.doHttp(kind);
        // The answer comes back on another thread, so the test waits until a callback has set
        // outcome.kind.
        waitFor(() -> outcome.kind != null);
    }

    @Test
    public void successCarriesDataAndSourceAndTheLoginToken() {
        // Signing in first gives a login token, which the route must then receive as the token
        // header.
        loginAs("13800000101");
        String token = WZApplication.getInstance().getLoginToken();
        run("ok");
        assertEquals("success", outcome.kind);
        assertEquals("hello", outcome.response.data);
        assertEquals(model.getId(), outcome.response.requestSource);
        assertEquals(token, lastToken);
    }

    @Test
    public void expiredLoginGivesTheMessage() {
        run("expired");
        assertEquals("login", outcome.kind);
        assertEquals("登录已失效，请重新登录", outcome.loginTag);
    }

    @Test
    public void errorAnswerGoesToOnErr() {
        run("err");
        assertEquals("err", outcome.kind);
        assertEquals(StubServer.FAIL, outcome.response.result);
        assertEquals("出错了", outcome.response.detail);
        assertEquals(model.getId(), outcome.response.requestSource);
    }

    @Test
    public void transportFailureIsAReadableError() {
        String url = System.getProperty("server.url");
        // Nothing listens on port 1, so the connection fails before any answer.
        System.setProperty("server.url", "http://127.0.0.1:1/");
        try {
            run("ok");
        } finally {
            // The server address is restored in the finally block, so later tests reach the server
            // again even if run throws.
            System.setProperty("server.url", url);
        }
        assertEquals("err", outcome.kind);
        assertEquals(JsonCallBack.RESULT_REQUEST_FAIL, outcome.response.result);
        assertFalse(outcome.response.detail.isEmpty());
        assertEquals(model.getId(), outcome.response.requestSource);
    }

    @Test
    public void cutOffAnswerIsAParseFailure() {
        run("cut");
        assertEquals("err", outcome.kind);
        assertEquals(JsonCallBack.RESULT_REQUEST_FAIL, outcome.response.result);
        assertEquals("数据解析失败，请稍后再试", outcome.response.detail);
    }

    @Test
    public void cancelledCallReachesOnCancle() {
        model.doHttp("slow");
        // The cancel is sent while the slow route is still sleeping, so onCancle has to fire
        // instead of onSuccess.
        model.cancleReq();
        waitFor(() -> outcome.kind != null);
        assertEquals("cancel", outcome.kind);
    }

    @Test
    public void cachedAnswerIsReadAsTheModelsOwnType() {
        // The cached answer's data is itself an object with a detail field.
        DBCache.getInstance(RuntimeEnvironment.getApplication()).addCache("frametest", "{\"result\":0,\"data\":{\"detail\":\"kept\"}}");
        // Giving the model BaseResponse as its data type makes the cached data parse into a
        // BaseResponse, so its detail field can be read.
        BaseModel<Void, BaseResponse> cached = new BaseModel<Void, BaseResponse>() {
            @Override
            public void doHttp(Void param) {
            }
        };
        cached.setCallBack(outcome);
        cached.doCache("frametest");
        assertEquals("cache", outcome.kind);
        Object data = ((BaseResponse<?>) outcome.response).data;
        assertEquals("kept", ((BaseResponse<?>) data).detail);
        assertEquals(cached.getId(), outcome.response.requestSource);
    }

    @Test
    public void offlineGives800WithoutCallingTheServer() {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // With no active network the device counts as offline.
        shadowOf(cm).setActiveNetworkInfo(null);
        int before = calls.get();
        // There is no wait here, because the offline error reaches the callback before doHttp
        // returns.
        model.doHttp("ok");
        assertEquals("err", outcome.kind);
        assertEquals(800, outcome.response.result);
        assertEquals("请查看您的网络是否正常", outcome.response.detail);
        assertEquals(model.getId(), outcome.response.requestSource);
        // An unchanged count shows the request never reached the server, and a null loginTag shows
        // loginAgain was not called.
        assertEquals(before, calls.get());
        assertNull(outcome.loginTag);
    }
}
