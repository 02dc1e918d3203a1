package com.norlebex.greenway.login;

import android.text.TextUtils;

import com.norlebex.greenway.login.common.CookieCustomManager;
import com.norlebex.greenway.login.common.PreferenceUtil;
import com.norlebex.greenway.login.model.LoginEvent;
import com.norlebex.greenway.login.model.LogoutEvent;
import com.norlebex.greenway.login.model.User;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;
import java.util.List;

/**
 * Holds the signed-in user. The user is kept in PreferenceUtil so a login survives a restart, and
 * the session cookie the server gave at login is the token: the app counts as logged in while the
 * kept user carries a non-empty cookie.
 */
public class LoginManager {

    /**
     * Hosts of the API and of the app's web pages; each receives the session cookie.
     */
    private static final String[] COOKIE_URLS = {
            "https://app-cdc.service.example",
            "https://tapp.service.example:8443",
            "https://mpp.service.example",
            "https://fe.service.example",
            "https://tfe.service.example"
    };

    /**
     * The system property (HttpManager.BASE_URL_PROPERTY) that points a run at another server.
     */
    private static final String BASE_URL_PROPERTY = "greenway.api.baseUrl";

    private static volatile LoginManager sInstance;

    private User mUser;

    private LoginManager() {
    }

    public static LoginManager getInstance() {
        if (sInstance == null) {
            synchronized (LoginManager.class) {
                if (sInstance == null) {
                    sInstance = new LoginManager();
                }
            }
        }
        return sInstance;
    }

    /**
     * Reads the kept user back (at app start) and hands its cookie to the HTTP and web layers. A
     * kept user without a cookie is not a login and is dropped.
     */
    public void initLoginManager() {
        mUser = PreferenceUtil.getUser();
        if (isLogin()) {
            CookieCustomManager.setCookie();
        } else if (mUser != null) {
            mUser = null;
            PreferenceUtil.cleanUser();
        }
    }

    public boolean isLogin() {
        return mUser != null && !TextUtils.isEmpty(mUser.getCookie());
    }

    /**
     * The signed-in user, or null when nobody is logged in.
     */
    public User getUser() {
        return mUser;
    }

    /**
     * Takes the user a login flow got from the server: keeps it, sets its cookie and tells the
     * app. A null user changes nothing.
     */
    public void loginSuccess(User user) {
        if (user == null) {
            return;
        }
        mUser = user;
        PreferenceUtil.setUser(user);
        CookieCustomManager.setCookie();
        EventBus.getDefault().post(new LoginEvent());
    }

    /**
     * Saves a changed profile (nickname, certification...) of the current user. A null user
     * changes nothing.
     */
    public void updateUser(User user) {
        if (user == null) {
            return;
        }
        mUser = user;
        PreferenceUtil.setUser(user);
    }

    /**
     * Forgets the user and its cookie, then tells the app.
     */
    public void logout() {
        mUser = null;
        PreferenceUtil.cleanUser();
        CookieCustomManager.removeCookieForUrl();
        EventBus.getDefault().post(new LogoutEvent());
    }

    /**
     * The session cookie ("key=value; " pairs) of the current user, "" when logged out.
     */
    public String getCookie() {
        return mUser == null ? "" : mUser.getCookie();
    }

    /**
     * The hosts above, and the server a run is pointed at (BASE_URL_PROPERTY) when set.
     */
    public String[] getCookieUrl() {
        List<String> urls = new ArrayList<>();
        String local = System.getProperty(BASE_URL_PROPERTY);
        if (!TextUtils.isEmpty(local)) {
            urls.add(local);
        }
        for (String url : COOKIE_URLS) {
            urls.add(url);
        }
        return urls.toArray(new String[0]);
    }
}
