/*
 * Drives the login screen under Robolectric against the shared account server. Each test starts
 * logged out on the shared LoginManager instance, builds LoginHomeActivity and checks toasts,
 * started intents and whether the screen finishes. The phone path hands off to
 * MobileLoginActivityTest.loginByPhone, and its result is fed back to the login screen by hand.
 * The phone test then logs out from SettingActivity. The quick sign-in test checks that a refused
 * entry leaves every entry clickable.
 */
package com.norlebex.greenway.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;

import com.norlebex.greenway.R;
import com.norlebex.greenway.ui.SettingActivity;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import server.GreenWayServer;

/**
 * The login screen: phone login through it, WeChat and QQ (whose sign-in refuses here), the
 * agreement rule, and logout from the settings.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginHomeActivityTest {

    /**
     * Set before every test and passed to loginByPhone, which reads the code the server recorded
     * for a number.
     */
    private GreenWayServer server;

    @Before
    public void loggedOut() throws Exception {
        server = AccountTestServer.get();
        // Login state lives in the shared LoginManager instance and outlasts a test, so each test
        // starts logged out.
        LoginManager.getInstance().logout();
    }

    @Test
    public void phoneLoginFromTheLoginScreenThenLogout() throws Exception {
        LoginHomeActivity home = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();

        // without the agreement nothing starts
        home.findViewById(R.id.login_home_mobile).performClick();
        // With the agreement box unchecked, the click shows only this toast, and the null check
        // below confirms that no screen was started.
        assertEquals(home.getString(R.string.login_use_authority), ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        ((CheckBox) home.findViewById(R.id.login_home_authority)).setChecked(true);
        home.findViewById(R.id.login_home_mobile).performClick();
        // The phone screen is started for a result, so the login screen learns of the login only
        // when receiveResult below delivers it.
        ShadowActivity.IntentForResult started = shadowOf(home).getNextStartedActivityForResult();
        assertEquals(MobileLoginActivity.class.getName(), started.intent.getComponent().getClassName());

        // Logs in on a separately built MobileLoginActivity that the login screen never sees,
        // which is why the result is passed back by hand.
        MobileLoginActivityTest.loginByPhone(server, "13800002222");
        assertTrue(LoginManager.getInstance().isLogin());
        shadowOf(home).receiveResult(started.intent, Activity.RESULT_OK, new Intent());
        // A successful result both finishes the login screen and passes RESULT_OK on to its own
        // caller.
        assertTrue(home.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(home).getResultCode());

        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(android.view.View.VISIBLE, setting.findViewById(R.id.activity_setting_exit).getVisibility());
        // The exit row must be visible to a logged-in user, and clicking it both logs out and
        // closes the settings screen.
        setting.findViewById(R.id.activity_setting_exit).performClick();
        assertFalse(LoginManager.getInstance().isLogin());
        assertTrue(setting.isFinishing());
    }

    @Test
    public void weChatAndQqSignInRefuse() {
        LoginHomeActivity home = Robolectric.buildActivity(LoginHomeActivity.class).setup().get();
        assertEquals("微信", AccountTestServer.label(home.findViewById(R.id.login_home_wxuick_ll)));
        assertEquals("QQ", AccountTestServer.label(home.findViewById(R.id.login_home_qquick_ll)));
        ((CheckBox) home.findViewById(R.id.login_home_authority)).setChecked(true);

        home.findViewById(R.id.login_home_wxuick_ll).performClick();
        // Runs the queued main-looper work so that a toast posted after the click exists before it
        // is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(home.getString(R.string.login_no_wx), ShadowToast.getTextOfLatestToast());

        home.findViewById(R.id.login_home_qquick_ll).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start of this message is fixed, so the check is a prefix match.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("QQ is not available"));

        // A refused sign-in leaves the user logged out and the login screen open.
        assertFalse(LoginManager.getInstance().isLogin());
        assertFalse(home.isFinishing());
        // after a refusal every entry is usable again
        assertTrue(home.findViewById(R.id.login_home_wxuick_ll).isClickable());
        assertTrue(home.findViewById(R.id.login_home_qquick_ll).isClickable());
        assertTrue(home.findViewById(R.id.login_home_mobile).isClickable());
    }
}
