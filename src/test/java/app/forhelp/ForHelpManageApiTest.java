/*
 * Runs ForHelpManageApi.queryList against a GreenWayServer on a free local port, with
 * HttpManager's base URL pointed at it through a system property. setUp gives the emulated network
 * internet capability, starts the server and clears cookies. login then fetches a code and a token
 * over plain OkHttp and stores the token as a cookie for the app's client. page issues one query
 * and pumps the main looper until the Result callback has been told something, so each assertion
 * reads a finished outcome. tearDown undoes the property, the cookies and the server so tests
 * share no session.
 */
package app.forhelp;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import app.config.ApiCallback;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.forhelp.model.ForHelpInfoList;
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

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GreenWayServer;

/** A user's help requests through ForHelpManageApi and ApiEndpoints' client, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ForHelpManageApiTest {
    private GreenWayServer server;
    /**
     * The lifecycle owner handed to queryList is held in the RESUMED state, so it stays active for
     * the whole test.
     */
    private final LifecycleOwner owner = new LifecycleOwner() {
        private final LifecycleRegistry registry = new LifecycleRegistry(this);

        {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    };

    /** Records what the callback is told. */
    private static final class Result implements ApiCallback<ForHelpInfoList> {
        ForHelpInfoList list;
        Integer failedCode;
        boolean error;

        @Override
        public void onSuccess(ForHelpInfoList result) {
            list = result;
        }

        @Override
        public void onFailed(int errorCode, String failedReason) {
            failedCode = errorCode;
        }

        @Override
        public void onError() {
            error = true;
        }

        /**
         * True once any one of the three outcomes has arrived; page stops waiting on it.
         */
        boolean done() {
            return list != null || failedCode != null || error;
        }
    }

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        // Robolectric's default network lacks internet capability; this marks the active network
        // as online.
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Port 0 lets the server take any free port, and baseUrl carries the one it picked.
        server = GreenWayServer.start(0);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // Clears any token cookie left by another test, so the logged-out case really starts
        // without a session.
        CookiesKt.removeAllCookies();
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        CookiesKt.removeAllCookies();
        server.close();
    }

    /**
     * Logs in through the server's own steps: sendCode, then login with the code the server
     * recorded for that phone, read back with codeSentTo. The token in the response's data object
     * becomes a token cookie on the server's base URL, which the list queries below rely on.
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

    private Result page(int pageNum, int pageSize) throws InterruptedException {
        Result result = new Result();
        ForHelpManageApi.INSTANCE.queryList("u0021", pageNum, pageSize, result, owner);
        // Waits up to 1000 rounds of 10 ms, about ten seconds, idling the main looper each round
        // so posted callbacks run. If nothing arrives, an empty Result comes back and the
        // assertions fail.
        for (int i = 0; i < 1000 && !result.done(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        return result;
    }

    @Test
    public void theUsersOwnRequestsComeBackPaged() throws Exception {
        login("13800000021");
        // This user has three requests at two per page: page 1 holds two, total_page is ceil(3 /
        // 2) = 2, and page 2 holds the remaining one.
        Result first = page(1, 2);
        assertEquals(2, first.list.getList().size());
        assertEquals(3, first.list.getPagination().total);
        assertEquals(2, first.list.getPagination().total_page);
        assertEquals("H001", first.list.getList().get(0).helpSn);

        Result second = page(2, 2);
        assertEquals(1, second.list.getList().size());
        assertEquals("H003", second.list.getList().get(0).helpSn);

        // A page past the end is reported as an error, as ListObserver says.
        assertTrue(page(3, 2).error);
    }

    @Test
    public void withoutLoginTheListIsRefused() throws Exception {
        // No token cookie was set, so the server refuses the query and onFailed receives code 401.
        Result refused = page(1, 2);
        assertNotNull(refused.failedCode);
        assertEquals(401, (int) refused.failedCode);
    }
}
