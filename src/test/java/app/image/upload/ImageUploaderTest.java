package app.image.upload;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LifecycleRegistry;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.tencent.wltsdk.base.network.HttpManager;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;

import java.io.File;
import java.nio.file.Files;
import java.util.Arrays;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import server.GreenWayServer;

/**
 * Pictures as the comment dialog and the note editor send them (ImageUploader over the app's API
 * client), against the stand-in server: a logged-in user's pictures come back as served addresses
 * keyed by local path, a missing file or a refused upload only reports its error, and a screen
 * already closed hears nothing.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ImageUploaderTest {
    private GreenWayServer server;
    private String previousBaseUrl;

    /** A screen's lifecycle, resumed. */
    static final class Owner implements LifecycleOwner {
        final LifecycleRegistry registry = new LifecycleRegistry(this);

        Owner() {
            registry.setCurrentState(Lifecycle.State.RESUMED);
        }

        @Override
        public Lifecycle getLifecycle() {
            return registry;
        }
    }

    @Before
    public void setUp() throws Exception {
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        CookiesKt.removeAllCookies();
    }

    @After
    public void tearDown() {
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        CookiesKt.removeAllCookies();
        server.close();
    }

    private void login(String phone) throws Exception {
        OkHttpClient http = new OkHttpClient();
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        JsonObject user = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data");
        CookiesKt.setCookie("127.0.0.1", "token=" + user.get("token").getAsString());
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static File picture(String name) throws Exception {
        File f = File.createTempFile("pic", name);
        Files.write(f.toPath(), new byte[]{(byte) 0xFF, (byte) 0xD8, 1, 2, 3, (byte) 0xFF, (byte) 0xD9});
        return f;
    }

    @Test
    public void aUsersPicturesComeBackAsServedAddressesByPath() throws Exception {
        login("13800000031");
        File photo = picture(".jpg");
        String missing = photo.getPath() + ".gone";
        AtomicReference<HashMap<String, String>> results = new AtomicReference<>();
        AtomicReference<String> error = new AtomicReference<>();
        ImageUploader.INSTANCE.uploadAll(new Owner(), Arrays.asList(photo.getPath(), missing), (map, msg) -> {
            error.set(msg);
            results.set(map);
        });
        await(() -> results.get() != null);

        assertNotNull(results.get());
        assertEquals(1, results.get().size());
        assertTrue(results.get().get(photo.getPath()).startsWith(server.baseUrl() + "files/"));
        assertTrue(results.get().get(photo.getPath()).endsWith(photo.getName()));
        assertFalse(results.get().containsKey(missing));
        assertTrue(error.get().contains("no such file"));
    }

    @Test
    public void withoutALoginTheUploadIsRefused() throws Exception {
        File photo = picture(".png");
        AtomicReference<Integer> code = new AtomicReference<>();
        ImageUploader.INSTANCE.uploadFile(new Owner(), photo.getPath(), new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                code.set(0);
            }

            @Override
            public void onFailure(int error, String msg) {
                code.set(error);
            }
        });
        await(() -> code.get() != null);
        assertEquals(Integer.valueOf(401), code.get());
    }

    @Test
    public void aClosedScreenHearsNothingAndEmptyBatchesStartNothing() throws Exception {
        login("13800000032");
        Owner closed = new Owner();
        closed.registry.setCurrentState(Lifecycle.State.DESTROYED);
        AtomicReference<String> heard = new AtomicReference<>();
        ImageUploader.INSTANCE.uploadFile(closed, picture(".jpg").getPath(), new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                heard.set(url);
            }
        });
        ImageUploader.INSTANCE.uploadAll(new Owner(), Arrays.asList(), (map, msg) -> heard.set("empty batch"));
        // uploads run one after another and report in order: once a later one has reported, the first would have
        AtomicReference<String> later = new AtomicReference<>();
        ImageUploader.INSTANCE.uploadFile(new Owner(), picture(".jpg").getPath(), new ImageUploader.UploadCallback() {
            @Override
            public void onSuccess(String url) {
                later.set(url);
            }
        });
        await(() -> later.get() != null);
        assertNotNull(later.get());
        assertNull(heard.get());
        assertEquals("video/mp4", PicUploader.contentType("trip.MP4"));
        assertEquals("image/jpeg", PicUploader.contentType("photo.heic"));
    }
}
