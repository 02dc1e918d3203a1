/*
 * Binds a WeChat account by running the WeChat authorization and sending the returned code to the
 * server. login checks the WeChat app through the SDK, sends an authorization request and
 * registers a receiver that waits for a broadcast carrying either the code or an error code. A
 * received code is posted through loginInterface.bindThirdParty. The success, failure and cancel
 * paths each call endLoading before they notify the OnLoginCallback. The receiver removes itself
 * after handling a broadcast, and onDestroy unregisters it before clearing the callback.
 */
package com.norlebex.greenway.login.weixin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;

import com.norlebex.greenway.login.common.LoginConstants;
import retrofit2.Response;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.log.LogUtil;
import com.norlebex.greenway.login.CustomCallback;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.common.ErrorType;
import com.norlebex.greenway.login.common.Login;
import com.norlebex.greenway.login.common.LoginError;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.OnLoginCallback;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.login.model.UserResponse;

import org.jetbrains.annotations.NotNull;

/**
 * 微信绑定 - code
 */

public class WXBindLogin extends Login {

    /**
     * Null means no receiver is registered; login creates one only then, so calling login again
     * while a broadcast is pending does not register a second receiver.
     */
    public BroadcastReceiver mReceiver;
    /**
     * The WeChat app id, used both to create the SDK API object and to register the app with it.
     */
    public String mAppID = "";

    public WXBindLogin(@NotNull Activity activity, @NotNull String appID) {
        super(activity);
        this.mAppID = appID;
    }

    @Override
    public void login(@NotNull OnLoginCallback onLoginCallback) {
        super.login(onLoginCallback);
        // A missing or finishing activity ends the call with nothing reported: loading has not
        // started, so no callback fires.
        if (mActivity == null || mActivity.isFinishing()) return;

        IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, mAppID, false);
        wxapi.registerApp(mAppID);

        // Loading starts before the install and version checks, so a failure in either check goes
        // through onLoginFailure, which ends the loading state again.
        mOnLoginCallback.onLoadingStart(LoginType.WEIXIN);
        if (!wxapi.isWXAppInstalled()) {
            onLoginFailure(new LoginError(ErrorType.WEXIN_UNINSTALL));
            return;
        }

        // Checked only after the install check; a support level below this fixed minimum ends the
        // attempt before any request is sent.
        if (wxapi.getWXAppSupportAPI() < 0x21010001) {
            onLoginFailure(new LoginError(ErrorType.WEXIN_UNSUPPORT));
            return;
        }

        // sendReq returns no result here; this class learns the outcome only from the broadcasts
        // the receiver below listens for.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "only_get_oauth";
        wxapi.sendReq(req);

        // The receiver is registered after sendReq; if one is still registered from an earlier
        // attempt, that one is reused.
        if (mReceiver == null) {
            initReceiver();
        }
    }

    /**
     * Skips the loading-end notice when the activity is gone or finishing, or after onDestroy has
     * cleared the callback.
     */
    private void endLoading() {
        if (mOnLoginCallback != null && mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.WEIXIN);
        }
    }

    /**
     * A null error still ends loading, but nothing is reported.
     */
    private void onLoginFailure(LoginError error) {
        endLoading();
        if (error != null && mOnLoginCallback != null) {
            mOnLoginCallback.onLoginFailure(error, LoginType.WEIXIN);
        }
    }

    /**
     * The user is marked as a WeChat login and handed to the LoginManager singleton before the
     * caller's callback runs, so the manager already holds the user when onLoginSuccess is called.
     */
    private void onLoginSuccess(User user) {
        endLoading();
        //To modify login type to wei xin
        if (user != null && mOnLoginCallback != null) {
            user.setLoginType(LoginType.WEIXIN);
            LoginManager.getInstance().loginSuccess(user);
            mOnLoginCallback.onLoginSuccess(user);
        }
    }

    private void onLoginCancel() {
        endLoading();
        if (mOnLoginCallback != null) {
            mOnLoginCallback.onLoginCancel(LoginType.WEIXIN);
        }
    }


    /**
     * The success action carries the code in wx_code. The failure action carries error_code, which
     * defaults to 0 when the extra is absent; only the cancel constant maps to a cancel, and any
     * other value maps to AUTHORIZATION_ERROR.
     */
    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && mOnLoginCallback != null) {
                    if ("login_wx_auth_success_action".equals(intent.getAction())) {
                        String code = intent.getStringExtra("wx_code");
                        requestLogin(code);
                    } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                        int resultCode = intent.getIntExtra("error_code", 0);
                        if (resultCode == LoginConstants.WX_ERROR_CODE_CANCEL)
                            onLoginCancel();
                        else
                            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
                    }
                    // Unregistering after one broadcast makes the receiver one-shot, so the next
                    // login registers a fresh one. A broadcast that arrives while the callback is
                    // null is ignored and leaves the receiver registered.
                    unregisterReceiver();
                }
            }
        };
        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("login_wx_auth_success_action");
        intentFilter.addAction("login_wx_auth_fail_action");
        // From API 33 the not-exported flag is passed; on older versions a permission string built
        // from the package name is passed instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            mActivity.registerReceiver(mReceiver, intentFilter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            // Only a sender holding this app's own signature permission (the app itself) reaches the receiver.
            mActivity.registerReceiver(mReceiver, intentFilter, mActivity.getPackageName() + ".DYNAMIC_RECEIVER_NOT_EXPORTED_PERMISSION", null);
        }
    }

    /**
     * Sends the code under the "wx" type; the code is null if the broadcast lacked wx_code. The
     * user returned in the response body becomes the login result.
     */
    private void requestLogin(String code) {

        loginInterface.bindThirdParty("wx", code).enqueue(new CustomCallback<UserResponse>() {
            @Override
            public void onSuccessCallback(@NotNull retrofit2.Call<UserResponse> call
                    , @NotNull Response<UserResponse> response) {
                // The callback is null after onDestroy, so a late response is dropped.
                if (mOnLoginCallback == null) return;
                // A successful call with no body, or with no data in the body, is still reported
                // as a server error.
                if (response.body() != null && response.body().getData() != null) {
                    onLoginSuccess(response.body().getData());
                } else {
                    onLoginFailure(new LoginError(ErrorType.SERVER_ERROR));
                }
            }

            @Override
            public void onFailureCallback(@NotNull retrofit2.Call<UserResponse> call
                    , Response<UserResponse> response) {
                if (mOnLoginCallback == null) return;
                onLoginFailure(new LoginError(ErrorType.SERVER_ERROR, response));
            }

            @Override
            public void onHandledNoNetWorkCallback(@NotNull retrofit2.Call<UserResponse> call
                    , @NotNull Throwable t) {
                // There is no callback check here because onLoginFailure and endLoading already
                // test for a null callback.
                onLoginFailure(new LoginError(ErrorType.NETWORK_ERROR));
            }

            @Override
            public void onLoginStateFailture(@NotNull retrofit2.Call<UserResponse> call
                    , @NotNull Response<UserResponse> response) {
                onLoginFailure(new LoginError(ErrorType.SERVER_ERROR, response));
            }

        });

    }


    /**
     * Unregistering must come before the callback is cleared, because unregisterReceiver does
     * nothing once mOnLoginCallback is null.
     */
    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterReceiver();
        mOnLoginCallback = null;
    }

    /**
     * Acts only when the callback, the activity and the receiver are all non-null. Any exception
     * from unregistering is logged and swallowed, and in that case mReceiver keeps its value.
     */
    private void unregisterReceiver() {
        try {
            if (mOnLoginCallback != null && mActivity != null && mReceiver != null) {
                mActivity.unregisterReceiver(mReceiver);
                mReceiver = null;
            }
        } catch (Exception e) {
            LogUtil.INSTANCE.e(e.getMessage());
        }
    }


}
