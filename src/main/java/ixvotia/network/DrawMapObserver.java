/*
 * Converts each draw-map response delivered through LiveData into exactly one ApiCallback call, or
 * none. onChanged tests the response subtype in order. Error responses pass their code and message
 * to onFailed, and no-network responses call onNoNetWork. Success responses are unwrapped to the
 * body's data, which reaches onSuccess only when it is a DrawMapData; a null body or any other
 * payload goes to onError. Every branch does nothing when the callback is null, and a response of
 * any other subtype is ignored.
 */
package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.network.model.DrawMapData;
import com.norlebex.greenway.network.model.DrawMapResponse;

import androidx.lifecycle.Observer;

public final class DrawMapObserver<T> implements Observer<ApiResponse<DrawMapResponse>> {
    /**
     * May be null; each branch checks it before calling, so the observer can be registered with no
     * listener.
     */
    public final ApiCallback callback;

    public DrawMapObserver(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(ApiResponse<DrawMapResponse> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String str = null;
        Object errorMessage = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<DrawMapResponse> apiErrorResponse = (ApiErrorResponse) apiResponse;
                Integer errorCode = apiErrorResponse != null ? Integer.valueOf(apiErrorResponse.getErrorCode()) : null;
                if (apiErrorResponse != null) {
                    str = apiErrorResponse.getErrorMessage();
                    errorMessage = str;
                }
                callback.onFailed(errorCode, (String) errorMessage);
            }
        } else if (apiResponse instanceof ApiNotNetworkResponse) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onNoNetWork();
            }
        } else if (apiResponse instanceof ApiSuccessResponse) {
            DrawMapResponse body = (DrawMapResponse) ((ApiSuccessResponse) apiResponse).getBody();
            // A null body gives null data, which fails the instanceof test below and falls through
            // to onError.
            Object data = body != null ? body.getData() : null;
            if (data instanceof DrawMapData) {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    callback.onSuccess(data);
                    return;
                }
                return;
            }
            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
