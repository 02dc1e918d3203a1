/*
 * Checks CommentApi's like and delete calls against a local GreenWayServer. Each test logs in with
 * plain HTTP requests and stores the returned token in the app's cookie store, then drives
 * CommentApi and reads like counts through ApiEndpoints' default client. Callbacks and LiveData
 * answers arrive on the main looper, so the helpers idle it while they wait. setUp and tearDown
 * reset the base URL property and the cookies, so no login carries over between tests.
 */
package api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.tencent.wltsdk.base.network.HttpManager;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Pair;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GreenWayServer;

/** Comment likes and deletes through CommentApi and ApiEndpoints' client, against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CommentApiTest {
    private GreenWayServer server;

    @Before
    public void setUp() throws Exception {
        // Gives the active network the INTERNET capability, so the app sees the device as online
        // before any call is made.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        // Sends the app's requests to this server; tearDown clears the property again.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // Each test starts with no cookies, so the delete test's first call really goes out
        // without a token.
        CookiesKt.removeAllCookies();
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        CookiesKt.removeAllCookies();
        server.close();
    }

    /**
     * Logs in the way a user would: ask for a code, read it back with codeSentTo, post phone and
     * code. The token from the answer's data object becomes the token cookie for the base URL,
     * which makes later CommentApi calls this user's.
     */
    private void login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        JsonObject user = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        CookiesKt.setCookie(server.baseUrl(), "token=" + user.get("token").getAsString());
    }

    /** Runs one CommentApi action and waits for its callback on the main looper. */
    private static Pair<Boolean, String> reply(java.util.function.Consumer<kotlin.jvm.functions.Function2<Boolean, String, kotlin.Unit>> action)
            throws InterruptedException {
        AtomicReference<Pair<Boolean, String>> result = new AtomicReference<>();
        // The lambda implements a Kotlin function type, so it must return Unit.INSTANCE.
        action.accept((ok, message) -> {
            result.set(new Pair<>(ok, message));
            return kotlin.Unit.INSTANCE;
        });
        // Polls up to 1000 times, 10 ms apart (about ten seconds), idling the main looper each
        // round so posted callbacks run. If no callback arrives, null is returned and the caller's
        // getFirst fails the test.
        for (int i = 0; i < 1000 && result.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result.get();
    }

    /** The comment's like count as the app reads it (ApiEndpoints' client). */
    private static int likes(String id) throws InterruptedException {
        androidx.lifecycle.LiveData<com.tencent.wltsdk.base.network.ApiResponse<com.norlebex.greenway.comment.model.CommentResponse>> live =
                app.config.ApiEndpoints.getApiDefault().getCommentDetail(id);
        AtomicReference<com.tencent.wltsdk.base.network.ApiResponse<com.norlebex.greenway.comment.model.CommentResponse>> value = new AtomicReference<>();
        // observeForever needs no lifecycle owner; the first value delivered ends the wait below.
        live.observeForever(value::set);
        for (int i = 0; i < 1000 && value.get() == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // A failed response is not an ApiSuccessResponse, so the cast throws; getUp is the like
        // count.
        return ((com.tencent.wltsdk.base.network.ApiSuccessResponse<com.norlebex.greenway.comment.model.CommentResponse>) value.get())
                .getBody().getData().getUp();
    }

    @Test
    public void aLikeCountsOnceAndCanBeTakenBack() throws Exception {
        login("13800000011");
        // With false the call likes the comment; with true, further down, it takes the like back.
        assertTrue(reply(cb -> CommentApi.INSTANCE.praise("c1", false, cb)).getFirst());
        // a second praise is refused, so the app counts it once
        Pair<Boolean, String> again = reply(cb -> CommentApi.INSTANCE.praiseComment("c1", false, cb));
        assertFalse(again.getFirst());
        assertEquals("已赞过", again.getSecond());
        // The refused second praise left the count alone: 4 after the one accepted like, and 3
        // once it is taken back.
        assertEquals(4, likes("c1"));
        assertTrue(reply(cb -> CommentApi.INSTANCE.praise("c1", true, cb)).getFirst());
        assertEquals(3, likes("c1"));
    }

    @Test
    public void onlyTheWritersOwnCommentCanBeDeletedAndOnlyWhenLoggedIn() throws Exception {
        // No token cookie exists yet, so the delete is refused.
        Pair<Boolean, String> anonymous = reply(cb -> CommentApi.INSTANCE.delete("c2", cb));
        assertFalse(anonymous.getFirst());

        login("13800000012");
        // Logged in, but c2 is another user's comment, so the server refuses with not yours.
        Pair<Boolean, String> notMine = reply(cb -> CommentApi.INSTANCE.delete("c2", cb));
        assertFalse(notMine.getFirst());
        assertEquals("not yours", notMine.getSecond());
    }
}
