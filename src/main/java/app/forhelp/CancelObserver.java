/*
 * Turns each response of the cancel request into at most one ApiCallback call. Nothing is called
 * when the callback is null or the response is of any other type.
 */
package app.forhelp;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import androidx.lifecycle.Observer;

public final class CancelObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    public final ApiCallback callback;



    @Override
    public final void onChanged(ApiResponse<BaseResponse> response) {
        if (response instanceof ApiSuccessResponse) {
            // Success needs a non-null errorcode equal to 0 in the body; a null code, like any
            // non-zero one, goes to onError.
            Integer errCode = ((ApiSuccessResponse) response).getBody().getErrorcode();
            if (errCode!=null && errCode == 0) {
                if (callback != null) {
                    // The callback is raw, so the Boolean true reaches onSuccess unchecked, and
                    // none of the body's data is passed on.
                    callback.onSuccess(true);
                }
            } else {
                if (callback != null) {
                    callback.onError();
                }
            }
        } else if (response instanceof ApiNotNetworkResponse) {
            if (callback != null) {
                callback.onNoNetWork();
            }
        } else if (response instanceof ApiErrorResponse) {
            if (callback != null) {
                // The transport error code and message are forwarded as they stand.
                ApiErrorResponse<BaseResponse> errorResponse = (ApiErrorResponse<BaseResponse>) response;
                callback.onFailed(errorResponse.getErrorCode(), errorResponse.getErrorMessage());
            }
        }
    }

    public CancelObserver(ApiCallback callback) {
        this.callback = callback;
    }
}
