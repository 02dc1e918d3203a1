/*
 * Per-path callback for a cycling upload: each outcome advances the task's counter, a success
 * stores the URL under the source path in both task maps, and every outcome then triggers the
 * completion check.
 */
package app.image.upload;

import android.util.Log;

public class CyclingUploadCallback extends ImageUploader.UploadCallback {
    public final CyclingUploadTask task;

    public CyclingUploadCallback(CyclingUploadTask task, String imgType) {
        super(imgType);
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        // The counter moves first, but the completion check runs only after both puts, so the
        // posted map already holds this result.
        CyclingUploadTask.nextIndex(task);
        Log.e("UploadLog", "------getExtra()---------"+getExtra());
        Log.e("UploadLog", "------index---------"+CyclingUploadTask.getIndex(task));
        CyclingUploadTask.getResults(task).put(getExtra(), result);
        CyclingUploadTask.getCyclingImgs(task).put(getExtra(), result);
        CyclingUploadTask.onItemDone(task, "");
    }

    @Override
    public void onFailure(int error, String errorMsg) {
        CyclingUploadTask.nextIndex(task);
        CyclingUploadTask.onItemDone(task, errorMsg);
    }
}
