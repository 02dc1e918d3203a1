/*
 * Singleton upload entry point offering four batch modes, each of which checks its input and then
 * hands a task object to the main-thread executor, plus single-file methods that delegate to
 * PicUploader. uploadAll and uploadWithPicList report through the given listener, while
 * uploadCycling and uploadData report through sticky EventBus events. UploadCallback is the base
 * the task callbacks extend; its extra field carries the local path that keys each result.
 */
package app.image.upload;

import android.app.Application;

import androidx.annotation.NonNull;

import com.tencent.wltsdk.base.util.AppExecutors;

import app.util3.ListUtils;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

public enum ImageUploader implements ApplicationModule {
    INSTANCE;

    /**
     * Receives the path-to-URL map and the message of whichever callback completed the batch, an
     * empty string when that last one succeeded.
     */
    public interface UploadResultListener {
        void onResult(HashMap<String, String> results, String errorMsg);
    }

    /**
     * Hooks default to doing nothing, so subclasses override only what they need.
     */
    public static class UploadCallback {
        public String extra;
        public String getExtra() {
            return extra;
        }

        public UploadCallback() {
        }

        public UploadCallback(String extra) {
            this.extra = extra;
        }

        public void onSuccess(String url) {}
        public void onFailure(int code, String error) {}
        public void onProgress(long current, long total, int progressPercent) {}
    }



    public void uploadAll(final LifecycleOwner lifecycleOwner, final List<String> paths, final UploadResultListener listener) {
        // A list that ListUtils reports as empty, or a null listener, ends the call with no task
        // started and no callback.
        if (!ListUtils.isNotEmpty(paths) || listener == null) {
            return;
        }
        AppExecutors.INSTANCE.getMainThread().execute(new UploadAllTask(this, paths, lifecycleOwner, listener));
    }

    public void uploadWithPicList(final LifecycleOwner lifecycleOwner, final List<String> paths, final UploadResultListener listener) {
        if (!ListUtils.isNotEmpty(paths) || listener == null) {
            return;
        }
        AppExecutors.INSTANCE.getMainThread().execute(new UploadCollectTask(this, paths, lifecycleOwner, listener));
    }


    public void uploadCycling(final LifecycleOwner lifecycleOwner, final List<String> paths, final UploadResultListener listener) {
        if (!ListUtils.isNotEmpty(paths) || listener == null) {
            return;
        }
        AppExecutors.INSTANCE.getMainThread().execute(new CyclingUploadTask(this, paths, lifecycleOwner));
    }


    public void uploadData(final LifecycleOwner lifecycleOwner, final List<String> paths, final UploadResultListener listener) {
        if (!ListUtils.isNotEmpty(paths) || listener == null) {
            return;
        }
        AppExecutors.INSTANCE.getMainThread().execute(new DataUploadTask(this, paths, lifecycleOwner));
    }

    /**
     * UploadAllTask uses uploadFile and the other three tasks use uploadFileAsync; both pass the
     * callback straight through.
     */
    public void uploadFile(LifecycleOwner lifecycleOwner, String path, @NonNull UploadCallback callback) {
        PicUploader.uploadFile(lifecycleOwner, path, callback);
    }

    public void uploadFileAsync(LifecycleOwner lifecycleOwner, String path, @NonNull UploadCallback callback) {
        PicUploader.uploadFileAsync(lifecycleOwner, path, callback);
    }

    @Override
    public void onAppCreate(Application app) {

    }

    @Override
    public void onAppDestroy(Application app) {

    }
}
