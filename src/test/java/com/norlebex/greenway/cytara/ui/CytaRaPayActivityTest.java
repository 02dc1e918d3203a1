/*
 * Pays a parking order through CytaRaPayActivity with Alipay picked, against the account test
 * server, and checks that the order stays unpaid. Before each test, loggedInWithACar logs a fixed
 * phone number in and adds PLATE through VehicleManageModel. The test then opens the pay page for
 * an order on that plate, checks the fee and times, picks Alipay and pays. It reads the result
 * from the broadcast sent under PAY_ACTION, then opens CytaRaMainActivity and checks the order
 * row's status text.
 */
package com.norlebex.greenway.cytara.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.view.View;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.cytara.model.VehicleManageModel;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * Car services: the parking fee of a member's car (its order's times shown) is paid with Alipay; the payment answers unpaid,
 * so no success shows and the order list still shows the order as unpaid.
 */
@RunWith(RobolectricTestRunner.class)
public class CytaRaPayActivityTest {

    /**
     * The plate of both the car added in setup and the order paid in the test.
     */
    private static final String PLATE = "川B54321";
    /**
     * Action of the broadcast that carries the pay result; the test finds the result among the
     * application's sent broadcasts by this action.
     */
    private static final String PAY_ACTION = "com.norlebex.greenway.WX_PAY";

    @Before
    public void loggedInWithACar() throws Exception {
        // Logs out first, so the login below starts a new session.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900006666");
        // A bare activity, used only as the owner argument that addCarNetWork takes.
        FragmentActivity owner = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A one-element array, so the callback lambda can set the flag, which a local boolean
        // could not be.
        boolean[] added = {false};
        VehicleManageModel.INSTANCE.addCarNetWork(new CarInfoBean(null, null, PLATE, "1", null, null, null),
                car -> added[0] = true, owner);
        AccountTestServer.waitFor(() -> added[0]);
    }

    @Test
    public void alipayPaymentLeavesTheOrderUnpaid() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Alipay counts as installed, so the payment goes to its SDK
        ResolveInfo alipay = new ResolveInfo();
        alipay.activityInfo = new ActivityInfo();
        alipay.activityInfo.packageName = "com.eg.android.AlipayGphone";
        alipay.activityInfo.name = "Pay";
        shadowOf(app.getPackageManager()).addResolveInfoForIntent(
                new Intent(Intent.ACTION_VIEW, Uri.parse("alipays://platformapi/startApp")), alipay);

        // Minute-precision strings taken before opening the page and after it loads bound the
        // shown times; the fixed-width digits make string order match time order.
        java.text.SimpleDateFormat minute = new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm");
        String before = minute.format(new java.util.Date());
        OrderBean order = new OrderBean();
        order.setCarPlate(PLATE);
        order.setOrderSn("parking");
        CytaRaPayActivity pay = Robolectric.buildActivity(CytaRaPayActivity.class,
                new Intent(app, CytaRaPayActivity.class).putExtra("data", order)).setup().get();
        AccountTestServer.waitFor(() -> pay.payButton.getVisibility() == View.VISIBLE);
        // The fee text must end with ¥5.00.
        assertTrue(pay.queryText.getText().toString(), pay.queryText.getText().toString().endsWith("¥5.00"));
        // the order's entry and exit times: the car came in when the order opened, just now
        String after = minute.format(new java.util.Date());
        for (android.widget.TextView time : new android.widget.TextView[]{pay.enterTimeText, pay.costTimeText}) {
            // Strips the leading non-digit label, so only the time is compared with the bounds.
            String shown = time.getText().toString().replaceFirst("^\\D+", "");
            assertTrue(time.getText().toString(), shown.compareTo(before) >= 0 && shown.compareTo(after) <= 0);
        }

        // WeChat, the method picked from the start, is marked so; Alipay is not
        assertEquals(R.drawable.icon_select_car_type, shadowOf(pay.wxImage.getDrawable()).getCreatedFromResId());
        assertEquals(R.drawable.icon_no_select_car_type, shadowOf(pay.zfbImage.getDrawable()).getCreatedFromResId());
        // Clicking the Alipay row before paying switches the method away from the one marked at
        // the start.
        pay.findViewById(R.id.rl_zfb).performClick();
        pay.payButton.performClick();
        AccountTestServer.waitFor(() -> shadowOf(app).getBroadcastIntents().stream()
                .anyMatch(i -> PAY_ACTION.equals(i.getAction())));
        Intent result = shadowOf(app).getBroadcastIntents().stream()
                .filter(i -> PAY_ACTION.equals(i.getAction())).findFirst().get();
        // The broadcast carries resultStatus 6001, and the pay page neither finishes nor starts
        // another screen.
        assertEquals("6001", result.getStringExtra("resultStatus"));
        assertFalse(pay.isFinishing());
        assertNull(shadowOf(pay).getNextStartedActivity());

        CytaRaMainActivity orders = Robolectric.buildActivity(CytaRaMainActivity.class).setup().visible().get();
        RecyclerView rows = orders.recyclerView;
        // Waits for both the order data and at least one bound row before the list is laid out.
        AccountTestServer.waitFor(() -> !orders.orders.isEmpty() && rows.getChildCount() > 0);
        rows.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY));
        rows.layout(0, 0, 1080, 1920);
        android.widget.TextView status = rows.getChildAt(0).findViewById(R.id.park_bud_order_type);
        // The first row's status shows the unpaid string.
        assertEquals(orders.getString(R.string.str_order_unpay), status.getText().toString());
    }
}
