package app.image.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import server.GreenWayServer;

/**
 * Pictures picked for a comment or note are sent to the server stand-in one by one; the batch
 * reports the address of each, by local path, once every picture has answered.
 */
@RunWith(RobolectricTestRunner.class)
public class ImageUploaderTest {
    private GreenWayServer server;

    @Before
    public void startServer() throws Exception {
        // The device is online (Robolectric's default network does not offer internet).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        System.setProperty("greenway.api.baseUrl", server.baseUrl());
    }

    @After
    public void stopServer() {
        server.close();
        System.clearProperty("greenway.api.baseUrl");
    }

    private static File picture(String name) throws Exception {
        File file = File.createTempFile("pic-" + name, ".jpg");
        Files.write(file.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3});
        file.deleteOnExit();
        return file;
    }

    /** Waits for the batch, letting the main thread run its posted reports. */
    private static void await(AtomicReference<?> result) throws Exception {
        for (int i = 0; i < 250 && result.get() == null; i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    @Test
    public void batchReportsTheAddressOfEachPicture() throws Exception {
        File a = picture("a");
        File b = picture("b");
        AtomicReference<HashMap<String, String>> done = new AtomicReference<>();
        ImageUploader.INSTANCE.uploadAll(null, Arrays.asList(a.getPath(), b.getPath()), (results, msg) -> done.set(results));
        await(done);

        assertEquals(2, done.get().size());
        assertTrue(done.get().get(a.getPath()).startsWith(server.baseUrl() + "uploads/"));
        assertTrue(done.get().get(b.getPath()).startsWith(server.baseUrl() + "uploads/"));
    }

    @Test
    public void missingFileStillEndsTheBatch() throws Exception {
        File a = picture("a");
        AtomicReference<HashMap<String, String>> done = new AtomicReference<>();
        ImageUploader.INSTANCE.uploadAll(null, Arrays.asList(a.getPath(), "/no/such/picture.jpg"), (results, msg) -> done.set(results));
        await(done);

        // The batch still ends: the good picture is reported, the missing one only as an error.
        assertEquals(1, done.get().size());
        assertTrue(done.get().containsKey(a.getPath()));
    }
}
