package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.network.model.DrawMapData;
import com.norlebex.greenway.network.model.DrawMapResponse;

import androidx.lifecycle.Observer;

/**
 * Turns each DrawMapResponse emission into at most one ApiCallback call; nothing is called when
 * the callback is null or the response is of another kind.
 */
public final class DrawMapObserver<T> implements Observer<ApiResponse<DrawMapResponse>> {
    public final ApiCallback $callBack;

    public DrawMapObserver(ApiCallback apiCallback) {
        this.$callBack = apiCallback;
    }

    @Override
    public final void onChanged(ApiResponse<DrawMapResponse> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String str = null;
        Object errorMessage = null;
        // A server-side failure passes its error code and message through to onFailed.
        if (isError) {
            ApiCallback apiCallback = this.$callBack;
            if (apiCallback != null) {
                ApiErrorResponse<DrawMapResponse> apiErrorResponse = (ApiErrorResponse) apiResponse;
                Integer errorCode = apiErrorResponse != null ? Integer.valueOf(apiErrorResponse.getErrorCode()) : null;
                if (apiErrorResponse != null) {
                    str = apiErrorResponse.getErrorMessage();
                    errorMessage = str;
                }
                apiCallback.onFailed(errorCode, (String) errorMessage);
            }
        } else if (apiResponse instanceof ApiNotNetworkResponse) {
            ApiCallback apiCallback2 = this.$callBack;
            if (apiCallback2 != null) {
                apiCallback2.onNoNetWork();
            }
        } else if (apiResponse instanceof ApiSuccessResponse) {
            // A null body, or data that is not DrawMapData, is reported through onError, not
            // onFailed.
            DrawMapResponse body = (DrawMapResponse) ((ApiSuccessResponse) apiResponse).getBody();
            Object data = body != null ? body.getData() : null;
            if (data instanceof DrawMapData) {
                ApiCallback apiCallback3 = this.$callBack;
                if (apiCallback3 != null) {
                    apiCallback3.onSuccess(data);
                    // Returning here keeps onError from also firing after a success.
                    return;
                }
                return;
            }
            ApiCallback apiCallback4 = this.$callBack;
            if (apiCallback4 != null) {
                apiCallback4.onError();
            }
        }
    }
}
