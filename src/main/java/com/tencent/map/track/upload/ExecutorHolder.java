package com.tencent.map.track.upload;

import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * The one background executor that the upload and probe tasks run on.
 */
public final class ExecutorHolder {
    private final ExecutorService executor = Executors.newCachedThreadPool(r -> {
        Thread t = new Thread(r, "tencent-track-upload");
        t.setDaemon(true);
        return t;
    });

    private ExecutorHolder() {
    }

    public static ExecutorHolder getInstance() {
        return Holder.get();
    }

    public ExecutorService getExecutor() {
        return executor;
    }

    public static final class Holder {
        private static final ExecutorHolder INSTANCE = new ExecutorHolder();

        public static ExecutorHolder get() {
            return INSTANCE;
        }
    }
}
