/*
 * Hosts the mine tab fragment in a bare Robolectric FragmentActivity and checks where each of its
 * entries leads, first as a guest and then after a phone login through the shared account test
 * server. Each check clicks one entry and reads the next started activity that Robolectric's
 * shadow recorded, so the entries are checked one at a time, in order. Login state lives in the
 * LoginManager singleton, so the test logs out before it starts and again in tearDown.
 */
package app.dialog3;

import static org.junit.Assert.assertEquals;

import android.content.Intent;

import androidx.fragment.app.FragmentActivity;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.Config;

/** The mine tab opens the user's own pages: the account when logged in, collections, messages, member centre, invite. */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class MainMineV2FragmentTest {

    @After
    public void tearDown() {
        // LoginManager outlives this test class, so logging out here keeps the phone login below
        // from leaking into later tests.
        LoginManager.getInstance().logout();
    }

    @Test
    public void entriesOpenTheirPages() throws Exception {
        // An earlier test may have left a user logged in, and the message entry's login prompt
        // below only appears for a guest.
        LoginManager.getInstance().logout();
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, new MainMineV2Fragment()).commitNow();
        // on a small screen the tab scrolls: its last entry keeps the room of the others
        android.view.View screen = host.getWindow().getDecorView();
        // Measuring and laying out a 320 by 400 window by hand gives the views real heights;
        // without it every getHeight would be 0 and the equality below would hold for any layout.
        screen.measure(android.view.View.MeasureSpec.makeMeasureSpec(320, android.view.View.MeasureSpec.EXACTLY),
                android.view.View.MeasureSpec.makeMeasureSpec(400, android.view.View.MeasureSpec.EXACTLY));
        screen.layout(0, 0, 320, 400);
        assertEquals(host.findViewById(R.id.mine_collect).getHeight(), host.findViewById(R.id.mine_invite).getHeight());
        // a guest is asked to log in before the messages
        assertEquals("com.norlebex.greenway.login.LoginHomeActivity", opened(host, R.id.mine_message));
        // From here on a user is logged in, so the same message entry opens the message list
        // instead of the login home.
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13900003333");

        assertEquals("com.norlebex.greenway.login.AccountActivity", opened(host, R.id.mine_user_layout));
        assertEquals("com.norlebex.greenway.ui.MyCollectActivity", opened(host, R.id.mine_collect));
        assertEquals("com.norlebex.greenway.ui.MyMessageActivity", opened(host, R.id.mine_message));
        assertEquals("com.norlebex.greenway.member.MemberCenterActivity2", opened(host, R.id.mine_member));
        assertEquals("com.norlebex.greenway.invite.InviteActivity", opened(host, R.id.mine_invite));
    }

    /**
     * Clicks the view and returns the class name of the activity it started.
     * getNextStartedActivity consumes that intent, so each call sees only its own click. If the
     * click starts nothing, next is null and the getComponent call throws, failing the test.
     */
    private static String opened(FragmentActivity host, int id) {
        host.findViewById(id).performClick();
        Intent next = Shadows.shadowOf(host).getNextStartedActivity();
        return next.getComponent().getClassName();
    }
}
