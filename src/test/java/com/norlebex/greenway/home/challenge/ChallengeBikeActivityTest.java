package com.norlebex.greenway.home.challenge;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.os.Looper;

import com.norlebex.greenway.network.model.HeaderListTag;
import com.tencent.wltsdk.base.network.HttpManager;
import com.tencent.wltsdk.base.system.BaseApplication;

import app.challenge.ChallengeBikeFragment;
import app.util3.UrlSchemeDispatcher;

import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import server.GreenWayServer;

/** The shareBike link opens the bike challenge, whose first page loads its tags from the server stand-in. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ChallengeBikeActivityTest {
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

    @Test
    public void theShareBikeLinkOpensTheBikeChallengeWithTheServersTags() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, "greenway://shareBike");
        Intent started = shadowOf(from).getNextStartedActivity();
        assertEquals(ChallengeBikeActivity.class.getName(), started.getComponent().getClassName());

        ChallengeBikeActivity bike = Robolectric.buildActivity(ChallengeBikeActivity.class, started).setup().get();
        List<HeaderListTag> tags = null;
        for (int i = 0; i < 500 && tags == null; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
            ChallengeBikeFragment page = (ChallengeBikeFragment) bike.mPageAdapter.getFragments().get(0);
            tags = page == null ? null : page.headerList;
        }
        assertEquals(2, tags.size());
        assertEquals("Cycling", tags.get(0).getName());
    }
}
