/*
 * Checks nickname editing on a logged-in account. NameSettingActivity rejects a name that breaks
 * its rule with a toast and stays open. It then accepts a valid name and finishes, and
 * LoginManager's user carries the new name. Without a session the screen closes at once. The
 * Before hook logs out and logs in again by phone, so each test starts from the same account.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.EditText;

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
 * Changing the nickname: the name rule, then the server saves it and the kept user follows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class NameSettingActivityTest {

    @Before
    public void loggedIn() throws Exception {
        // Logs out first, so a session left by an earlier test does not carry over into this
        // login.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13800003333");
    }

    @Test
    public void nicknameFollowsTheRuleThenIsSaved() throws Exception {
        // The current name is passed in the name extra.
        Intent intent = new Intent(BaseApplication.getInstance(), NameSettingActivity.class).putExtra("name", "old");
        NameSettingActivity name = Robolectric.buildActivity(NameSettingActivity.class, intent).setup().get();
        assertEquals("完成", AccountTestServer.label(name.findViewById(R.id.name_setting_finish_tv)));
        ((EditText) name.findViewById(R.id.name_setting_input)).setText("a b");
        // The name "a b", with its space, breaks the rule: the toast shows the rule text and the
        // screen does not finish.
        name.findViewById(R.id.name_setting_finish_tv).performClick();
        assertEquals(name.getString(R.string.setting_name_rule), ShadowToast.getTextOfLatestToast());
        assertFalse(name.isFinishing());

        ((EditText) name.findViewById(R.id.name_setting_input)).setText("GreenWalker");
        name.findViewById(R.id.name_setting_finish_tv).performClick();
        // The screen finishes only after the click's save completes, so the test polls for
        // isFinishing instead of asserting straight after the click.
        AccountTestServer.waitFor(name::isFinishing);
        assertTrue(name.isFinishing());
        assertEquals("GreenWalker", LoginManager.getInstance().getUser().getNickName());
    }

    @Test
    public void withoutLoginTheScreenCloses() {
        // Logs out again after the Before hook's login and launches with no extras; the screen is
        // already finishing when setup returns.
        LoginManager.getInstance().logout();
        assertTrue(Robolectric.buildActivity(NameSettingActivity.class).setup().get().isFinishing());
    }
}
