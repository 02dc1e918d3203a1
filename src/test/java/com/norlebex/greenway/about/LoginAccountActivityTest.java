/*
 * Runs the account-closing screen and the about screens under Robolectric. Before each test the
 * user is logged out and then logged in again by phone through the account server, so every test
 * starts from the same logged-in account. Closing the account needs the confirm checkbox ticked.
 * Without it, a toast explains and the login stays. With it, the request goes out, the screen
 * finishes, the login ends and a done toast shows. A screen opened while logged out only asks for
 * a login.
 */
package com.norlebex.greenway.about;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.CheckBox;
import android.widget.TextView;

import com.norlebex.greenway.R;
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
 * Closing the account from the settings, and the about pages.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginAccountActivityTest {

    @Before
    public void loggedIn() throws Exception {
        // Logging out first means loginByPhone starts with no session, whatever an earlier test
        // left.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900001111");
    }

    @Test
    public void closingTheAccountNeedsTheConfirmationThenLogsOut() throws Exception {
        LoginAccountActivity close = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        // The submit button's label is compared with a literal string, not a string resource.
        assertEquals("确认注销", ((TextView) close.findViewById(R.id.login_account_submit)).getText().toString());
        close.findViewById(R.id.login_account_submit).performClick();
        // With the box unchecked, the click only shows the confirm tip and sends nothing, so the
        // user stays logged in.
        assertEquals(close.getString(R.string.login_account_confirm_tip), ShadowToast.getTextOfLatestToast());
        assertTrue(LoginManager.getInstance().isLogin());

        ((CheckBox) close.findViewById(R.id.login_account_confirm)).setChecked(true);
        close.findViewById(R.id.login_account_submit).performClick();
        // The close request is answered asynchronously. waitFor polls until the activity is
        // finishing, which signals that the answer has been handled.
        AccountTestServer.waitFor(close::isFinishing);
        assertFalse(LoginManager.getInstance().isLogin());
        assertEquals(close.getString(R.string.login_account_done), ShadowToast.getTextOfLatestToast());

        // logged out, nothing is sent
        LoginAccountActivity again = Robolectric.buildActivity(LoginAccountActivity.class).setup().get();
        // Once logged out, the click shows the need-login toast instead of sending a request.
        again.findViewById(R.id.login_account_submit).performClick();
        assertEquals(again.getString(R.string.login_account_need_login), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aboutPagesShowTheirText() {
        UseAgreementActivity agreement = Robolectric.buildActivity(UseAgreementActivity.class).setup().get();
        assertEquals(agreement.getString(R.string.about_use_agreement_title),
                ((TextView) agreement.findViewById(R.id.about_text_title)).getText().toString());
        AboutAppActivity app = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        // about_app_content is a format string. Filling it with an empty argument and trimming
        // leaves its fixed leading part, and the shown content must start with that part whatever
        // value the screen puts in.
        assertTrue(((TextView) app.findViewById(R.id.about_text_content)).getText().toString()
                .startsWith(app.getString(R.string.about_app_content, "").trim()));
        // The back text closes the screen.
        app.findViewById(R.id.about_text_back).performClick();
        assertTrue(app.isFinishing());
    }
}
