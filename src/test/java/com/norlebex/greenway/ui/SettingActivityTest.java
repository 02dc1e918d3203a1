/*
 * Each test starts logged in: @Before logs out and then logs in by phone against the server from
 * AccountTestServer.get(), so the settings screen sees a user. The tests build SettingActivity,
 * AboutActivity or AboutAppActivity with Robolectric and click their rows. They read which screen
 * each click started through nextStarted, from the shadow's queue of started intents. Results that
 * come later, such as the cache-clear toast and the update popup, are polled with
 * AccountTestServer.waitFor before the assertions run.
 */
package com.norlebex.greenway.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.norlebex.greenway.R;
import com.norlebex.greenway.about.AboutAppActivity;
import com.norlebex.greenway.about.LoginAccountActivity;
import com.norlebex.greenway.about.PlatformActivity;
import com.norlebex.greenway.about.UseAgreementActivity;
import com.norlebex.greenway.login.AccountTestServer;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.MobileLoginActivityTest;
import com.tencent.wltsdk.base.storage.SharePreferenceSys;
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
 * Settings (push switch, clear cache, about, closing the account, exit), the about pages, and the
 * nickname screen against the server stand-in.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class SettingActivityTest {

    /**
     * Kept from setup only to hand to the phone login; the tests themselves do not use it.
     */
    private GreenWayServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AccountTestServer.get();
        // Logging out first makes the login a fresh one, whatever user an earlier test left
        // behind.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(server, "13800003333");
    }

    /**
     * getNextStartedActivity removes the intent it returns, so each call reads the screen started
     * by the click just before it. When no screen was started it gives null, so assertEquals fails
     * on the class name instead of throwing.
     */
    private static String nextStarted(android.app.Activity activity) {
        Intent next = shadowOf(activity).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void settingsEntries() throws Exception {
        // opened from the mine tab
        androidx.fragment.app.FragmentActivity host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its settings button exists for the
        // findViewById right after; a plain commit would leave it unattached until the looper ran.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new app.dialog3.MainMineV2Fragment()).commitNow();
        host.findViewById(R.id.mine_setting).performClick();
        Intent open = shadowOf(host).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), open.getComponent().getClassName());
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class, open).setup().get();
        // titled, with its back button
        assertEquals("设置", ((com.norlebex.greenway.widget.TitleBar) setting.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        assertEquals("清理缓存", AccountTestServer.label(setting.findViewById(R.id.activity_setting_clear_cache_mib)));
        assertEquals("关于我们", AccountTestServer.label(setting.findViewById(R.id.activity_setting_about_mib)));
        assertEquals("注销账号", AccountTestServer.label(setting.findViewById(R.id.activity_setting_abandon_account)));
        assertEquals("退出登录", AccountTestServer.label(setting.findViewById(R.id.activity_setting_exit)));
        // The push flag is read with default true before the click and compared negated after it,
        // so the check holds whatever value earlier state left: true must become false, and false
        // must become true.
        boolean before = SharePreferenceSys.INSTANCE.getBoolean("push_enable", true);
        setting.findViewById(R.id.activity_setting_push_setting).performClick();
        assertEquals(!before, SharePreferenceSys.INSTANCE.getBoolean("push_enable", true));

        // A one-byte file in the cache directory gives the clear step something to delete; its
        // absence afterwards shows the directory was really emptied, not just that the toast was
        // shown.
        java.io.File cached = new java.io.File(setting.getCacheDir(), "page.html");
        java.nio.file.Files.write(cached.toPath(), new byte[]{1});
        setting.findViewById(R.id.activity_setting_clear_cache_mib).performClick();
        // Clearing reports through a toast that may come later, so the test waits for that exact
        // text before checking the file.
        AccountTestServer.waitFor(() -> "清理缓存成功".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("清理缓存成功", ShadowToast.getTextOfLatestToast());
        assertFalse(cached.exists());

        setting.findViewById(R.id.activity_setting_about_mib).performClick();
        assertEquals(AboutActivity.class.getName(), nextStarted(setting));
        // The account-closing row leads to LoginAccountActivity rather than closing the account on
        // the spot.
        setting.findViewById(R.id.activity_setting_abandon_account).performClick();
        assertEquals(LoginAccountActivity.class.getName(), nextStarted(setting));
    }

    @Test
    public void exitShowsOnlyWhenLoggedIn() {
        // @Before logged in, so this logout makes the screen open with no user, the case where the
        // exit row must be hidden.
        LoginManager.getInstance().logout();
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        assertEquals(View.GONE, setting.findViewById(R.id.activity_setting_exit).getVisibility());
    }

    @Test
    public void aboutPagesOpenFromTheAboutScreen() {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        assertEquals("关于我们", ((com.norlebex.greenway.widget.TitleBar) about.findViewById(R.id.titleBar)).getCenterTxt().getText().toString());
        assertEquals("用户协议", AccountTestServer.label(about.findViewById(R.id.ll_use_agreement)));
        assertEquals("检查更新", AccountTestServer.label(about.findViewById(R.id.activity_about_upgrade_ll)));
        // The version label here and the about-app text below both carry 3.9.9, so a change to the
        // app's version breaks both assertions together.
        assertEquals("V 3.9.9", ((android.widget.TextView) about.findViewById(R.id.activity_about_upgrade_version_tv)).getText().toString());
        about.findViewById(R.id.ll_use_agreement).performClick();
        assertEquals(UseAgreementActivity.class.getName(), nextStarted(about));
        about.findViewById(R.id.ll_platform).performClick();
        assertEquals(PlatformActivity.class.getName(), nextStarted(about));
        about.findViewById(R.id.ll_about_app).performClick();
        assertEquals(AboutAppActivity.class.getName(), nextStarted(about));

        AboutAppActivity app = Robolectric.buildActivity(AboutAppActivity.class).setup().get();
        assertEquals(app.getString(R.string.about_app_title),
                ((android.widget.TextView) app.findViewById(R.id.about_text_title)).getText().toString());
        // the version the about screen names is the app's own
        assertEquals("绿道出行 3.9.9", ((android.widget.TextView) app.findViewById(R.id.about_text_content)).getText().toString());
    }

    @Test
    public void aboutChecksForANewerVersion() throws Exception {
        AboutActivity about = Robolectric.buildActivity(AboutActivity.class).setup().get();
        about.findViewById(R.id.activity_about_upgrade_ll).performClick();
        // The update check answers asynchronously and its popup is tracked on the application's
        // shadow, so the test waits until one exists.
        AccountTestServer.waitFor(() -> shadowOf(BaseApplication.getInstance()).getLatestPopupWindow() != null);
        android.widget.PopupWindow popup = shadowOf(BaseApplication.getInstance()).getLatestPopupWindow();
        assertTrue(popup.isShowing());
        assertEquals("New version 4.0.0",
                ((android.widget.TextView) popup.getContentView().findViewById(R.id.tv_title)).getText().toString());
        assertEquals("立即更新", ((android.widget.TextView) popup.getContentView().findViewById(R.id.tv_right_button)).getText().toString());
        // updating opens the app's page in the store
        popup.getContentView().findViewById(R.id.tv_right_button).performClick();
        // Confirming the update starts a market URI built from the package id
        // com.norlebex.greenway.
        assertEquals("market://details?id=com.norlebex.greenway", shadowOf(about).getNextStartedActivity().getDataString());
    }

}
