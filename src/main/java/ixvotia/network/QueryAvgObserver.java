/*
 * Maps one average-comment query response from LiveData onto ApiCallback. Error responses become
 * onFailed with the response's code and message, and no-network responses become onNoNetWork. A
 * success response whose MyResponseBean data is a ScenicSelection is handed to onSuccess, and one
 * with a null body or null data goes to onError. Nothing is called when the callback is null or
 * the response is of an unhandled subtype.
 */
package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import androidx.lifecycle.Observer;

import app.toilet.ScenicSelection;

public final class QueryAvgObserver<T> implements Observer<ApiResponse<MyResponseBean<ScenicSelection>>> {
    public final ApiCallback callback;

    public QueryAvgObserver(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    public final void onChanged(ApiResponse<MyResponseBean<ScenicSelection>> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String str = null;
        Object errorMessage = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<MyResponseBean<ScenicSelection>> apiErrorResponse = (ApiErrorResponse) apiResponse;
                // The instanceof check above rules out null, so the code is always boxed from
                // getErrorCode and the message always comes from getErrorMessage.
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
            // The cast throws ClassCastException for non-null data of another type instead of
            // returning null, so only null data or a null body selects onError.
            Object data = body != null ? (ScenicSelection) body.getData() : null;
            if (data instanceof ScenicSelection) {
                ApiCallback callback = this.callback;
                if (callback != null) {
                    callback.onSuccess(data);
                    return;
                }
                // Returning here keeps a success from also falling into the onError call below,
                // whether or not a callback exists.
                return;
            }
            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onError();
            }
        }
    }
}
