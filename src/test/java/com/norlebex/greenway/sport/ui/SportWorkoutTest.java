package com.norlebex.greenway.sport.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;
import android.os.SystemClock;
import android.widget.TextView;

import com.google.gson.JsonParser;
import com.norlebex.greenway.R;
import com.tencent.map.geolocation.TencentLocationManager;
import com.tencent.wltsdk.base.network.CookiesKt;
import com.tencent.wltsdk.base.network.HttpManager;

import app.sport.util.SportDetailCacheManager;
import com.norlebex.greenway.sport.util.SingASongService;
import com.norlebex.greenway.ui.MainActivity;
import com.norlebex.greenway.system.GreenwayApplication;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.function.BooleanSupplier;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLocationManager;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.GreenWayServer;

/**
 * A cycling workout from start to its result: the app's main screen starts the location and its
 * range check finds the user on the greenway, GO starts the track, the location fixes add up the
 * distance, stop saves it and opens the result, which uploads it to the server and shows the
 * server's summary (ready to share).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = GreenwayApplication.class)
public class SportWorkoutTest {
    private GreenWayServer server;
    private String previousBaseUrl;
    private ShadowLocationManager gps;

    @Before
    public void setUp() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        previousBaseUrl = System.getProperty(HttpManager.BASE_URL_PROPERTY);
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        CookiesKt.removeAllCookies();
        OkHttpClient http = new OkHttpClient();
        String phone = "13800000071";
        http.newCall(new Request.Builder().url(server.baseUrl() + "sendCode")
                .post(new FormBody.Builder().add("phone", phone).build()).build()).execute().close();
        String body = http.newCall(new Request.Builder().url(server.baseUrl() + "login")
                .post(new FormBody.Builder().add("phone", phone).add("code", server.codeSentTo(phone)).build()).build())
                .execute().body().string();
        String token = JsonParser.parseString(body).getAsJsonObject().getAsJsonObject("data").get("token").getAsString();
        CookiesKt.setCookie("127.0.0.1", "token=" + token);

        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        // The shared location service keeps the platform manager of the application it first saw.
        Field context = TencentLocationManager.class.getDeclaredField("context");
        context.setAccessible(true);
        Context locating = (Context) context.get(TencentLocationManager.getInstance(app));
        shadowOf((Application) locating).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION);
        gps = shadowOf((LocationManager) locating.getSystemService(Context.LOCATION_SERVICE));
        gps.setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // Screens of earlier tests left their location callbacks behind; the app starts with none.
        Field callbacks = com.tencent.wltsdk.location.LocationManager.class.getDeclaredField("locationCallbackSet");
        callbacks.setAccessible(true);
        ((java.util.Set<?>) callbacks.get(com.tencent.wltsdk.location.LocationManager.INSTANCE)).clear();
    }

    @After
    public void tearDown() {
        GreenwayApplication.Companion.setScenicList(null);
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        CookiesKt.removeAllCookies();
        server.close();
    }

    private void fixAt(double lat, double lng) {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(lat);
        location.setLongitude(lng);
        location.setTime(System.currentTimeMillis());
        location.setElapsedRealtimeNanos(SystemClock.elapsedRealtimeNanos());
        gps.simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        for (int i = 0; i < 500 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    @Test
    public void aRideIsTrackedSavedUploadedAndReadyToShare() throws Exception {
        Intent start = new Intent(RuntimeEnvironment.getApplication(), SportDetailActivity.class)
                .putExtra(SportDetailActivity.TYPE, "cycling").putExtra(SportDetailActivity.ROUTE_ID, "sr3");
        // The main screen's home tab starts the location; from the fix its calls carry, the range
        // check finds the West Lake greenway.
        shadowOf((LocationManager) RuntimeEnvironment.getApplication().getSystemService(Context.LOCATION_SERVICE)).setLocationEnabled(true);
        org.robolectric.android.controller.ActivityController<MainActivity> mainScreen = Robolectric.buildActivity(MainActivity.class).setup();
        MainActivity main = mainScreen.get();
        fixAt(30.2437, 120.1490);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        fixAt(30.2438, 120.1490);
        await(() -> GreenwayApplication.Companion.getScenicList() != null);
        assertEquals("West Lake Greenway", GreenwayApplication.Companion.getScenicList().getName());
        main.endLocation();
        // the workout screen opens over the main screen, which goes to the background
        mainScreen.pause().stop();
        org.robolectric.android.controller.ActivityController<SportDetailActivity> workoutScreen =
                Robolectric.buildActivity(SportDetailActivity.class, start).setup();
        SportDetailActivity workout = workoutScreen.get();
        workout.findViewById(R.id.go).performClick();
        // On the greenway, GO shows the running panel (no "请到绿道内使用该功能").
        assertEquals(android.view.View.VISIBLE, workout.findViewById(R.id.runningWidget).getVisibility());
        assertEquals("绿道骑行", ((TextView) workout.findViewById(R.id.runningTitle)).getText().toString());
        // its figures with their units
        android.view.ViewGroup figures = (android.view.ViewGroup) workout.findViewById(R.id.heatValue).getParent();
        assertEquals("千卡", ((TextView) figures.getChildAt(figures.indexOfChild(workout.findViewById(R.id.heatValue)) + 1)).getText().toString());
        assertEquals("用时", ((TextView) figures.getChildAt(figures.indexOfChild(workout.findViewById(R.id.timeValue)) - 1)).getText().toString());
        // The track service keeps the recording going in the background.
        assertEquals(SingASongService.class.getName(), shadowOf(workout).getNextStartedService().getComponent().getClassName());
        // Three fixes about 222 m apart, due north.
        fixAt(30.2500, 120.1500);
        fixAt(30.2520, 120.1500);
        fixAt(30.2540, 120.1500);
        double metres = workout.getStatisticData().getDistance();
        assertTrue(String.valueOf(metres), metres > 420 && metres < 470);
        assertTrue(workout.getStatisticData().getTime() >= 6);

        workout.findViewById(R.id.sportStop).performLongClick();
        assertEquals(SingASongService.class.getName(), shadowOf(workout).getNextStoppedService().getComponent().getClassName());
        assertTrue(workout.isFinishing());
        Intent next = shadowOf(workout).getNextStartedActivity();
        assertEquals(SportResultActivity.class.getName(), next.getComponent().getClassName());

        SportResultActivity result = Robolectric.buildActivity(SportResultActivity.class, next).setup().get();
        assertEquals("0.44 公里", ((TextView) result.findViewById(R.id.sportResultDistance)).getText().toString());
        await(() -> result.getSummary() != null);
        assertNotNull(result.getSummary());
        assertEquals(3, result.getSummary().getType());
        assertTrue(result.findViewById(R.id.sportResultShare).isEnabled());
        // Uploaded, so nothing is left in the cache for the find page to offer again.
        assertFalse(SportDetailCacheManager.INSTANCE.isSportDetail());
        // The user's records list it, its speed with the unit.
        com.norlebex.greenway.flutter.GreenWayFlutterActivity records = Robolectric.buildActivity(com.norlebex.greenway.flutter.GreenWayFlutterActivity.class,
                new Intent().putExtra(com.norlebex.greenway.flutter.GreenWayFlutterActivity.PAGE, "sport")).setup().get();
        await(() -> records.getAdapter().getItemCount() > 0);
        String line = records.getAdapter().getRows().get(0).getSecond();
        assertTrue(line, line.startsWith("0.44 公里 · ") && line.endsWith(" 公里/小时"));
        // The finished workout screen goes away, and its location updates with it.
        workoutScreen.pause().stop().destroy();
    }

    @Test
    public void theTrackServiceStoppedWithTheScreenOffLetsTheCpuSleep() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        org.robolectric.android.controller.ServiceController<SingASongService> track = Robolectric.buildService(SingASongService.class,
                new Intent(app, SingASongService.class).putExtra("OBJECT_ID", "t1")).create().startCommand(0, 1);
        // The screen goes off during the workout: the service keeps the CPU awake.
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        shadowOf(Looper.getMainLooper()).idle();
        Field field = SingASongService.class.getDeclaredField("wakeLock");
        field.setAccessible(true);
        android.os.PowerManager.WakeLock wakeLock = (android.os.PowerManager.WakeLock) field.get(track.get());
        assertTrue(wakeLock.isHeld());
        // The workout stops while the screen is still off.
        SingASongService.Companion.stop(app);
        track.destroy();
        assertFalse(wakeLock.isHeld());
    }
}
