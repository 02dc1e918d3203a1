package app.home2;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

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

/** The home tab of the main screen: the home page and the feed from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class NewHomeFragmentTest {

    @Test
    public void homeTabShowsPlaceAndFeedFromServer() throws Exception {
        AccountTestServer.get();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        RecyclerView feed = main.findViewById(R.id.homeRecycleView);
        AccountTestServer.waitFor(() -> texts(feed).contains("Blossom week"));
        assertTrue(texts(feed).contains("Blossom week"));
        assertEquals("Hangzhou", ((TextView) main.findViewById(R.id.home_title_city_tv)).getText().toString());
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
