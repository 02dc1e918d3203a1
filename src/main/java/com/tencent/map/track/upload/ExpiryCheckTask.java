/*
 * Periodic check that starts an upload once the last one for the current session is old enough,
 * using the record that UploadTask writes in its finally block; any exception is swallowed.
 */
package com.tencent.map.track.upload;

import android.os.SystemClock;

public final class ExpiryCheckTask implements Runnable {
    public UploadManager manager;

    public ExpiryCheckTask(UploadManager uploadManager) {
        this.manager = uploadManager;
    }

    @Override
    public final void run() {
        try {
            SessionUtil.refresh();
            String key = SessionUtil.getKey();
            UploadManager.UploadRecord record = UploadManager.getRecord(this.manager, key);
            // This is the same monotonic clock UploadTask stores in lastTime; with lastTime 10000,
            // interval 60000 and now 70000, the gap equals the interval and no upload starts.
            long elapsedRealtime = SystemClock.elapsedRealtime();
            // The allowed gap is looked up from the result code that the last upload stored in the
            // record.
            int interval = UploadManager.getInterval(this.manager, record.resultCode);
            // Upload again once the interval has passed or the clock went backwards
            if (elapsedRealtime - record.lastTime > interval || elapsedRealtime < record.lastTime) {
                UploadManager.setTriggerType(2);
                // Skips submitting while a round is in progress; UploadTask also checks this flag
                // itself.
                if (!UploadManager.isRunning(this.manager)) {
                    ExecutorHolder.getInstance().getExecutor().execute(UploadManager.getUploadTask(this.manager));
                }
            }
        } catch (Throwable e) {
        }
    }
}
