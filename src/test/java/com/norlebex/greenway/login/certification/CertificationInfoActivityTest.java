package com.norlebex.greenway.login.certification;

import static org.junit.Assert.assertEquals;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.norlebex.greenway.widget.LoadingView;
import com.tencent.wltsdk.base.system.BaseApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The certification info of a user the server holds no certification for.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class CertificationInfoActivityTest {

    @Before
    public void loggedIn() throws Exception {
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(AccountTestServer.get(), "13800004444");
    }

    @Test
    public void uncertifiedUserSeesTheError() throws Exception {
        CertificationInfoActivity info = Robolectric.buildActivity(CertificationInfoActivity.class).setup().get();
        LoadingView loading = info.findViewById(R.id.certification_info_loading);
        AccountTestServer.waitFor(() -> loading.getState() == LoadingView.STATE_ERROR);
        assertEquals(LoadingView.STATE_ERROR, loading.getState());
        assertEquals(android.view.View.GONE, info.findViewById(R.id.certification_info_content).getVisibility());
    }
}
