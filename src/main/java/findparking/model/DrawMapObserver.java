/*
 * Turns each draw-map network result into one call on the supplied ApiCallback, choosing the call
 * by the result's subtype. An error result gives onFailed with its code and message, a no-network
 * result gives onNoNetWork, and a success result gives onSuccess only when the body's data is a
 * DrawMapData, otherwise onError. Any other value, including null, matches no branch and triggers
 * nothing. ParkingModel.getDrawMap creates one instance per request and attaches it to that
 * request's result.
 */
package findparking.model;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.network.model.DrawMapData;
import com.norlebex.greenway.network.model.DrawMapResponse;

import app.config.ApiCallback;

public final class DrawMapObserver<T> implements Observer<ApiResponse<DrawMapResponse>> {
    /**
     * May be null; every branch checks it before calling, so the result is then dropped silently.
     */
    public final ApiCallback callback;

    @Override
    public final void onChanged(ApiResponse<DrawMapResponse> response) {
        boolean isError = response instanceof ApiErrorResponse;
        String errorMessage = null;
        Object data = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<DrawMapResponse> response1 = (ApiErrorResponse) response;
                // Code and message pass through exactly as the error result holds them, so the
                // callback may receive null for either.
                Integer intValue = response1 != null ? response1.getErrorCode() : null;
                if (response1 != null) {
                    errorMessage = response1.getErrorMessage();
                    data = errorMessage;
                }
                callback.onFailed(intValue, errorMessage);
            }
        } else if (response instanceof ApiNotNetworkResponse) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onNoNetWork();
            }
        } else if (response instanceof ApiSuccessResponse) {
            DrawMapResponse body = (DrawMapResponse) ((ApiSuccessResponse) response).getBody();
            // A null body leaves data null, which fails the DrawMapData check below and so reports
            // onError rather than onSuccess.
            if (body != null) {
                data = body.getData();
            }
            // A body without map data counts as an error
            if (data instanceof DrawMapData) {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    callback.onSuccess(data);
                }
            } else {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    callback.onError();
                }
            }
        }
    }

    public DrawMapObserver(ApiCallback callback) {
        this.callback = callback;
    }
}
