/*
 * Reports the result of a toilet-comment submission to an ApiCallback. Error responses pass their
 * code and message to onFailed, and no-network responses call onNoNetWork. Success responses hand
 * the String data from the MyResponseBean to onSuccess; otherwise onError is called. A null
 * callback makes every branch a no-op, and an unhandled response subtype is ignored.
 */
package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import androidx.lifecycle.Observer;

public final class ToiletCommentObserver<T> implements Observer<ApiResponse<MyResponseBean<String>>> {
    public final ApiCallback callback;

    public ToiletCommentObserver(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(ApiResponse<MyResponseBean<String>> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String data = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<MyResponseBean<String>> apiErrorResponse = (ApiErrorResponse) apiResponse;
                // When the error response is present its message is used; the data variable is
                // still null at this point, so the fallback would pass null as the message.
                callback.onFailed(apiErrorResponse != null ? Integer.valueOf(apiErrorResponse.getErrorCode()) : null, apiErrorResponse != null ? apiErrorResponse.getErrorMessage() : data);
            }
        } else if (apiResponse instanceof ApiNotNetworkResponse) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onNoNetWork();
            }
        } else if (apiResponse instanceof ApiSuccessResponse) {
            MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) apiResponse).getBody();
            if (body != null) {
                // The explicit String cast throws ClassCastException for non-String, non-null
                // data, so this method never sees wrongly typed data at the instanceof test.
                data = (String) body.getData();
            }
            // A null body leaves data null, which fails instanceof and goes to onError; any
            // non-null String data counts as a success.
            if (data instanceof String) {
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
