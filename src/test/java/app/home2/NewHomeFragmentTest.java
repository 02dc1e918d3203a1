package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.ui.ExchangeScenicActivity;
import com.norlebex.greenway.ui.GuideActivity;
import com.norlebex.greenway.ui.LauncherActivity;
import com.norlebex.greenway.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** The home tab of the main screen: the home page's sections and the feed from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @Test
    public void homeTabShowsPlaceAndFeedFromServer() throws Exception {
        AccountTestServer.get();
        // without a fix (another test's may linger) the home names the green road's city
        AccountTestServer.fix(null, null);
        main = (MainActivity) (screen = Robolectric.buildActivity(MainActivity.class).setup().visible()).get();
        RecyclerView feed = main.findViewById(R.id.homeRecycleView);
        AccountTestServer.waitFor(() -> all(feed).contains("Blossom week"));
        assertEquals("Hangzhou", ((TextView) main.findViewById(R.id.home_title_city_tv)).getText().toString());
        // the fold at the top opens the green road's card
        feed.scrollToPosition(0);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        View fold = main.findViewById(R.id.placeholderView);
        assertTrue(fold.getHeight() > 20);
        fold.performClick();
        assertEquals("com.norlebex.greenway.home.detail.BusinessCardActivity",
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // the page's functions, plays, food, routes and guides, and the feed's cards with their type and topics
        String home = all(feed);
        for (String shown : new String[]{"Live", "Must play", "Pagoda Hill", "Pond Fish House", "Lake loop", "Causeway walk",
                "A day by the lake", "lakeside", "Tea country", "#游记", "#线路"}) {
            assertTrue(shown + " in " + home, home.contains(shown));
        }
        assertFalse(home.contains("#null"));
        // the function icons, feature cards, food and guides get room for their pictures (not the 1-pixel placeholder)
        assertTrue(pictureHeight(find(feed, "Live"), R.id.item_home_btn_icon_iv) > 20);
        assertTrue(pictureHeight(find(feed, "Lakeside paths for walking and cycling."), R.id.imageView) > 20);
        assertTrue(pictureHeight(find(feed, "Pond Fish House"), R.id.imageView) > 20);
        assertTrue(pictureHeight(find(feed, "A day by the lake"), R.id.imageView) > 20);

        // the food section's "see all" lists the restaurants with their price
        View food = find(feed, "Pond Fish House");
        while (food.getParent() != feed) food = (View) food.getParent();
        tap(find(food, "See all"));
        android.app.Activity foods = Robolectric.buildActivity(com.norlebex.greenway.home.list.FoodListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        AccountTestServer.waitFor(() -> texts(foods.getWindow().getDecorView()).contains("Pond Fish House"));
        assertTrue(texts(foods.getWindow().getDecorView()).contains("\u00a5120"));
        assertTrue(texts(foods.findViewById(R.id.titleBar)).contains("Food"));
        // the guides' "see all" lists them under their title
        View guides = find(feed, "A day by the lake");
        while (guides.getParent() != feed) guides = (View) guides.getParent();
        tap(find(guides, "See all"));
        android.app.Activity guideList = Robolectric.buildActivity(com.norlebex.greenway.home.list.GuideListActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().visible().get();
        assertTrue(texts(guideList.findViewById(R.id.titleBar)).contains("Guides"));

        // a card opens what it links to
        tap(find(feed, "Blossom week"));
        Intent opened = shadowOf(main).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.travels.TravelsDetailActivity", opened.getComponent().getClassName());

        // a topic tab shows that topic's cards only
        tap(find(feed, "Cycling"));
        AccountTestServer.waitFor(() -> !all(feed).contains("Blossom week"));
        assertTrue(all(feed).contains("New bike lanes"));
        assertFalse(all(feed).contains("Blossom week"));
    }

    @Test
    public void aLaterFixInsideAGreenwayNamesItOnBothTabsAndThePicker() throws Exception {
        launch();
        TextView place = main.findViewById(R.id.home_title_city_tv);
        View find = main.findViewById(R.id.service_button_layout1);
        AccountTestServer.waitFor(() -> find(find, "Hangzhou") != null);
        assertEquals("Hangzhou", place.getText().toString());
        // the first fix after the home page has loaded, the next one two minutes on: the range check finds the park
        gps(30.26, 120.09);
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofMinutes(2));
        gps(30.2601, 120.0901);
        AccountTestServer.waitFor(() -> find(find, "Mountain Forest Park") != null);
        assertEquals("Mountain Forest Park", place.getText().toString());
        // the find tab lists the park's services only, and its picker names the park with its district
        assertTrue(find(find, "Audio guide") != null && find(find, "Toilets") == null);
        find(find, "Mountain Forest Park").performClick();
        Activity picker = Robolectric.buildActivity(ExchangeScenicActivity.class, started(main)).setup().get();
        assertEquals("Mountain Forest Park", ((TextView) picker.findViewById(R.id.location)).getText().toString());
        assertEquals("Xihu District", ((TextView) picker.findViewById(R.id.location_name)).getText().toString());
    }

    @Test
    public void anAreaPickedInThePickerListsItsServices() throws Exception {
        launch();
        View find = main.findViewById(R.id.service_button_layout1);
        AccountTestServer.waitFor(() -> find(find, "Toilets") != null);
        find(find, "Hangzhou").performClick();
        Activity picker = Robolectric.buildActivity(ExchangeScenicActivity.class, started(main)).setup().get();
        AccountTestServer.waitFor(() -> find(picker.getWindow().getDecorView(), "Mountain Forest Park") != null);
        tap(find(picker.getWindow().getDecorView(), "Mountain Forest Park"));
        assertTrue(picker.isFinishing());
        AccountTestServer.waitFor(() -> find(find, "Toilets") == null);
        assertTrue(find(find, "Audio guide") != null && find(find, "Toilets") == null);
    }

    private MainActivity main;
    private org.robolectric.android.controller.ActivityController<? extends Activity> screen;

    @org.junit.After
    public void leaveNoLocationNorArea() throws Exception {
        if (main != null) main.endLocation();
        // left in the background: its tabs no longer take the answers of later tests' events
        if (screen != null) screen.pause().stop();
        GreenwayApplication.Companion.setScenicList(null);
        AccountTestServer.fix(null, null);
    }

    /** The app started from its launcher on a fresh install with location on, past the guide: its main screen. */
    private MainActivity launch() throws Exception {
        AccountTestServer.get();
        AccountTestServer.fix(null, null);
        GreenwayApplication.Companion.setScenicList(null);
        // screens of earlier tests left their location callbacks behind; the app starts with none
        java.lang.reflect.Field callbacks = com.tencent.wltsdk.location.LocationManager.class.getDeclaredField("locationCallbackSet");
        callbacks.setAccessible(true);
        ((java.util.Set<?>) callbacks.get(com.tencent.wltsdk.location.LocationManager.INSTANCE)).clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        Activity front = Robolectric.buildActivity(LauncherActivity.class,
                new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)).setup().get();
        for (Intent next; ; front = (screen = Robolectric.buildActivity(Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup()).get()) {
            if (front instanceof GuideActivity) {
                while (GuideActivity.Companion.showGuide(front)) Thread.sleep(10);
                front.findViewById(R.id.guide_skip).performClick();
            }
            if ((next = started(front)) == null) return main = (MainActivity) front;
        }
    }

    /** The next screen this one started (not the system's permission request), or null. */
    private static Intent started(Activity from) {
        Intent next = shadowOf(from).getNextStartedActivity();
        while (next != null && next.getComponent() == null) next = shadowOf(from).getNextStartedActivity();
        return next;
    }

    /** A fix from the device's GPS. */
    private static void gps(double lat, double lng) {
        Location fix = new Location(LocationManager.GPS_PROVIDER);
        fix.setLatitude(lat);
        fix.setLongitude(lng);
        fix.setTime(System.currentTimeMillis());
        fix.setElapsedRealtimeNanos(android.os.SystemClock.elapsedRealtimeNanos());
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).simulateLocation(fix);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    /** The height of the picture (imageId) of the entry that shows this text. */
    private static int pictureHeight(View text, int imageId) {
        View entry = text;
        while (entry.findViewById(imageId) == null) entry = (View) entry.getParent();
        return entry.findViewById(imageId).getHeight();
    }

    private static void tap(View view) {
        while (!view.isClickable()) view = (View) view.getParent();
        view.performClick();
    }

    /** The texts of every row, scrolling the list through them. */
    private static String all(RecyclerView list) {
        StringBuilder out = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            if (row != null) out.append(texts(row));
        }
        return out.toString();
    }

    private static View find(RecyclerView list, String text) {
        for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
            list.scrollToPosition(i);
            shadowOf(android.os.Looper.getMainLooper()).idle();
            View row = list.getLayoutManager().findViewByPosition(i);
            View found = row == null ? null : find(row, text);
            if (found != null) return found;
        }
        return null;
    }

    private static View find(View view, String text) {
        if (view instanceof TextView && ((TextView) view).getText().toString().equals(text)) return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    private static String texts(View view) {
        StringBuilder out = new StringBuilder();
        if (view instanceof TextView) out.append(((TextView) view).getText()).append('\n');
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) out.append(texts(((ViewGroup) view).getChildAt(i)));
        }
        return out.toString();
    }
}
