package app.api;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;

import app.activity.model.Activity2;
import app.activity.model.EnrollRequest;
import app.config.ApiCallback;
import app.config.ApiEndpoints;

/**
 * The events' calls of the app's API ({@link ApiEndpoints#getApiDefault()}), their answers handed to
 * an {@link ApiCallback}: onPrevAction first, then onSuccess (with data), onError (no data),
 * onFailed (the server's code and message) or onNoNetWork.
 */
public final class Api {
    public static final Api INSTANCE = new Api();

    private Api() {
    }

    /** An event with its details and whether the user has enrolled. */
    public void getEventDetail(String id, ApiCallback<Activity2> callback, LifecycleOwner owner) {
        deliver(ApiEndpoints.getApiDefault().getEventDetail(id), callback, owner);
    }

    /** Enrols the user in an event; the answer is 1 when taken. */
    public void enroll(EnrollRequest request, ApiCallback<Integer> callback, LifecycleOwner owner) {
        deliver(ApiEndpoints.getApiDefault().enroll(request), callback, owner);
    }

    private static <T> void deliver(LiveData<ApiResponse<MyResponseBean<T>>> request, ApiCallback<T> callback, LifecycleOwner owner) {
        callback.onPrevAction();
        request.observe(owner, response -> {
            if (response instanceof ApiSuccessResponse) {
                MyResponseBean<T> body = ((ApiSuccessResponse<MyResponseBean<T>>) response).getBody();
                T data = body == null ? null : body.getData();
                if (data != null) {
                    callback.onSuccess(data);
                } else {
                    callback.onError();
                }
            } else if (response instanceof ApiErrorResponse) {
                ApiErrorResponse<MyResponseBean<T>> error = (ApiErrorResponse<MyResponseBean<T>>) response;
                callback.onFailed(error.getErrorCode(), error.getErrorMessage());
            } else if (response instanceof ApiNotNetworkResponse) {
                callback.onNoNetWork();
            }
        });
    }
}
