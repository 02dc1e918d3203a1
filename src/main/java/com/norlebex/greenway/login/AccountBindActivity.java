/*
 * Shows whether the WEIXIN and QQ login types are bound for the current user, and lets a tap on an
 * unbound row start binding. The tap builds a bind Login, and startBind keeps it in mBindLogin,
 * releases any earlier one and starts it with this activity as the callback. Activity results go
 * to that Login, and its outcome comes back through the OnLoginCallback methods. The held Login is
 * released in onDestroy.
 */
package com.norlebex.greenway.login;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.norlebex.greenway.R;
import com.norlebex.greenway.base.BaseActivity;
import com.norlebex.greenway.login.common.Login;
import com.norlebex.greenway.login.common.LoginError;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.OnLoginCallback;
import com.norlebex.greenway.login.model.BindStatus;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.login.qq.QQBindLogin;
import com.norlebex.greenway.login.weixin.WXBindLogin;

import app.dialog2.ToastHelper;
import app.util3.AppConfig;

/**
 * The WeChat and QQ accounts bound to the signed-in user. An unbound row starts that app's
 * authorization; the server answers with the updated user.
 */
public final class AccountBindActivity extends BaseActivity implements OnLoginCallback {

    public static final Companion Companion = new Companion();

    public Login mBindLogin;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_account_bind);
        findViewById(R.id.account_bind_back).setOnClickListener(v -> finish());
        findViewById(R.id.account_bind_wx_item).setOnClickListener(v -> {
            // A tap on a row that is already bound does nothing.
            if (!isBound(LoginType.WEIXIN)) {
                startBind(new WXBindLogin(this, AppConfig.WX_APP_ID));
            }
        });
        findViewById(R.id.account_bind_qq_item).setOnClickListener(v -> {
            if (!isBound(LoginType.QQ)) {
                startBind(new QQBindLogin(this, AppConfig.QQ_APP_ID));
            }
        });
        refresh();
    }

    private void startBind(Login login) {
        // With no signed-in user nothing starts, and the new Login object is dropped unused.
        if (!LoginManager.getInstance().isLogin()) {
            return;
        }
        // Only one bind flow is kept at a time; the former one is destroyed before it is replaced,
        // so later results reach only the newest.
        if (mBindLogin != null) {
            mBindLogin.onDestroy();
        }
        mBindLogin = login;
        login.login(this);
    }

    /**
     * A status of 1 means bound.
     */
    public static boolean isBound(User user, LoginType type) {
        // A null user, or a user with no bind info, counts as unbound for both types.
        BindStatus status = user == null ? null : user.getBind_account();
        if (status == null) {
            return false;
        }
        // Every type other than QQ reads the wx field; a value of 0, or anything other than 1,
        // means unbound.
        return (type == LoginType.QQ ? status.getQq() : status.getWx()) == 1;
    }

    private boolean isBound(LoginType type) {
        return isBound(LoginManager.getInstance().getUser(), type);
    }

    private void refresh() {
        ((TextView) findViewById(R.id.account_bind_wx_status)).setText(
                isBound(LoginType.WEIXIN) ? R.string.account_bind_done : R.string.account_bind_none);
        ((TextView) findViewById(R.id.account_bind_qq_status)).setText(
                isBound(LoginType.QQ) ? R.string.account_bind_done : R.string.account_bind_none);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results go only to the current mBindLogin; if none is pending, they are dropped.
        if (mBindLogin != null) {
            mBindLogin.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onLoginSuccess(User user) {
        ToastHelper.INSTANCE.show(R.string.account_bind_success);
        // Both rows are redrawn from LoginManager's user, not from the user passed in.
        refresh();
    }

    @Override
    public void onLoginFailure(LoginError error, LoginType loginType) {
        // An empty message falls back to the generic failure string.
        if (error != null && !error.getMessage().isEmpty()) {
            ToastHelper.INSTANCE.show(error.getMessage());
        } else {
            ToastHelper.INSTANCE.show(R.string.account_bind_failure);
        }
    }

    @Override
    public void onLoginCancel(LoginType loginType) {
        ToastHelper.INSTANCE.show(R.string.login_cancel_tip);
    }

    /**
     * This and the two loading callbacks are left empty, so binding here shows no progress.
     */
    @Override
    public void onNeedBindMobile(LoginType loginType, String openId) {
    }

    @Override
    public void onLoadingStart(LoginType loginType) {
    }

    @Override
    public void onLoadingEnd(LoginType loginType) {
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mBindLogin != null) {
            mBindLogin.onDestroy();
        }
    }

    public static final class Companion {
        public final void startIntent(Context context) {
            context.startActivity(new Intent(context, AccountBindActivity.class));
        }
    }
}
