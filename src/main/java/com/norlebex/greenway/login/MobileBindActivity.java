/*
 * Reuses the phone-login screen and its input handling, but submit sends the number and code to
 * MobileLogin's bind call, together with the account type and user info that the starter put in
 * the intent extras.
 */
package com.norlebex.greenway.login;

import android.app.Activity;
import android.content.Intent;

import com.norlebex.greenway.R;

/**
 * Binds a phone number to a QQ or WeChat account the server did not know. The login screen gets
 * the new user back under "user" with RESULT_OK.
 */
public class MobileBindActivity extends MobileLoginActivity {

    public static final String EXTRA_TYPE = com.norlebex.greenway.login.common.LoginConstants.INTENT_LOGIN_TYPE;
    public static final String EXTRA_USER_INFO = com.norlebex.greenway.login.common.LoginConstants.INTENT_LOGIN_USERINFO;

    public static void startIntentForResult(Activity activity, int type, String userInfo, int requestCode) {
        Intent intent = new Intent(activity, MobileBindActivity.class);
        intent.putExtra(EXTRA_TYPE, type);
        intent.putExtra(EXTRA_USER_INFO, userInfo);
        activity.startActivityForResult(intent, requestCode);
    }

    /**
     * Same start without user info: an empty string is sent as EXTRA_USER_INFO.
     */
    public static void startIntentForResult(Activity activity, int type, int requestCode) {
        startIntentForResult(activity, type, "", requestCode);
    }

    @Override
    public int getTitleRes() {
        return R.string.login_mobile_bind_title;
    }

    /**
     * Checks the number the same way the base class does; when the intent carries no type extra,
     * the type reads as 0.
     */
    @Override
    public void submit() {
        if (!LoginUtil.checkNumberWithRegex(getMobile())) {
            app.dialog2.ToastHelper.INSTANCE.show(R.string.login_mobile_invalid);
            return;
        }
        mMobileLogin.bind(getIntent().getIntExtra(EXTRA_TYPE, 0),
                getIntent().getStringExtra(EXTRA_USER_INFO), getMobile(), getCode());
    }
}
