/*
 * Per-path callback for a data upload: every outcome advances the task's counter, a success
 * records the URL under the source path in both task maps, and each outcome then triggers the
 * completion check.
 */
package app.image.upload;

import android.util.Log;

public class DataUploadCallback extends ImageUploader.UploadCallback {
    public final DataUploadTask task;

    public DataUploadCallback(DataUploadTask task, String imgType) {
        super(imgType);
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        DataUploadTask.nextIndex(task);
        Log.e("UploadLog", "------getExtra()---------"+getExtra());
        DataUploadTask.getResults(task).put(getExtra(), result);
        DataUploadTask.getDataImgs(task).put(getExtra(), result);
        DataUploadTask.onItemDone(task, "");
    }

    @Override
    public void onFailure(int error, String errorMsg) {
        DataUploadTask.nextIndex(task);
        DataUploadTask.onItemDone(task, errorMsg);
    }
}
