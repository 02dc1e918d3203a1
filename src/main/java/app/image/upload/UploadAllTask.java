/*
 * Uploads every non-null path through uploadFile and gives the path-to-URL map to the listener
 * once the count of finished entries reaches the list size. Null entries are counted as done
 * inside run, so total covers the whole list.
 */
package app.image.upload;

import androidx.lifecycle.LifecycleOwner;

import java.util.HashMap;
import java.util.List;

public class UploadAllTask implements Runnable {
    public final ImageUploader imageUploader;
    public final List paths;
    public final LifecycleOwner lifecycleOwner;
    public final ImageUploader.UploadResultListener listener;

    /**
     * index counts callbacks of either kind and skipped null entries; total is the list size at construction, null entries
     * included.
     */
    public int index;
    public int total;
    public HashMap<String, String> results;

    public UploadAllTask(ImageUploader imageUploader, List paths, LifecycleOwner lifecycleOwner, ImageUploader.UploadResultListener listener) {
        this.imageUploader = imageUploader;
        this.paths = paths;
        this.lifecycleOwner = lifecycleOwner;
        this.listener = listener;
        index = 0;
        // For [a, null, b] total is 3: run counts the null at once and the two callbacks supply
        // the rest; an all-null list completes inside run with an empty map.
        total = paths.size();
        results = new HashMap<>();
    }

    @Override
    public void run() {
        int size = paths.size();
        results.clear();

        for (int i = 0; i < size; i++) {
            String path = (String) paths.get(i);
            if (path != null) {
                imageUploader.uploadFile(lifecycleOwner, path, new UploadAllCallback(this,path));
            } else {
                nextIndex(this);
                onItemDone(this, "");
            }

        }

    }


    public static int nextIndex(UploadAllTask task) {
        return task.index++;
    }

    public static HashMap getResults(UploadAllTask task) {
        return task.results;
    }

    public static void onItemDone(UploadAllTask task, String msg) {
        task.checkAllDone(msg);
    }

    /**
     * The listener fires once index equals total, with the message of the entry that finished
     * last.
     */
    private synchronized void checkAllDone(String msg) {
        if (index != total) {
            return;
        }
        listener.onResult(results, msg);
    }
}
