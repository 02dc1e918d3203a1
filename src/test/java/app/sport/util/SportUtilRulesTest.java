/*
 * Checks the text DistanceFormatter makes from metre counts, and the one-at-a-time order of
 * FunctionQueue. Below 1000 m the distance shows whole metres. Larger ones show kilometres with
 * one decimal, and by 123 km the decimal is gone. The boolean chooses the unit suffix. The queue
 * runs a task at once when idle and holds later ones until finishFunc. On taskFail it drops the
 * waiting tasks and calls the fail listener.
 */
package app.sport.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import kotlin.Unit;
import org.junit.Test;

/** Rules the sport screens rest on: how distances are shown and how queued tasks run one at a time. */
public class SportUtilRulesTest {

    @Test
    public void distanceShowsMetresThenKilometresAndEmptyForZero() {
        // The default locale is pinned to US so the decimal separator is a dot. The finally block
        // restores the previous locale so later tests are unaffected.
        Locale saved = Locale.getDefault();
        Locale.setDefault(Locale.US);
        try {
            assertEquals("", DistanceFormatter.formatDistanceMeters(0, true));
            // 999.9 gives 999m, so the fraction is cut off, not rounded up to 1000.
            assertEquals("999m", DistanceFormatter.formatDistanceMeters(999.9, true));
            // 12345 m is 12.345 km, which shows as 12.3km.
            assertEquals("12.3km", DistanceFormatter.formatDistanceMeters(12345, true));
            assertEquals("123公里", DistanceFormatter.formatDistanceMeters(123456, false));
            // formatDistance parses the string first, so "1500" becomes 1.5km. Text that is not a
            // number throws, as the next test shows.
            assertEquals("1.5km", DistanceFormatter.formatDistance("1500", true));
        } finally {
            Locale.setDefault(saved);
        }
    }

    @Test(expected = NumberFormatException.class)
    public void distanceTextThatIsNoNumberIsRefused() {
        DistanceFormatter.formatDistance("far", true);
    }

    @Test
    public void queuedTasksRunOneAfterAnotherAsEachFinishes() {
        FunctionQueue queue = new FunctionQueue();
        List<String> ran = new ArrayList<>();
        // The queue is idle, so the first task runs inside addFunc. The second one waits.
        queue.addFunc(() -> { ran.add("first"); return Unit.INSTANCE; });
        queue.addFunc(() -> { ran.add("second"); return Unit.INSTANCE; });
        assertEquals(List.of("first"), ran);
        assertTrue(queue.hasTask());
        // finishFunc ends the running task and starts the next waiting one.
        queue.finishFunc();
        assertEquals(List.of("first", "second"), ran);
        assertFalse(queue.hasTask());
    }

    @Test
    public void aFailedTaskDropsTheWaitingOnesAndTellsTheListener() {
        FunctionQueue queue = new FunctionQueue();
        List<String> ran = new ArrayList<>();
        queue.taskFailListener(() -> { ran.add("failed"); return Unit.INSTANCE; });
        queue.addFunc(() -> { ran.add("first"); return Unit.INSTANCE; });
        queue.addFunc(() -> { ran.add("second"); return Unit.INSTANCE; });
        // taskFail ends the running first task, discards the second without running it, and calls
        // the listener once.
        queue.taskFail();
        assertEquals(List.of("first", "failed"), ran);
        assertFalse(queue.hasTask());
    }
}
