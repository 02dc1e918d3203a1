/*
 * Each case starts LogReportUtil with an empty host so every send fails, then drains the main
 * looper so the queued work has run. It then checks the rows LogDbHelper holds, and starts a
 * second instance whose init loads those rows into localLogs and localEvents. Stored text comes
 * back Base64-encoded, so each check decodes it before comparing.
 */
package qs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.os.Looper;
import android.util.Base64;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The log report: entries that cannot be sent are written to the local database and read back
 * (and resent) by the next init. The server host here is empty, so every request fails at once
 * without touching the network.
 */
@RunWith(RobolectricTestRunner.class)
public class LogReportUtilTest {

    /**
     * The application context is shared by the util and by LogDbHelper, so both open the same
     * database file.
     */
    private Context context;

    @Before
    public void setUp() {
        context = RuntimeEnvironment.getApplication();
    }

    /**
     * Idling after init lets any work that init posts to the main looper finish, such as loading
     * stored rows, before the caller reads the lists.
     */
    private LogReportUtil started() {
        LogReportUtil util = new LogReportUtil();
        util.init(context, "", "app-id", "account");
        idle();
        return util;
    }

    /**
     * Robolectric keeps posted tasks queued until the looper is idled; without this call the
     * failed sends would not have reached the database yet.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private int rows(String table) {
        SQLiteDatabase db = new LogDbHelper(context).getReadableDatabase();
        // The table name is joined into the SQL text, so only the LogDbHelper constants are passed
        // in.
        try (Cursor cursor = db.rawQuery("select count(*) from " + table, null)) {
            // count(*) always yields one row, so moveToFirst needs no check.
            cursor.moveToFirst();
            return cursor.getInt(0);
        }
    }

    @Test
    public void failedLogIsStoredAndReadBackByTheNextInit() {
        started().sendLogImmediately("route 12 opened");
        idle();
        assertEquals(1, rows(LogDbHelper.LOG_TABLE));

        LogReportUtil next = started();

        assertEquals(1, next.localLogs.size());
        LogReportUtil.LogRecord record = next.localLogs.get(0);
        assertEquals(LogReportUtil.TYPE_LOG, record.getType());
        assertEquals("route 12 opened", new String(Base64.decode(record.getLogs(), Base64.DEFAULT)));
        // The resend failed too, but a stored row is never stored a second time.
        assertEquals(1, rows(LogDbHelper.LOG_TABLE));
    }

    @Test
    public void failedMessageAndEventAreStoredWithTheirFields() {
        LogReportUtil util = started();
        // The message and the event fail alike, but the next init loads them into separate lists:
        // the message under TYPE_MSG in localLogs, and the event with its name, value and info in
        // localEvents.
        util.sendMessage("hello");
        util.reportEvent("share", "wechat", "spot 7");
        idle();

        LogReportUtil next = started();

        assertEquals(1, next.localLogs.size());
        assertEquals(LogReportUtil.TYPE_MSG, next.localLogs.get(0).getType());
        assertEquals(1, next.localEvents.size());
        LogReportUtil.EventRecord event = next.localEvents.get(0);
        assertEquals("share", event.getDefinedName());
        assertEquals("wechat", event.getDefinedValue());
        assertEquals("spot 7", event.getDefinedInfo());
    }

    @Test
    public void shortLogsWaitInTheBufferUntilItIsFull() {
        LogReportUtil util = started();
        // With the last argument false, a short entry stays in logBuffer and nothing is written.
        util.appendLog(false, 1000L, "abc", false);
        idle();
        assertEquals("abc", util.logBuffer);
        assertEquals(0, rows(LogDbHelper.LOG_TABLE));

        StringBuilder rest = new StringBuilder();
        // The loop stops at MAX_STR_LEN minus 3 characters, so "abc" plus rest fills the buffer
        // exactly; for example, a limit of 1000 gives 997 x's.
        while (rest.length() + 3 < LogReportUtil.MAX_STR_LEN) {
            rest.append('x');
        }
        util.appendLog(false, 2000L, rest.toString(), false);
        idle();

        // Filling the buffer empties it and writes the joined text as a single row.
        assertEquals("", util.logBuffer);
        assertEquals(1, rows(LogDbHelper.LOG_TABLE));
        LogReportUtil next = started();
        String stored = new String(Base64.decode(next.localLogs.get(0).getLogs(), Base64.DEFAULT));
        assertTrue(stored.startsWith("abcx"));
        assertEquals(LogReportUtil.MAX_STR_LEN, stored.length());
        // The row carries the time of the entry that filled the buffer, 2000, not the 1000 of the
        // first piece.
        assertEquals(2000L, next.localLogs.get(0).getTime());
    }

    @Test
    public void secondEntryOfTheSameMillisecondIsNotStored() {
        LogReportUtil util = started();
        // Both entries carry time 5000, and only the first is expected to be stored.
        util.appendLog(false, 5000L, "first", true);
        util.appendLog(false, 5000L, "second", true);
        idle();

        assertEquals(1, rows(LogDbHelper.LOG_TABLE));
        LogReportUtil next = started();
        assertEquals("first", new String(Base64.decode(next.localLogs.get(0).getLogs(), Base64.DEFAULT)));
    }
}
