/*
 * Clears Glide's memory cache on the tapping thread, then on the disk executor clears Glide's disk
 * cache and deletes everything under the app's cache directory, and finally posts a success toast
 * back to the main thread. A single shared instance serves every button it is attached to.
 */
package com.norlebex.greenway.ui;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;
import com.tencent.wltsdk.base.util.AppExecutors;

import java.io.File;

import app.dialog2.ToastHelper;
import kotlin.io.FilesKt;

public final class ClearCacheListener implements View.OnClickListener {
    public static final ClearCacheListener INSTANCE = new ClearCacheListener();

    public ClearCacheListener() {
    }

    @Override
    public final void onClick(View view) {
        // the image cache and the app's cache folder go (on the disk thread), then the toast
        Context context = view.getContext().getApplicationContext();
        // Glide requires clearMemory on the main thread and clearDiskCache off it, which is why
        // the two calls are split across threads.
        Glide.get(context).clearMemory();
        AppExecutors.getDiskIO().execute(() -> {
            Glide.get(context).clearDiskCache();
            File[] files = context.getCacheDir().listFiles();
            // listFiles returns null when the directory cannot be read, so an empty array is used
            // and the loop simply does nothing.
            for (File file : files == null ? new File[0] : files) {
                FilesKt.deleteRecursively(file);
            }
            AppExecutors.getMainThread().execute(() -> ToastHelper.INSTANCE.show("清理缓存成功"));
        });
    }
}
