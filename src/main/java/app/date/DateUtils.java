package app.date;

import java.util.Calendar;
import java.util.Date;

/**
 * Day arithmetic on calendar days in the device's time zone: two moments of the same day are 0
 * days apart, 23:59 and 00:01 of the next day are 1 day apart. A later first argument gives a
 * negative count.
 */
public final class DateUtils {
    public static final DateUtils INSTANCE = new DateUtils();
    /** The same helper, for callers written against a Kotlin companion. */
    public static final DateUtils Companion = INSTANCE;

    private DateUtils() {
    }

    /** Calendar days from start to end. */
    public int daysBetween(Date start, Date end) {
        return daysBetween(start.getTime(), end.getTime());
    }

    /** Calendar days from startMillis to endMillis. */
    public int daysBetween(long startMillis, long endMillis) {
        return (int) Math.round((dayStart(endMillis) - dayStart(startMillis)) / 86_400_000.0);
    }

    /** Same as daysBetween, under the name the millisecond callers use. */
    public int daysBetweenMillis(long startMillis, long endMillis) {
        return daysBetween(startMillis, endMillis);
    }

    /** Calendar days between two moments, whichever comes first: 0 for the same day. */
    public int dayDiff(long firstMillis, long secondMillis) {
        return Math.abs(daysBetween(firstMillis, secondMillis));
    }

    private static long dayStart(long millis) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(millis);
        calendar.set(Calendar.HOUR_OF_DAY, 0);
        calendar.set(Calendar.MINUTE, 0);
        calendar.set(Calendar.SECOND, 0);
        calendar.set(Calendar.MILLISECOND, 0);
        // Days of a daylight-saving change are 23 or 25 hours long; rounding in daysBetween
        // absorbs the hour.
        return calendar.getTimeInMillis();
    }
}
