/*
 * Dispatches each toilet-search response from LiveData to an ApiCallback. An error response sends
 * its code and message to onFailed, and a no-network response calls onNoNetWork. A success
 * response unwraps MyResponseBean and passes its data to onSuccess when it is a List, otherwise to
 * onError. Each branch is skipped for a null callback, and an unhandled response subtype produces
 * no call.
 */
package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import androidx.lifecycle.Observer;

import java.util.List;

import app.toilet.ToiletInfo;

public final class SearchWcObserver<T> implements Observer<ApiResponse<MyResponseBean<List<ToiletInfo>>>> {
    public final ApiCallback callback;

    public SearchWcObserver(ApiCallback callback) {
        this.callback = callback;
    }

    @Override
    @SuppressWarnings("unchecked")
    public final void onChanged(ApiResponse<MyResponseBean<List<ToiletInfo>>> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String str = null;
        Object errorMessage = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<MyResponseBean<List<ToiletInfo>>> apiErrorResponse = (ApiErrorResponse) apiResponse;
                // isError already proved apiResponse is an ApiErrorResponse, so it is non-null and
                // both values are taken from it.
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
            // The raw List cast checks only the container type and not the element type. A
            // non-List payload throws ClassCastException here, while a null body or null data goes
            // to onError.
            Object data = body != null ? (List) body.getData() : null;
            // An empty list passes this test, so "no toilets found" reaches onSuccess rather than
            // onError.
            if (data instanceof List) {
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
