package com.norlebex.greenway.invite;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The invite code: eight characters enable "next"; the server refuses a code no user has (the
 * warning shows) and accepts a user's code (on to the main screen).
 */
@RunWith(RobolectricTestRunner.class)
public class InviteActivityTest {

    @Test
    public void aUsersCodeIsAcceptedAndAnyOtherRefused() throws Exception {
        // a user whose code (GW and the phone's last six digits) a friend types
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900008888");
        LoginManager.getInstance().logout();

        InviteActivity invite = Robolectric.buildActivity(InviteActivity.class).setup().visible().get();
        Button next = invite.findViewById(R.id.invite_next_btn);
        TextView warning = invite.findViewById(R.id.invite_warning_tv);
        assertEquals("下一步", next.getText().toString());
        assertEquals("Invite friends", ((com.norlebex.greenway.widget.TitleBar) invite.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        ((EditText) invite.findViewById(R.id.invite_code_edt)).setText("GW000001");
        assertTrue(next.isEnabled());
        next.performClick();
        AccountTestServer.waitFor(() -> warning.getVisibility() == View.VISIBLE);
        assertEquals("邀请码无效，请重新输入", warning.getText().toString());

        ((EditText) invite.findViewById(R.id.invite_code_edt)).setText("GW008888");
        next.performClick();
        AccountTestServer.waitFor(invite::isFinishing);
        // MainActivity.start: on a fresh install the guide comes first
        String opened = shadowOf(invite).getNextStartedActivity().getComponent().getClassName();
        assertTrue(opened, opened.matches("com\\.norlebex\\.greenway\\.ui\\.(Main|Guide)Activity"));
    }
}
