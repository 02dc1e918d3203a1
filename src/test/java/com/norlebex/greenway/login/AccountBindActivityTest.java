/*
 * Drives the account screens under Robolectric against the test server, with each test starting
 * from a fresh phone login. The tests check that WeChat and QQ binding only show a refusal toast,
 * and that a WeChat authorization result is broadcast to this app's package alone. They also check
 * that AccountBindActivity.isBound reads the user's bind_account, and that the account screen
 * shows the user and opens its three pages. The logout before each login keeps one test's session
 * from carrying into the next.
 */
package com.norlebex.greenway.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.model.BindStatus;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.wltsdk.base.system.BaseApplication;

import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import server.GreenWayServer;

/**
 * The account's bindings: WeChat and QQ sign-in refuse here, and the bound state comes from the user.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class AccountBindActivityTest {

    /**
     * Set again before each test from AccountTestServer.get(), and used for the phone login.
     */
    private static GreenWayServer server;

    @Before
    public void loggedIn() throws Exception {
        server = AccountTestServer.get();
        // Logging out first means the phone login below starts from no session, whichever test ran
        // before.
        LoginManager.getInstance().logout();
        MobileLoginActivityTest.loginByPhone(server, "13900001111");
    }


    @Test
    public void bindingsRefuseAndShowTheirState() {
        AccountBindActivity bind = Robolectric.buildActivity(AccountBindActivity.class).setup().get();
        // Both rows are expected to show this same unbound text, because the newly logged-in phone
        // user has bound neither account.
        String none = bind.getString(R.string.account_bind_none);
        assertEquals("微信", AccountTestServer.label(bind.findViewById(R.id.account_bind_wx_item)));
        assertEquals("QQ", AccountTestServer.label(bind.findViewById(R.id.account_bind_qq_item)));
        assertEquals(none, ((TextView) bind.findViewById(R.id.account_bind_wx_status)).getText().toString());
        assertEquals(none, ((TextView) bind.findViewById(R.id.account_bind_qq_status)).getText().toString());

        bind.findViewById(R.id.account_bind_wx_item).performClick();
        // Idling the main looper lets posted work run, so the toast has been shown before it is
        // read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(bind.getString(R.string.account_bind_failure), ShadowToast.getTextOfLatestToast());

        bind.findViewById(R.id.account_bind_qq_item).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Only the start of the QQ toast is checked, so the text after it may change without
        // failing the test.
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("QQ is not available"));
        // a refused binding changes nothing
        assertTrue(LoginManager.getInstance().isLogin());
        // After the refusal the user is still logged in and still not bound to QQ.
        assertFalse(AccountBindActivity.isBound(LoginManager.getInstance().getUser(), LoginType.QQ));
    }

    @Test
    public void weChatAuthorizationCodeGoesToThisAppOnly() {
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = BaseResp.ErrCode.ERR_OK;
        resp.code = "wx-code-1";
        resp.state = "only_get_oauth";
        entry.onResp(resp);
        List<Intent> sent = shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents();
        // The last broadcast is taken as the one this response produced, since the shadow
        // application keeps every broadcast sent so far.
        Intent code = sent.get(sent.size() - 1);
        assertEquals("login_wx_auth_success_action", code.getAction());
        assertEquals("wx-code-1", code.getStringExtra("wx_code"));
        // A broadcast with a package set is delivered only to that package, so the code stays
        // within this app.
        assertEquals(entry.getPackageName(), code.getPackage());
        assertTrue(entry.isFinishing());
    }

    @Test
    public void boundStateComesFromTheUser() {
        User user = new User();
        // A new User has no bind_account, and isBound is expected to answer false rather than
        // fail.
        assertFalse(AccountBindActivity.isBound(user, LoginType.WEIXIN));
        user.bind_account = new BindStatus();
        // With wx set to 1 the user counts as bound for WEIXIN; QQ still reads false with only wx
        // set.
        user.bind_account.wx = 1;
        assertTrue(AccountBindActivity.isBound(user, LoginType.WEIXIN));
        assertFalse(AccountBindActivity.isBound(user, LoginType.QQ));
        // A null user also reads as unbound.
        assertFalse(AccountBindActivity.isBound(null, LoginType.QQ));
    }

    @Test
    public void accountScreenShowsTheUserAndOpensItsPages() {
        AccountActivity account = Robolectric.buildActivity(AccountActivity.class).setup().get();
        assertEquals("账号绑定", AccountTestServer.label(account.findViewById(R.id.activity_account_bind_item)));
        assertEquals("实名认证", AccountTestServer.label(account.findViewById(R.id.activity_account_certification_item)));
        // The name shown is the logged-in user's nickname, whatever the server gave the phone
        // login.
        assertEquals(LoginManager.getInstance().getUser().getNickName(),
                ((TextView) account.findViewById(R.id.activity_account_name_txt)).getText().toString());
        assertEquals(account.getString(R.string.account_certification_none),
                ((TextView) account.findViewById(R.id.activity_account_certification_txt)).getText().toString());
        account.findViewById(R.id.activity_account_bind_item).performClick();
        assertEquals(AccountBindActivity.class.getName(),
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.activity_account_name_item).performClick();
        assertEquals("com.norlebex.greenway.ui.NameSettingActivity",
                shadowOf(account).getNextStartedActivity().getComponent().getClassName());
        account.findViewById(R.id.activity_account_certification_item).performClick();
        // The certification page is started for a result, so it is read from the for-result queue
        // and not with getNextStartedActivity.
        assertEquals("com.norlebex.greenway.login.certification.CertificationRegActivity",
                shadowOf(account).getNextStartedActivityForResult().intent.getComponent().getClassName());
    }
}
