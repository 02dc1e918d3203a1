/*
 * Drives the workout running panel directly, without an activity. The pause, go-on and stop
 * callbacks are recorded into a list so their order can be checked. Statistic data for each sport
 * type is fed in to check the title, unit and distance the panel shows. Visibility of the stop and
 * go-on buttons is checked after each tap, so the tests rely on the panel switching its button set
 * on pause and on go-on.
 */
package com.norlebex.greenway.sport.widget;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.view.View;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.sport.SportStatisticData;

import java.util.ArrayList;
import java.util.List;

import kotlin.Unit;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/** The running panel of a workout: pause, go on, stop by long press, and the live figures. */
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class RunningWidgetTest {

    @Test
    public void pauseOffersStopAndGoOnAndOnlyALongPressStops() {
        // A null attribute set is enough here: the panel inflates its own child views, and
        // findViewById then reaches them.
        RunningWidget widget = new RunningWidget(RuntimeEnvironment.getApplication(), null);
        List<String> calls = new ArrayList<>();
        // The setters take Kotlin function types, so each lambda returns Unit.INSTANCE; the
        // suffixed names are how Kotlin internal members appear from Java.
        widget.setOnPauseClick$app_officialRelease(() -> { calls.add("pause"); return Unit.INSTANCE; });
        widget.setOnGoOnClick$app_officialRelease(() -> { calls.add("goon"); return Unit.INSTANCE; });
        widget.setOnStopClick(() -> { calls.add("stop"); return Unit.INSTANCE; });

        View stop = widget.findViewById(R.id.sportStop);
        widget.findViewById(R.id.pause).performClick();
        assertEquals(View.VISIBLE, stop.getVisibility());
        assertEquals(View.VISIBLE, widget.findViewById(R.id.goon).getVisibility());

        // A plain click on the stop button must not reach the stop callback, so the list still
        // holds only "pause".
        stop.performClick();
        assertEquals(List.of("pause"), calls);
        // Only the long press adds "stop", and it comes after "pause".
        stop.performLongClick();
        assertEquals(List.of("pause", "stop"), calls);

        // Going on brings back the pause button, hides stop again and records "goon" third.
        widget.findViewById(R.id.goon).performClick();
        assertEquals(View.VISIBLE, widget.findViewById(R.id.pause).getVisibility());
        assertEquals(View.GONE, stop.getVisibility());
        assertEquals(List.of("pause", "stop", "goon"), calls);
    }

    @Test
    public void figuresShowSpeedForCyclingAndStepsForWalking() {
        RunningWidget widget = new RunningWidget(RuntimeEnvironment.getApplication(), null);
        SportStatisticData cycling = new SportStatisticData("cycling", "1");
        // 2500 is shown as "2.50", so the value is divided by 1000 and printed with two decimals.
        cycling.setDistance(2500);
        widget.setStatisticData(cycling);
        assertEquals("绿道骑行", text(widget, R.id.runningTitle));
        assertEquals("Km/H", text(widget, R.id.velocityUnit));
        assertEquals("2.50", text(widget, R.id.runningDistance));

        // Walking switches the unit label from speed to steps on the same panel instance.
        widget.setStatisticData(new SportStatisticData("walk", "2"));
        assertEquals("绿道步行", text(widget, R.id.runningTitle));
        assertEquals("步数", text(widget, R.id.velocityUnit));
    }

    /**
     * A type the panel has no branch for, here "swim", must end in a RuntimeException rather than
     * a blank panel.
     */
    @Test(expected = RuntimeException.class)
    public void anUnknownSportTypeIsRefused() {
        new RunningWidget(RuntimeEnvironment.getApplication(), null)
                .setStatisticData(new SportStatisticData("swim", "3"));
    }

    /**
     * Assumes the id belongs to a TextView; any other view type fails with a ClassCastException.
     */
    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
