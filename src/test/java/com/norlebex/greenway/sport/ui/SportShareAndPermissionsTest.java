/*
 * Robolectric tests cover the shared result of a workout and the first-workout permission flow,
 * with login handled by AccountTestServer and SocialTestSupport. aFinishedRun logs a user in and
 * seeds the cache and a sticky SportDataEvent with a 1.2 km, 600 s run. The result screen then
 * uploads the run, and the tests wait with AccountTestServer.waitFor for the server's summary. The
 * share test follows the share button to SportShareActivity and checks the card's figures and
 * labels. The rotation test recreates the result screen and checks that the summary survives. The
 * permission test walks from the prompt dialog to OpenPermissionsActivity, grants location, then
 * opens ExplainPermissionsActivity and its phone-brand dialog.
 */
package com.norlebex.greenway.sport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.norlebex.greenway.R;
import com.norlebex.greenway.SocialTestSupport;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.sport.SportStatisticData;
import com.norlebex.greenway.system.GreenwayApplication;

import app.sport.util.SportDetailCacheManager;
import app.sport.util.TrackData;
import app.synotra.SportDataEvent;

import java.util.ArrayList;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * A finished workout's share card (the result's share button) shows the server's summary; the first
 * workout's prompt opens the permissions screen, which asks for location and opens the makers' instructions.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SportShareAndPermissionsTest {

    /** A user logged in with the given phone has just finished a 1.2 km run of ten minutes. */
    private static void aFinishedRun(String phone) throws Exception {
        AccountTestServer.get();
        SocialTestSupport.login(phone);
        // A 1200 m distance and 600 s duration are what make the share card read 1.20 km and
        // 00:10:00.
        SportStatisticData data = new SportStatisticData("run", "sr1");
        data.setDistance(1200);
        data.setTime(600);
        data.setSportEndTime(System.currentTimeMillis());
        SportDetailCacheManager.INSTANCE.setSportCache(data, new TrackData(0, "run_1", false, 0, 0, false), "run", new ArrayList<>());
        // Posted sticky and last, so the result screen built afterwards receives a workout that is
        // already cached.
        EventBus.getDefault().postSticky(new SportDataEvent(data, null));
    }

    @Test
    public void theShareCardShowsTheUploadedWorkoutsSummary() throws Exception {
        // Each test logs in with its own phone number: 81 here and 82 in the rotation test.
        aFinishedRun("13800000081");
        SportResultActivity result = Robolectric.buildActivity(SportResultActivity.class).setup().get();
        // The upload runs asynchronously, so the summary is null until the server answers.
        AccountTestServer.waitFor(() -> result.getSummary() != null);
        assertNotNull(result.getSummary());

        result.findViewById(R.id.sportResultShare).performClick();
        // The share screen is built from the intent the share click started, so it gets whatever
        // the result screen passed on.
        SportShareActivity share = Robolectric.buildActivity(SportShareActivity.class,
                shadowOf(result).getNextStartedActivity()).setup().get();
        // 1200 m divided by 1000 with two decimals gives "1.20", and 600 s gives "00:10:00".
        assertEquals("1.20", ((TextView) share.findViewById(R.id.sportDistance)).getText().toString());
        assertEquals("00:10:00", ((TextView) share.findViewById(R.id.timeValue)).getText().toString());
        // the figures' labels
        android.view.ViewGroup card = (android.view.ViewGroup) share.findViewById(R.id.sportDistance).getParent();
        // The unit label is taken as the sibling right after the distance view in the same parent,
        // so this check depends on that layout order.
        assertEquals("公里", ((TextView) card.getChildAt(card.indexOfChild(share.findViewById(R.id.sportDistance)) + 1)).getText().toString());
        for (String label : new String[] {"用时", "热量(千卡)"}) {
            java.util.ArrayList<android.view.View> found = new java.util.ArrayList<>();
            share.getWindow().getDecorView().findViewsWithText(found, label, android.view.View.FIND_VIEWS_WITH_TEXT);
            // Each label must appear exactly once in the window; a duplicate or a missing label
            // both fail.
            assertEquals(label, 1, found.size());
        }
        // The percentage is the summary's value followed by "%", so the card shows the server's
        // figure.
        assertEquals(result.getSummary().getPercent() + "%", ((TextView) share.findViewById(R.id.sportPercent)).getText().toString());
    }

    @Test
    public void aTurnedResultScreenKeepsTheUploadedSummary() throws Exception {
        aFinishedRun("13800000082");
        // The controller is kept so the activity can be recreated later.
        ActivityController<SportResultActivity> controller = Robolectric.buildActivity(SportResultActivity.class).setup();
        AccountTestServer.waitFor(() -> controller.get().getSummary() != null);
        assertNotNull(controller.get().getSummary());

        // turning the phone makes the screen anew: it keeps the workout and its summary, not sent again
        SportResultActivity turned = controller.recreate().get();
        assertFalse(turned.isFinishing());
        assertNotNull(turned.getSummary());
        assertTrue(turned.findViewById(R.id.sportResultShare).isEnabled());
        // This class has no tearDown, so the sticky workout is removed here to keep it from later
        // tests.
        EventBus.getDefault().removeAllStickyEvents();
    }

    @Test
    public void theFirstWorkoutsPromptOpensThePermissionsAndTheirInstructions() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SportDetailActivity.class).putExtra(SportDetailActivity.TYPE, "run");
        SportDetailActivity workout = Robolectric.buildActivity(SportDetailActivity.class, start).setup().get();
        // Idling lets the prompt dialog tagged "open_permissions" be added before it is looked up.
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment prompt = (DialogFragment) workout.getSupportFragmentManager().findFragmentByTag("open_permissions");
        prompt.getView().findViewById(R.id.open_permissions_next_tv).performClick();
        OpenPermissionsActivity permissions = Robolectric.buildActivity(OpenPermissionsActivity.class,
                shadowOf(workout).getNextStartedActivity()).setup().get();
        TextView state = permissions.findViewById(R.id.openPermissionsLocationState);
        // No permission has been granted in this test, so location starts as denied.
        assertEquals(permissions.getString(R.string.sport_open_permissions_denied), state.getText().toString());

        permissions.findViewById(R.id.openPermissionsLocation).performClick();
        // The click must request location with REQUEST_LOCATION, the code the callback below is
        // called with.
        assertEquals(OpenPermissionsActivity.REQUEST_LOCATION, shadowOf(permissions).getLastRequestedPermission().requestCode);
        // Robolectric does not deliver the result by itself, so the test grants the permission and
        // then calls the callback directly. The grant comes first so any permission check inside
        // the callback already sees it granted.
        shadowOf(permissions).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        permissions.onRequestPermissionsResult(OpenPermissionsActivity.REQUEST_LOCATION,
                new String[]{Manifest.permission.ACCESS_FINE_LOCATION}, new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(permissions.getString(R.string.sport_open_permissions_granted), state.getText().toString());
        // Once location is granted the button is disabled, so the request cannot be made again.
        assertFalse(permissions.findViewById(R.id.openPermissionsLocation).isEnabled());

        permissions.findViewById(R.id.openPermissionsExplain).performClick();
        ExplainPermissionsActivity explain = Robolectric.buildActivity(ExplainPermissionsActivity.class,
                shadowOf(permissions).getNextStartedActivity()).setup().get();
        explain.findViewById(R.id.phone).performClick();
        // The phone-brand dialog is added through a fragment transaction, which only runs when the
        // main looper is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertNotNull(explain.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof phonebrand.ui.PhoneBrandDialog).findFirst().orElse(null));
    }
}
