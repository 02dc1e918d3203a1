/*
 * Signs in with QQ: after Tencent SDK authorization, requestLogin sends the openid, token, app id
 * and any stored ticket to thirdPartyLogin. A success logs the user in. A failure reply can
 * instead open a verification page, whose ticket returns under REQUEST_CODE_VERIFY and triggers
 * requestLogin again. An unregistered account leads to fetching the QQ profile and passing it to
 * onNeedBindMobile, and a bind result under REQUEST_CODE_MOBILE_BIND then carries the User. Cancel
 * and failure both clear the temporary cookie, and onDestroy drops the callback so later results
 * are ignored.
 */
package com.norlebex.greenway.login.qq;

import android.app.Activity;
import android.content.Intent;

import com.norlebex.greenway.login.common.LoginConstants;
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
import com.norlebex.greenway.login.common.CookieCustomManager;
import com.norlebex.greenway.login.common.ErrorType;
import com.norlebex.greenway.login.common.Login;
import com.norlebex.greenway.login.common.LoginError;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.OnLoginCallback;
import com.norlebex.greenway.login.model.UserInfoParamModel;
import com.norlebex.greenway.login.model.UserResponse;

import org.json.JSONObject;

import router.WebRouter;

/**
 * qq登录
 */
public class QQLogin extends Login implements IUiListener {

    /**
     * Kept after authorization because requestLogin reuses them on the retry after verification
     * and getQQUserInfo needs them for the profile request.
     */
    public String accessToken = "";
    public String openid = "";
    public String expires_in = "";
    public String mAppID = "";

    /**
     * Created again on every login(); getQQUserInfo sets the credentials on it before asking for
     * the profile.
     */
    public Tencent mTencent;


    public QQLogin(@androidx.annotation.NonNull Activity activity, @androidx.annotation.NonNull String appId) {
        super(activity);
        this.mAppID = appId;
    }

    @Override
    public void login(@androidx.annotation.NonNull OnLoginCallback onLoginCallback) {
        super.login(onLoginCallback);
        // mOnLoginCallback is checked after super.login, so the call does nothing when no callback
        // ends up stored.
        if(mOnLoginCallback == null){
            return;
        }
        if (mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingStart(LoginType.QQ);

            try {
                // The logout clears any earlier QQ session; an SDK exception is logged and
                // reported as AUTHORIZATION_ERROR, which also ends the loading just started.
                mTencent = Tencent.createInstance(mAppID, this.mActivity.getApplicationContext());
                mTencent.logout(mActivity);
            } catch (Exception e) {
                LogUtil.INSTANCE.e(e.getMessage());
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
                return;
            }


            // After the logout the session should be invalid; if it still is valid the flow fails
            // instead of reusing it.
            if (!mTencent.isSessionValid()) {
                mTencent.login(this.mActivity, "all", this);
            } else {
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            }
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mOnLoginCallback = null;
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
        // For REQUEST_CODE_MOBILE_BIND, a User serialized under "user" is the result when
        // RESULT_OK. Any other result counts as a cancel.
        if (requestCode == LoginConstants.REQUEST_CODE_MOBILE_BIND) {
            if (resultCode == Activity.RESULT_OK) {
                // A missing "user" extra gives null, and onLoginSuccess then only ends loading
                // without notifying anyone.
                com.norlebex.greenway.login.model.User user = (com.norlebex.greenway.login.model.User) data.getSerializableExtra("user");
                onLoginSuccess(user);
            }else{
                onLoginCancel();
            }
        }else if (requestCode == 11101) {
            // 11101 is the QQ SDK login request code. RESULT_CANCELED is a cancel, and any
            // other code is ignored.
            if (resultCode == Activity.RESULT_OK) {
                //成功后判断是否绑定过手机号，是则直接返回，否则进入绑定页面
                endLoading();
                Tencent.onActivityResultData(requestCode, resultCode, data, this);
            } else if(resultCode == Activity.RESULT_CANCELED){
                onLoginCancel();
            }
        }else if(requestCode == LoginConstants.REQUEST_CODE_VERIFY){
            // The verification page below is opened with this code. On RESULT_OK the returned
            // ticket is stored and the third-party login is sent again with it. Anything else
            // fails with VERIFY_ERROR.
            if (resultCode == Activity.RESULT_OK) {
                // The ticket stays in mTicket and is passed as the last argument of
                // thirdPartyLogin in the repeated request.
                mTicket = data.getStringExtra("ticket");
                requestLogin();
            }else {
                onLoginFailure(new LoginError(ErrorType.VERIFY_ERROR));
            }
        }

    }

    @Override
    public void onComplete(Object response) {
        // Drops an SDK result that arrives after onDestroy.
        if(mOnLoginCallback == null){
            return;
        }
        if (null == response || !(response instanceof JSONObject)) {
            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            return;
        }
        JSONObject json = (JSONObject) response;
        if (json.has("access_token")){
            try {
                accessToken = json.getString("access_token");
                openid = json.getString("openid");
                expires_in = json.getString("expires_in");

                // The server login comes first; the QQ profile is fetched only if the server later
                // reports the account as unregistered.
                requestLogin();
            } catch (Exception e) {
                LogUtil.INSTANCE.e(e.getMessage());
                onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
            }
        } else {
            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
        }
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

    private void requestLogin(){
        // Sends platform "qq", openid, token and app id, plus the ticket from an earlier
        // verification result, if any.
        Call<UserResponse> call = loginInterface.thirdPartyLogin("qq", openid, accessToken, mAppID, "", mTicket);
        call.enqueue(new CustomCallback<UserResponse>() {
            @Override
            public void onSuccessCallback(Call<UserResponse> call, Response<UserResponse> response) {
                if(response.body() != null && response.body().getData() != null){
                    onLoginSuccess(response.body().getData());
                }else{
                    onLoginFailure(new LoginError(ErrorType.SERVER_ERROR));
                }
            }

            @Override
            public void onFailureCallback(Call<UserResponse> call, Response<UserResponse> response) {
                // The checks run in order: save the temporary cookie, then low credit rating goes
                // to verification, unregistered goes to the profile fetch, and anything else fails
                // with the server's message.
                if(response != null && response.body() != null) {
                    UserResponse userResponse = response.body();
                    if (response.body().getData() != null) {
                        // This temporary cookie is removed again by onLoginCancel and
                        // onLoginFailure, so it only lasts while the flow goes on.
                        CookieCustomManager.setTemporaryCookie(response.body().getData().getCookie());
                    }
                    // A low credit rating opens the verification page at the returned url, and its
                    // result comes back under REQUEST_CODE_VERIFY. Loading ends here because that page
                    // takes over.
                    if((userResponse.getData() != null && userResponse.isLowCreditRating()) && mActivity != null){
                        endLoading();
                        String url = response.body().getData().getUrl();
                        WebRouter.getInstance().openForResult(mActivity, url, LoginConstants.REQUEST_CODE_VERIFY);
                    }else if(userResponse.isUnRegister()){
                        //未注册，需要绑定手机号，去绑定
                        getQQUserInfo(openid, accessToken, expires_in);
                    }else{
                        // The server message is passed on so the caller can show why the login was
                        // refused.
                        onLoginFailure(new LoginError(ErrorType.SERVER_ERROR, userResponse.getMsg()));

                    }
                }else{
                    // A failure reply without a body gives a plain SERVER_ERROR.
                    onLoginFailure(new LoginError(ErrorType.SERVER_ERROR));
                }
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

    private void getQQUserInfo(final String openid, String accessToken, String expires_in) {
        // Without an activity the UserInfo request cannot be built, so the method returns before
        // touching the SDK.
        if(mActivity == null){
            return;
        }
        // Setting openid and token first makes getQQToken carry these credentials into the profile
        // request.
        mTencent.setOpenId(openid);
        mTencent.setAccessToken(accessToken, expires_in);
        UserInfo info = new UserInfo(mActivity, mTencent.getQQToken());
        info.getUserInfo(new IUiListener() {
            @Override
            public void onComplete(Object object) {
                // Drops a profile result that arrives after onDestroy.
                if(mOnLoginCallback == null){
                    return;
                }
                if(object != null && object instanceof JSONObject){
                    JSONObject userInfo = (JSONObject) object;
                    // Only a profile with a nickname is used; a missing gender, avatar, province
                    // or city makes getString throw, and the flow fails with AUTHORIZATION_ERROR.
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
                        // Loading ends here because the mobile binding step takes over; this is
                        // neither success nor failure, and a later bind result arrives under
                        // REQUEST_CODE_MOBILE_BIND.
                        endLoading();
                        // The profile goes to onNeedBindMobile as a JSON string made from the
                        // model.
                        String qqUserInfo = LoginUtil.toJsonString(userInfoParamModel);
                        //去绑定
                        mOnLoginCallback.onNeedBindMobile(LoginType.QQ, qqUserInfo);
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

    private void onLoginCancel(){
        endLoading();
        // Clearing the cookie on cancel keeps a temporary cookie saved in requestLogin from
        // outliving the flow.
        CookieCustomManager.removeCookieForUrl();
        if(mOnLoginCallback != null){
            mOnLoginCallback.onLoginCancel(LoginType.QQ);
        }
    }

    private void onLoginFailure(LoginError loginError){
        endLoading();
        // Failure clears the temporary cookie as well, whatever step failed.
        CookieCustomManager.removeCookieForUrl();
        if(loginError != null){
            if(mOnLoginCallback != null){
                mOnLoginCallback.onLoginFailure(loginError, LoginType.QQ);
            }
        }
    }

    /**
     * The user is tagged as a QQ login and recorded in LoginManager before the caller is told; a
     * null user only ends loading.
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
        // May run more than once per flow, for example in onActivityResult and again in the
        // outcome helper; it reports nothing after onDestroy or once the activity is finishing.
        if(mOnLoginCallback != null && mActivity != null && !mActivity.isFinishing()){
            mOnLoginCallback.onLoadingEnd(LoginType.QQ);
        }
    }
}
