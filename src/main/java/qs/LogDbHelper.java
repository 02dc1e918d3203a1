/*
 * Creates and versions the SQLite file that holds report rows still waiting to be sent: one table
 * of encoded log or message text and one table of custom events. Both tables key rows by time as
 * INTEGER PRIMARY KEY, so each millisecond value can hold only one row per table. Any version
 * change, up or down, drops both tables and recreates them, which discards every unsent row.
 */
package qs;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteOpenHelper;
import android.util.Log;

public class LogDbHelper extends SQLiteOpenHelper {
    public static final String TAG = "DBHelper";
    public static final String DB_NAME = "WeReportLog.db";
    public static final int DB_VERSION = 2;

    public static final String LOG_TABLE = "t_report_log";
    public static final String EVENT_TABLE = "t_report_event";
    public static final String COLUMN_TIME = "time";
    public static final String COLUMN_DEFINED_NAME = "defined_name";
    public static final String COLUMN_DEFINED_VALUE = "defined_value";
    public static final String COLUMN_DEFINED_INFO = "defined_info";

    /**
     * The column order time, type, logs is relied on by the positional cursor reads in queryLogs.
     */
    public static final String CREATE_LOG_TABLE = "create table " + LOG_TABLE +
            " (time INTEGER PRIMARY KEY , type INTEGER, logs TEXT)";

    public static final String CREATE_EVENT_TABLE = "create table " + EVENT_TABLE +
            " (time INTEGER PRIMARY KEY , defined_name TEXT, defined_value TEXT,defined_info TEXT)";

    public LogDbHelper(Context context) {
        super(context, DB_NAME, null, DB_VERSION);
    }

    @Override
    public void onCreate(SQLiteDatabase db) {
        db.execSQL(CREATE_LOG_TABLE);
        db.execSQL(CREATE_EVENT_TABLE);
        Log.d(TAG, "Create succeeded");
    }

    @Override
    public void onDowngrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onDowngrade,oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists " + LOG_TABLE);
            db.execSQL("drop table if exists " + EVENT_TABLE);
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // Without setTransactionSuccessful, endTransaction rolls back the drops and leaves the
            // old tables in place; the exception is only printed.
            db.endTransaction();
        }
    }

    @Override
    public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
        Log.d(TAG, "onUpgrade,oldVersion=" + oldVersion + ",newVersion=" + newVersion);
        db.beginTransaction();
        try {
            db.execSQL("drop table if exists " + LOG_TABLE);
            db.execSQL("drop table if exists " + EVENT_TABLE);
            onCreate(db);
            db.setTransactionSuccessful();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            db.endTransaction();
        }

    }
}
