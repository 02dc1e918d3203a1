/*
 * Each entry point checks its input locally first and reports a VERIFY_ERROR through the listener
 * without any network call. Otherwise it enqueues a Retrofit request whose CustomCallback sorts
 * the outcome into success, server failure (keeping the response) or no network. getVerifyCode
 * reports through onGetVerifyCode, while login and bind share userCallback and report through
 * onLoginSuccess or onLoginFailure. mVerifyCallback is the only listener and onDestroy clears it;
 * a login response arriving after that still reaches LoginManager but no listener.
 */
package com.norlebex.greenway.login.mobile;

import android.app.Activity;

import com.norlebex.greenway.login.CustomCallback;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.LoginUtil;
import com.norlebex.greenway.login.common.ErrorType;
import com.norlebex.greenway.login.common.Login;
import com.norlebex.greenway.login.common.LoginError;
import com.norlebex.greenway.login.common.OnLoginVerifyCallback;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.login.model.UserResponse;
import com.norlebex.greenway.login.model.VerifyCodeResult;
import com.tencent.wltsdk.base.network.BaseResponse;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Login by phone number and SMS code, and the binding of a phone number to a QQ or WeChat account
 * that the server does not know yet. A successful result is handed to LoginManager before the
 * callback hears of it. A phone login has no LoginType: failures report null.
 */
public class MobileLogin extends Login {

    /**
     * Every report method checks this for null, since onDestroy sets it to null while requests may
     * still be in flight.
     */
    public OnLoginVerifyCallback mVerifyCallback;

    public MobileLogin(Activity activity, OnLoginVerifyCallback callback) {
        super(activity);
        mVerifyCallback = callback;
    }

    /**
     * Asks the server to send a code. A malformed number sends nothing and fails at once.
     */
    public void getVerifyCode(String mobile) {
        if (!LoginUtil.checkNumberWithRegex(mobile)) {
            verifyResult(new VerifyCodeResult(new LoginError(ErrorType.VERIFY_ERROR)));
            return;
        }
        // On success only the fact of success is reported; the response body is not read.
        loginInterface.getVerifyCode(mobile).enqueue(new CustomCallback<BaseResponse>() {
            @Override
            public void onSuccessCallback(Call<BaseResponse> call, Response<BaseResponse> response) {
                verifyResult(new VerifyCodeResult(true));
            }

            @Override
            public void onFailureCallback(Call<BaseResponse> call, Response<BaseResponse> response) {
                // The response travels with the error, unlike the no-network case, which has none
                // to give.
                verifyResult(new VerifyCodeResult(new LoginError(ErrorType.SERVER_ERROR, response)));
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<BaseResponse> call, Throwable t) {
                verifyResult(new VerifyCodeResult(new LoginError(ErrorType.NETWORK_ERROR)));
            }
        });
    }

    public void login(String mobile, String code) {
        if (!checkInput(mobile, code)) {
            return;
        }
        // Shares userCallback with bind, so a phone login and a binding end in the same success
        // and failure handling.
        loginInterface.mobileLogin(mobile, code, LoginUtil.getNonNullString(mTicket)).enqueue(userCallback());
    }

    /**
     * type is LoginType.value() of the third-party login; userInfo its profile JSON (QQ) or "" (WeChat,
     * whose pending session the server keeps by the temporary cookie).
     */
    public void bind(int type, String userInfo, String mobile, String code) {
        if (!checkInput(mobile, code)) {
            return;
        }
        // type goes as its decimal text, e.g. QQ's value 2 is sent as "2".
        loginInterface.bindMobile(String.valueOf(type), mobile, code, LoginUtil.getNonNullString(userInfo))
                .enqueue(userCallback());
    }

    private boolean checkInput(String mobile, String code) {
        // The number must pass the same regex as in getVerifyCode; the code is only checked for
        // being null or empty, not for its length or digits.
        if (!LoginUtil.checkNumberWithRegex(mobile) || LoginUtil.isNullOrEmpty(code)) {
            failure(new LoginError(ErrorType.VERIFY_ERROR));
            return false;
        }
        return true;
    }

    private CustomCallback<UserResponse> userCallback() {
        return new CustomCallback<UserResponse>() {
            @Override
            public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                // A success callback with a missing body or missing data is turned into a
                // SERVER_ERROR, so onLoginSuccess is never handed a null user.
                User user = response.body() == null ? null : response.body().getData();
                if (user == null) {
                    failure(new LoginError(ErrorType.SERVER_ERROR));
                    return;
                }
                // LoginManager is told before the listener, and is told even when no listener is
                // set any more.
                LoginManager.getInstance().loginSuccess(user);
                if (mVerifyCallback != null) {
                    mVerifyCallback.onLoginSuccess(user);
                }
            }

            @Override
            public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                failure(new LoginError(ErrorType.SERVER_ERROR, response));
            }

            // A login-state failure is reported exactly like onFailureCallback: a SERVER_ERROR
            // that keeps the response.
            @Override
            public void onLoginStateFailture(Call<UserResponse> call, Response<UserResponse> response) {
                failure(new LoginError(ErrorType.SERVER_ERROR, response));
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                failure(new LoginError(ErrorType.NETWORK_ERROR));
            }
        };
    }

    private void verifyResult(VerifyCodeResult result) {
        if (mVerifyCallback != null) {
            mVerifyCallback.onGetVerifyCode(result);
        }
    }

    private void failure(LoginError error) {
        if (mVerifyCallback != null) {
            mVerifyCallback.onLoginFailure(error, null);
        }
    }

    @Override
    public void onDestroy() {
        // The base class is torn down first; clearing the listener then makes later replies
        // silent.
        super.onDestroy();
        mVerifyCallback = null;
    }
}
