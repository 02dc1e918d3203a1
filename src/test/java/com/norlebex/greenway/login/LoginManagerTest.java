/*
 * Checks LoginManager and CustomCallback's reply sorting without a server: users are built in
 * memory, and replies are parsed from JSON with Gson and fed straight to onResponse and onFailure.
 * The login tests pass a user to loginSuccess and then call initLoginManager to re-read what
 * PreferenceUtil keeps, as a restart would, so persistence shows through that round trip. A
 * Recorder subclass logs which handler each reply reached, and the order of that log is asserted.
 * The last test covers LoginUtil's number and email checks.
 */
package com.norlebex.greenway.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import com.google.gson.Gson;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.PreferenceUtil;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.login.model.UserCookie;
import com.norlebex.greenway.login.model.UserResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

import com.tencent.wltsdk.base.system.BaseApplication;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import retrofit2.Response;

/**
 * The login state: kept user, cookie as token, logout, and how server replies are sorted.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = BaseApplication.class)
public class LoginManagerTest {

    /**
     * Builds a user with fixed fields. A null cookieValue leaves the cookie unset, which the
     * no-cookie test needs; otherwise it adds one cookie keyed session, so a value of abc comes
     * back from getCookie as session=abc; with a trailing separator.
     */
    private static User user(String cookieValue) {
        User user = new User();
        user.uid = "u1";
        user.nickName = "Ann";
        user.mobile = "13800000000";
        user.loginType = LoginType.WEIXIN;
        if (cookieValue != null) {
            UserCookie cookie = new UserCookie();
            cookie.key = "session";
            cookie.value = cookieValue;
            user.cookie = new ArrayList<>(Collections.singletonList(cookie));
        }
        return user;
    }

    @Before
    public void setUp() {
        // Resets the shared manager and, as the restart test shows, the kept user too, so no login
        // leaks in from an earlier test.
        LoginManager.getInstance().logout();
    }

    @Test
    public void loginIsKeptAcrossRestartUntilLogout() {
        LoginManager manager = LoginManager.getInstance();
        assertFalse(manager.isLogin());
        assertNull(manager.getUser());

        manager.loginSuccess(user("abc"));
        assertTrue(manager.isLogin());
        assertEquals("session=abc; ", manager.getCookie());

        // a restart reads the kept user back
        manager.initLoginManager();
        assertTrue(manager.isLogin());
        assertEquals("u1", manager.getUser().getUid());
        assertEquals("Ann", manager.getUser().getNickName());

        User changed = manager.getUser();
        changed.setNickName("Bob");
        // updateUser must also store the change, or the re-read below would bring back Ann.
        manager.updateUser(changed);
        manager.initLoginManager();
        assertEquals("Bob", manager.getUser().getNickName());

        manager.logout();
        assertFalse(manager.isLogin());
        assertNull(manager.getUser());
        // After logout the cookie is the empty string, not null.
        assertEquals("", manager.getCookie());
        manager.initLoginManager();
        assertFalse(manager.isLogin());
        assertNull(PreferenceUtil.getUser());
    }

    @Test
    public void userWithoutCookieIsNoLogin() {
        LoginManager manager = LoginManager.getInstance();
        // A null user leaves the manager logged out.
        manager.loginSuccess(null);
        assertFalse(manager.isLogin());

        // A kept user with no cookie is dropped on the next init: afterwards both getUser and the
        // stored user are null.
        PreferenceUtil.setUser(user(null));
        manager.initLoginManager();
        assertFalse(manager.isLogin());
        assertNull(manager.getUser());
        assertNull(PreferenceUtil.getUser());
    }

    /**
     * Records which handler each reply reached, in call order, so one assertion checks routing and
     * order together.
     */
    private static class Recorder extends CustomCallback<UserResponse> {
        final List<String> calls = new ArrayList<>();

        @Override
        public void onSuccessCallback(retrofit2.Call<UserResponse> call, Response<UserResponse> response) {
            calls.add("success");
        }

        @Override
        public void onFailureCallback(retrofit2.Call<UserResponse> call, Response<UserResponse> response) {
            // A failure with no response is logged as failure:none; otherwise the body's msg is
            // appended, as in failure:busy.
            calls.add(response == null ? "failure:none" : "failure:" + response.body().getMsg());
        }

        @Override
        public void onHandledNoNetWorkCallback(retrofit2.Call<UserResponse> call, Throwable t) {
            calls.add("no-network");
        }
    }

    private static Response<UserResponse> reply(String json) {
        // Wraps the parsed body in a 200 response, so the sorting can depend only on ret and
        // errorcode in the body.
        return Response.success(new Gson().fromJson(json, UserResponse.class));
    }

    @Test
    public void repliesAreSortedByRetAndErrorCode() {
        Recorder recorder = new Recorder();
        // Four inputs, expected in order: ret 0 with errorcode 0 succeeds; ret 1 with errorcode
        // 500 fails with its msg; an IOException counts as no network; and any other throwable
        // fails with no response, hence failure:none.
        recorder.onResponse(null, reply("{\"ret\":0,\"errorcode\":0,\"msg\":\"\"}"));
        recorder.onResponse(null, reply("{\"ret\":1,\"errorcode\":500,\"msg\":\"busy\"}"));
        recorder.onFailure(null, new IOException("offline"));
        recorder.onFailure(null, new IllegalStateException("bad json"));
        assertEquals(List.of("success", "failure:busy", "no-network", "failure:none"), recorder.calls);
    }

    @Test
    public void lostSessionLogsOut() {
        LoginManager.getInstance().loginSuccess(user("abc"));
        Recorder recorder = new Recorder();
        // Errorcode 20002 reaches no handler and ends the login.
        recorder.onResponse(null, reply("{\"ret\":1,\"errorcode\":20002,\"msg\":\"login again\"}"));
        assertTrue(recorder.calls.isEmpty());
        assertFalse(LoginManager.getInstance().isLogin());

        LoginManager.getInstance().loginSuccess(user("abc"));
        // An HTTP 401 also ends the login without calling a handler. Its body is a bare JSON
        // object with no media type.
        recorder.onResponse(null, Response.error(401, okhttp3.ResponseBody.create(null, "{}")));
        assertTrue(recorder.calls.isEmpty());
        assertFalse(LoginManager.getInstance().isLogin());
    }

    @Test
    public void phoneAndEmailRules() {
        // Accepted: eleven digits starting with 1, with surrounding spaces allowed. Rejected: a
        // leading 2, ten digits, or null.
        assertTrue(LoginUtil.checkNumberWithRegex("13800000000"));
        assertTrue(LoginUtil.checkNumberWithRegex(" 13800000000 "));
        assertFalse(LoginUtil.checkNumberWithRegex("23800000000"));
        assertFalse(LoginUtil.checkNumberWithRegex("1380000000"));
        assertFalse(LoginUtil.checkNumberWithRegex(null));
        // An email is rejected if its domain has no dot or the part before @ is empty.
        // toJsonString of null gives the empty string.
        assertTrue(LoginUtil.isEmail("a.b@example.com"));
        assertFalse(LoginUtil.isEmail("a.b@example"));
        assertFalse(LoginUtil.isEmail("@example.com"));
        assertEquals("", LoginUtil.toJsonString(null));
    }
}
