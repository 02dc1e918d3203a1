package com.tencent.map.track.upload;

import android.content.Context;
import android.content.SharedPreferences;

import org.json.JSONObject;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

/**
 * Runs the uploads of track data: listeners write their pending records, {@link UploadTask} sends them, and
 * {@link ExpiryCheckTask} starts the next upload once the wait for the last result has passed. The wait grows
 * after a failure. The last result of each session is kept in SharedPreferences when a Context is given.
 */
public final class UploadManager {
    /** Wait after a successful upload. */
    public static final int INTERVAL_OK_MS = 60 * 1000;
    /** Wait after a failed one. */
    public static final int INTERVAL_FAILED_MS = 5 * 60 * 1000;
    private static final String PREFS = "tencent_track_upload";

    /** When and with which code the last upload of a session ended. */
    public static final class UploadRecord {
        public long lastTime;
        public int resultCode;
    }

    /** How the running upload was started: 1 by a caller, 2 by the expiry check. */
    private static volatile int triggerType;
    private static volatile long lastRequestAt;

    private final Context context;
    private final Map<String, UploadRecord> records = new LinkedHashMap<>();
    private final Map<String, UploadListener> listeners = new LinkedHashMap<>();
    private final UploadTask uploadTask = new UploadTask(this);
    private volatile boolean running;
    private ScheduledExecutorService scheduler;
    private ScheduledFuture<?> check;

    public UploadManager(Context context) {
        this.context = context == null ? null : context.getApplicationContext() != null ? context.getApplicationContext() : context;
        loadRecords();
    }

    public synchronized void addListener(String name, UploadListener listener) {
        listeners.put(name, listener);
    }

    public synchronized void removeListener(String name) {
        listeners.remove(name);
    }

    /** Starts an upload now (on the shared executor) unless one runs. */
    public void uploadNow() {
        setTriggerType(1);
        if (!running) {
            ExecutorHolder.getInstance().getExecutor().execute(uploadTask);
        }
    }

    /** Checks every periodMs whether the next upload is due. */
    public synchronized void start(long periodMs) {
        stop();
        scheduler = Executors.newSingleThreadScheduledExecutor();
        check = scheduler.scheduleWithFixedDelay(new ExpiryCheckTask(this), periodMs, periodMs, TimeUnit.MILLISECONDS);
    }

    public synchronized void stop() {
        if (check != null) {
            check.cancel(false);
            check = null;
        }
        if (scheduler != null) {
            scheduler.shutdown();
            scheduler = null;
        }
    }

    public static UploadRecord getRecord(UploadManager manager, String key) {
        synchronized (manager) {
            UploadRecord record = manager.records.get(key);
            if (record == null) {
                record = new UploadRecord();
                manager.records.put(key, record);
            }
            return record;
        }
    }

    /** The wait before the next upload: short after success (0), long after any error code. */
    public static int getInterval(UploadManager manager, int resultCode) {
        return resultCode == 0 ? INTERVAL_OK_MS : INTERVAL_FAILED_MS;
    }

    public static void setTriggerType(int type) {
        triggerType = type;
    }

    public static int getTriggerType() {
        return triggerType;
    }

    public static boolean isRunning(UploadManager manager) {
        return manager.running;
    }

    public static void setRunning(UploadManager manager, boolean running) {
        manager.running = running;
    }

    public static Runnable getUploadTask(UploadManager manager) {
        return manager.uploadTask;
    }

    /** A copy, so listeners may be added or removed while an upload walks it. */
    public static Map<String, UploadListener> getListeners(UploadManager manager) {
        synchronized (manager) {
            return new LinkedHashMap<>(manager.listeners);
        }
    }

    /** Stamps the time of the request about to be sent. */
    public static void onBeforeRequest() {
        lastRequestAt = System.currentTimeMillis();
    }

    public static long getLastRequestAt() {
        return lastRequestAt;
    }

    /** Writes the records of the last few sessions (at most 10) to SharedPreferences. */
    public static void saveRecords(UploadManager manager) {
        synchronized (manager) {
            while (manager.records.size() > 10) {
                Iterator<String> it = manager.records.keySet().iterator();
                it.next();
                it.remove();
            }
            if (manager.context == null) {
                return;
            }
            JSONObject json = new JSONObject();
            try {
                for (Map.Entry<String, UploadRecord> e : manager.records.entrySet()) {
                    JSONObject r = new JSONObject();
                    r.put("time", e.getValue().lastTime);
                    r.put("code", e.getValue().resultCode);
                    json.put(e.getKey(), r);
                }
            } catch (Exception e) {
                Log2.error(e);
            }
            manager.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).edit().putString("records", json.toString()).apply();
        }
    }

    private void loadRecords() {
        if (context == null) {
            return;
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String saved = prefs.getString("records", null);
        if (saved == null) {
            return;
        }
        try {
            JSONObject json = new JSONObject(saved);
            Iterator<String> keys = json.keys();
            while (keys.hasNext()) {
                String key = keys.next();
                JSONObject r = json.getJSONObject(key);
                UploadRecord record = new UploadRecord();
                record.lastTime = r.optLong("time");
                record.resultCode = r.optInt("code");
                records.put(key, record);
            }
        } catch (Exception e) {
            Log2.error(e);
        }
    }
}
