/*
 * Fans out asynchronous uploads for a list of local paths and, when the last callback arrives,
 * publishes the successful path-to-URL pairs as a sticky event. run starts one upload per non-null
 * path, each with its own CyclingUploadCallback, which updates index and the maps through the
 * static helpers and then calls onItemDone. Failures count toward completion just like successes.
 */
package app.image.upload;

import android.util.Log;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

/**
 * Uploads each path and, once index reaches total, posts a CyclingImagesEvent through
 * EventBus; no listener is kept.
 */
public class CyclingUploadTask implements Runnable {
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
    public HashMap<String, String> cyclingImgs;

    /**
     * Counting only non-null entries keeps total equal to the callbacks run will create: [a, null,
     * b] gives 2, while an all-null list gives 0 and, with no uploads started, no event is ever
     * posted.
     */
    public CyclingUploadTask(ImageUploader imageUploader, List paths, LifecycleOwner lifecycleOwner) {
        this.imageUploader = imageUploader;
        this.paths = paths;
        this.lifecycleOwner = lifecycleOwner;
        index = 0;
        total = 0;
        for (Object p : paths) {
            if (p != null) {
                total++;
            }
        }
        results = new HashMap<>();
        cyclingImgs = new HashMap<>();
    }

    @Override
    public void run() {
        int size = paths.size();
        results.clear();
        Log.e("UploadLog", "------\u8fd9\u91cc\u6765total\u4e0a\u4f20----"+total);
        for (int i = 0; i < size; i++) {
            String path = (String) paths.get(i);
            // Null entries are skipped without touching index, matching how total was counted.
            if (path != null) {
                // The path is the callback's extra, and so the key under which its URL is stored.
                imageUploader.uploadFileAsync(lifecycleOwner, path, new CyclingUploadCallback(this,path));
            }
        }
    }


    /**
     * Called by the callback after it has updated the counter and maps; forwards to the
     * synchronized check.
     */
    public static void onItemDone(CyclingUploadTask task, String msg) {
        task.checkAllDone(msg);
    }

    /**
     * Post-increment returns the old count, which callers ignore.
     */
    public static int nextIndex(CyclingUploadTask task) {
        return task.index++;
    }

    public static HashMap getResults(CyclingUploadTask task) {
        return task.results;
    }

    public static HashMap getCyclingImgs(CyclingUploadTask task) {
        return task.cyclingImgs;
    }

    public static int getIndex(CyclingUploadTask task) {
        return task.index;
    }

    /**
     * Runs under the task's monitor and returns until every expected callback has reported: with
     * total 3, the first two calls return and the third posts the event.
     */
    private synchronized void checkAllDone(String msg) {

        Log.e("UploadLog", "----onFinish--index---------"+index);
        Log.e("UploadLog", "----onFinish--total---------"+total);
        if (index != total) {
            return;
        }
        Log.e("UploadLog", "---\u7ec8\u6781\u6d4b\u8bd5---cyclingImgs---------"+cyclingImgs.size());
        Log.e("UploadLog", "---@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@@---------");
        // postSticky keeps the latest event of this type in EventBus, so a subscriber registering
        // after the uploads finish still receives it.
        org.greenrobot.eventbus.EventBus.getDefault().postSticky(new CyclingImagesEvent(cyclingImgs));
    }
}
