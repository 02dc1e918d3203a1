/*
 * Maps a parking-search result onto an ApiCallback. Error results reach onFailed with their code
 * and message, no-network results reach onNoNetWork, and success results reach onSuccess with the
 * list inside the response wrapper. A success whose wrapper or list is missing reaches onError
 * instead, while a null or otherwise-typed result is ignored. ParkingModel.searchParking pairs
 * each request with a new instance.
 */
package findparking.model;

import androidx.lifecycle.Observer;

import app.pricing.CarParkDetail;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import java.util.List;

import app.config.ApiCallback;

public final class SearchObserver<T> implements Observer<ApiResponse<MyResponseBean<List<CarParkDetail>>>> {
    /**
     * When null, the result is still classified, but no branch reports anything.
     */
    public final ApiCallback callback;

    public final void onChanged(ApiResponse<MyResponseBean<List<CarParkDetail>>> response) {
        boolean isError = response instanceof ApiErrorResponse;
        String errorMessage = null;
        Object data = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<MyResponseBean<List<CarParkDetail>>> response1 = (ApiErrorResponse) response;
                Integer intValue = response1 != null ? response1.getErrorCode() : null;
                if (response1 != null) {
                    errorMessage = response1.getErrorMessage();
                    data = errorMessage;
                }
                // Called only when a callback exists; the code and message pass through unchanged
                // and may be null.
                callback.onFailed(intValue, errorMessage);
            }
        } else if (response instanceof ApiNotNetworkResponse) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                callback.onNoNetWork();
            }
        } else if (response instanceof ApiSuccessResponse) {
            MyResponseBean body = (MyResponseBean) ((ApiSuccessResponse) response).getBody();
            if (body != null) {
                data = (List) body.getData();
            }
            // A body without a list counts as an error
            if (data instanceof List) {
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

    public SearchObserver(ApiCallback callback) {
        this.callback = callback;
    }
}
