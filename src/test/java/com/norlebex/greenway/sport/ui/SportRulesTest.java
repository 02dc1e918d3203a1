/*
 * Robolectric tests check the workout rules without a running server. Most tests seed
 * SportDetailCacheManager with a workout and post it as a sticky SportDataEvent, then open the
 * result screen or the cache dialog. They then check its text, the activity it starts and whether
 * the cache still holds the workout. resultOf fixes the order: cache first, then the sticky event,
 * then the activity that reads both. tearDown resets the application-wide scenic list, the base
 * URL property and the sticky events, so state kept in these singletons does not carry over
 * between tests.
 */
package com.norlebex.greenway.sport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.norlebex.greenway.R;
import com.norlebex.greenway.network.model.Position;
import com.norlebex.greenway.sport.SportStatisticData;
import com.norlebex.greenway.system.GreenwayApplication;
import com.tencent.wltsdk.base.network.HttpManager;

import app.sport.util.SportDetailCacheManager;
import app.sport.util.TrackData;
import app.sport.widget.SportDetailCacheDialog;
import app.synotra.SportDataEvent;
import app.synotra.SportResultBuilder;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The rules a workout rests on: GO only on the greenway, too short a workout is not kept, a
 * failed upload keeps the workout in the cache, and the cache dialog saves a finished workout or
 * resumes an interrupted one; the record's sport type codes.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SportRulesTest {

    @After
    public void tearDown() {
        // The scenic list is shared by the whole application; a value left by another test could
        // put the next test on the greenway.
        GreenwayApplication.Companion.setScenicList(null);
        // Clears the unreachable address that aFailedUploadKeepsTheWorkoutForLater sets.
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        // Sticky events stay in the default EventBus across tests, so without this the next result
        // screen could read this test's workout.
        EventBus.getDefault().removeAllStickyEvents();
    }

    /**
     * Same polling as elsewhere: up to 500 rounds of idling the main looper and sleeping 10 ms,
     * returning silently on timeout.
     */
    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /**
     * A run on route sr1 lasting 600 s with its end time set to now; only the distance varies
     * between tests.
     */
    private static SportStatisticData finished(double metres) {
        SportStatisticData data = new SportStatisticData("run", "sr1");
        data.setDistance(metres);
        data.setTime(600);
        data.setSportEndTime(System.currentTimeMillis());
        return data;
    }

    private static SportResultActivity resultOf(SportStatisticData data) {
        SportDetailCacheManager.INSTANCE.setSportCache(data, new TrackData(0, "run_1", false, 0, 0, false), "run", new ArrayList<>());
        // Posted sticky so the activity built afterwards still receives it.
        EventBus.getDefault().postSticky(new SportDataEvent(data, null));
        // Built without an intent, so the screen reads its workout from the sticky event and the
        // cache.
        return Robolectric.buildActivity(SportResultActivity.class).setup().get();
    }

    @Test
    public void goIsRefusedOffTheGreenway() {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SportDetailActivity.class).putExtra(SportDetailActivity.TYPE, "run");
        // No scenic list is set in this test, so the user counts as off the greenway.
        SportDetailActivity workout = Robolectric.buildActivity(SportDetailActivity.class, start).setup().get();
        workout.findViewById(R.id.go).performClick();
        assertEquals("请到绿道内使用该功能", ShadowToast.getTextOfLatestToast());
        // The running panel stays GONE because GO was refused.
        assertEquals(View.GONE, workout.findViewById(R.id.runningWidget).getVisibility());
    }

    @Test
    public void aWorkoutOfFiftyMetresOrLessIsNeitherUploadedNorKept() {
        // Exactly 50 m is at the limit and still counts as too short.
        SportResultActivity result = resultOf(finished(50));
        assertEquals(result.getString(R.string.sport_result_too_short),
                ((TextView) result.findViewById(R.id.sportResultState)).getText().toString());
        // A null summary means nothing was uploaded, and isSportDetail false means the cache was
        // emptied.
        assertNull(result.getSummary());
        assertFalse(SportDetailCacheManager.INSTANCE.isSportDetail());
    }

    @Test
    public void aFailedUploadKeepsTheWorkoutForLater() throws Exception {
        // Nothing listens on port 9 of this machine.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, "http://127.0.0.1:9/");
        // At 1200 m the workout is long enough, so an upload is attempted and fails to connect.
        SportResultActivity result = resultOf(finished(1200));
        String failed = result.getString(R.string.sport_result_upload_failed);
        // The failure arrives asynchronously, so the test waits for the state text to change.
        await(() -> failed.equals(((TextView) result.findViewById(R.id.sportResultState)).getText().toString()));
        assertEquals(failed, ((TextView) result.findViewById(R.id.sportResultState)).getText().toString());
        // With no summary from the server there is nothing to share, so the share button stays
        // disabled.
        assertFalse(result.findViewById(R.id.sportResultShare).isEnabled());
        // The workout stays cached as finished, ready to be uploaded later.
        assertTrue(SportDetailCacheManager.INSTANCE.isSportFinished());
    }

    @Test
    public void theCacheDialogSavesAFinishedWorkoutAndResumesAnInterruptedOne() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // A 900 m workout with an end time counts as finished.
        SportStatisticData done = finished(900);
        SportDetailCacheManager.INSTANCE.setSportCache(done, new TrackData(0, "run_1", false, 0, 0, false), "run", new ArrayList<>());
        SportDetailCacheDialog dialog = SportDetailCacheDialog.Companion.newInstance();
        dialog.show(host.getSupportFragmentManager(), "cache");
        // The dialog's view exists only after the main looper runs the fragment transaction.
        shadowOf(Looper.getMainLooper()).idle();
        // For a finished workout, "next" opens the result screen with the cached data reposted as
        // a sticky event, distance 900, and empties the cache.
        dialog.getView().findViewById(R.id.sport_detail_cache_next_tv).performClick();
        assertEquals(SportResultActivity.class.getName(), shadowOf(host).getNextStartedActivity().getComponent().getClassName());
        assertEquals(900, EventBus.getDefault().getStickyEvent(SportDataEvent.class).getData().getDistance(), 0.1);
        assertFalse(SportDetailCacheManager.INSTANCE.isSportDetail());

        // Unlike done, this walk has no end time or duration set, and its TrackData differs in the
        // third argument.
        SportStatisticData cut = new SportStatisticData("walk", "sr2");
        cut.setDistance(300);
        SportDetailCacheManager.INSTANCE.setSportCache(cut, new TrackData(0, "walk_1", true, 0, 0, false), "walk", new ArrayList<>());
        SportDetailCacheDialog resume = SportDetailCacheDialog.Companion.newInstance();
        resume.show(host.getSupportFragmentManager(), "cache2");
        shadowOf(Looper.getMainLooper()).idle();
        resume.getView().findViewById(R.id.sport_detail_cache_next_tv).performClick();
        Intent again = shadowOf(host).getNextStartedActivity();
        assertEquals(SportDetailActivity.class.getName(), again.getComponent().getClassName());
        // Resuming reopens the workout screen with RESTORE true and the type and route id of the
        // cached workout.
        assertTrue(again.getBooleanExtra(SportDetailActivity.RESTORE, false));
        assertEquals("walk", again.getStringExtra(SportDetailActivity.TYPE));
        assertEquals("sr2", again.getStringExtra(SportDetailActivity.ROUTE_ID));
    }

    @Test
    public void theRecordCarriesTheSportTypeCode() {
        // An empty track is enough, since the code depends only on the type string.
        ArrayList<ArrayList<Position>> track = new ArrayList<>();
        String[] types = {"walk", "run", "cycling"};
        // The two arrays are index-aligned: walk is 1, run is 2, cycling is 3.
        int[] codes = {1, 2, 3};
        for (int i = 0; i < types.length; i++) {
            // A fresh builder for each type, so no result carries over from the previous loop
            // pass.
            SportResultBuilder builder = new SportResultBuilder();
            builder.buildSportResult(new SportStatisticData(types[i], ""), track);
            assertEquals(codes[i], builder.getSportResultData().getType());
        }
    }
}
