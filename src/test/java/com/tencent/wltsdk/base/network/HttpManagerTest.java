/*
 * Drives ApiInterface, built through HttpManager.init, against a local GreenWayServer started on a
 * free port, and checks which ApiResponse subtype each answer comes back as. Before each test the
 * device is marked online, the base-url system property points at that server and cookies are
 * cleared; tearDown clears the property and cookies again and closes the server. Calls return
 * LiveData, so await observes each one and pumps the main looper until its answer arrives. Login
 * goes through plain OkHttp, and its token is stored as a cookie that later calls are judged by.
 */
package com.tencent.wltsdk.base.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.Observer;

import app.config.ApiInterface;
import app.config.CommonInterceptor;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.comment.model.Comment;
import com.norlebex.greenway.comment.model.CommentListResponse;
import com.norlebex.greenway.comment.model.CommentResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.network.model.PunchResult;
import com.norlebex.greenway.network.model.activityPunch;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.Collections;
import java.util.concurrent.atomic.AtomicReference;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GreenWayServer;

/**
 * The app's HTTP client as ApiEndpoints builds it (HttpManager + ApiInterface + the LiveData call
 * adapter), against the stand-in server pointed at by -Dgreenway.api.baseUrl.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class HttpManagerTest {
    private GreenWayServer server;
    private ApiInterface api;

    @Before
    public void setUp() throws Exception {
        online();
        // Port 0 lets the server take any free port, and baseUrl() then carries that port.
        server = GreenWayServer.start(0);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // The release url passed here is not what calls reach while the property is set, because
        // overriddenBaseUrl swaps its scheme, host and port for the property's url.
        api = client("https://app-cdc.service.example");
        // A token left by an earlier test would let a user call pass, so cookies start empty.
        CookiesKt.removeAllCookies();
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        CookiesKt.removeAllCookies();
        server.close();
    }

    /** The device's active network offers internet access (Robolectric's default network does not say so). */
    private static void online() {
        ConnectivityManager cm = connectivity();
        // The capabilities carry the wifi transport and the internet capability and are bound to
        // the current active network; the offline test later clears the active network info to
        // undo this.
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
    }

    private static ConnectivityManager connectivity() {
        return (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
    }

    private static ApiInterface client(String releaseUrl) {
        // The same release url fills both url slots, the null and 15 are passed as they stand, and
        // CommonInterceptor is the only interceptor; the cast is needed because init's return type
        // is not ApiInterface.
        return (ApiInterface) HttpManager.init(RuntimeEnvironment.getApplication(), new HttpConfig(releaseUrl, releaseUrl,
                ApiInterface.class, null, Collections.singletonList(new CommonInterceptor()), 15));
    }

    /** Observes until the call's one answer arrives (it is posted to the main looper). */
    private static <T> T await(LiveData<T> live) throws InterruptedException {
        AtomicReference<T> value = new AtomicReference<>();
        Observer<T> observer = value::set;
        live.observeForever(observer);
        // The loop runs at most 1000 rounds of 10 ms, about 10 seconds, and each round runs
        // whatever was posted to the main looper. A null answer looks the same as no answer, so on
        // timeout await returns null and the caller's cast or assert fails.
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        live.removeObserver(observer);
        return value.get();
    }

    /** Logs in by phone code as the login page does, and stores the token cookie as the app does. */
    private void login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // This call makes the server issue a code for the phone, and codeSentTo reads that code
        // back so login can present it; the response is closed because only the side effect
        // matters.
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        // The login answer's data object holds the token.
        JsonObject user = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        // The cookie is stored for the host 127.0.0.1.
        CookiesKt.setCookie("127.0.0.1", "token=" + user.get("token").getAsString());
    }

    @Test
    public void aPostedCommentIsListedNewestFirstAndPaged() throws Exception {
        login("13800000001");
        // Empty strings fill the arguments this test does not use; "p1" and "scenicSpot" pick what
        // the comment is attached to.
        ApiResponse<CommentResponse> posted = await(api.postComment("", "p1", "scenicSpot", "", "app", "Quiet at noon", ""));
        assertTrue(posted instanceof ApiSuccessResponse);
        Comment mine = ((ApiSuccessResponse<CommentResponse>) posted).getBody().getData();
        assertTrue(mine.is_owner());

        // An empty last id asks for the first page, with a page size of 2. The total of 3 means p1
        // already held two comments before this one, and newest first puts the posted comment at
        // index 0.
        ApiResponse<CommentListResponse> page1 = await(api.getCommentList("p1", "scenicSpot", "", 2));
        CommentListResponse list = ((ApiSuccessResponse<CommentListResponse>) page1).getBody();
        assertEquals(3, list.getData().getComment_num());
        assertEquals(2, list.getData().getList().size());
        assertEquals("Quiet at noon", list.getData().getList().get(0).getContent());

        // Paging from the first page's last_comment_id leaves one comment, the oldest one.
        ApiResponse<CommentListResponse> page2 = await(api.getCommentList("p1", "scenicSpot", list.getData().getLast_comment_id(), 2));
        CommentListResponse rest = ((ApiSuccessResponse<CommentListResponse>) page2).getBody();
        assertEquals(1, rest.getData().getList().size());
        assertEquals("Lovely at sunrise.", rest.getData().getList().get(0).getContent());
    }

    @Test
    public void aUserCallWithoutTheTokenIsRefused() throws Exception {
        // No cookie is set yet, so no token is sent, and the 401 arrives as an ApiErrorResponse
        // rather than as an exception.
        ApiResponse<BaseResponse> refused = await(api.updateNickName("Walker"));
        assertEquals(401, ((ApiErrorResponse<BaseResponse>) refused).getErrorCode());

        login("13800000002");
        assertTrue(await(api.updateNickName("Walker")) instanceof ApiSuccessResponse);
    }

    @Test
    public void aServerErrorBecomesApiErrorResponseWithItsCodeAndMessage() throws Exception {
        login("13800000003");
        // The server answers an unknown id with 404 and a message that names the id, and both
        // reach the ApiErrorResponse.
        ApiResponse<BaseResponse> response = await(api.readMessage("no-such-message"));
        ApiErrorResponse<BaseResponse> error = (ApiErrorResponse<BaseResponse>) response;
        assertEquals(404, error.getErrorCode());
        assertTrue(error.getErrorMessage().contains("no-such-message"));
    }

    @Test
    public void withoutANetworkTheCallAnswersNotNetwork() throws Exception {
        assertTrue(NetworkStatus.INSTANCE.isConnected(RuntimeEnvironment.getApplication()));
        // Clearing the active network info makes isConnected false, and the call then answers
        // ApiNotNetworkResponse.
        shadowOf(connectivity()).setActiveNetworkInfo(null);
        assertFalse(NetworkStatus.INSTANCE.isConnected(RuntimeEnvironment.getApplication()));
        assertTrue(await(api.getJson("member.json")) instanceof ApiNotNetworkResponse);
    }

    @Test
    public void aClientBuiltEarlierFollowsTheSettingAtCallTime() throws Exception {
        try (GreenWayServer other = GreenWayServer.start(0)) {
            // With the first server closed, only the other server can answer, so a success shows
            // that the client built in setUp reads the property at call time.
            server.close();
            System.setProperty(HttpManager.BASE_URL_PROPERTY, other.baseUrl());
            assertTrue(await(api.getJson("member.json")) instanceof ApiSuccessResponse);
        }
    }

    @Test
    public void anAnswersEmptyNumberReadsAsZero() throws Exception {
        com.sun.net.httpserver.HttpServer other = com.sun.net.httpserver.HttpServer.create(new java.net.InetSocketAddress("127.0.0.1", 0), 0);
        other.createContext("/", exchange -> {
            // "left" is an empty string where PunchResult holds a number; the asserts show it
            // reads as 0 while the nested draw object still parses.
            byte[] body = "{\"ret\":0,\"errorcode\":0,\"msg\":\"\",\"data\":{\"left\":\"\",\"draw\":{\"awardType\":\"\",\"describe\":\"Keep going\"}}}".getBytes("UTF-8");
            exchange.sendResponseHeaders(200, body.length);
            exchange.getResponseBody().write(body);
            exchange.close();
        });
        other.start();
        try {
            // This points the client at the bare server for this test only, and tearDown clears
            // the property afterwards.
            System.setProperty(HttpManager.BASE_URL_PROPERTY, "http://127.0.0.1:" + other.getAddress().getPort() + "/");
            ApiResponse<MyResponseBean<PunchResult>> answer = await(api.punch(new activityPunch("a1", "m1", null, null)));
            PunchResult punch = ((ApiSuccessResponse<MyResponseBean<PunchResult>>) answer).getBody().getData();
            assertEquals(0, punch.getLeft());
            assertEquals("Keep going", punch.getDraw().getDescribe());
        } finally {
            // Passing 0 to stop means it does not wait for open exchanges.
            other.stop(0);
        }
    }

    @Test
    public void theBaseUrlSettingKeepsTheClientsOwnPath() throws Exception {
        assertEquals(server.baseUrl() + "cycling/", HttpManager.overriddenBaseUrl("https://app-cdc.service.example/cycling/"));
        ApiResponse<MyResponseBean<JsonObject>> config = await(client("https://app-cdc.service.example/cycling/").getJson("member.json"));
        // Fetched under that kept path, member.json's data carries a distance of 500.
        assertEquals(500, ((ApiSuccessResponse<MyResponseBean<JsonObject>>) config).getBody().getData().get("distance").getAsInt());
    }
}
