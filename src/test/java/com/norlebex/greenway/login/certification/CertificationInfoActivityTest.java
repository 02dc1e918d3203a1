/*
 * Follows a logged-in user from the account screen into the certification info screen and through
 * an unbind. The @Before login uses a number the server holds a certification for, so the account
 * row reads as certified. The info screen is built from the intent the account screen started and
 * fills its fields from a server reply. On unbind it finishes and leaves the kept user
 * uncertified.
 */
package com.norlebex.greenway.login.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountActivity;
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

/**
 * The certification info of a user the server holds a certification for, opened from the account
 * screen; unbinding it ends the screen and the certified state.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CertificationInfoActivityTest {

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        // Logging out first makes the phone login start from a clean state on the shared
        // LoginManager.
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13800005555");
    }

    @Test
    public void certifiedUserSeesTheCardThenUnbinds() throws Exception {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("已认证", ((TextView) account.findViewById(R.id.activity_account_certification_txt)).getText().toString());
        account.findViewById(R.id.activity_account_certification_item).performClick();
        // Takes the intent the row click started, so it can be replayed with its extras into a
        // real activity below.
        Intent open = shadowOf(account).getNextStartedActivityForResult().intent;
        assertEquals(CertificationInfoActivity.class.getName(), open.getComponent().getClassName());

        CertificationInfoActivity info = Robolectric.buildActivity(CertificationInfoActivity.class, open).setup().get();
        TextView name = info.findViewById(R.id.certification_info_name_tv);
        // The name arrives with the server reply, so the check waits for the field to be filled.
        AccountTestServer.waitFor(() -> name.getText().length() > 0);
        assertEquals("Zhao Min", name.getText().toString());
        assertEquals("实名认证", ((com.norlebex.greenway.widget.TitleBar) info.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        assertEquals("330106199001010021", ((TextView) info.findViewById(R.id.certification_info_id_card_number_tv)).getText().toString());

        info.findViewById(R.id.certification_info_unbind_txt).performClick();
        AccountTestServer.waitFor(info::isFinishing);
        // Unbinding must update the kept user, not only close the screen.
        assertFalse(LoginManager.getInstance().getUser().isAuthenticated());
    }
}
