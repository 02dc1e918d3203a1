package com.norlebex.greenway.cytara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * Car services: with no car the page offers adding one; a parked car's order shows in the list with
 * its car park, fee rule and entry time and opens its pay page, and the pay result page shows the order.
 */
@RunWith(RobolectricTestRunner.class)
public class CytaRaMainActivityTest {

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007773");
    }

    /** A call of the member's own, as the car and parking screens make it. */
    private static void post(String path, String plate) throws Exception {
        new OkHttpClient().newCall(new Request.Builder().url(System.getProperty("greenway.api.baseUrl") + path)
                .header("Cookie", LoginManager.getInstance().getCookie())
                .post(new FormBody.Builder().add("carPlate", plate).build()).build()).execute().close();
    }

    @Test
    public void noCarOffersAddingOneAndAnOrderLeadsToItsPayPages() throws Exception {
        CytaRaMainActivity empty = Robolectric.buildActivity(CytaRaMainActivity.class).setup().visible().get();
        // the add button shows from the start: wait for the server's answer, the empty message
        AccountTestServer.waitFor(() -> empty.loadingView.getMessage() != null
                && empty.getString(R.string.str_car_empty_warm).equals(empty.loadingView.getMessage().toString()));
        assertEquals(View.VISIBLE, empty.addButton.getVisibility());
        assertEquals("停车缴费", ((com.norlebex.greenway.widget.TitleBar) empty.findViewById(R.id.topbar)).getCenterTxt().getText().toString());
        assertEquals(empty.getString(R.string.str_car_info_add), empty.addInfoButton.getText().toString());

        post("addCar", "川A54321");
        post("parkOrderDetail", "川A54321");
        CytaRaMainActivity cars = Robolectric.buildActivity(CytaRaMainActivity.class).setup().visible().get();
        RecyclerView rows = cars.findViewById(R.id.rcv_park);
        AccountTestServer.waitFor(() -> !cars.orders.isEmpty());
        // the screen laid out: the order list gets the room below the car button, its row its values
        View screen = cars.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        assertTrue(rows.getHeight() + "", rows.getHeight() > 1000);
        assertEquals(cars.getString(R.string.str_car_info_manager), cars.addInfoButton.getText().toString());
        String row = ((TextView) rows.getChildAt(0).findViewById(R.id.park_bud_addr)).getText() + "|"
                + ((TextView) rows.getChildAt(0).findViewById(R.id.park_bud_charg_rule)).getText() + "|"
                + ((TextView) rows.getChildAt(0).findViewById(R.id.park_bud_enter_time)).getText();
        assertTrue(row, row.matches("停车场：North gate car park\\|收费规则：5 yuan an hour begun\\|入场时间：\\d{4}-\\d\\d-\\d\\d \\d\\d:\\d\\d"));
        rows.getChildAt(0).performClick();
        Intent pay = shadowOf(cars).getNextStartedActivity();
        assertEquals(CytaRaPayActivity.class.getName(), pay.getComponent().getClassName());

        // the result page opens with the same order after a payment
        CytaRaPayResultActivity result = Robolectric.buildActivity(CytaRaPayResultActivity.class,
                new Intent().putExtra("data", pay.getSerializableExtra("data"))).setup().visible().get();
        AccountTestServer.waitFor(() -> result.payButton.getVisibility() == View.VISIBLE);
        String shown = result.payDetailText.getText().toString();
        assertTrue(shown, shown.contains(cars.orders.get(0).getOrderSn()) && shown.contains("川A54321"));
    }

    @Test
    public void backFromTheCarScreensEachOrderIsListedOnce() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007774");
        post("addCar", "川A65432");
        post("parkOrderDetail", "川A65432");
        CytaRaMainActivity cars = Robolectric.buildActivity(CytaRaMainActivity.class).setup().visible().get();
        AccountTestServer.waitFor(() -> !cars.orders.isEmpty());
        int listed = cars.orders.size();
        // back from a car screen: the orders are loaded again, each still listed once
        cars.onActivityResult(cars.requestCode, android.app.Activity.RESULT_OK, null);
        AccountTestServer.waitFor(() -> cars.loadingView.getState() == com.norlebex.greenway.widget.LoadingView.STATE_DISMISSED);
        assertEquals(listed, cars.orders.size());
    }

    @Test
    public void scrolledToTheEndTheNextPageIsListedOnce() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900007775");
        for (int i = 0; i < 11; i++) {
            post("addCar", "川B100" + (10 + i));
        }
        CytaRaMainActivity cars = Robolectric.buildActivity(CytaRaMainActivity.class).setup().visible().get();
        AccountTestServer.waitFor(() -> !cars.orders.isEmpty());
        View screen = cars.getWindow().getDecorView();
        screen.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 1080, 1920);
        // the first page holds ten orders; scrolled to its end, the eleventh comes, each order once
        ((RecyclerView) cars.findViewById(R.id.rcv_park)).scrollBy(0, 100000);
        AccountTestServer.waitFor(() -> cars.orders.size() > 10);
        assertEquals(11, cars.orders.size());
    }
}
