/*
 * Translates each find-garden response from LiveData into a call on an ApiCallback. Error
 * responses report their integer code and message through onFailed, and no-network responses call
 * onNoNetWork. Success responses unwrap the MyResponseBean and pass its data to onSuccess when it
 * is a ToiletDetail, otherwise to onError. All branches are skipped when the callback is null, and
 * a response of an unrecognised subtype produces no call.
 */
package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import androidx.lifecycle.Observer;

import app.toilet.ToiletDetail;

public final class FindGardenObserver<T> implements Observer<ApiResponse<MyResponseBean<ToiletDetail>>> {
    public final ApiCallback callback;

    public FindGardenObserver(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(ApiResponse<MyResponseBean<ToiletDetail>> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String str = null;
        Object errorMessage = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<MyResponseBean<ToiletDetail>> apiErrorResponse = (ApiErrorResponse) apiResponse;
                // isError required instanceof to pass, so apiResponse is non-null here and both
                // the code and the message come from the error response.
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
            // The explicit cast throws ClassCastException if the data is a non-null object of
            // another type, so the onError path below is reached only through a null body or null
            // data.
            Object data = body != null ? (ToiletDetail) body.getData() : null;
            if (data instanceof ToiletDetail) {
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
