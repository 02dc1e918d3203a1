/*
 * Routes each toilet-detail response from LiveData to an ApiCallback. An error response gives
 * onFailed its code and message, and a no-network response calls onNoNetWork. On success the
 * MyResponseBean is unwrapped, and a ToiletMarkRecord payload goes to onSuccess while a missing
 * body or null data goes to onError. Every call is skipped when the callback is null, and
 * responses of other subtypes produce none.
 */
package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import androidx.lifecycle.Observer;

import app.toilet.ToiletMarkRecord;

public final class WcDetailObserver<T> implements Observer<ApiResponse<MyResponseBean<ToiletMarkRecord>>> {
    public final ApiCallback callback;

    public WcDetailObserver(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(ApiResponse<MyResponseBean<ToiletMarkRecord>> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String str = null;
        Object errorMessage = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<MyResponseBean<ToiletMarkRecord>> apiErrorResponse = (ApiErrorResponse) apiResponse;
                // Reaching this branch required instanceof ApiErrorResponse, so apiResponse is
                // non-null and the code and message both come from it.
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
            MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) apiResponse).getBody();
            // Data of another non-null type makes this cast throw ClassCastException, so the
            // fallback to onError below is taken only when the body or its data is null.
            Object data = body != null ? (ToiletMarkRecord) body.getData() : null;
            if (data instanceof ToiletMarkRecord) {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    callback.onSuccess(data);
                    return;
                }
                // This return stops the method from reaching onError after valid data, even when
                // no callback was supplied.
                return;
            }
            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
