/*
 * Checks the certification steps screen for a logged-in user. The card scan fails in the test
 * environment, so the first step's button stays disabled and the card view reports that it cannot
 * move on. Without a login, the screen finishes as soon as it is set up. Setup logs out and then
 * logs in through the phone screen with its own number.
 */
package com.norlebex.greenway.login.certification;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.ViewGroup;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.norlebex.greenway.login.certification.widget.IdentityCardView;
import com.norlebex.greenway.widget.LoadingView;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Real-name certification: the card scan and face check refuse here (their WeBank services cannot
 * be reached), so the steps do not advance; the certification info screen of an uncertified user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CertificationRegActivityTest {

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13800004444");
    }

    @Test
    public void cardScanRefusesAndTheStepDoesNotAdvance() {
        CertificationRegActivity reg = Robolectric.buildActivity(CertificationRegActivity.class).setup().get();
        assertFalse(reg.isFinishing());
        // The first step's button starts disabled and must stay that way while the card check
        // fails.
        assertFalse(reg.findViewById(R.id.certification_reg_one_btn).isEnabled());

        IdentityCardView card = reg.findViewById(R.id.certification_reg_identify_card_view);
        ((ViewGroup) card).getChildAt(0).performClick();
        // Runs the queued main-looper work so the failure toast is shown before it is checked.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("识别身份证信息失败", ShadowToast.getTextOfLatestToast());
        assertFalse(card.canNextStep());
        assertFalse(reg.findViewById(R.id.certification_reg_one_btn).isEnabled());
    }

    @Test
    public void withoutLoginTheScreenCloses() {
        // Undoes the @Before login so the screen is built with no user.
        LoginManager.getInstance().logout();
        assertTrue(Robolectric.buildActivity(CertificationRegActivity.class).setup().get().isFinishing());
    }


}
