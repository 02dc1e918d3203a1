/*
 * Drives UrlSchemeDispatcher from a bare Robolectric activity and reads back the intent it
 * started. open dispatches one link and returns that intent, or null when nothing was started.
 * dispatchUrlScheme is checked on app-scheme links with spaces around them, web links, login-gated
 * links, unknown links and plain text. dispatchExternalUrlScheme is checked on its start link,
 * which opens a web page only for the app's own host. Login state is set through LoginManager
 * before the gated cases, because those links choose their target from it.
 */
package app.util3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.norlebex.greenway.login.LoginHomeActivity;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.qrCode.QRCodeScanActivity;
import com.norlebex.greenway.sport.ui.SportRecommendActivity;
import com.norlebex.greenway.webview.WebViewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The app's links: each greenway:// link opens its screen with the link's fields, a web link opens
 * the web screen, the points page asks for a login first, and a link the app does not know or a
 * text that is no link opens nothing.
 */
@RunWith(RobolectricTestRunner.class)
public class UrlSchemeDispatcherTest {

    /**
     * getNextStartedActivity removes the intent it returns, so each call sees only what this one
     * dispatch started.
     */
    private Intent open(Activity from, String url) {
        UrlSchemeDispatcher.INSTANCE.dispatchUrlScheme(from, url);
        return shadowOf(from).getNextStartedActivity();
    }

    @Test
    public void linksOpenTheirScreens() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // Logging out first sends the gated links below to the login screen, whatever an earlier
        // test left behind.
        LoginManager.getInstance().logout();

        // Leading and trailing spaces around the link are tolerated.
        assertEquals(QRCodeScanActivity.class.getName(), open(from, " greenway://scan ").getComponent().getClassName());
        assertEquals(SportRecommendActivity.class.getName(), open(from, "greenway://short_home").getComponent().getClassName());

        Intent web = open(from, "https://web.app.example/page?x=1");
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // The web address is passed on unchanged, query included, under the init_url extra.
        assertEquals("https://web.app.example/page?x=1", web.getStringExtra("init_url"));

        // points need a login
        assertEquals(LoginHomeActivity.class.getName(),
                open(from, "greenway://activityIntegral?activityId=7").getComponent().getClassName());

        // the parking detail link hands over its resource and car park ids
        Intent parking = open(from, "greenway://parkingDetail?resourceId=r9&id=p3");
        // The resourceId and id query parameters become the resource_id and carParkId extras.
        assertEquals("com.norlebex.greenway.findparking.ui.ParkingDetailActivity", parking.getComponent().getClassName());
        assertEquals("r9", parking.getStringExtra("resource_id"));
        assertEquals("p3", parking.getStringExtra("carParkId"));

        // An unknown path under the app scheme starts nothing, and neither does text that is not a
        // link.
        assertNull(open(from, "greenway://no_such_page?id=1"));
        assertNull(open(from, "not a link"));
    }

    @Test
    public void startLinkOpensOnlyTheAppsOwnPages() {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // The target address is encoded so that its own ? and = stay inside the url parameter of
        // the start link.
        UrlSchemeDispatcher.INSTANCE.dispatchExternalUrlScheme(from, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "greenway://start?page=webview&url=" + Uri.encode("https://m.greenway.example/hot?scenicId=s1"))));
        Intent web = shadowOf(from).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("https://m.greenway.example/hot?scenicId=s1", web.getStringExtra("init_url"));

        // The same link shape with a host outside the app's domain starts nothing.
        UrlSchemeDispatcher.INSTANCE.dispatchExternalUrlScheme(from, new Intent(Intent.ACTION_VIEW, Uri.parse(
                "greenway://start?page=webview&url=" + Uri.encode("https://news.example.org/article"))));
        assertNull(shadowOf(from).getNextStartedActivity());
    }

    @Test
    public void certificationLinkAsksForLoginThenOpensTheForm() throws Exception {
        Activity from = Robolectric.buildActivity(Activity.class).setup().get();
        // While logged out, the certification link opens the login screen first.
        LoginManager.getInstance().logout();
        assertEquals(LoginHomeActivity.class.getName(),
                open(from, "greenway://certification?userId=1").getComponent().getClassName());

        // Logging in by phone through the account test server changes LoginManager's state. After
        // that the same link reaches the registration form.
        com.norlebex.greenway.login.MobileLoginActivityTest.loginByPhone(
                com.norlebex.greenway.login.AccountTestServer.get(), "13900004444");
        assertEquals("com.norlebex.greenway.login.certification.CertificationRegActivity",
                open(from, "greenway://certification?userId=1").getComponent().getClassName());
    }
}
