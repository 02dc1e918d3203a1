/*
 * Delivers the outcome of a car-park detail request to an ApiCallback, with one callback method
 * per kind of result. Error results go to onFailed with their code and message, and no-network
 * results go to onNoNetWork. Success results go to onSuccess with the unwrapped CarParkInfo, or to
 * onError when the wrapper or its data is missing. A null or unrecognised result calls nothing.
 * ParkingModel.getParkDetail builds a fresh instance for every request.
 */
package findparking.model;

import androidx.lifecycle.Observer;

import app.pricing.CarParkInfo;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import app.config.ApiCallback;

public final class ParkDetailObserver<T> implements Observer<ApiResponse<MyResponseBean<CarParkInfo>>> {
    /**
     * Null is allowed; each branch checks it before calling, so a null callback makes the observer
     * a no-op.
     */
    public final ApiCallback callback;

    @Override
    public final void onChanged(ApiResponse<MyResponseBean<CarParkInfo>> response) {
        boolean isError = response instanceof ApiErrorResponse;
        String errorMessage = null;
        Object data = null;
        if (isError) {
            ApiCallback callback = this.callback;
            if (callback != null) {
                ApiErrorResponse<MyResponseBean<CarParkInfo>> response1 = (ApiErrorResponse) response;
                Integer intValue = response1 != null ? response1.getErrorCode() : null;
                if (response1 != null) {
                    errorMessage = response1.getErrorMessage();
                    data = errorMessage;
                }
                // Both arguments come straight from the error result without checks, so the
                // callback must accept null for either.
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
                // The wrapper's data is unwrapped here; when it is null, the instanceof check
                // below is false and the callback gets onError instead of a null success value.
                data = (CarParkInfo) body.getData();
            }
            // A body without park details counts as an error
            if (data instanceof CarParkInfo) {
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

    public ParkDetailObserver(ApiCallback callback) {
        this.callback = callback;
    }
}
