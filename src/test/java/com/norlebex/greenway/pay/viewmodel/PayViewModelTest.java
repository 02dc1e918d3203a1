/*
 * Checks the checkout flow that PayViewModel drives, against a local GreenWayServer that each test
 * starts fresh and closes afterwards. setUp makes Robolectric report an active Wi-Fi network with
 * internet access, points HttpManager's base-URL system property at the server, and logs in
 * through sendCode and login to get a token. Orders are placed with a plain OkHttp call that
 * carries that token as a Bearer header. The view model calls answer through callbacks on the main
 * looper, so each test drains the looper with await until the callback has fired.
 */
package com.norlebex.greenway.pay.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.network.model.CheckoutCounterResponse;
import com.norlebex.greenway.network.model.PayParamsResponse;
import com.norlebex.greenway.network.model.QueryOrderResponse;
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
 * Checkout as the checkout screen drives it (PayViewModel over PayRepository), against the
 * stand-in server: an order placed for a product shows at the checkout, a pay way gives the
 * parameters for its pay system, and with no payment provider the order stays unpaid.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class PayViewModelTest {
    /**
     * Started anew in each setUp and closed in tearDown, so no order or login carries over between
     * tests.
     */
    private GreenWayServer server;
    /** Another test class's server may already be pointed at; it is pointed at again afterwards. */
    private String previousBaseUrl;
    /**
     * Token from this test's login; placeOrder sends it as a Bearer header, and setUp also stores
     * it as a cookie for the view model's own requests.
     */
    private String token;

    @Before
    public void setUp() throws Exception {
        // Gives the active network Wi-Fi transport and internet capability, so any connectivity
        // check made before a request sees a usable network.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        // Saved before it is overwritten so tearDown can put back whatever value was there,
        // including none.
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        // Clears cookies first so a token left by another test cannot be sent with this test's
        // requests.
        CookiesKt.removeAllCookies();
        OkHttpClient http = new OkHttpClient();
        String phone = "13800000031";
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        // Logging in needs the code the server recorded for this phone, so the sendCode call above
        // must come first.
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        // Reads data.token from the JSON answer; if the login fails and the field is absent, this
        // throws and setUp fails before any test runs.
        token = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        CookiesKt.setCookie("127.0.0.1", "token=" + token);
    }

    @After
    public void tearDown() {
        // Restores the previous base URL, or clears the property if there was none, so later tests
        // never point at this closed server.
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        CookiesKt.removeAllCookies();
        server.close();
    }

    /** Places an order for one unit of a product, as the product page's buy button does. */
    private String placeOrder(String goodsId) throws Exception {
        // The new order's id is the string in the answer's data field; an error answer without
        // data makes get return null and the call throw.
        String body = new OkHttpClient().newCall(new Request.Builder().url(server.baseUrl() + "productOrder")
                .header("Authorization", "Bearer " + token)
                .post(new FormBody.Builder().add("goodsId", goodsId).add("num", "1").build()).build())
                .execute().body().string();
        JsonObject answer = JsonParser.parseString(body).getAsJsonObject();
        return answer.get("data").getAsString();
    }

    /**
     * Each call builds a separate view model. Its lifecycle owner is a LifecycleRegistry that is
     * never moved on from its initial state, and that registry's own owner supplier returns null.
     */
    private static PayViewModel viewModel() {
        PayViewModel vm = new PayViewModel();
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        vm.setOwner(() -> lifecycle);
        return vm;
    }

    /**
     * Each round runs all queued main-looper work and then sleeps 10 ms, stopping once done is
     * true. At 1000 rounds the wait is about 10 s plus idle time. It never fails on its own; a
     * timeout shows up as a null in the caller's next assertion.
     */
    private static void await(BooleanSupplier done, int rounds) throws InterruptedException {
        for (int i = 0; i < rounds && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aPlacedOrderIsCheckedOutButStaysUnpaid() throws Exception {
        String orderId = placeOrder("101");

        AtomicReference<CheckoutCounterResponse> checkout = new AtomicReference<>();
        // A fresh view model is used for each of the three steps, so the steps share only the
        // order id and the server's state.
        viewModel().getCheckoutCounter(orderId, 3, "101", c -> {
            checkout.set(c);
            return Unit.INSTANCE;
        });
        await(() -> checkout.get() != null, 1000);
        assertEquals(orderId, checkout.get().getOrderId());

        AtomicReference<PayParamsResponse> params = new AtomicReference<>();
        viewModel().payParams(orderId, "UAC", 3, p -> {
            params.set(p);
            return Unit.INSTANCE;
        });
        await(() -> params.get() != null, 1000);
        assertEquals("UAC", params.get().getTargetSys());
        // The UAC answer names its target system but carries no app pay request, so nothing could
        // be paid and the status query below still reports UNPAID.
        assertNull(params.get().getAppPayRequest());

        AtomicReference<QueryOrderResponse> state = new AtomicReference<>();
        viewModel().getOrderState(orderId, s -> {
            state.set(s);
            return Unit.INSTANCE;
        });
        await(() -> state.get() != null, 1000);
        assertEquals("UNPAID", state.get().getStatus());
    }

    @Test
    public void anUnknownOriginAsksForNoPayParameters() throws Exception {
        PayViewModel vm = viewModel();
        AtomicReference<PayParamsResponse> params = new AtomicReference<>();
        // The same call as in the first test, but with 9 instead of 3 as the third argument.
        vm.payParams(placeOrder("102"), "UAC", 9, p -> {
            params.set(p);
            return Unit.INSTANCE;
        });
        // Only 50 rounds (about half a second) because the callback is expected never to fire; the
        // test then checks that neither the callback nor the finally LiveData got a value.
        await(() -> params.get() != null, 50);
        assertNull(params.get());
        assertNull(vm.getFinally().getValue());
    }
}
