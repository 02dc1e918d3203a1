/*
 * Follows a workout from a recommended-route card to the running clock. The adapter's item click
 * starts SportDetailActivity through the application, and that intent is kept. A scenic area is
 * then picked on ExchangeScenicActivity, which sets the app-wide scenic list. The sport screen is
 * then built from the kept intent, and the clock is run by idling the main looper one second at a
 * time. The second test restores a workout with an empty cache and checks that the clock starts on
 * its own.
 */
package com.norlebex.greenway.sport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.synotra.RecommendRouteAdapter;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.ui.ExchangeScenicActivity;
import com.norlebex.greenway.system.GreenwayApplication;
import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.SportRecommendRoute;
import com.tencent.wltsdk.base.system.BaseApplication;
import com.tencent.wltsdk.base.widget.recyclerviewtool.BaseViewHolder;

import java.util.concurrent.TimeUnit;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/**
 * A workout from a recommended route: the route opens the sport screen, whose ready panel names the
 * route and its distance from the user; with the scenic area picked
 * by hand (the find tab's place name opens the picker), GO starts the clock, stop ends it.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SportDetailActivityTest {

    @Test
    public void aWalkingRouteOpensTheWorkoutWhichCountsUntilStopped() throws Exception {
        // The 1 in this route leads to the "walk" type checked below.
        SportRecommendRoute route = new SportRecommendRoute("sr1", 1, "Lakeside", null, "0");
        // A single-route adapter with a no-op callback, used without a RecyclerView.
        RecommendRouteAdapter adapter = new RecommendRouteAdapter(List.of(route), false, () -> Unit.INSTANCE);
        FrameLayout parent = new FrameLayout(RuntimeEnvironment.getApplication());
        // The holder is created and bound by hand under a plain FrameLayout, enough to make its
        // item view clickable.
        BaseViewHolder holder = adapter.onCreateViewHolder(parent, 0);
        adapter.onBindViewHolder(holder, 0);
        assertEquals("Lakeside", ((TextView) holder.itemView.findViewById(R.id.name)).getText().toString());
        holder.itemView.performClick();

        // The click starts the screen through the application context, so the start is read from
        // the application's shadow.
        Intent started = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("walk", started.getStringExtra(SportDetailActivity.TYPE));
        assertEquals("sr1", started.getStringExtra(SportDetailActivity.ROUTE_ID));

        // The scenic area picked by hand, where GO is allowed.
        AccountTestServer.get();
        ExchangeScenicActivity picker = Robolectric.buildActivity(ExchangeScenicActivity.class).setup().get();
        assertEquals("切换景区", ((com.norlebex.greenway.widget.TitleBar) picker.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        RecyclerView areas = picker.findViewById(R.id.recyclerView);
        // The area rows come from the server. Child 0 is not the area, so the test waits until a
        // second child exists.
        AccountTestServer.waitFor(() -> areas.getChildCount() > 1);
        TextView lake = (TextView) ((ViewGroup) areas.getChildAt(1)).getChildAt(0);
        assertEquals("West Lake Greenway", lake.getText().toString());
        // Picking an area sets the app-wide scenic list and finishes the picker; it is set back to
        // null at the end so later tests do not inherit it.
        lake.performClick();
        assertTrue(picker.isFinishing());
        assertEquals("West Lake Greenway", GreenwayApplication.Companion.getScenicList().getName());
        org.robolectric.android.controller.ActivityController<SportDetailActivity> screen =
                Robolectric.buildActivity(SportDetailActivity.class, started).setup();
        SportDetailActivity activity = screen.get();
        // The ready panel names the picked route and how far it is from the last fix.
        TextView routeName = activity.findViewById(R.id.routeShortName);
        AccountTestServer.waitFor(() -> routeName.getText().length() > 0);
        // The card showed "Lakeside", but the ready panel shows the route's name as loaded by its
        // id.
        assertEquals("Lakeside running track", routeName.getText().toString());
        String away = ((TextView) activity.findViewById(R.id.routeShortDistance)).getText().toString();
        // The distance reads "距您" followed by a number and " m" or " km", for example "距您1.2 km".
        assertTrue(away, away.matches("距您[0-9.]+ k?m"));
        activity.findViewById(R.id.go).performClick();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.runningWidget).getVisibility());
        // Three one-second idles move the clock on three seconds, so the time is 3.
        for (int second = 0; second < 3; second++) {
            ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        }
        assertEquals(3, activity.getStatisticData().getTime());

        activity.findViewById(R.id.pause).performClick();
        // Five more seconds while paused leave the time at 3.
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(3, activity.getStatisticData().getTime());
        // Stop ends the workout only on a long press.
        activity.findViewById(R.id.sportStop).performLongClick();
        assertTrue(activity.isFinishing());
        // The finished screen goes away, and its location updates with it.
        screen.pause().stop().destroy();
        GreenwayApplication.Companion.setScenicList(null);
    }

    @Test
    public void aWorkoutToRestoreWithNothingCachedGoesOnAsANewOne() {
        // Emptying the sport cache means the restore below finds nothing to bring back.
        app.sport.util.SportDetailCacheManager.INSTANCE.clearSportCache();
        Intent restore = new Intent(RuntimeEnvironment.getApplication(), SportDetailActivity.class)
                .putExtra(SportDetailActivity.TYPE, "walk")
                .putExtra(SportDetailActivity.ROUTE_ID, "")
                .putExtra(SportDetailActivity.RESTORE, true);
        org.robolectric.android.controller.ActivityController<SportDetailActivity> screen =
                Robolectric.buildActivity(SportDetailActivity.class, restore).setup();
        SportDetailActivity activity = screen.get();
        // The running widget shows straight away, without pressing GO.
        assertEquals(View.VISIBLE, activity.findViewById(R.id.runningWidget).getVisibility());
        assertEquals("walk", activity.getStatisticData().getType());
        // Two seconds of looper time make the time 2, so the restored workout's clock started by
        // itself.
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        assertEquals(2, activity.getStatisticData().getTime());
        screen.pause().stop().destroy();
    }
}
