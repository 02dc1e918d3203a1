package com.norlebex.greenway;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;

import server.GreenWayServer;

import java.util.ArrayList;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/**
 * Starts the app the way its host does, on a phone with a network: the application, then the launcher with
 * its intent, following each activity it starts, and prints the visible texts of the activity in front once
 * its data has come (each list's rows as scrolled through); the plain start leaves the guide and prints the
 * main screen too. -Dactivity and -Dextras (key:type=value,...) start another activity instead.
 */
@RunWith(RobolectricTestRunner.class)
public class StartScreenTest {
    private GreenWayServer server;

    @Before
    public void startServer() throws Exception {
        server = GreenWayServer.start(0);
        System.setProperty("greenway.api.baseUrl", server.baseUrl());
        com.norlebex.greenway.login.AccountTestServer.online();
    }

    @After
    public void stopServer() {
        // the screen in front goes to the background: later tests' events find no screen of this one taking their answers
        inFront.pause().stop();
        server.close();
    }

    @Test
    public void startShowsGuideThenMainScreenWithTabs() throws Exception {
        String name = System.getProperty("activity", "com.norlebex.greenway.ui.LauncherActivity");
        Intent intent = new Intent(Intent.ACTION_MAIN);
        intent.addCategory(Intent.CATEGORY_LAUNCHER);
        addExtras(intent, System.getProperty("extras", ""));
        Activity front = follow(start(Class.forName(name), intent));
        print(front);
        if (System.getProperty("activity") == null) {
            // The guide is due on a fresh install; leaving it opens the main screen with its tabs.
            assertEquals("com.norlebex.greenway.ui.GuideActivity", front.getClass().getName());
            // the guide marks itself seen on the disk executor; leaving it before that would show it again
            for (int i = 0; i < 500 && com.norlebex.greenway.ui.GuideActivity.Companion.showGuide(front); i++) {
                Thread.sleep(10);
            }
            front.findViewById(R.id.guide_skip).performClick();
            Activity main = follow(front);
            assertEquals("com.norlebex.greenway.ui.MainActivity", main.getClass().getName());
            // its tabs with the server's data: the home feed's cards, the find tab's services
            List<String> shown = print(main);
            assertTrue(shown.toString(), shown.containsAll(List.of("Blossom week", "New bike lanes", "Toilets", "Car services")));
            assertTrue(main.findViewById(R.id.main_navigation_bar).isShown());
            // The home tab shows its feed; the guide tab its map, the find tab its page.
            assertTrue(main.findViewById(R.id.homeRecycleView).isShown());
            main.findViewById(R.id.navigation_btn_guide).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(main.findViewById(R.id.home_guide_view).isShown());
            main.findViewById(R.id.navigation_btn_find).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            assertTrue(((View) main.findViewById(R.id.main_find_fragment).getParent()).isShown());
            // the mine tab: the login prompt, the settings and the functions, each with its text
            main.findViewById(R.id.navigation_btn_mine).performClick();
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            List<String> mine = visibleTexts(main.findViewById(R.id.main_navigation_bar).getRootView());
            assertTrue(mine.toString(), mine.containsAll(List.of(main.getString(R.string.home_mine_login),
                    main.getString(R.string.mine_setting), main.getString(R.string.home_mine_order), main.getString(R.string.home_mine_help))));
        }
    }

    /** Prints the activity's visible texts once they stay the same for a second (its answers have come). */
    private static List<String> print(Activity front) throws InterruptedException {
        List<String> shown = visibleTexts(front.getWindow().getDecorView());
        for (long end = System.currentTimeMillis() + 10_000, still = 0; still < 1000 && System.currentTimeMillis() < end; ) {
            Thread.sleep(200);
            org.robolectric.shadows.ShadowLooper.idleMainLooper();
            List<String> now = visibleTexts(front.getWindow().getDecorView());
            still = now.equals(shown) ? still + 200 : 0;
            shown = now;
        }
        System.out.println("== " + front.getClass().getName());
        shown.forEach(System.out::println);
        return shown;
    }

    private static ActivityController<? extends Activity> inFront;

    private static Activity start(Class<?> type, Intent intent) {
        @SuppressWarnings("unchecked")
        ActivityController<? extends Activity> c =
                Robolectric.buildActivity((Class<? extends Activity>) type, intent.setClass(
                        org.robolectric.RuntimeEnvironment.getApplication(), type));
        return (inFront = c).setup().get();
    }

    /** Starts each activity that the front one started, until one starts none. */
    private static Activity follow(Activity front) throws Exception {
        for (int i = 0; i < 5; i++) {
            Intent next = Shadows.shadowOf(front).getNextStartedActivity();
            // none, or the system's permission request (the home tab asks for the location)
            if (next == null || next.getComponent() == null) {
                break;
            }
            front = start(Class.forName(next.getComponent().getClassName()), next);
        }
        return front;
    }

    private static void addExtras(Intent intent, String extras) {
        for (String pair : extras.split(",")) {
            if (pair.isEmpty()) continue;
            String[] kv = pair.split("=", 2);
            String[] key = kv[0].split(":");
            if (key.length > 1 && key[1].equals("int")) intent.putExtra(key[0], Integer.parseInt(kv[1]));
            else if (key.length > 1 && key[1].equals("boolean")) intent.putExtra(key[0], Boolean.parseBoolean(kv[1]));
            else intent.putExtra(key[0], kv[1]);
        }
    }

    private static List<String> visibleTexts(View view) {
        List<String> out = new ArrayList<>();
        if (!view.isShown()) return out;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof RecyclerView && ((RecyclerView) view).getAdapter() != null
                && ((RecyclerView) view).getLayoutManager() != null && ((RecyclerView) view).getLayoutManager().canScrollVertically()
                && ((RecyclerView) view).getAdapter().getItemCount() < 1000) {
            // a list (not an endless banner): its rows, as the user scrolls down through them
            RecyclerView list = (RecyclerView) view;
            for (int i = 0; i < list.getAdapter().getItemCount(); i++) {
                list.scrollToPosition(i);
                org.robolectric.shadows.ShadowLooper.idleMainLooper();
                View row = list.getLayoutManager().findViewByPosition(i);
                if (row != null) out.addAll(visibleTexts(row));
            }
            list.scrollToPosition(0);
            return out;
        }
        if (view instanceof ViewGroup) {
            ViewGroup g = (ViewGroup) view;
            for (int i = 0; i < g.getChildCount(); i++) out.addAll(visibleTexts(g.getChildAt(i)));
        }
        return out;
    }
}
