package com.tencent.map.track.upload;

import java.util.concurrent.CountDownLatch;

/**
 * Probes {@link NetworkUtils#host} and writes the answer into result[0], then releases the waiting caller.
 */
public final class ConnectivityProbe implements Runnable {
    private final boolean[] result;
    private final CountDownLatch latch;

    public ConnectivityProbe(boolean[] result, CountDownLatch latch) {
        this.result = result;
        this.latch = latch;
    }

    @Override
    public void run() {
        try {
            result[0] = NetworkUtils.isHostReachable();
        } finally {
            latch.countDown();
        }
    }
}
