/*
 * Loads guide-map data through MainGuideViewModel from a local server and checks the results
 * delivered to its Kotlin callbacks. setUp reports a connected network, starts the server and
 * points the HTTP base URL at it, and tearDown restores the previous URL and closes the server.
 * Each request uses a fresh view model; its callback stores the result in an AtomicReference, and
 * await idles the main looper until the result is set.
 */
package com.norlebex.greenway.guide.viewmodel;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import androidx.lifecycle.LifecycleRegistry;

import com.norlebex.greenway.network.model.GuideParkDataResponse;
import com.norlebex.greenway.network.model.GuideResponse;
import com.norlebex.greenway.network.model.ParkRes;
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

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import kotlin.Unit;
import server.GreenWayServer;

/**
 * The guide map's data as the guide screens load it (MainGuideViewModel over MainGuideRepository) from the
 * stand-in server: the parks with the camera the map opens at, and a scenic area's resources by tag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainGuideViewModelTest {
    private GreenWayServer server;
    private String previousBaseUrl;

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
    }

    @After
    public void tearDown() {
        if (previousBaseUrl != null) {
            System.setProperty(HttpManager.BASE_URL_PROPERTY, previousBaseUrl);
        } else {
            System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        }
        server.close();
    }

    private static MainGuideViewModel viewModel() {
        MainGuideViewModel vm = new MainGuideViewModel();
        // The registry is created for an owner that returns no lifecycle and is never moved past
        // its initial state; the model only needs an owner to be set.
        LifecycleRegistry lifecycle = new LifecycleRegistry(() -> null);
        vm.setOwner(() -> lifecycle);
        return vm;
    }

    private static void await(BooleanSupplier done) throws InterruptedException {
        // At most 1000 rounds of 10 ms, about 10 s, before giving up and leaving the check to the
        // caller.
        for (int i = 0; i < 1000 && !done.getAsBoolean(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    private static GuideResponse resources(String scenicId, String tagId) throws InterruptedException {
        AtomicReference<GuideResponse> out = new AtomicReference<>();
        // The callback is a Kotlin function type returning Unit, hence the explicit Unit.INSTANCE.
        viewModel().getResList(scenicId, tagId, r -> {
            out.set(r);
            return Unit.INSTANCE;
        });
        await(() -> out.get() != null);
        // Fails here if no result was delivered within the wait.
        assertNotNull(out.get());
        return out.get();
    }

    private static List<String> names(GuideResponse r) {
        List<String> names = new ArrayList<>();
        for (ParkRes p : r.getList()) {
            names.add(p.getName());
        }
        return names;
    }

    @Test
    public void theGuideMapOpensOnItsParksWithTheCameraBetweenThem() throws Exception {
        AtomicReference<GuideParkDataResponse> parks = new AtomicReference<>();
        viewModel().getMapList(p -> {
            parks.set(p);
            return Unit.INSTANCE;
        });
        await(() -> parks.get() != null);

        assertEquals(3, parks.get().getList().size());
        assertEquals("West Lake Greenway", parks.get().getList().get(0).getName());
        // The bounds start inverted (north at -90, south at 90), so the first park's latitude sets
        // both.
        double north = -90, south = 90;
        for (int i = 0; i < 3; i++) {
            north = Math.max(north, parks.get().getList().get(i).getLatitude());
            south = Math.min(south, parks.get().getList().get(i).getLatitude());
        }
        // The camera's latitude must lie strictly between the southernmost and northernmost parks,
        // not on either edge.
        assertTrue(parks.get().getCenterLat() > south && parks.get().getCenterLat() < north);
        assertEquals(12f, parks.get().getZoom(), 0f);
    }

    @Test
    public void aScenicAreasResourcesComeByTag() throws Exception {
        GuideResponse parks = resources("s1", "park");
        assertEquals("park", parks.getTagId());
        assertTrue(names(parks).contains("North gate car park"));
        ParkRes park = parks.getList().get(0);
        // A car park row carries its area and its own id, as the reserve dialog reads them.
        assertEquals("s1", park.getVoiceMan());
        assertEquals(park.getId(), park.getVoiceWoman());

        GuideResponse toilets = resources("s1", "lavatories");
        assertTrue(names(toilets).contains("Bridge toilet"));
        // For a toilet row, pitMan holds the value "2".
        assertEquals("2", toilets.getList().get(0).getPitMan());

        // No tag: the area's spots, with the voices of their commentary.
        GuideResponse spots = resources("s1", null);
        assertTrue(names(spots).contains("Broken Bridge"));
        ParkRes bridge = spots.getList().get(names(spots).indexOf("Broken Bridge"));
        // Only the file-name endings are checked, so the server's host and path don't matter.
        assertTrue(bridge.getManAudio().endsWith("p1-man.mp3"));
        assertTrue(bridge.getWomanAudio().endsWith("p1-woman.mp3"));
        // An area with nothing under the tag answers an empty list.
        assertEquals(0, resources("unknown", "park").getList().size());
    }
}
