package com.norlebex.greenway.login;

import com.norlebex.greenway.login.common.LoginConstants;
import com.tencent.wltsdk.base.network.BaseResponse;

import java.io.IOException;

import java.net.HttpURLConnection;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Sorts a server reply into the four outcomes the app handles: success (ret 0), a lost login
 * (error code 20002, or HTTP 401), any other failure, and no network.
 */
public class CustomCallback<T extends BaseResponse> implements Callback<T> {

    /**
     * A reply with ret 0.
     */
    public void onSuccessCallback(Call<T> call, Response<T> response) {
    }

    /**
     * Any reply that is not a success; the response is null when the request failed without one.
     */
    public void onFailureCallback(Call<T> call, Response<T> response) {
    }

    /**
     * The server no longer knows the session: the local login is dropped.
     */
    public void onLoginStateFailture(Call<T> call, Response<T> response) {
        if (LoginManager.getInstance().isLogin()) {
            LoginManager.getInstance().logout();
        }
    }

    public void onHandledNoNetWorkCallback(Call<T> call, Throwable t) {
        onFailureCallback(call, null);
    }

    @Override
    public void onResponse(Call<T> call, Response<T> response) {
        T body = response == null ? null : response.body();
        if (response != null && response.isSuccessful() && body != null) {
            Integer ret = body.getRet();
            if (ret != null && ret == 0) {
                onSuccessCallback(call, response);
                return;
            }
            Integer errorcode = body.getErrorcode();
            if (errorcode != null && errorcode == LoginConstants.LOGIN_NET_UN_LOGIN) {
                onLoginStateFailture(call, response);
                return;
            }
        }
        if (response != null && response.code() == HttpURLConnection.HTTP_UNAUTHORIZED) {
            // the server no longer accepts the session token
            onLoginStateFailture(call, response);
            return;
        }
        onFailureCallback(call, response);
    }

    @Override
    public void onFailure(Call<T> call, Throwable t) {
        if (t instanceof IOException) {
            onHandledNoNetWorkCallback(call, t);
        } else {
            onFailureCallback(call, null);
        }
    }
}
