/*
 * The @Before step logs in by phone and opens WebViewActivity with an initial URL and a title.
 * Tests then find the WebViewFragment by id, wrap its WebView in a new JsApi bound to the
 * activity, and call bridge methods directly. Results are read from the shadow of the platform
 * WebView inside the SDK view, as its last loaded URL or last evaluated script. Each read comes
 * after idling the main looper, which runs the work the bridge posts there.
 */
package com.norlebex.greenway.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * A web page in the app's web screen and its JavaScript bridge (user info, title, closing).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class WebViewActivityTest {

    /**
     * Opened anew, and logged in, before each test, so bridge calls that read the user find one.
     */
    private WebViewActivity web;

    @Before
    public void open() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13800006666");
        Intent intent = new Intent(BaseApplication.getInstance(), WebViewActivity.class)
                .putExtra(WebViewActivity.PARAM_INIT_URL, "https://web.app.example/common/index.html#/privacy")
                .putExtra(WebViewActivity.PARAM_TITLE, "Privacy");
        web = Robolectric.buildActivity(WebViewActivity.class, intent).setup().get();
    }

    private android.webkit.WebView systemWebView() {
        WebViewFragment fragment = (WebViewFragment) web.getSupportFragmentManager()
                .findFragmentById(com.norlebex.greenway.R.id.webViewFragment);
        // The SDK view wraps a platform WebView, and the shadow assertions need that inner one.
        return fragment.getWebView().getSystemWebView();
    }

    @Test
    public void linksToOutsideSitesLeaveTheBridgedView() {
        com.tencent.smtt.sdk.WebView view = ((WebViewFragment) web.getSupportFragmentManager()
                .findFragmentById(com.norlebex.greenway.R.id.webViewFragment)).getWebView();
        // a link to another of the app's pages opens in the view
        view.getWebViewClient().shouldOverrideUrlLoading(view, "https://web.app.example/common/index.html#/about");
        assertEquals("https://web.app.example/common/index.html#/about", shadowOf(systemWebView()).getLastLoadedUrl());
        // a link to an outside site is not loaded in the view that carries the app's bridge
        view.getWebViewClient().shouldOverrideUrlLoading(view, "https://news.example.org/article");
        // The outside link leaves the last loaded URL unchanged, which shows it was not loaded in
        // this view.
        assertEquals("https://web.app.example/common/index.html#/about", shadowOf(systemWebView()).getLastLoadedUrl());
    }

    @Test
    public void userInfoReachesThePageWithQuotesInTheNickname() throws Exception {
        // The nickname holds a double quote, a single quote and a backslash: the characters that
        // must be escaped to survive both the JSON and the single-quoted JavaScript string.
        LoginManager.getInstance().getUser().setNickName("Tom \"T\" O'Neil \\ x");
        JsApi bridge = new JsApi(((WebViewFragment) web.getSupportFragmentManager()
                .findFragmentById(com.norlebex.greenway.R.id.webViewFragment)).getWebView(), web);
        bridge.getUserInfo("onUser");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(systemWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:onUser('") && script.endsWith("')"));
        // the single-quoted argument, read as JavaScript reads it, is the user's JSON
        String literal = script.substring("javascript:onUser('".length(), script.length() - 2);
        StringBuilder text = new StringBuilder();
        for (int i = 0; i < literal.length(); i++) {
            char c = literal.charAt(i);
            assertTrue(script, c != '\''); // an unescaped quote would end the argument
            // A backslash is dropped and the character after it kept, the way JavaScript reads a
            // quoted string. A backslash plus an apostrophe gives the apostrophe of O'Neil, and
            // two backslashes give one, so the JSON escapes inside the literal come back intact
            // for JSONObject.
            text.append(c == '\\' ? literal.charAt(++i) : c);
        }
        org.json.JSONObject user = new org.json.JSONObject(text.toString());
        assertEquals("Tom \"T\" O'Neil \\ x", user.getString("nickName"));
        assertEquals("13800006666", user.getString("mobile"));
    }

    @Test
    public void aPickedPhotoThatCannotBeReadShowsThePageError() throws Exception {
        JsApi bridge = new JsApi(((WebViewFragment) web.getSupportFragmentManager()
                .findFragmentById(com.norlebex.greenway.R.id.webViewFragment)).getWebView(), web);
        // Asking for one photo opens the picker for a result; the test reads that intent so the
        // reply can be matched to it.
        bridge.getGallery(1, "onPhotos");
        shadowOf(Looper.getMainLooper()).idle();
        Intent picker = shadowOf(web).getNextStartedActivityForResult().intent;
        java.util.ArrayList<com.norlebex.greenway.photo.Photo> picked = new java.util.ArrayList<>();
        // The picked path names a file that does not exist, so reading the photo fails.
        picked.add(new com.norlebex.greenway.photo.Photo("/sdcard/DCIM/deleted.jpg", "800", "600", "1024"));
        shadowOf(web).receiveResult(picker, android.app.Activity.RESULT_OK,
                new Intent().putParcelableArrayListExtra(com.norlebex.greenway.photo.PhotoSelectActivity.RESULT_DATA, picked));
        // The failure toast may come after work done off the main thread. The loop polls up to 100
        // times with 20 ms sleeps, about two seconds, and idles the main looper each round; it
        // stops once the toast appears.
        for (int i = 0; i < 100 && !"页面出错了".equals(ShadowToast.getTextOfLatestToast()); i++) {
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
        assertEquals("页面出错了", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void pageLoadsAndTheBridgeAnswers() {
        // Setup alone loads the URL given as PARAM_INIT_URL.
        assertEquals("https://web.app.example/common/index.html#/privacy", shadowOf(systemWebView()).getLastLoadedUrl());

        JsApi bridge = new JsApi(((WebViewFragment) web.getSupportFragmentManager()
                .findFragmentById(com.norlebex.greenway.R.id.webViewFragment)).getWebView(), web);
        // the title bar names the page, and the page may rename it
        android.widget.TextView title = ((com.norlebex.greenway.widget.TitleBar) web.findViewById(com.norlebex.greenway.R.id.titleBar)).getCenterTxt();
        assertEquals("Privacy", title.getText().toString());
        bridge.setTitle("Privacy policy");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("Privacy policy", title.getText().toString());

        bridge.getUserInfo("onUser");
        shadowOf(Looper.getMainLooper()).idle();
        String script = shadowOf(systemWebView()).getLastEvaluatedJavascript();
        assertTrue(script, script.startsWith("javascript:onUser("));
        assertTrue(script, script.contains("13800006666"));

        bridge.closeWindow();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(web.isFinishing());
        // closeWindow finishes the activity with result code 8, the value this assertion pins.
        assertEquals(8, shadowOf(web).getResultCode());
    }
}
