/*
 * Starts an asynchronous upload for each non-null path and, once finished callbacks of either
 * outcome equal the non-null count, logs the collected URLs and passes the path-to-URL map to the
 * listener. Callbacks fill results and picUrls through the static helpers.
 */
package app.image.upload;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class UploadCollectTask implements Runnable {
    public final ImageUploader imageUploader;
    public final List paths;
    public final LifecycleOwner lifecycleOwner;
    public final ImageUploader.UploadResultListener listener;

    /**
     * index counts finished callbacks; total is the non-null path count, so [a, null, b] waits for
     * 2 callbacks.
     */
    public int index;
    public int total;
    public HashMap<String, String> results;
    /**
     * URLs in the order the success callbacks ran, with no entry for failed paths.
     */
    public ArrayList<String> picUrls;

    public UploadCollectTask(ImageUploader imageUploader, List paths, LifecycleOwner lifecycleOwner, ImageUploader.UploadResultListener listener) {
        this.imageUploader = imageUploader;
        this.paths = paths;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        index = 0;
        total = 0;
        for (Object p : paths) {
            if (p != null) {
                total++;
            }
        }
        results = new HashMap<>();
        picUrls = new ArrayList<>();
    }

    @Override
    public void run() {
        int size = paths.size();
        results.clear();

        for (int i = 0; i < size; i++) {
            String path = (String) paths.get(i);
            if (path != null) {
                imageUploader.uploadFileAsync(lifecycleOwner, path, new UploadCollectCallback(this,path));
            }
        }
    }


    public static int nextIndex(UploadCollectTask task) {
        return task.index++;
    }

    public static HashMap getResults(UploadCollectTask task) {
        return task.results;
    }

    public static ArrayList getPicUrls(UploadCollectTask task) {
        return task.picUrls;
    }

    public static void onItemDone(UploadCollectTask task, String msg) {
        task.checkAllDone(msg);
    }

    /**
     * Returns until the last callback arrives; an all-null list starts no upload, so the listener
     * is never called.
     */
    private synchronized void checkAllDone(String msg) {
        if (index != total) {
            return;
        }
        for (int i=0;i<picUrls.size();i++) {
            Log.e("UploadLog", "------resultPics---------"+picUrls.get(i));
        }
        listener.onResult(results, msg);
    }
}
