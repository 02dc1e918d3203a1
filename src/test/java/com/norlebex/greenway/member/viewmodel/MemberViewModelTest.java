/*
 * Runs MemberViewModel against a GreenWayServer started for each test. The app's base URL system
 * property is pointed at that server, and the cookie store is emptied around every test. Logging
 * in is done over plain OkHttp: the code the server recorded for the phone is read back, and the
 * returned token is written into the app's cookie store. Results arrive through Kotlin callbacks
 * and LiveData, and await() keeps running the main looper until the expected value appears.
 */
package com.norlebex.greenway.member.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.base.WrapperException;
import com.norlebex.greenway.network.model.MemberDetailResponse;
import com.norlebex.greenway.network.model.ShippingAddressResponse;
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
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GreenWayServer;

/**
 * The member centre's data as its screens load it (MemberViewModel over MemberRepository and the
 * app's API clients), against the stand-in server: the shipping address a member saves comes back
 * to that member, and member calls without a login fail into the screen's error handling with
 * the request's flag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MemberViewModelTest {
    private GreenWayServer server;
    /** Another test class's server may already be pointed at; it is pointed at again afterwards. */
    private String previousBaseUrl;

    @Before
    public void setUp() throws Exception {
        // The shadowed connectivity service reports the active network as Wi-Fi with internet
        // capability, for any code on the request path that checks connectivity first.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        // Port 0 leaves the choice of port to the server, so the URL is always taken from
        // server.baseUrl().
        server = GreenWayServer.start(0);
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // Cleared so that no token from another test makes a request look logged in.
        CookiesKt.removeAllCookies();
    }

    @After
    public void tearDown() {
        // Restores the property as it was, and clears it when it had not been set, because
        // System.setProperty rejects a null value.
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        // Emptied again so a token set by login() does not outlive this test.
        CookiesKt.removeAllCookies();
        server.close();
    }

    /**
     * Logs in over OkHttp: sendCode makes the server record a code for the phone, codeSentTo reads
     * that code back, and login returns the user, with its token, under data.
     */
    private void login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        // The sendCode response is closed unread to release its connection; only its effect on the
        // server matters.
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        JsonObject user = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        CookiesKt.setCookie("127.0.0.1", "token=" + user.get("token").getAsString());
    }

    /** A view model as a screen holds it: with an owner, so that its results are delivered. */
    private static MemberViewModel viewModel() {
        MemberViewModel vm = new MemberViewModel();
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        vm.setOwner(() -> lifecycle);
        return vm;
    }

    /**
     * Runs queued main-looper work and then sleeps 10 ms, for up to 1000 rounds (about ten
     * seconds), until done holds, so results posted to the main thread get run. It does not fail
     * on timeout; a result that never arrives shows up as a failure of the assertion that follows.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void theSavedShippingAddressComesBackToTheMember() throws Exception {
        login("13800000021");
        MemberViewModel first = viewModel();
        AtomicReference<Object> saved = new AtomicReference<>();
        // Saving requires the login cookie; the callback's value is only checked to be the number
        // 0.
        first.saveAddress("张三", "花园路1号", "13800000021", null, ret -> {
            saved.set(ret);
            return Unit.INSTANCE;
        });
        await(() -> saved.get() != null);
        assertEquals(0, ((Number) saved.get()).intValue());

        // A second view model reads the address, so the values come back from the server and not
        // from state kept by the first instance.
        MemberViewModel second = viewModel();
        AtomicReference<ShippingAddressResponse> address = new AtomicReference<>();
        second.getShippingAddress(a -> {
            address.set(a);
            return Unit.INSTANCE;
        });
        await(() -> address.get() != null);
        assertEquals("张三", address.get().getName());
        assertEquals("花园路1号", address.get().getAddress());
        assertEquals("13800000021", address.get().getPhone());
    }

    @Test
    public void withoutLoginAMemberCallFailsWithItsFlag() throws Exception {
        // No login happens here and setUp emptied the cookies, so this member call is made without
        // a session.
        MemberViewModel vm = viewModel();
        AtomicReference<Exception> error = new AtomicReference<>();
        // observeForever is used because the owner's lifecycle is never started, and LiveData
        // delivers to lifecycle-bound observers only while they are at least started.
        vm.getError().observeForever(error::set);
        AtomicReference<MemberDetailResponse> detail = new AtomicReference<>();
        vm.getMemberDetail(d -> {
            detail.set(d);
            return Unit.INSTANCE;
        });
        await(() -> error.get() != null);
        assertTrue(error.get() instanceof WrapperException);
        // The failure reaches getError() as a WrapperException with flag 202. The data callback is
        // never invoked, yet getFinally() still holds a value.
        assertEquals(202, ((WrapperException) error.get()).getFlag());
        assertNull(detail.get());
        assertNotNull(vm.getFinally().getValue());
    }
}
