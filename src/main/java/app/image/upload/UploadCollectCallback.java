/*
 * Per-path callback for UploadCollectTask: every outcome advances the counter, a success stores
 * the URL under its path in the results map and appends it to picUrls, and each outcome ends with
 * the completion check.
 */
package app.image.upload;

import android.util.Log;

public class UploadCollectCallback extends ImageUploader.UploadCallback {
    public final UploadCollectTask task;

    public UploadCollectCallback(UploadCollectTask task, String imgType) {
        super(imgType);
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        UploadCollectTask.nextIndex(task);
        Log.e("UploadLog", "------getExtra()---------"+getExtra());
        UploadCollectTask.getResults(task).put(getExtra(), result);
        UploadCollectTask.getPicUrls(task).add(result);
        UploadCollectTask.onItemDone(task, "");
    }

    @Override
    public void onFailure(int error, String errorMsg) {
        UploadCollectTask.nextIndex(task);
        UploadCollectTask.onItemDone(task, errorMsg);
    }
}
