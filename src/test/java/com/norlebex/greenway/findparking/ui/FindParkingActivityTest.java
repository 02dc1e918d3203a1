package com.norlebex.greenway.findparking.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import app.pricing.CarParkDetail;

import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.ui.CytaRaPayActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The parking map (link "parking"): the car parks from the server listed; a row opens the car park's
 * card on the map, and the card opens the car park's detail page with its places; a reservation of
 * the car park goes to the payment page with its order.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class FindParkingActivityTest {

    @Test
    public void carParksListedAndTheCardOpensTheirDetail() throws Exception {
        AccountTestServer.get();
        FindParkingActivity map = Robolectric.buildActivity(FindParkingActivity.class).setup().get();
        AccountTestServer.waitFor(() -> map.parkListAdapter.getData().size() == 3);
        assertEquals(3, map.parkListAdapter.getData().size());
        CarParkDetail first = (CarParkDetail) map.parkListAdapter.getData().get(0);
        assertEquals("North gate car park", first.getCarParkName());

        // a row picks its marker: the car park's card shows; tapping the card opens the detail page
        map.onMarkerClick(map.parkPresenter.findMarker(first));
        assertEquals(View.VISIBLE, map.mapParkContentView.getVisibility());
        assertEquals("park", map.mapParkContentView.getClassID());
        String away = ((TextView) map.mapParkContentView.findViewById(R.id.distance)).getText().toString();
        assertTrue(away, away.startsWith("距您") && away.endsWith("km"));
        map.mapParkContentView.getChildAt(0).performClick();
        Intent started = shadowOf(map).getNextStartedActivity();
        assertEquals(ParkingDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("s1", started.getStringExtra("resource_id"));
        assertEquals("k1", started.getStringExtra("carParkId"));

        ParkingDetailActivity detail = Robolectric.buildActivity(ParkingDetailActivity.class, started).setup().get();
        AccountTestServer.waitFor(() -> detail.parkDetail != null);
        assertEquals("North gate car park", ((TextView) detail.findViewById(R.id.tv_paringdetail_title)).getText().toString());
        String places = ((TextView) detail.findViewById(R.id.tv_parkdetail_ordinary_empty)).getText().toString();
        assertTrue(places, places.contains("300") && places.contains("42"));
        assertEquals("5 yuan the first hour, then 2 yuan an hour",
                ((TextView) detail.findViewById(R.id.tv_paringdetail_chargerule)).getText().toString());
    }

    @Test
    public void reservationFormSendsItsOrderToPayment() throws Exception {
        AccountTestServer.get();
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        ReserveParkingActivity.startIntent(from, "s1", "k1");
        ReserveParkingActivity form = Robolectric.buildActivity(ReserveParkingActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> form.parkNameView.getText().length() > 0);
        assertEquals("North gate car park", form.parkNameView.getText().toString());
        assertEquals("5 yuan the first hour, then 2 yuan an hour", form.ruleView.getText().toString());

        form.reserveButton.performClick();
        Intent pay = shadowOf(form).getNextStartedActivity();
        assertEquals(CytaRaPayActivity.class.getName(), pay.getComponent().getClassName());
        OrderBean order = (OrderBean) pay.getSerializableExtra("data");
        assertEquals("North gate car park", order.getAddress());
        assertEquals("5 yuan the first hour, then 2 yuan an hour", order.getFeeRule());
        assertEquals(1100, order.getOrderMoney());
    }

    @Test
    public void reservableCarParksListedAndTheCardOpensTheReservationForm() throws Exception {
        AccountTestServer.get();
        android.app.Activity from = Robolectric.buildActivity(android.app.Activity.class).setup().get();
        FindParkingReserveActivity.startIntent(from);
        FindParkingReserveActivity map = Robolectric.buildActivity(FindParkingReserveActivity.class,
                shadowOf(from).getNextStartedActivity()).setup().get();
        AccountTestServer.waitFor(() -> !map.parkListAdapter.getData().isEmpty());
        CarParkDetail first = (CarParkDetail) map.parkListAdapter.getData().get(0);
        assertEquals("North gate car park", first.getCarParkName());

        // its marker's card offers the reservation: the rules dialog, then the form for the car park
        map.onMarkerClick(map.parkingMapPresenter.findMarker(first));
        map.mapParkContentView.findViewById(R.id.reserve).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        map.reserveHandler.getView().findViewById(R.id.tv_sure).performClick();
        Intent form = shadowOf(map).getNextStartedActivity();
        assertEquals(ReserveParkingActivity.class.getName(), form.getComponent().getClassName());
        assertEquals("s1", form.getStringExtra("resource_id"));
        assertEquals("k1", form.getStringExtra("carParkId"));
    }
}
