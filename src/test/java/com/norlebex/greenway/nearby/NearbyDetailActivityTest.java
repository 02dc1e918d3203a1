/*
 * Opens NearbyDetailActivity with the exact intent that NearbyDetailActivity.Companion.startRepast
 * builds for restaurant f1, captured from a plain host activity. It checks the page the server's
 * data fills in: names, price, address, scenic area, the share dialog and the first recommended
 * card. Each value that arrives over the network is waited for before it is asserted.
 */
package com.norlebex.greenway.nearby;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/** A nearby restaurant's page, opened as the nearby list opens it, shows the server's detail (foodDetail). */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class NearbyDetailActivityTest {

    @Test
    public void restaurantDetailShowsServerData() throws Exception {
        AccountTestServer.get();
        // A bare Activity serves as the caller; Robolectric records the started intent instead of
        // launching it, and the detail activity is built from that intent.
        Activity list = Robolectric.buildActivity(Activity.class).setup().get();
        NearbyDetailActivity.Companion.startRepast(list, "f1");
        Intent intent = shadowOf(list).getNextStartedActivity();
        NearbyDetailActivity activity = Robolectric.buildActivity(NearbyDetailActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.food_hotel_name);
        // contentEquals compares the CharSequence from getText() directly, and the wait ends once
        // the server's name is shown.
        AccountTestServer.waitFor(() -> "Pond Fish House".contentEquals(name.getText()));
        assertEquals("Pond Fish House", name.getText().toString());
        assertEquals("餐厅介绍", ((TextView) activity.findViewById(R.id.hotel_introduction)).getText().toString());
        // the price per person and the address
        assertEquals("120", ((TextView) activity.findViewById(R.id.money)).getText().toString());
        assertEquals("8 Pond Lane", ((TextView) activity.findViewById(R.id.location_txt)).getText().toString());
        // the scenic area it belongs to
        assertEquals("West Lake Greenway", ((TextView) activity.findViewById(R.id.food_hotel_contain)).getText().toString());
        // its picture at the top, and its share opens the channels
        assertEquals(View.VISIBLE, activity.findViewById(R.id.detail_image_view).getVisibility());
        ((com.norlebex.greenway.home.detail.widget.DetailTitleView) activity.findViewById(R.id.titleView)).getRightIv().performClick();
        // The main looper is idled after the share tap so the pending work runs before the
        // fragment list is searched for the ShareDialog.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertTrue(activity.getSupportFragmentManager().getFragments().stream().anyMatch(f -> f instanceof app.dialog2.ShareDialog));
        // the place recommended below: its name, its price from, no live tag
        RecyclerView recommended = activity.findViewById(R.id.guess_love_view).findViewById(R.id.recyclerView);
        AccountTestServer.waitFor(() -> recommended.getChildCount() > 0);
        View card = recommended.getChildAt(0);
        assertEquals("Lakeside Inn", ((TextView) card.findViewById(R.id.title)).getText().toString());
        // AsyncImageView's private imageUrl field is read by reflection to see which address the
        // card's image was given.
        java.lang.reflect.Field picture = com.norlebex.greenway.widget.AsyncImageView.class.getDeclaredField("imageUrl");
        picture.setAccessible(true);
        assertEquals("https://media.greenway.example/hotel/h1.jpg", picture.get(card.findViewById(R.id.imageView)));
        assertEquals("480", ((TextView) card.findViewById(R.id.money)).getText().toString());
        // The card shows the price 480 with the visible suffix 起, and the live tag is hidden for
        // this place.
        assertEquals("起", ((TextView) card.findViewById(R.id.price)).getText().toString());
        assertEquals(View.VISIBLE, card.findViewById(R.id.price).getVisibility());
        assertEquals(View.GONE, card.findViewById(R.id.live_tag_view).getVisibility());
    }
}
