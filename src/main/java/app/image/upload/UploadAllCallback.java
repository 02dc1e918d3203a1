/*
 * Per-path callback for UploadAllTask: each outcome advances the counter, a success stores the URL
 * under the source path, and every outcome then asks whether the batch is done, passing along the
 * error message on failure.
 */
package app.image.upload;

import android.util.Log;

public class UploadAllCallback extends ImageUploader.UploadCallback {
    public final UploadAllTask task;

    public UploadAllCallback(UploadAllTask task, String imgType) {
        super(imgType);
        this.task = task;
    }

    @Override
    public void onSuccess(String result) {
        UploadAllTask.nextIndex(task);
        UploadAllTask.getResults(task).put(getExtra(), result);
        Log.e("UploadLog", "\u4e0a\u4f20\u6570\u636e\u7ed3\u679c \uff1a"+UploadAllTask.getResults(task));
        UploadAllTask.onItemDone(task, "");
    }

    @Override
    public void onFailure(int error, String errorMsg) {
        UploadAllTask.nextIndex(task);
        UploadAllTask.onItemDone(task, errorMsg);
    }
}
