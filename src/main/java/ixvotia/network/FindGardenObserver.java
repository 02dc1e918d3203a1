package ixvotia.network;

import app.config.ApiCallback;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import androidx.lifecycle.Observer;

import app.toilet.ToiletDetail;

/**
 * Delivers the getFindGarden result as a ToiletDetail; with a null callback every branch only
 * inspects the response and reports nothing.
 */
public final class FindGardenObserver<T> implements Observer<ApiResponse<MyResponseBean<ToiletDetail>>> {
    public final ApiCallback $callBack;

    public FindGardenObserver(ApiCallback apiCallback) {
        this.$callBack = apiCallback;
    }

    @Override
    public final void onChanged(ApiResponse<MyResponseBean<ToiletDetail>> apiResponse) {
        boolean isError = apiResponse instanceof ApiErrorResponse;
        String str = null;
        Object errorMessage = null;
        // Error responses go to onFailed with their code and message, separate from the onError
        // used for unusable success bodies.
        if (isError) {
            ApiCallback apiCallback = this.$callBack;
            if (apiCallback != null) {
                ApiErrorResponse<MyResponseBean<ToiletDetail>> apiErrorResponse = (ApiErrorResponse) apiResponse;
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
            MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) apiResponse).getBody();
            Object data = body != null ? (ToiletDetail) body.getData() : null;
            // The instanceof test also rejects null, so a missing body or missing data falls
            // through to onError.
            if (data instanceof ToiletDetail) {
                ApiCallback apiCallback3 = this.$callBack;
                if (apiCallback3 != null) {
                    apiCallback3.onSuccess(data);
                    // Stops here so that onSuccess and onError never both fire.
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
