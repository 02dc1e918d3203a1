/*
 * Signs in with WeChat. login checks the WeChat app through the SDK, sends an authorization
 * request and registers a one-shot receiver that waits for a broadcast carrying the returned code
 * or an error code. The code is kept in mCode and posted together with mTicket to
 * loginInterface.thirdPartyLogin. A failed response can instead open a verification page or ask
 * the caller to bind a mobile number; the result of either arrives in onActivityResult. A
 * verification result there stores a ticket and runs login again. Each outcome reaches the
 * OnLoginCallback given to login.
 */
package com.norlebex.greenway.login.weixin;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Build;
import android.util.Log;

import com.norlebex.greenway.login.common.LoginConstants;
import retrofit2.Response;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.wltsdk.base.log.LogUtil;
import com.norlebex.greenway.login.CustomCallback;
import com.norlebex.greenway.login.LoginManager;
import com.norlebex.greenway.login.common.CookieCustomManager;
import com.norlebex.greenway.login.common.ErrorType;
import com.norlebex.greenway.login.common.Login;
import com.norlebex.greenway.login.common.LoginError;
import com.norlebex.greenway.login.common.LoginType;
import com.norlebex.greenway.login.common.OnLoginCallback;
import com.norlebex.greenway.login.model.User;
import com.norlebex.greenway.login.model.UserResponse;

import org.jetbrains.annotations.NotNull;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import router.WebRouter;

/**
 * 微信登录
 */

public class WXLogin extends Login {

    /**
     * The WeChat app id, used both to create the SDK API object and to register the app with it.
     */
    public String mAppID = "";
    /**
     * Null means no receiver is registered; login creates one only then, and the receiver clears
     * this field again when it unregisters itself.
     */
    public BroadcastReceiver mReceiver;
    /**
     * The code from the last success broadcast, kept in a field so requestLogin can read it
     * without a parameter.
     */
    public String mCode;

    public WXLogin(@NotNull Activity activity, @NotNull String appID) {
        super(activity);
        this.mAppID = appID;
    }

    @Override
    public void login(@NotNull OnLoginCallback onLoginCallback) {
        super.login(onLoginCallback);
        // A missing or finishing activity ends the call before loading starts, so nothing is
        // reported.
        if (mActivity == null || mActivity.isFinishing()) return;
        IWXAPI wxapi = WXAPIFactory.createWXAPI(mActivity, mAppID, false);
        wxapi.registerApp(mAppID);

        // Loading starts before the checks below, so their failures pass through onLoginFailure,
        // which ends the loading state again.
        mOnLoginCallback.onLoadingStart(LoginType.WEIXIN);

        // These log calls only query the SDK again; they do not change the flow.
        Log.e("wxlogin_debug","点击了微信这里么"+wxapi.isWXAppInstalled());
        Log.e("wxlogin_debug","微信版本"+wxapi.getWXAppSupportAPI()+"-------------");

        if (!wxapi.isWXAppInstalled()) {
            onLoginFailure(new LoginError(ErrorType.WEXIN_UNINSTALL));
            return;
        }

        // A support level below this fixed minimum ends the attempt before any request is sent.
        if (wxapi.getWXAppSupportAPI() < 0x21010001) {
            onLoginFailure(new LoginError(ErrorType.WEXIN_UNSUPPORT));
            return;
        }

        // sendReq returns no result here; the outcome arrives only through the broadcasts handled
        // by the receiver.
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "only_get_oauth";
        wxapi.sendReq(req);

        Log.e("wxlogin_debug","--测试数据------------"+(mReceiver==null?true:false));
        // After a broadcast the receiver has unregistered itself, so a repeat login, such as the
        // one after verification, registers a fresh receiver.
        if (mReceiver == null) {
            initReceiver();
        }
    }

    private void endLoading() {
        // Skips the loading-end notice when the activity is gone or finishing, or when the
        // callback is null.
        if (mOnLoginCallback != null && mActivity != null && !mActivity.isFinishing()) {
            mOnLoginCallback.onLoadingEnd(LoginType.WEIXIN);
        }
    }

    private void onLoginFailure(LoginError error) {
        endLoading();
        // A null error still ends loading, but nothing is reported.
        if (error != null && mOnLoginCallback != null) {
            mOnLoginCallback.onLoginFailure(error, LoginType.WEIXIN);
        }
    }

    private void onLoginSuccess(User user) {
        endLoading();
        //To modify login type to wei xin
        if (user != null && mOnLoginCallback != null) {
            // The user is handed to the LoginManager singleton before the caller's callback runs,
            // so the manager already holds the user when onLoginSuccess is called.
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
     * error_code defaults to 0 when the extra is absent; only the cancel constant maps to a
     * cancel, and any other value maps to AUTHORIZATION_ERROR.
     */
    private void initReceiver() {
        mReceiver = new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                if (intent != null && mOnLoginCallback != null) {
                    Log.e("wxlogin_debug","--测试数据111------------"+intent.getAction());
                    if ("login_wx_auth_success_action".equals(intent.getAction())) {
                        mCode = intent.getStringExtra("wx_code");
                        requestLogin();
                    } else if ("login_wx_auth_fail_action".equals(intent.getAction())) {
                        Log.e("wxlogin_debug","--测试数据222------------");
                        int resultCode = intent.getIntExtra("error_code", 0);
                        if (resultCode == LoginConstants.WX_ERROR_CODE_CANCEL)
                            onLoginCancel();
                        else
                            onLoginFailure(new LoginError(ErrorType.AUTHORIZATION_ERROR));
                    }
                }
                // This runs even for a null intent or a null callback, but unregisterReceiver
                // itself does nothing unless the callback is non-null.
                unregisterReceiver();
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
     * 用微信授权 code 和验证 ticket 请求登录
     */
    private void requestLogin() {
        Log.e("wxlogin_debug","--测试数据登录------------");
        // Only the "wx" type, mCode and mTicket carry values; the other three arguments are empty
        // strings. mTicket holds whatever onActivityResult stored after a verification pass.
        loginInterface.thirdPartyLogin("wx", "", "", "", mCode,mTicket)
                .enqueue(new CustomCallback<UserResponse>() {
                    @Override
                    public void onSuccessCallback(@NotNull retrofit2.Call<UserResponse> call, @NotNull Response<UserResponse> response) {
                        Log.e("wxlogin_debug","--测试数据333------------"+response);
                        if (mOnLoginCallback == null) return;
                        // A successful call with no body, or with no data in the body, is reported
                        // as a server error.
                        if (response != null && response.body() != null && response.body().getData() != null) {
                            onLoginSuccess(response.body().getData());
                        } else {
                            onLoginFailure(new LoginError(ErrorType.SERVER_ERROR));
                        }
                    }

                    @Override
                    public void onFailureCallback(@NonNull retrofit2.Call<UserResponse> call, @Nullable Response<UserResponse> response) {
                        Log.e("wxlogin_debug","--测试数据444------------"+response);
                        if (mOnLoginCallback == null) return;
                        // A failure response with a body is handled in order: first the cookie,
                        // then verification, then an unregistered account, and otherwise the
                        // server message. A failure without a body is a plain SERVER_ERROR.
                        if (response != null && response.body() != null) {
                            UserResponse userResponse = response.body();
                            // The cookie is stored before any branch below runs, including the
                            // verification and bind-mobile branches that return without reporting
                            // a failure.
                            if (userResponse.getData() != null) {
                                //If user data not null, set cookie temporary
                                CookieCustomManager.setTemporaryCookie(userResponse.getData().getCookie());
                            }

                            // 信用等级低时打开验证页，验证结果在 onActivityResult 中处理
                            if (userResponse.getData()!=null&&userResponse.isLowCreditRating() && mActivity != null) {
                                // Loading ends without a failure or cancel notice; this attempt
                                // has no outcome until the verification result comes back.
                                endLoading();
                                WebRouter.getInstance().openForResult(mActivity,userResponse.getData().getUrl(),LoginConstants.REQUEST_CODE_VERIFY);
                                return;
                            }

                            // An unregistered account is not a failure: loading ends and the
                            // caller is asked to bind a mobile number, with null as the second
                            // argument.
                            if (userResponse.isUnRegister()) {
                                endLoading();
                                mOnLoginCallback.onNeedBindMobile(LoginType.WEIXIN, null);
                            } else {
                                onLoginFailure(new LoginError(ErrorType.SERVER_ERROR, userResponse.getMsg()));
                            }
                        } else {
                            onLoginFailure(new LoginError(ErrorType.SERVER_ERROR));
                        }
                    }

                    @Override
                    public void onHandledNoNetWorkCallback(@NotNull retrofit2.Call<UserResponse> call, @NotNull Throwable t) {
                        // A null callback means no one is listening, so a network failure arriving
                        // then is dropped.
                        if (mOnLoginCallback == null) return;
                        onLoginFailure(new LoginError(ErrorType.NETWORK_ERROR));
                    }

                    @Override
                    public void onLoginStateFailture(@NotNull retrofit2.Call<UserResponse> call, @NotNull Response<UserResponse> response) {
                        if (mOnLoginCallback == null) return;
                        onLoginFailure(new LoginError(ErrorType.SERVER_ERROR, response));
                    }
                });

    }

    /**
     * 验证请求结果返回
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Results that arrive while the callback is null are ignored, and any other request code
        // passes through with no effect.
        if (mOnLoginCallback == null) return;
        if (requestCode == LoginConstants.REQUEST_CODE_MOBILE_BIND){
            if (resultCode == Activity.RESULT_OK) {
                // 用户绑定成功
                User user = (User) data.getSerializableExtra("user");
                // onLoginSuccess ignores a null user, so a result without the user extra only ends
                // the loading state.
                onLoginSuccess(user);
            } else {
                // 用户绑定取消
                onLoginCancel();
            }
            // If the receiver already unregistered itself after its broadcast, mReceiver is null
            // and this does nothing.
            unregisterReceiver();
        }else if (requestCode == LoginConstants.REQUEST_CODE_VERIFY) {
            if (resultCode == Activity.RESULT_OK) {
                // 验证通过，携带 ticket 重新登录
                mTicket = data.getStringExtra("ticket");
                    // login repeats the whole WeChat authorization, so a new code is obtained and
                    // sent together with the ticket just stored.
                    login(mOnLoginCallback);

            } else {
                // 验证失败
                onLoginFailure(new LoginError(ErrorType.VERIFY_ERROR));
            }
        }
    }

    @Override
    public void onDestroy() {
        // Unregistering runs after super.onDestroy and still takes effect only while
        // mOnLoginCallback is non-null.
        super.onDestroy();
        unregisterReceiver();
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
