/*
 * Routes each detail-query response to one method of an optional ApiCallback: onSuccess with the
 * body's data, onError when the body reports a failure, and onNoNetWork or onFailed for transport
 * outcomes. Responses of any other type are ignored.
 */
package app.forhelp;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.forhelp.model.ForHelpDetailResponse;

import androidx.lifecycle.Observer;

public final class DetailObserver<T> implements Observer<ApiResponse<ForHelpDetailResponse>> {
    public final ApiCallback callback;



    @Override
    public final void onChanged(ApiResponse<ForHelpDetailResponse> response) {
        if (response instanceof ApiSuccessResponse) {
            Integer errCode = ((ApiSuccessResponse<ForHelpDetailResponse>) response).getBody().getErrorcode();
            // A null errorcode counts as failure, so only an explicit 0 reaches onSuccess.
            if (errCode!=null && errCode == 0) {
                if (callback != null) {
                    // No null check is made on getData() before it reaches onSuccess.
                    callback.onSuccess(((ApiSuccessResponse<ForHelpDetailResponse>) response).getBody().getData());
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
                ApiErrorResponse<ForHelpDetailResponse> errorResponse = (ApiErrorResponse<ForHelpDetailResponse>) response;
                // onFailed gets the transport error code and message, not the body's errorcode.
                callback.onFailed(errorResponse.getErrorCode(), errorResponse.getErrorMessage());
            }
        }
    }

    public DetailObserver(ApiCallback callback) {
        this.callback = callback;
    }
}
