/*
 * Tests network reachability by opening a TCP connection, either directly or through a probe run
 * on the shared executor with a bounded wait.
 */
package com.tencent.map.track.upload;

import java.net.InetSocketAddress;
import java.net.Socket;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

public final class NetworkUtils {
    /**
     * Public and mutable; isHostReachable reads it on every call.
     */
    public static String host = "probe.example";

    // Runs the probe on the shared executor and waits up to five seconds for its result
    public static boolean checkConnectivity() {
        CountDownLatch countDownLatch = new CountDownLatch(1);
        // The one-element array lets the probe task pass back a result; it stays false unless the
        // probe sets it within the wait.
        boolean[] result = new boolean[]{false};
        ExecutorHolder.Holder.get().getExecutor().execute(new ConnectivityProbe(result, countDownLatch));
        try {
            // On timeout or interrupt, the method still returns whatever the array holds.
            countDownLatch.await(5, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
        return result[0];
    }

    // Always connects to port 80 with a five second timeout
    public static boolean isReachable(String hostName, int port, int timeout) {
        boolean connected = false;
        Socket socket = null;
        try {
            socket = new Socket();
            socket.connect(new InetSocketAddress(hostName, 80), 5000);
            // Any failure to resolve or connect lands in the catch and leaves the result false;
            // finally closes the socket in both cases.
            connected = socket.isConnected();
        } catch (Throwable e) {
            e.printStackTrace();
        } finally {
            if (socket != null) {
                try {
                    socket.close();
                } catch (Throwable e) {
                    e.printStackTrace();
                }
            }
        }
        return connected;
    }

    public static boolean isHostReachable() {
        return isReachable(host, 80, 5000);
    }
}
