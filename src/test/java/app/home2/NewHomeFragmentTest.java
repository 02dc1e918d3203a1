package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.ui.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/** The home tab of the main screen: the home page's sections and the feed from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @Test
    public void homeTabShowsPlaceAndFeedFromServer() throws Exception {
        AccountTestServer.get();
        // without a fix (another test's may linger) the home names the green road's city
        AccountTestServer.fix(null, null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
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
