/*
 * Checks that DateUtils counts calendar days between two millisecond times, both signed and
 * absolute.
 */
package app.date;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.Calendar;

/** Calendar-day arithmetic of the event and message lists. */
public class DateUtilsTest {

    private static long at(int day, int hour, int minute) {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes seconds and milliseconds, so two times differ only by day, hour and
        // minute, in the default time zone.
        calendar.clear();
        calendar.set(2024, Calendar.MARCH, day, hour, minute);
        return calendar.getTimeInMillis();
    }

    @Test
    public void countsCalendarDaysNotHours() {
        assertEquals(0, DateUtils.INSTANCE.daysBetween(at(5, 0, 1), at(5, 23, 59)));
        assertEquals(1, DateUtils.INSTANCE.daysBetween(at(5, 23, 59), at(6, 0, 1)));
        // These are 44 hours apart, yet still two calendar days.
        assertEquals(2, DateUtils.INSTANCE.daysBetweenMillis(at(5, 12, 0), at(7, 8, 0)));
    }

    @Test
    public void anEarlierEndIsNegativeButDayDiffIsNot() {
        assertEquals(-3, DateUtils.INSTANCE.daysBetween(at(9, 10, 0), at(6, 10, 0)));
        // dayDiff drops the sign that daysBetween keeps.
        assertEquals(3, DateUtils.Companion.dayDiff(at(9, 10, 0), at(6, 10, 0)));
        assertEquals(0, DateUtils.Companion.dayDiff(at(9, 1, 0), at(9, 22, 0)));
    }
}
