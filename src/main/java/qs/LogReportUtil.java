/*
 * Sends log text, short messages and named events to a reporting endpoint as HTTP GET parameters,
 * and keeps any item that fails in the SQLite tables of LogDbHelper for another try. init must run
 * first: it sets the URL, the database helper, a device id and two parameter maps, then resends
 * every stored row. Log text passes through logBuffer in appendLog before sendLog; messages go to
 * sendMsg and events go to sendEventInfo. Each sender's callback deletes the row by its time when
 * a stored item succeeds, and inserts a new row when a fresh item fails.
 */
package qs;

import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.provider.Settings;
import android.telephony.TelephonyManager;
import android.text.TextUtils;
import android.util.Base64;

import com.webank.mbank.wehttp.BaseReq;
import com.webank.mbank.wehttp.SimpleReq;
import com.webank.mbank.wehttp.WeHttp;
import com.webank.mbank.wehttp.WeReq;
import com.webank.normal.net.BaseResponse;
import com.webank.normal.tools.WLogger;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Map;

public class LogReportUtil {
    public static final String TAG = "LogReportUtil";

    public static final String PATH_SUFFIX = "/rcrm-codcs/wb-rcrm-codcs";

    /**
     * appendLog flushes once logBuffer reaches this many characters.
     */
    public static final int MAX_STR_LEN = 3096;
    /**
     * These are values of the type column; sendStoredLogs uses them to replay a row through either
     * appendLog or sendMsg.
     */
    public static final int TYPE_MSG = 0;
    public static final int TYPE_LOG = 1;

    /**
     * Created by getInstance on first use.
     */
    public static LogReportUtil instance;

    // 网络状态
    public static final String NETWORK_NONE = "NONE";
    public static final String NETWORK_WIFI = "WIFI";
    public static final String NETWORK_2G = "2G";
    public static final String NETWORK_3G = "3G";
    public static final String NETWORK_4G = "4G";
    public static final String NETWORK_MOBILE = "MOBILE";

    public LogDbHelper dbHelper;
    /**
     * Holds text that has been appended but not yet sent; it is emptied after each flush.
     */
    public String logBuffer = "";
    public String url;
    public String appId;
    public String account;
    public String deviceId;
    public String deviceInfo;
    /**
     * Base parameters sent with every log and message request. eventParams starts with the same
     * base entries but also receives the defined_* keys; keeping the maps apart stops event fields
     * from riding along with logs.
     */
    public Map<String, String> params;
    public Map<String, String> eventParams;
    /**
     * Filled with rows read back by queryLogs and queryEvents; init clears both lists before
     * resending.
     */
    public ArrayList<LogRecord> localLogs = new ArrayList<>();
    public ArrayList<EventRecord> localEvents = new ArrayList<>();

    //上报总开关
    public static final boolean REPORT_ENABLED = true;

    /**
     * One row of LOG_TABLE as read back; logs still holds the Base64 text.
     */
    public class LogRecord {
        public int type;
        public long time;
        public String logs;

        public long getTime() {
            return time;
        }

        public void setType(int type) {
            this.type = type;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public int getType() {
            return type;
        }

        public void setLogs(String logs) {
            this.logs = logs;
        }

        public String getLogs() {
            return logs;
        }
    }

    /**
     * One row of EVENT_TABLE as read back, used to resend events.
     */
    public class EventRecord {
        public long time;
        public String definedName;
        public String definedValue;
        public String definedInfo;

        public long getTime() {
            return time;
        }

        public void setTime(long time) {
            this.time = time;
        }

        public void setDefinedName(String definedName) {
            this.definedName = definedName;
        }

        public String getDefinedName() {
            return definedName;
        }

        public void setDefinedValue(String definedValue) {
            this.definedValue = definedValue;
        }

        public String getDefinedValue() {
            return definedValue;
        }

        public void setDefinedInfo(String definedInfo) {
            this.definedInfo = definedInfo;
        }

        public String getDefinedInfo() {
            return definedInfo;
        }
    }

    /**
     * Builds the prefix put in front of log and message text. The pattern ends with a space that
     * separates the prefix from the text, and the formatter uses the device's default time zone.
     */
    private String getTimeStamp() {
        long nowMs = System.currentTimeMillis();
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss ");
        Date date = new Date(nowMs);
        return sdf.format(date);
    }

    /**
     * * 返回网络设备连接类型
     * * @param paramContext
     * * @return
     * WIFI 2G 3G 4G...
     */
    public static String getNetworkType2(Context paramContext) {
        // Checks run in this order. A missing service, or no usable active network, gives NONE. A
        // Wi-Fi network that is connected or still connecting gives WIFI even if another network
        // is active. Otherwise the cellular network type decides, and types not listed here,
        // including any newer than LTE, fall to MOBILE.
        ConnectivityManager localConnectivityManager = (ConnectivityManager) paramContext.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (localConnectivityManager == null)
            return NETWORK_NONE;
        NetworkInfo localNetworkInfo1 = localConnectivityManager.getActiveNetworkInfo();
        if ((localNetworkInfo1 == null) || (!localNetworkInfo1.isAvailable())) {
            return NETWORK_NONE;
        }
        NetworkInfo wifiNetInfo = localConnectivityManager.getNetworkInfo(ConnectivityManager.TYPE_WIFI);
        if (wifiNetInfo != null) {
            NetworkInfo.State wifiState = wifiNetInfo.getState();
            if ((wifiState != null) && (
                    (wifiState == NetworkInfo.State.CONNECTED) || (wifiState == NetworkInfo.State.CONNECTING))) {
                return NETWORK_WIFI;
            }
        }
        TelephonyManager localTelephonyManager = (TelephonyManager) paramContext.getSystemService(Context.TELEPHONY_SERVICE);
        switch (localTelephonyManager.getNetworkType()) {
            case TelephonyManager.NETWORK_TYPE_1xRTT:
            case TelephonyManager.NETWORK_TYPE_CDMA:
            case TelephonyManager.NETWORK_TYPE_EDGE:
            case TelephonyManager.NETWORK_TYPE_GPRS:
            case TelephonyManager.NETWORK_TYPE_IDEN:
                return NETWORK_2G;
            case TelephonyManager.NETWORK_TYPE_UMTS:
            case TelephonyManager.NETWORK_TYPE_EVDO_0:
            case TelephonyManager.NETWORK_TYPE_EVDO_A:
            case TelephonyManager.NETWORK_TYPE_HSDPA:
            case TelephonyManager.NETWORK_TYPE_HSPA:
            case TelephonyManager.NETWORK_TYPE_HSPAP:
            case TelephonyManager.NETWORK_TYPE_HSUPA:
            case TelephonyManager.NETWORK_TYPE_EVDO_B:
            case TelephonyManager.NETWORK_TYPE_EHRPD:
                return NETWORK_3G;
            case TelephonyManager.NETWORK_TYPE_LTE:
                return NETWORK_4G;
            default:
                return NETWORK_MOBILE;
        }
    }

    /**
     * Stores the text as Base64 of its default-charset bytes, so sendStoredLogs can decode it the
     * same way. Because time is the primary key, the table rejects a second row with the same
     * millisecond.
     */
    private void insertLog(long time, int type, String logStr) {
        WLogger.d(TAG, "insertLog time=" + time + ",type=" + type + ",logStr=" + logStr);
        String str64 = Base64.encodeToString(logStr.getBytes(), Base64.DEFAULT);
        WLogger.d(TAG, "insertLog base64 encode  ,logStr=" + str64);
        ContentValues cv = new ContentValues();
        cv.put(LogDbHelper.COLUMN_TIME, time);
        cv.put("type", type);
        cv.put("logs", str64);
        dbHelper.getWritableDatabase().insert(LogDbHelper.LOG_TABLE, null, cv);
    }

    private void insertEvent(long time, String definedName, String definedValue, String definedInfo) {
        WLogger.d(TAG, "insertLog time=" + time + ",definedName=" + definedName + ",definedValue=" + definedValue + ",definedInfo=" + definedInfo);
        ContentValues cv = new ContentValues();
        cv.put(LogDbHelper.COLUMN_TIME, time);
        cv.put(LogDbHelper.COLUMN_DEFINED_NAME, definedName);
        cv.put(LogDbHelper.COLUMN_DEFINED_VALUE, definedValue);
        cv.put(LogDbHelper.COLUMN_DEFINED_INFO, definedInfo);
        dbHelper.getWritableDatabase().insert(LogDbHelper.EVENT_TABLE, null, cv);
    }

    /**
     * Deletes the row whose time matches, so rst is 0 or 1 because time is the primary key. The
     * database is closed afterwards, and the next getWritableDatabase call reopens it.
     */
    private void deleteLog(long timeMs) {
        WLogger.d(TAG, "deleteLog time=" + timeMs);
        //删除数据
        String one = String.valueOf(timeMs);
        String[] args = new String[]{one};
        int rst = dbHelper.getWritableDatabase().delete(LogDbHelper.LOG_TABLE, LogDbHelper.COLUMN_TIME + "=?", args);
        WLogger.d(TAG, "deleteLog time=" + timeMs + ",rst=" + rst);
        dbHelper.getWritableDatabase().close();
    }

    /**
     * Same as deleteLog, but for EVENT_TABLE.
     */
    private void deleteEvent(long timeMs){
        WLogger.d(TAG, "deleteLog time=" + timeMs);
        //删除数据
        String one = String.valueOf(timeMs);
        String[] args = new String[]{one};
        int rst = dbHelper.getWritableDatabase().delete(LogDbHelper.EVENT_TABLE, LogDbHelper.COLUMN_TIME + "=?", args);
        WLogger.d(TAG, "deleteLog time=" + timeMs + ",rst=" + rst);
        dbHelper.getWritableDatabase().close();
    }

    /**
     * Appends every LOG_TABLE row to localLogs without clearing the list first. It reads columns
     * 0, 1 and 2 by position, matching the time, type, logs order of CREATE_LOG_TABLE. If the
     * database cannot be opened, it returns with nothing added.
     */
    private void queryLogs() {
        WLogger.d(TAG, "queryLog");
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            WLogger.e(TAG, "getWritableDatabase error:" + e.getMessage());
            e.printStackTrace();
            return;
        }

        Cursor cursor = db.rawQuery("select * from " + LogDbHelper.LOG_TABLE, null);
        while (cursor.moveToNext()) {
            LogRecord lr = new LogRecord();
            lr.setTime(cursor.getLong(0));
            lr.setType(cursor.getInt(1));
            lr.setLogs(cursor.getString(2));
            WLogger.d(TAG, "queryLog ," + cursor.getLong(0) + " ," + cursor.getInt(1) + " ," + cursor.getString(2));
            localLogs.add(lr);
        }

        cursor.close();
        db.close();
    }

    private void queryEvents() {
        WLogger.d(TAG, "queryEvent");
        SQLiteDatabase db;
        try {
            db = dbHelper.getWritableDatabase();
        } catch (Exception e) {
            WLogger.e(TAG, "getWritableDatabase error:" + e.getMessage());
            e.printStackTrace();
            return;
        }

        // Columns are read by name here, so this loop does not depend on the EVENT_TABLE column
        // order.
        Cursor cursor = db.rawQuery("select * from " + LogDbHelper.EVENT_TABLE, null);
        while (cursor.moveToNext()) {
            EventRecord er = new EventRecord();
            er.setTime(cursor.getLong(cursor.getColumnIndex(LogDbHelper.COLUMN_TIME)));
            er.setDefinedName(cursor.getString(cursor.getColumnIndex(LogDbHelper.COLUMN_DEFINED_NAME)));
            er.setDefinedValue(cursor.getString(cursor.getColumnIndex(LogDbHelper.COLUMN_DEFINED_VALUE)));
            er.setDefinedInfo(cursor.getString(cursor.getColumnIndex(LogDbHelper.COLUMN_DEFINED_INFO)));
            WLogger.d(TAG, "queryEvent ," + cursor.getString(cursor.getColumnIndex(LogDbHelper.COLUMN_DEFINED_NAME)) + " ,"
                            + cursor.getString(cursor.getColumnIndex(LogDbHelper.COLUMN_DEFINED_VALUE)) + " ,"
                            + cursor.getString(cursor.getColumnIndex(LogDbHelper.COLUMN_DEFINED_INFO)));
            localEvents.add(er);
        }

        cursor.close();
        db.close();
    }

    /**
     * stored is true when the text already has a row keyed by time. On success that row is
     * deleted. A failed fresh send inserts a row, while a failed stored send leaves its row for
     * the next init. Nothing is sent or stored while REPORT_ENABLED is false.
     */
    private void sendLog(final boolean stored, final long time, final String logStr) {
        if(!REPORT_ENABLED){
            return;
        }

        // The timestamp prefix is taken when the request is built, so a resent log carries the
        // resend time rather than its original time.
        BaseReq req = WeHttp.get(url).param(params)
                .param("_log", getTimeStamp() + logStr);
        WeReq.WeCallback miniThinCallback = new WeReq.WeCallback() {
            public void handleResponse(WeReq req, ReportResponse response) {
                WLogger.d(TAG, "sendLog net onSuccess");
                // Only this status, compared case-insensitively, counts as accepted; a null
                // response or any other status is handled like a failed request.
                if (response != null && "RESPONSE_LOG_QUEUE_SUCCESS".equalsIgnoreCase(response.status)) {
                    WLogger.d(TAG, "sendLog net onSuccess and process success");
                    if (stored) {
                        deleteLog(time);
                    }
                } else {
                    WLogger.d(TAG, "sendLog net onSuccess,but fail");
                    if (!stored)
                        insertLog(time, TYPE_LOG, logStr);
                }
            }

            @Override
            public void onSuccess(WeReq req, Object response) {
                // The cast holds because execute is given ReportResponse.class.
                handleResponse(req, (ReportResponse) response);
            }

            @Override
            public void onFailed(WeReq req, int errorCode1, int errorCode2, String errorMsg, IOException e) {
                WLogger.d(TAG, "sendLog onFailed　i=" + errorCode1 + ",i1=" + errorCode2);
                if (!stored)
                    insertLog(time, TYPE_LOG, logStr);
            }

            @Override
            public void onStart(WeReq baseReq) {
                WLogger.d(TAG, "sendLog onStart");

            }

            @Override
            public void onFinish() {
                WLogger.d(TAG, "sendLog onFinish");
            }
        };

        req.execute(ReportResponse.class, miniThinCallback);
    }

    /**
     * Same flow as sendLog, except the text goes under _msg and a failed fresh message is stored
     * with TYPE_MSG so it is replayed through sendMsg.
     */
    private void sendMsg(final long time, final String msg, final boolean stored) {
        if(!REPORT_ENABLED){
            return;
        }

        BaseReq req = WeHttp.get(url).param(params)
                .param("_msg", getTimeStamp() + msg);
        WeReq.WeCallback miniThinCallback = new WeReq.WeCallback() {
            public void handleResponse(WeReq req, ReportResponse response) {
                WLogger.d(TAG, "sendMsg onSuccess");
                if (response != null && "RESPONSE_LOG_QUEUE_SUCCESS".equalsIgnoreCase(response.status)) {
                    WLogger.d(TAG, "sendMsg net onSuccess and process success");
                    //delete record
                    if (stored) {
                        deleteLog(time);
                    }
                } else {
                    WLogger.d(TAG, "sendMsg net onSuccess,but fail");
                    if (!stored)
                        //save to local db
                        insertLog(time, TYPE_MSG, msg);
                }
            }

            @Override
            public void onSuccess(WeReq req, Object response) {
                handleResponse(req, (ReportResponse) response);
            }

            @Override
            public void onFailed(WeReq req, int errorCode1, int errorCode2, String errorMsg, IOException e) {
                WLogger.d(TAG, "sendMsg onFailed　i=" + errorCode1 + ",i1=" + errorCode2);
                if (!stored)
                    insertLog(time, TYPE_MSG, msg);
            }

            @Override
            public void onStart(WeReq baseReq) {
                WLogger.d(TAG, "sendMsg onStart");
            }

            @Override
            public void onFinish() {
                WLogger.d(TAG, "sendMsg onFinish");
            }
        };

        req.execute(ReportResponse.class, miniThinCallback);
    }

    /**
     * Writes the three defined_* values into the shared eventParams before building the request,
     * overwriting those of the previous event. A failed fresh send stores the event in
     * EVENT_TABLE, and a stored event is deleted by time once the server accepts it.
     */
    private void sendEventInfo(final boolean stored, final long time, final String definedName, final String definedValue, final String definedInfo) {
        if(!REPORT_ENABLED){
            return;
        }

        eventParams.put("defined_name", definedName);
        eventParams.put("defined_value", definedValue);
        eventParams.put("defined_info", definedInfo);

        BaseReq req = WeHttp.get(url).param(eventParams);
        WeReq.WeCallback miniThinCallback = new WeReq.WeCallback() {
            public void handleResponse(WeReq req, ReportResponse response) {
                WLogger.d(TAG, "sendEventInfo net onSuccess");
                if (response != null && "RESPONSE_LOG_QUEUE_SUCCESS".equalsIgnoreCase(response.status)) {
                    WLogger.d(TAG, "sendEventInfo net onSuccess and process success");
                    if (stored) {
                        deleteEvent(time);
                    }
                } else {
                    WLogger.d(TAG, "sendEventInfo net onSuccess,but fail");
                    if (!stored)
                        insertEvent(time, definedName, definedValue, definedInfo);
                }
            }

            @Override
            public void onSuccess(WeReq req, Object response) {
                handleResponse(req, (ReportResponse) response);
            }

            @Override
            public void onFailed(WeReq req, int errorCode1, int errorCode2, String errorMsg, IOException e) {
                WLogger.d(TAG, "sendEventInfo onFailed　i=" + errorCode1 + ",i1=" + errorCode2);
                if (!stored)
                    insertEvent(time, definedName, definedValue, definedInfo);
            }

            @Override
            public void onStart(WeReq baseReq) {
                WLogger.d(TAG, "sendEventInfo onStart");
            }

            @Override
            public void onFinish() {
                WLogger.d(TAG, "sendEventInfo onFinish");
            }
        };

        req.execute(ReportResponse.class, miniThinCallback);
    }

    /**
     * Decodes each stored row and replays it with stored set to true, so success deletes the row
     * and failure keeps it. Log rows go through appendLog with sendImmediately true, which sends
     * any text already in logBuffer along with them and empties the buffer.
     */
    private void sendStoredLogs() {
        queryLogs();
        for (int i = 0; i < localLogs.size(); i++) {
            String decodeStr = new String(Base64.decode(localLogs.get(i).getLogs(), Base64.DEFAULT));
            WLogger.d(TAG, "processLocalLog base64 decode  ,log=" + decodeStr);
            if (localLogs.get(i).getType() == TYPE_LOG) {
                appendLog(true, localLogs.get(i).getTime(), decodeStr, true);
            } else {
                sendMsg(localLogs.get(i).getTime(), decodeStr, true);
            }
        }
        // 先查询数据，获取 list ，然后逐一更新
    }

    /**
     * Resends every stored event with stored true, so each row stays until the server accepts that
     * event.
     */
    private void sendStoredEvents(){
        queryEvents();
        for (int i = 0; i < localEvents.size(); i++) {
            sendEventInfo(true, localEvents.get(i).getTime(), localEvents.get(i).getDefinedName(),
                localEvents.get(i).getDefinedValue(), localEvents.get(i).getDefinedInfo());
        }
    }

    /**
     * Creates the instance on the first call; later calls return the same object.
     */
    public static LogReportUtil getInstance() {
        if (instance == null) {
            instance = new LogReportUtil();
        }
        return instance;
    }

    /**
     * url is formed by prefixing PATH_SUFFIX with serverHost. Exceptions are logged and not
     * rethrown, so any fields set before the failing step stay set.
     */
    public void init(Context context, String serverHost,
                     String appId, String account) {
        try {
            dbHelper = new LogDbHelper(context);
            // Clearing first means the resend below sees only the rows read during this call.
            localLogs.clear();
            localEvents.clear();

            this.appId = appId;
            this.account = account;
            url = serverHost + PATH_SUFFIX;

            try {
                //从sdk 上尽量获得一个唯一设备号
                TelephonyManager tm = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
                deviceId = tm.getDeviceId(); // IMEI 硬件，
            } catch (Exception e) {
                WLogger.e(TAG, "getDeviceId() exception:" + e.getMessage());
            }

            // Falls back to ANDROID_ID when the telephony id is empty or the lookup threw;
            // deviceId ends as an empty string if that lookup also fails or returns null.
            if (TextUtils.isEmpty(deviceId)) {
                WLogger.e(TAG, "getDeviceId() is null,get android id");
                try {
                    deviceId = Settings.Secure.getString(context.getApplicationContext().getContentResolver(),
                            Settings.Secure.ANDROID_ID);
                    if (deviceId == null)
                        deviceId = "";
                } catch (Exception e) {
                    WLogger.e(TAG, "get AndroidId exception:" + e.getMessage());
                    deviceId = "";
                }
            }
            WLogger.d(TAG, "IMEI is " + deviceId);

            // A JSON-shaped string of build and network details; the network type is read once
            // here and is not refreshed later.
            deviceInfo = "{\"brand\":\"" + android.os.Build.BRAND + "\",\"SDKVersion\":\"v4.0.5" +
                    "\",\"network\":\"" + getNetworkType2(context) + "\",\"phoneVersion\":\"" + android.os.Build.VERSION.RELEASE +
                    "\",\"name\":\"" + android.os.Build.MODEL + "\",\"fingerPrint\":\"" + android.os.Build.FINGERPRINT + "\"}";

            params = new HashMap<>();
            params.put("appId", this.appId);
            params.put("account", this.account);
            params.put("openId", deviceId);
            params.put("field_y_8", deviceId);
            params.put("field_y_9", deviceInfo);

            // Same base entries as params, but in a separate map, because sendEventInfo adds keys
            // to this one.
            eventParams = new HashMap<>();
            eventParams.put("appId", this.appId);
            eventParams.put("account", this.account);
            eventParams.put("openId", deviceId);
            eventParams.put("field_y_8", deviceId);
            eventParams.put("field_y_9", deviceInfo);

            // 从 db 中获取之前未上传完成的日志
            sendStoredLogs();
            sendStoredEvents();
            WLogger.d(TAG, "LogReportUtil init success");
        } catch (Exception e) {
            WLogger.e(TAG, "初始化上报异常，e=" + e);
            e.printStackTrace();
        }
    }

    // 立即记录一条本地日志上报
    public void sendLogImmediately(String logStr) {
        WLogger.d(TAG, "sendLogImmediately logStr=" + logStr);
        // Passes sendImmediately true, so any buffered text is sent together with this string
        // under the current time.
        appendLog(false, System.currentTimeMillis(), logStr, true);
    }

    public void reportEvent(String definedName, String definedValue, String definedInfo){
        // The current time becomes the row key if the event has to be stored.
        long time = System.currentTimeMillis();
        sendEventInfo(false, time, definedName, definedValue, definedInfo);
    }

    /**
     * Adds logStr to logBuffer, then sends the whole buffer and empties it when sendImmediately is
     * true or the length reaches MAX_STR_LEN. Example: 3000 buffered characters plus 100 new make
     * 3100, which is at least 3096, so all 3100 go out under this time. By contrast, 50 characters
     * added to an empty buffer with sendImmediately false just wait. If the send fails, the whole
     * buffer is stored under time.
     */
    public void appendLog(final boolean stored, final long time, String logStr, boolean sendImmediately) {
        WLogger.d(TAG, "sendLog logStr=" + logStr);
        logBuffer += logStr;
        if (sendImmediately || logBuffer.length() >= MAX_STR_LEN) {
            WLogger.d(TAG, "sendLog >= STR_MAX_LEN");
            sendLog(stored, time, logBuffer);
            logBuffer = "";
        }
    }

    public void sendMessage(String msg) {
        long time = System.currentTimeMillis();
        sendMsg(time, msg, false);
    }

    /**
     * Typed response passed to execute; its status field decides success in each callback.
     */
    public static class ReportResponse extends BaseResponse<Object> {
    }
}
