/*
 * Signs in with QQ through the Tencent SDK and then binds that QQ account to the current user on
 * the server. login() creates the SDK instance, clears any QQ session and starts the SDK login
 * with this object as the listener. onActivityResult hands the SDK result to onComplete, which
 * stores the token, openid and expiry, then getQQUserInfo fetches the QQ profile. bindQQRequest
 * then posts the openid and the profile JSON to bindThirdParty. The host must forward
 * onActivityResult for the flow to go on, and each outcome goes through onLoginSuccess,
 * onLoginFailure or onLoginCancel, which end the loading state before notifying mOnLoginCallback.
 */
package com.norlebex.greenway.login.qq;

import android.app.Activity;
import android.content.Intent;

import retrofit2.Call;
import retrofit2.Response;

import com.tencent.connect.UserInfo;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;
import com.tencent.wltsdk.base.log.LogUtil;
import com.norlebex.greenway.login.CustomCallback;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.LoginUtil;
import com.norlebex.greenway.login.common.ErrorType;
import com.norlebex.greenway.login.common.Login;
import com.norlebex.greenway.login.common.LoginError;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.OnLoginCallback;
import com.norlebex.greenway.login.model.UserInfoParamModel;
import com.norlebex.greenway.login.model.UserResponse;

import org.json.JSONObject;

/**
 * qq登录
 */
public class QQBindLogin extends Login implements IUiListener {

    /**
     * Token, openid and expiry are filled from the authorization JSON in onComplete and stay empty
     * before that; expires_in stays a string because setAccessToken takes it in that form.
     */
    public String accessToken = "";
    public String openid = "";
    public String expires_in = "";
    public String mAppID = "";

    /**
     * Created again on every login(); getQQUserInfo reads it, so a result is only handled after
     * login() has set it.
     */
    public Tencent mTencent;


    public QQBindLogin(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull String appId) {
        super(activity);
        this.mAppID = appId;
    }


    @Override
    public void login(@androidx.annotation.NonNull OnLoginCallback onLoginCallback) {
        // mOnLoginCallback is checked after super.login, so the whole call does nothing when no
        // callback ends up stored.
        super.login(onLoginCallback);
        if(mOnLoginCallback == null){
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingStart(LoginType.QQ);

            try {
                // The logout right after creation clears any earlier QQ session; an exception from
                // the SDK is logged and reported as AUTHORIZATION_ERROR, which also ends the
                // loading just started.
                mTencent = Tencent.createInstance(mAppID, this.mActivity.getApplicationContext());
                mTencent.logout(mActivity);
            } catch (Exception e) {
                LogUtil.INSTANCE.e(e.getMessage());
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
                return;
            }


            // After the logout the session should be invalid; if it is still valid the flow fails
            // rather than reusing it.
            if (!mTencent.isSessionValid()) {
                // The SDK result reaches this object through onActivityResult and then onComplete,
                // onError or onCancel.
                mTencent.login(this.mActivity, "all", this);
            } else {
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            }
        }
    }

    /**
     * @param requestCode The integer request code originally supplied to
     *                    startActivityForResult(), allowing you to identify who this
     *                    result came from.
     * @param resultCode The integer result code returned by the child activity
     *                   through its setResult().
     * @param data An Intent, which can return result data to the caller
     *               (various data can be attached to Intent "extras").
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // QQ SDK login request code
        if (requestCode == 11101) {
            // Result codes other than RESULT_OK and RESULT_CANCELED get no
            // callback. Loading ends before the SDK hands the data to this listener.
            if (resultCode == Activity.RESULT_OK) {
                endLoading();
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
            } else if(resultCode == Activity.RESULT_CANCELED){
                onLoginCancel();
            }
        }
    }

    @Override
    public void onComplete(Object response) {
        if (null == response || !(response instanceof JSONObject)) {
            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            return;
        }
        JSONObject json = (JSONObject) response;
        // getString throws when openid or expires_in is missing, so a response with access_token
        // but without the other two fails through the catch with AUTHORIZATION_ERROR.
        if (json.has("access_token")){
            try {
                accessToken = json.getString("access_token");
                openid = json.getString("openid");
                expires_in = json.getString("expires_in");

                getQQUserInfo(openid, accessToken, expires_in);
            } catch (Exception e) {
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            }
        } else {
            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
        }
    }


    @Override
    public void onError(UiError uiError) {
        if(mOnLoginCallback != null) {
            if (uiError != null) {
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR, uiError.errorMessage));
            } else {
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            }
        }
    }

    @Override
    public void onCancel() {
        onLoginCancel();
    }


    private void getQQUserInfo(final String openid, String accessToken, String expires_in) {
        // Setting openid and token first makes getQQToken carry these credentials into the profile
        // request.
        mTencent.setOpenId(openid);
        mTencent.setAccessToken(accessToken, expires_in);
        UserInfo info = new UserInfo(mActivity, mTencent.getQQToken());
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object object) {
                if(object != null && object instanceof JSONObject){
                    JSONObject userInfo = (JSONObject) object;
                    // Only a profile with a nickname is accepted; if any of the other five keys is
                    // missing, getString throws and the flow fails with AUTHORIZATION_ERROR
                    // instead of sending a partial profile.
                    if (userInfo.has("nickname")) {
                        UserInfoParamModel userInfoParamModel = new UserInfoParamModel();
                        try {
                            userInfoParamModel.setAccount_id(openid);
                            userInfoParamModel.setGender(userInfo.getString("gender"));
                            userInfoParamModel.setNick(userInfo.getString("nickname"));
                            userInfoParamModel.setHead_img_url(userInfo.getString("figureurl_qq_2"));
                            userInfoParamModel.setProvince(userInfo.getString("province"));
                            userInfoParamModel.setCity(userInfo.getString("city"));
                        } catch (Exception e) {
                            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
                            return;
                        }
                        // The profile model becomes a JSON string, sent as the user_profile
                        // argument of the bind call.
                        String qqUserInfo = LoginUtil.toJsonString(userInfoParamModel);
                        bindQQRequest(openid, qqUserInfo);
                        return;
                    }
                }
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            }

            @Override
            public void onError(UiError uiError) {
                if (uiError != null) {
                    onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR, uiError.errorMessage));
                } else {
                    onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
                }
            }

            @Override
            public void onCancel() {
                onLoginCancel();
            }
        });
    }

    private void bindQQRequest(String openId, String user_profile) {
        // The platform name "qq" and the openid identify the account to bind; the reply is sorted
        // by the CustomCallback branches below.
        Call<UserResponse> call = loginInterface.bindThirdParty("qq", openId, user_profile);
        call.enqueue(new CustomCallback<UserResponse>() {
            @Override
            public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                // A success callback without a body or without data still counts as SERVER_ERROR.
                if (response.body() != null && response.body().getData() != null) {
                    onLoginSuccess(response.body().getData());
                } else {
                    onLoginFailure(new LoginError(ErrorType.SERVER_ERROR));
                }
            }

            @Override
            public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                // The raw response goes into the LoginError so the caller can read the server's
                // reply.
                onLoginFailure(new LoginError(ErrorType.SERVER_ERROR, response));
            }

            @Override
            public void onLoginStateFailture(@androidx.annotation.NonNull Call<UserResponse> call, @androidx.annotation.NonNull Response<UserResponse> response) {
                onLoginFailure(new LoginError(ErrorType.SERVER_ERROR, response));
            }

            @Override
            public void onHandledNoNetWorkCallback(Call<UserResponse> call, Throwable t) {
                onLoginFailure(new LoginError(ErrorType.NETWORK_ERROR));
            }
        });
    }

    /**
     * Cancel, failure and success all end loading first, so the loading indicator closes before
     * the outcome callback runs.
     */
    private void onLoginCancel(){
        endLoading();
        if(mOnLoginCallback != null){
            mOnLoginCallback.onLoginCancel(LoginType.QQ);
        }
    }

    private void onLoginFailure(LoginError loginError){
        endLoading();
        if(loginError != null){
            if(mOnLoginCallback != null){
                mOnLoginCallback.onLoginFailure(loginError, LoginType.QQ);
            }
        }
    }

    /**
     * The user is tagged as a QQ login and recorded in LoginManager before the caller hears of it;
     * a null user only ends loading.
     */
    private void onLoginSuccess(com.norlebex.greenway.login.model.User user){
        endLoading();
        if(user != null && mOnLoginCallback != null){
            user.setLoginType(LoginType.QQ);
            LoginManager.getInstance().loginSuccess(user);
            mOnLoginCallback.onLoginSuccess(user);
        }
    }

    private void endLoading(){
        // May run more than once per flow: on RESULT_OK it runs in onActivityResult and again in
        // the final outcome helper, and it reports nothing once the activity is finishing.
        if(mOnLoginCallback != null && mActivity != null && !mActivity.isFinishing()){
            mOnLoginCallback.onLoadingEnd(LoginType.QQ);
        }
    }
}
