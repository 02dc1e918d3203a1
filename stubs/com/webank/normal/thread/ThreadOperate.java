// Stands in for WeBank's thread helper (com.webank.normal.thread.ThreadOperate): work runs on a shared
// pool of background threads; a UI callback gets the result on the main thread.
package com.webank.normal.thread;

import android.os.Handler;
import android.os.Looper;

import java.util.concurrent.Callable;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

public final class ThreadOperate {
    // Cached, so that a task may wait on another task it started.
    private static final ExecutorService POOL = Executors.newCachedThreadPool();
    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public interface UiThreadCallback<T> {
        void callback(T result);
    }

    private ThreadOperate() {
    }

    public static <T> Future<T> runOnSubThread(Callable<T> task) {
        return POOL.submit(task);
    }

    public static <T> Future<T> runOnSubThread(final Callable<T> task, final UiThreadCallback<T> callback) {
        return POOL.submit(new Callable<T>() {
            @Override
            public T call() throws Exception {
                T result = null;
                try {
                    result = task.call();
                    return result;
                } finally {
                    final T r = result;
                    if (callback != null) {
                        runOnUiThread(new Runnable() {
                            @Override
                            public void run() {
                                callback.callback(r);
                            }
                        });
                    }
                }
            }
        });
    }

    public static void runOnUiThread(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            r.run();
        } else {
            MAIN.post(r);
        }
    }
}
