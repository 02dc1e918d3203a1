/*
 * Runs DownloadManager end to end against a local HTTP server that serves a fixed 10,000-byte body
 * under /files/. HttpManager's static client is swapped for a plain OkHttpClient before each test
 * and put back afterwards. Recorder gathers the callbacks, and its latch lets the test wait for
 * success or failure. The tests check three things: a download writes the exact bytes, reports
 * full progress and leaves no stored job; a failure is reported and the URL can be asked for
 * again; and a second request for a URL still downloading is refused.
 */
package com.tencent.wltsdk.base.download;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import com.sun.net.httpserver.HttpServer;
import com.tencent.wltsdk.base.network.HttpManager;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;

import okhttp3.OkHttpClient;

@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class DownloadManagerTest {

    private static final byte[] CONTENT = new byte[10_000];

    static {
        // Each byte is computed from its index, which gives a varied body, so the byte comparison
        // would notice misplaced or missing data.
        for (int i = 0; i < CONTENT.length; i++) {
            CONTENT[i] = (byte) (i * 31);
        }
    }

    private HttpServer server;
    private CountDownLatch release;

    @Before
    public void setUp() throws Exception {
        // A zero-count latch lets every request through at once. A test that needs to hold a
        // download replaces it with a count of 1 before enqueueing, and the handler reads the
        // field at request time.
        release = new CountDownLatch(0);
        // Port 0 picks a free port, which url() reads back from the server address.
        server = HttpServer.create(new InetSocketAddress("localhost", 0), 0);
        server.createContext("/files/", exchange -> {
            try {
                // Waits at most five seconds, so a latch that is never released cannot hang a
                // server thread.
                release.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException ignored) {
            }
            // The body length is sent up front, and it matches the total that the progress
            // callback is expected to report.
            exchange.sendResponseHeaders(200, CONTENT.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(CONTENT);
            }
        });
        // A cached pool serves each request on its own thread, so a request held in the handler
        // does not block a second one.
        server.setExecutor(Executors.newCachedThreadPool());
        server.start();
        // The app's client is built by HttpManager.init at start (and points at the app's
        // server); a plain one talks to this one.
        savedClient = HttpManager.getHttpClient();
        setClient(new OkHttpClient());
    }

    private OkHttpClient savedClient;

    private static void setClient(OkHttpClient client) throws Exception {
        // The field is static, so setting it with a null target replaces the client for every
        // caller.
        java.lang.reflect.Field field = HttpManager.class.getDeclaredField("httpClient");
        field.setAccessible(true);
        field.set(null, client);
    }

    @After
    public void tearDown() throws Exception {
        server.stop(0);
        // Restoring the saved client keeps later tests on the client that HttpManager.init built.
        setClient(savedClient);
    }

    private String url(String name) {
        return "http://localhost:" + server.getAddress().getPort() + "/files/" + name;
    }

    /** Records what the download reports and lets the test wait for its end. */
    private static final class Recorder implements DownloadCallback {
        /**
         * The latch is released once, by either fail or success, so await returns at the first end
         * of a download.
         */
        final CountDownLatch done = new CountDownLatch(1);
        /**
         * A thread-safe list and volatile fields are used because the callbacks are written by
         * whichever thread reports, while the test thread reads them after the latch.
         */
        final List<String> failures = new CopyOnWriteArrayList<>();
        volatile File file;
        volatile long lastTotal;
        volatile long lastDownloaded;

        @Override
        public void fail(String error) {
            failures.add(error);
            done.countDown();
        }

        @Override
        public void progress(long total, long downloaded) {
            lastTotal = total;
            lastDownloaded = downloaded;
        }

        @Override
        public void success(File destFile) {
            file = destFile;
            done.countDown();
        }
    }

    private static <T> T offMain(java.util.concurrent.Callable<T> work) throws Exception {
        ExecutorService executor = Executors.newSingleThreadExecutor();
        try {
            return executor.submit(work).get();
        } finally {
            executor.shutdown();
        }
    }

    @Test
    public void downloadWritesTheFileAndDropsItsFinishedJob() throws Exception {
        String url = url("guide-audio.mp3");
        Recorder recorder = new Recorder();
        DownloadManager.INSTANCE.enqueue(url, recorder, 1);

        assertTrue(recorder.done.await(10, TimeUnit.SECONDS));
        assertEquals(0, recorder.failures.size());
        assertNotNull(recorder.file);
        assertArrayEquals(CONTENT, Files.readAllBytes(recorder.file.toPath()));
        assertEquals(CONTENT.length, recorder.lastTotal);
        assertEquals(CONTENT.length, recorder.lastDownloaded);
        // Once the file is done, its stored job is gone; the lookup runs on a worker thread like
        // the other database calls.
        assertTrue(offMain(() -> DownloadUtilKtKt.getDownloadJobsByUrl(url)).isEmpty());
    }

    @Test
    public void unreachableFileFailsAndCanBeAskedForAgain() throws Exception {
        // The URL is built before the server stops, while the server can still report its port.
        String url = "http://localhost:" + server.getAddress().getPort() + "/missing/route.gpx";
        server.stop(0);
        Recorder first = new Recorder();
        DownloadManager.INSTANCE.enqueue(url, first, 1);
        assertTrue(first.done.await(10, TimeUnit.SECONDS));
        assertEquals(1, first.failures.size());

        // The failed url leaves the queue (just after the callback is told): asking again is
        // soon no longer refused as running.
        Recorder again = null;
        // Up to 40 tries 50 ms apart, about two seconds of waiting in all, until the request is no
        // longer refused as running.
        for (int i = 0; i < 40; i++) {
            again = new Recorder();
            DownloadManager.INSTANCE.enqueue(url, again, 1);
            assertTrue(again.done.await(10, TimeUnit.SECONDS));
            if (!again.failures.contains("Downloading...")) {
                break;
            }
            Thread.sleep(50);
        }
        // The last try is a real attempt, so its only failure is the plain failure message.
        assertEquals(List.of("Failure."), again.failures);
    }

    @Test
    public void sameUrlIsRefusedWhileItDownloads() throws Exception {
        // Holds the first request in the handler so that its download is still running when the
        // second enqueue arrives.
        release = new CountDownLatch(1);
        String url = url("scenic-map.zip");
        Recorder first = new Recorder();
        Recorder second = new Recorder();
        DownloadManager.INSTANCE.enqueue(url, first, 1);
        DownloadManager.INSTANCE.enqueue(url, second, 1);

        assertTrue(second.done.await(5, TimeUnit.SECONDS));
        // The refused request fails at once with the in-progress message, without waiting for the
        // first one.
        assertEquals(List.of("Downloading..."), second.failures);

        // Releasing the handler lets the first download finish and deliver its file.
        release.countDown();
        assertTrue(first.done.await(10, TimeUnit.SECONDS));
        assertNotNull(first.file);
    }
}
