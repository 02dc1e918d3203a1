/*
 * Calls the list endpoints through the app's own ApiInterface, built by HttpManager.init with
 * CommonInterceptor, and checks that the local GreenWayServer's JSON reads into the app's list
 * models. The scenic list is paged by page number and page size. The driving page loads its tabs
 * first, then the cards of one tab by its id. Every call uses the synchronous execute(), so each
 * answer arrives on the test thread and no looper has to be idled.
 */
package app.config;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;

import com.norlebex.greenway.network.model.BaseResponse2;
import com.norlebex.greenway.network.model.DriverCategrories;
import com.norlebex.greenway.network.model.HeaderListTag;
import com.norlebex.greenway.network.model.ScenicListResponse2;
import com.tencent.wltsdk.base.network.HttpConfig;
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

import java.util.Collections;
import java.util.List;

import server.GreenWayServer;

/**
 * The list calls of the lists part (the paged scenic list, the driving page's tabs and cards) as
 * the app's client makes them, against the server stand-in: their answers read into the list
 * models, a page at a time.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class ListCallsTest {
    private GreenWayServer server;
    private ApiInterface api;

    @Before
    public void setUp() throws Exception {
        // The device is online (Robolectric's default network does not offer internet).
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkCapabilities capabilities = ShadowNetworkCapabilities.newInstance();
        shadowOf(capabilities).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
        shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), capabilities);
        server = GreenWayServer.start(0);
        // Points the app's requests at this server; tearDown clears the property again.
        System.setProperty(HttpManager.BASE_URL_PROPERTY, server.baseUrl());
        String url = "https://app-cdc.service.example";
        // Builds the ApiInterface the app itself uses, with CommonInterceptor applied to its
        // requests.
        api = (ApiInterface) HttpManager.init(RuntimeEnvironment.getApplication(), new HttpConfig(url, url,
                ApiInterface.class, null, Collections.singletonList(new CommonInterceptor()), 15));
    }

    @After
    public void tearDown() {
        System.clearProperty(HttpManager.BASE_URL_PROPERTY);
        server.close();
    }

    @Test
    public void scenicListComesAPageAtATime() throws Exception {
        // Page 1 with size 2 holds the first two of the three scenics, s1 first. Its name and a
        // non-zero latitude show the JSON was read into the model.
        BaseResponse2<List<ScenicListResponse2>> first = api.getScenicPage(null, 1, 2).execute().body();
        assertEquals(2, first.getData().size());
        ScenicListResponse2 scenic = first.getData().get(0);
        assertEquals("s1", scenic.getScenicId());
        assertTrue(scenic.getName().length() > 0);
        assertTrue(scenic.getLatitude() != 0.0);

        // Page 2 with size 2 holds what is left: three scenics make pages of 2, then 1, then 0.
        List<ScenicListResponse2> second = api.getScenicPage(null, 2, 2).execute().body().getData();
        assertEquals(1, second.size());
        assertEquals("s3", second.get(0).getScenicId());
        // Past the end: an empty page, which ends the list's paging.
        assertTrue(api.getScenicPage(null, 3, 2).execute().body().getData().isEmpty());
    }

    @Test
    public void drivingCardsAreThoseOfTheTabAsked() throws Exception {
        // Two tabs come back; the first one's id, ht1, selects the cards asked for next.
        List<HeaderListTag> tabs = api.getDriveHeaderTags().execute().body().getData();
        assertEquals(2, tabs.size());
        String tabId = tabs.get(0).getTabId();
        assertEquals("ht1", tabId);

        List<DriverCategrories> cards = api.getDriveCategories(tabId).execute().body().getData();
        assertEquals(2, cards.size());
        assertEquals("Lake rides", cards.get(0).getTitle());
        // An unknown tab id gives an empty list rather than an error or a null data field.
        assertTrue(api.getDriveCategories("none").execute().body().getData().isEmpty());
    }
}
