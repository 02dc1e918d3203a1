/*
 * Starts one asynchronous upload per non-null path and collects the returned URLs keyed by path,
 * publishing dataImgs as a sticky event once finished callbacks of either outcome match the
 * constructor's count. Callbacks reach the counter and maps through the static helpers, and each
 * ends by calling onItemDone, which runs the synchronized check.
 */
package app.image.upload;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

/**
 * Uploads each path and, once index reaches total, posts a DataImagesEvent through EventBus;
 * no listener is kept.
 */
public class DataUploadTask implements Runnable {
    public final ImageUploader imageUploader;
    public final List paths;
    public final LifecycleOwner lifecycleOwner;

    /**
     * index is bumped by every callback, success or failure; total is the number of non-null
     * paths at construction.
     */
    public int index;
    public int total;
    public HashMap<String, String> results;
    public HashMap<String, String> dataImgs;

    public DataUploadTask(ImageUploader imageUploader, List paths, LifecycleOwner lifecycleOwner) {
        this.imageUploader = imageUploader;
        this.paths = paths;
        this.lifecycleOwner = lifecycleOwner;
        index = 0;
        total = 0;
        // For [a, null, b, c] total becomes 3; a list of only nulls gives 0, and since run then
        // starts no uploads, no event is posted.
        for (Object p : paths) {
            if (p != null) {
                total++;
            }
        }
        results = new HashMap<>();
        dataImgs = new HashMap<>();
    }

    @Override
    public void run() {
        int size = paths.size();
        results.clear();

        for (int i = 0; i < size; i++) {
            String path = (String) paths.get(i);
            // The path becomes the callback's extra and so the key in both maps.
            if (path != null) {
                imageUploader.uploadFileAsync(lifecycleOwner, path, new DataUploadCallback(this,path));
            }
        }
    }


    public static int nextIndex(DataUploadTask task) {
        return task.index++;
    }

    public static HashMap getResults(DataUploadTask task) {
        return task.results;
    }

    public static HashMap getDataImgs(DataUploadTask task) {
        return task.dataImgs;
    }

    public static void onItemDone(DataUploadTask task, String msg) {
        task.checkAllDone(msg);
    }

    /**
     * A failure still advances index, so the event is posted even when some uploads failed; those
     * paths simply have no entry in dataImgs.
     */
    private synchronized void checkAllDone(String msg) {
        if (index != total) {
            return;
        }
        Log.e("UploadLog", "----\u7ec8\u6781\u6d4b\u8bd5--dataImgs---------"+dataImgs.size());
        Log.e("UploadLog", "---###############################################################-");
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new DataImagesEvent(dataImgs));
    }
}
