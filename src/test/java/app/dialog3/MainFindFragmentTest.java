package app.dialog3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.norlebex.greenway.R;
import com.norlebex.greenway.fragment.FindSportListActivityNew1;
import com.norlebex.greenway.fragment.MessageEvent;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.ui.MainActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

/** The find tab: the services from the server stand-in open their pages, and a module card opens its topic's page. */
@RunWith(RobolectricTestRunner.class)
public class MainFindFragmentTest {

    @org.junit.After
    public void forgetTheFix() throws Exception {
        AccountTestServer.fix(null, null);
    }

    /** The main screen of a user without a location fix, on its find tab. */
    private static ActivityController<MainActivity> findTabWithoutAFix() throws Exception {
        AccountTestServer.get();
        AccountTestServer.fix(null, null);
        ActivityController<MainActivity> screen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        screen.get().findViewById(R.id.navigation_btn_find).performClick();
        return screen;
    }

    @Test
    public void servicesAndModulesOpenTheirPages() throws Exception {
        ActivityController<MainActivity> screen = findTabWithoutAFix();
        MainActivity main = screen.get();
        View page = main.findViewById(R.id.service_button_layout1);
        AccountTestServer.waitFor(() -> find(page, "Spring walks") != null);

        // the place name opens the scenic area picker, which tells a user without a fix that location is off
        find(page, "Hangzhou").performClick();
        com.norlebex.greenway.ui.ExchangeScenicActivity picker = Robolectric.buildActivity(
                com.norlebex.greenway.ui.ExchangeScenicActivity.class, shadowOf(main).getNextStartedActivity()).setup().get();
        assertEquals("未开启定位", ((TextView) picker.findViewById(R.id.location)).getText().toString());
        // and shows no blank place row under it
        assertEquals(View.GONE, picker.findViewById(R.id.location_name).getVisibility());

        // the toilets service opens the toilet finder of its scenic area
        GridView grid = (GridView) parent(find(page, "Toilets"), GridView.class);
        grid.performItemClick(null, 0, 0);
        Intent toilets = shadowOf(main).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.ixvotia.ui.IxvoTiaActivity", toilets.getComponent().getClassName());
        assertEquals("s1", toilets.getStringExtra("scenicId"));

        // the last cell of the second page says it opens all the services, and does
        ((androidx.viewpager.widget.ViewPager) page.findViewById(R.id.viewPager)).setCurrentItem(1);
        ((GridView) parent(find(page, "More"), GridView.class)).performItemClick(null, 2, 2);
        assertEquals(com.norlebex.greenway.home.adapter.MainServerActivity.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // a module card opens the page of its topic, which shows the topic's cards
        parent(find(page, "Spring walks"), com.norlebex.greenway.fragment.FindFoodView.class).performClick();
        Intent module = shadowOf(main).getNextStartedActivity();
        ActivityController<FindSportListActivityNew1> topic = Robolectric.buildActivity(FindSportListActivityNew1.class, module).setup();
        AccountTestServer.waitFor(() -> !topic.get().dataList.isEmpty());
        assertFalse(topic.get().dataList.isEmpty());
        topic.pause().stop().destroy();

        // with a fix inside a greenway the app names it, and the picker tells it with its district
        screen.pause().stop(); // the first main screen goes to the background as the second opens
        AccountTestServer.fix(30.2437, 120.149);
        ActivityController<MainActivity> insideScreen = Robolectric.buildActivity(MainActivity.class).setup().visible();
        MainActivity inside = insideScreen.get();
        inside.findViewById(R.id.navigation_btn_find).performClick();
        View here = inside.findViewById(R.id.service_button_layout1);
        AccountTestServer.waitFor(() -> find(here, "West Lake Greenway") != null);
        find(here, "West Lake Greenway").performClick();
        com.norlebex.greenway.ui.ExchangeScenicActivity named = Robolectric.buildActivity(
                com.norlebex.greenway.ui.ExchangeScenicActivity.class, shadowOf(inside).getNextStartedActivity()).setup().get();
        assertEquals("West Lake Greenway", ((TextView) named.findViewById(R.id.location)).getText().toString());
        assertEquals("Xihu District", ((TextView) named.findViewById(R.id.location_name)).getText().toString());
        // the main screen goes to the background: later tests' events find no screen of this one taking their answers
        insideScreen.pause().stop();
    }

    @Test
    public void aServiceTappedAfterThePageLoadsAgainOpensThatService() throws Exception {
        ActivityController<MainActivity> screen = findTabWithoutAFix();
        MainActivity main = screen.get();
        View page = main.findViewById(R.id.service_button_layout1);
        AccountTestServer.waitFor(() -> find(page, "Toilets") != null);
        ViewPager shown = page.findViewById(R.id.viewPager);
        shown.setCurrentItem(1);

        // the home tab tells the place again: the services are built anew, on their first page
        EventBus.getDefault().postSticky(new MessageEvent("Hangzhou"));
        AccountTestServer.waitFor(() -> page.findViewById(R.id.viewPager) != null
                && page.findViewById(R.id.viewPager) != shown && find(page, "Toilets") != null);
        while (shadowOf(main).getNextStartedActivity() != null) {
        }
        ((GridView) parent(find(page, "Toilets"), GridView.class)).performItemClick(null, 0, 0);
        Intent toilets = shadowOf(main).getNextStartedActivity();
        assertEquals("com.norlebex.greenway.ixvotia.ui.IxvoTiaActivity", toilets.getComponent().getClassName());
        screen.pause().stop();
    }

    private static View parent(View view, Class<?> type) {
        while (!type.isInstance(view)) view = (View) view.getParent();
        return view;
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
}
