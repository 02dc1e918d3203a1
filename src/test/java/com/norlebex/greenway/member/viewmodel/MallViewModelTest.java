/*
 * Drives MallViewModel's loading calls for a logged-in member and checks what reaches each
 * callback. Each test builds its own view model with viewModel() and passes a Kotlin callback.
 * That callback stores the result in an AtomicReference and returns Unit, and the test waits on
 * AccountTestServer.waitFor until the reference is filled before asserting. The order test then
 * asks the server for the order's status over plain HTTP with the session cookie, so that check
 * does not go through the view model.
 */
package com.norlebex.greenway.member.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.norlebex.greenway.network.model.MallHomeData;
import com.norlebex.greenway.network.model.ProductDetailMerge;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.util.concurrent.atomic.AtomicReference;

import kotlin.Unit;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GreenWayServer;

/**
 * The mall as its screens load it (MallViewModel over MallRepository): the mall home with the
 * member's points and the first product group, a product's detail with whether the member may buy
 * it, and an order that stays unpaid (no payment provider answers here).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MallViewModelTest {

    /**
     * Obtained from AccountTestServer.get() before each test; here only its base URL is used, for
     * the direct status request.
     */
    private GreenWayServer server;

    /**
     * Logging out first drops any session left by an earlier test, so every test in this class
     * runs as the member with this phone number.
     */
    @Before
    public void loggedIn() throws Exception {
        server = AccountTestServer.get();
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(server, "13900003333");
    }

    private static MallViewModel viewModel() {
        MallViewModel vm = new MallViewModel();
        // The registry is built with a provider that returns null and is never moved to another
        // state; the view model only receives it through setOwner.
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        vm.setOwner(() -> lifecycle);
        return vm;
    }

    /**
     * Loads one product's detail on a fresh view model and returns whatever the callback has
     * stored once the wait ends.
     */
    private static ProductDetailMerge detail(String id) throws InterruptedException {
        AtomicReference<ProductDetailMerge> out = new AtomicReference<>();
        viewModel().loadProductDetail(id, d -> {
            out.set(d);
            return Unit.INSTANCE;
        });
        AccountTestServer.waitFor(() -> out.get() != null);
        return out.get();
    }

    @Test
    public void mallHomeShowsThePointsAndTheFirstGroup() throws Exception {
        AtomicReference<MallHomeData> home = new AtomicReference<>();
        viewModel().loadMallHome(d -> {
            home.set(d);
            return Unit.INSTANCE;
        });
        AccountTestServer.waitFor(() -> home.get() != null);
        // The expected values are this member's server data: 100 points, one banner, two tabs, and
        // a first group named Passes with two goods.
        assertEquals("100", home.get().getMallHome().getMemberInfo().getPointsNum());
        assertEquals(1, home.get().getMallHome().getBannerList().size());
        assertEquals(2, home.get().getMallHomeProducts().getTabs().size());
        assertEquals("Passes", home.get().getMallHomeProducts().getGroupName());
        assertEquals(2, home.get().getMallHomeProducts().getGoodsList().getList().size());
    }

    @Test
    public void aProductCanBeBoughtOnlyWithEnoughPoints() throws Exception {
        // the member has the 100 points of the sign-up bonus
        assertEquals(6, detail("101").getProductDetail().getBuyState()); // 300 points
        // With 100 points, product 101 at 300 gives buy state 6, while product 103 at exactly 100
        // gives 1, so having as many points as the price is treated as enough.
        ProductDetailMerge cheap = detail("103"); // 100 points
        assertEquals(1, cheap.getProductDetail().getBuyState());
        assertEquals("Bike rental hour", cheap.getProductDetail().getName());
        // The merged detail carries a comment part as well as the product part.
        assertNotNull(cheap.getProductComment());
    }

    @Test
    public void anOrderStaysUnpaid() throws Exception {
        // Held as Object because the id is only passed on as text in the status URL.
        AtomicReference<Object> orderId = new AtomicReference<>();
        viewModel().createOrder("103", id -> {
            orderId.set(id);
            return Unit.INSTANCE;
        });
        AccountTestServer.waitFor(() -> orderId.get() != null);
        // Queried directly with the session cookie from LoginManager, so the status checked is the
        // one the server stores rather than what a screen shows.
        String body = new OkHttpClient().newCall(new Request.Builder()
                .url(server.baseUrl() + "orderStatus?id=" + orderId.get())
                .header("Cookie", LoginManager.getInstance().getCookie()).build()).execute().body().string();
        // status and paid are both read from the data object of the JSON response.
        JsonObject status = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        assertEquals("UNPAID", status.get("status").getAsString());
        assertFalse(status.get("paid").getAsBoolean());
    }
}
