/*
 * Tests the phone-and-code login screen end to end against the shared server. The number is typed
 * and the code requested; the code the server recorded is then read back from it and typed in, and
 * submitting finishes the screen with a stored login. loginByPhone packages that sequence so other
 * test classes can reach a logged-in state. Every wait goes through AccountTestServer.waitFor,
 * which pumps the main looper while replies arrive and gives up after ten seconds without failing,
 * so the assertions after it are what fail.
 */
package com.norlebex.greenway.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.EditText;

import com.norlebex.greenway.R;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.GreenWayServer;

/**
 * Login by phone and code against the server stand-in: the code, the rules on the number and the
 * code, and a refused code.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MobileLoginActivityTest {

    private static GreenWayServer server;

    @Before
    public void loggedOut() throws Exception {
        // get() starts the server only on first use. Each call points the base URL property back
        // at it and gives the network internet capability.
        server = AccountTestServer.get();
        LoginManager.getInstance().logout();
    }


    /** Logs in through the phone login screen, as a user would. */
    public static void loginByPhone(GreenWayServer server, String phone) throws InterruptedException {
        MobileLoginActivity mobile = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        type(mobile, R.id.mobile_login_phone, phone);
        mobile.findViewById(R.id.mobile_login_get_code).performClick();
        // The code request completes asynchronously, so this polls the server's record for the
        // number until a code appears.
        AccountTestServer.waitFor(() -> server.codeSentTo(phone) != null);
        type(mobile, R.id.mobile_login_code, server.codeSentTo(phone));
        mobile.findViewById(R.id.mobile_login_submit).performClick();
        // The screen finishing is taken as the login being done. Nothing here asserts it, so
        // callers that need the login check LoginManager themselves.
        AccountTestServer.waitFor(mobile::isFinishing);
    }

    /**
     * Sets the field's text directly, with no key events.
     */
    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void codeThenLogin() throws Exception {
        MobileLoginActivity mobile = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        assertEquals("获取验证码", AccountTestServer.label(mobile.findViewById(R.id.mobile_login_get_code)));
        assertEquals("确定", AccountTestServer.label(mobile.findViewById(R.id.mobile_login_submit)));
        type(mobile, R.id.mobile_login_phone, "13800001234");
        mobile.findViewById(R.id.mobile_login_get_code).performClick();
        // Waits for the code-sent toast; after it, the code button must be disabled.
        AccountTestServer.waitFor(() -> mobile.getString(R.string.login_code_sent).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(mobile.findViewById(R.id.mobile_login_get_code).isEnabled());
        String code = server.codeSentTo("13800001234");
        assertNotNull(code);

        type(mobile, R.id.mobile_login_code, code);
        mobile.findViewById(R.id.mobile_login_submit).performClick();
        AccountTestServer.waitFor(mobile::isFinishing);
        assertEquals(Activity.RESULT_OK, org.robolectric.Shadows.shadowOf(mobile).getResultCode());
        assertTrue(LoginManager.getInstance().isLogin());
        assertEquals("13800001234", LoginManager.getInstance().getUser().getMobile());
        // The stored cookie comes from the server's reply and starts with its token key.
        assertTrue(LoginManager.getInstance().getCookie().startsWith("token="));
    }

    @Test
    public void badNumberOrCodeKeepsTheUserOut() throws Exception {
        MobileLoginActivity mobile = Robolectric.buildActivity(MobileLoginActivity.class).setup().get();
        type(mobile, R.id.mobile_login_phone, "2380000");
        mobile.findViewById(R.id.mobile_login_get_code).performClick();
        // An invalid number is refused at once with a toast, so no wait is needed and the code
        // button stays enabled.
        assertEquals(mobile.getString(R.string.login_mobile_invalid), ShadowToast.getTextOfLatestToast());
        assertTrue(mobile.findViewById(R.id.mobile_login_get_code).isEnabled());

        type(mobile, R.id.mobile_login_phone, "13800005678");
        mobile.findViewById(R.id.mobile_login_submit).performClick();
        // A valid number with an empty code is refused with the empty-code toast.
        assertEquals(mobile.getString(R.string.login_code_empty), ShadowToast.getTextOfLatestToast());

        type(mobile, R.id.mobile_login_code, "000000");
        mobile.findViewById(R.id.mobile_login_submit).performClick();
        // the server's refusal is shown as it gives it
        AccountTestServer.waitFor(() -> "wrong or expired verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("wrong or expired verification code", ShadowToast.getTextOfLatestToast());
        // The refusal leaves the user logged out and the screen open for another try.
        assertFalse(LoginManager.getInstance().isLogin());
        assertFalse(mobile.isFinishing());
    }
}
