/*
 * Runs the tracker in a long-lived service. onCreate builds the TrackerCore, tries to go
 * foreground, prepares and registers the time-tick and battery receivers, and schedules the
 * periodic TencentTrackJobService. Clients bind to get the binder, whose startTracking and
 * stopTracking forward to the tracker; stopTracking also releases any wake lock still held. Each
 * onStartCommand takes a short partial wake lock and returns START_STICKY so the system restarts
 * the service after it is killed. onDestroy unregisters both receivers.
 */
package com.tencent.map.track.service;

import android.Manifest;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.app.job.JobInfo;
import android.app.job.JobScheduler;
import android.content.BroadcastReceiver;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.IBinder;
import android.os.PowerManager;
import android.os.Process;
import android.os.RemoteException;

import com.tencent.map.track.ITrackListener;
import com.tencent.map.track.TencentTrackConfig;
import com.tencent.map.track.immortal.receiver.BatteryChangeBroadcast;
import com.tencent.map.track.immortal.receiver.TimeTickBroadcast;
import com.tencent.map.track.immortal.service.TencentTrackJobService;
import com.tencent.map.track.upload.DeviceIds;
import com.tencent.map.track.upload.Log2;
import com.tencent.map.track.upload.TrackerCore;

import androidx.annotation.RequiresApi;

public class TencentTrackService extends Service {

    public TrackerCore tracker;
    /**
     * jobId is static and never assigned in this code, so it stays 0; scheduling again under the
     * same id replaces the earlier job.
     */
    public static int jobId;

    public BroadcastReceiver timeTickReceiver;
    public BroadcastReceiver batteryReceiver;

    public IntentFilter timeTickFilter;
    public IntentFilter batteryFilter;

    public PowerManager.WakeLock wakeLock;

    /**
     * The process id doubles as the foreground notification id passed to startForeground.
     */
    public final int pid = Process.myPid();

    public final ITencentTrackService.TencentTrackServiceStub binder = new ITencentTrackService.TencentTrackServiceStub() {
        @Override
        public void startTracking(TencentTrackConfig __, ITrackListener listener) throws RemoteException {
            if (tracker == null) {
                if (listener != null) {
                    // With no tracker, the listener gets status -1 and tracking does not start.
                    listener.onTrackStatusChanged(-1, "Tencent track manager lost");
                }
                return;
            }
            tracker.start(__, listener);
        }

        @Override
        public void stopTracking() throws RemoteException {
            if (tracker == null) {
                return;
            }
            tracker.stop();
            releaseWakeLockIfHeld();
        }
    };

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        tracker = new TrackerCore(getApplicationContext());
        setForeground();
        // This must run before the two register calls below, which use the filters and receivers
        // it creates.
        initReceivers();
        scheduleJob();
        registerBatteryReceiver();
        registerTimeTickReceiver();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        acquireWakeLock();
        Log2.print(TencentTrackService.class.getSimpleName() + " onStartCommand");
        return START_STICKY;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        Log2.print(TencentTrackService.class.getSimpleName() + " onDestroy");
        // The null checks cover a destroy that happens before initReceivers has run.
        if (timeTickReceiver != null) {
            unregisterReceiver(timeTickReceiver);
        }
        if (batteryReceiver != null) {
            unregisterReceiver(batteryReceiver);
        }
    }

    /**
     * job schedule
     */
    public void scheduleJob() {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ComponentName serviceName = new ComponentName(this, TencentTrackJobService.class);
            // The job runs every 60,000 ms (one minute) on any network type and does not require
            // the device to be idle.
            JobInfo jobInfo = new JobInfo.Builder(jobId, serviceName)
                    .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                    .setPeriodic(1000 * 60)
                    .setRequiresDeviceIdle(false)
                    .build();
            JobScheduler jobScheduler = (JobScheduler) getSystemService(JOB_SCHEDULER_SERVICE);
            int resultCode = jobScheduler.schedule(jobInfo);
            if (resultCode == JobScheduler.RESULT_SUCCESS) {
                Log2.print("Job scheduled success.");
            } else {
                Log2.print("Job scheduled fail.");
            }
        }
    }

    /**
     * set self as foreground
     */
    public void setForeground() {
        // This is true only from API 28 when FOREGROUND_SERVICE is not granted, and then the
        // method returns without calling startForeground; below API 28 startForeground is always
        // called.
        final boolean permissioned = Build.VERSION.SDK_INT > Build.VERSION_CODES.O_MR1 && checkSelfPermission(Manifest.permission.FOREGROUND_SERVICE) != PackageManager.PERMISSION_GRANTED;
        if (permissioned) {
            return;
        }
        startForeground(pid, buildNotification());
    }

    private Notification buildNotification() {
        Notification notification;
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below API 26 no channel is needed, so an empty Notification is used.
            notification = new Notification();
        } else {
            // Tapping the notification starts this service again through the PendingIntent.
            PendingIntent pendingIntent = PendingIntent.getService(this, 0, new Intent(this, TencentTrackService.class), 0);
            // The channel id is "tencent_track_" followed by the device id, so it depends on
            // DeviceIds.
            String CHANNEL_ID = createChannel("tencent_track_" + DeviceIds.getDeviceId(), "tencent_track_service");
            notification = new Notification.Builder(this, CHANNEL_ID)
                    .setContentIntent(pendingIntent)
                    .build();
        }
        return notification;
    }

    @RequiresApi(Build.VERSION_CODES.O)
    private String createChannel(String channelId, String channelName) {
        // IMPORTANCE_NONE keeps this channel's notifications from showing in the shade.
        NotificationChannel chan = new NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_NONE);
        NotificationManager service = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        service.createNotificationChannel(chan);
        return channelId;
    }

    private void initReceivers() {
        timeTickFilter = new IntentFilter();
        timeTickFilter.addAction(Intent.ACTION_TIME_TICK);

        batteryFilter = new IntentFilter();
        batteryFilter.addAction(Intent.ACTION_BATTERY_CHANGED);

        timeTickReceiver = new TimeTickBroadcast();
        batteryReceiver = new BatteryChangeBroadcast();
    }

    private void registerBatteryReceiver() {
        registerReceiver(batteryReceiver, batteryFilter);
    }

    private void registerTimeTickReceiver() {
        registerReceiver(timeTickReceiver, timeTickFilter);
    }

    private void acquireWakeLock() {
        if (wakeLock == null || !wakeLock.isHeld()) {
            PowerManager powerManager = (PowerManager) getSystemService(Context.POWER_SERVICE);
            // acquire(3000) releases on its own after 3 seconds. A new lock is made only while no
            // lock is held.
            wakeLock = powerManager.newWakeLock(PowerManager.PARTIAL_WAKE_LOCK, ":TencentTrackService");
            if (wakeLock != null) {
                wakeLock.acquire(3000);
            }
        }
    }

    private void releaseWakeLockIfHeld() {
        if (wakeLock != null && wakeLock.isHeld()) {
            wakeLock.release();
            // Nulling the field lets acquireWakeLock create a fresh lock next time.
            wakeLock = null;
        }
    }
}
