/*
 * Keeps a link to the track service alive from the job scheduler. Each time the periodic job runs,
 * it binds through TrackServiceConnector using the one serviceConnection held here. When the bind
 * succeeds, the connection turns the returned binder into an ITencentTrackService, stores it in
 * trackService and hands it back to the connector. A disconnect logs to TencentTrackLog.txt and
 * clears trackService.
 */
package com.tencent.map.track.immortal.service;

import android.app.job.JobParameters;
import android.app.job.JobService;
import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Build;
import android.os.IBinder;

import com.tencent.map.track.immortal.receiver.TrackServiceConnector;
import com.tencent.map.track.service.ITencentTrackService;
import com.tencent.map.track.upload.FileLogger;

import android.annotation.TargetApi;

/**
 * @className com.tencent.map.track.immortal.service.TencentTrackJobService
 */
@TargetApi(Build.VERSION_CODES.LOLLIPOP)
public class TencentTrackJobService extends JobService {

    /**
     * One connection object is reused for every bind made in onStartJob, and its callbacks share
     * the trackService field with the outer service.
     */
    public ServiceConnection serviceConnection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            // asInterface returns null for a null binder, the local stub when the service runs in
            // the same process, and a proxy otherwise.
            trackService = ITencentTrackService.TencentTrackServiceStub.asInterface(service);
            TrackServiceConnector.onTrackServiceConnected(TencentTrackJobService.this, trackService);
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
            FileLogger.write(TencentTrackJobService.this, "TencentTrackJobService  onServiceDisconnected", "TencentTrackLog.txt");
            // Cleared so that readers see null, not a proxy to a dead binder, until the next
            // onServiceConnected.
            trackService = null;
        }
    };

    public ITencentTrackService trackService;

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        return START_STICKY;
    }

    @Override
    public boolean onStartJob(JobParameters params) {
        TrackServiceConnector.bindTrackService(this, serviceConnection);
        // Returning false tells the scheduler this run is already done, so jobFinished is never
        // called; the bind started above completes later through serviceConnection.
        return false;
    }

    @Override
    public boolean onStopJob(JobParameters params) {
        // Returning false means an interrupted run is not retried, though the periodic schedule
        // goes on.
        return false;
    }

}
