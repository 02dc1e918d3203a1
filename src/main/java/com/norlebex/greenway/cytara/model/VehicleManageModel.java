/*
 * Wraps four vehicle requests (add, modify, delete and query) behind one shared instance, each
 * reporting its outcome through an optional ApiCallback. Each method calls onPrevAction first,
 * then sends the request through ApiEndpoints.getApiDefault() and observes the returned response
 * with the given LifecycleOwner. The observer maps the response to exactly one completion call. An
 * error response goes to onFailed, a no-network response goes to onNoNetWork, and a success
 * response goes to onSuccess or onError depending on its payload. The class keeps no state between
 * calls, so requests can run in any order.
 */
package com.norlebex.greenway.cytara.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.Observer;

import app.config.ApiCallback;
import app.config.ApiEndpoints;

import app.util3.ListUtils;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.cytara.model.bean.CarInfoBean;
import com.norlebex.greenway.cytara.model.bean.MyResponseBean;

import java.util.List;

/**
 * 车辆管理
 */
public final class VehicleManageModel {
    /**
     * Single shared instance; the private constructor keeps other code from creating more, and
     * since there are no fields, callers only ever need this reference.
     */
    public static final VehicleManageModel INSTANCE = new VehicleManageModel();

    private VehicleManageModel() {
    }

    /***
     * 添加车辆
     */
    public final void addCarNetWork(@Nullable CarInfoBean carInfoBean, @Nullable final ApiCallback<CarInfoBean> callBack, @NonNull final LifecycleOwner owner) {
        // onPrevAction runs on the calling thread before the request is created, so it always
        // comes before any completion call made for this request.
        if (callBack != null) {
            callBack.onPrevAction();
        }
        // Sends plate, type, owner name and owner phone, but not the id, which the server is
        // expected to assign; the observer is registered against owner, so results arrive
        // according to that owner's lifecycle.
        ApiEndpoints.getApiDefault().addCar(carInfoBean.getCarPlate(), carInfoBean.getCarType(), carInfoBean.getCarOwnerName(), carInfoBean.getCarOwnerPhone())
                .observe(owner, new Observer<ApiResponse<MyResponseBean<CarInfoBean>>>() {
                    @Override
                    public final void onChanged(ApiResponse<MyResponseBean<CarInfoBean>> apiResponse) {
                        // The branches are exclusive, so each delivered response triggers at most
                        // one callback method; a response that is none of the three handled
                        // subtypes triggers no completion call at all after onPrevAction.
                        if (apiResponse instanceof ApiErrorResponse) {
                            if (callBack != null) {
                                ApiErrorResponse<MyResponseBean<CarInfoBean>> errorResponse = (ApiErrorResponse<MyResponseBean<CarInfoBean>>) apiResponse;
                                // Passes the code and message from the error response to the
                                // caller unchanged.
                                callBack.onFailed(errorResponse == null ? null : errorResponse.getErrorCode(), errorResponse == null ? null : errorResponse.getErrorMessage());
                            }
                        } else if (apiResponse instanceof ApiNotNetworkResponse) {
                            if (callBack != null) {
                                callBack.onNoNetWork();
                            }
                        } else if (apiResponse instanceof ApiSuccessResponse) {
                            ApiSuccessResponse<MyResponseBean<CarInfoBean>> successResponse = (ApiSuccessResponse<MyResponseBean<CarInfoBean>>) apiResponse;
                            MyResponseBean<CarInfoBean> bean = successResponse.getBody();
                            // A missing body and a body with no data are treated alike: both leave
                            // data null and go to onError.
                            CarInfoBean data = bean == null ? null : bean.getData();
                            // Any non-null CarInfoBean counts as success and is passed through as
                            // returned, so the caller gets the server's copy of the car rather
                            // than the bean it sent.
                            if (data != null) {
                                if (callBack != null) {
                                    callBack.onSuccess(data);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onError();
                                }
                            }
                        }
                    }
                });
    }

    /***
     * 修改车辆
     */
    public final void modifyCarNetWork(@Nullable CarInfoBean carInfoBean, @Nullable final ApiCallback<Boolean> callBack, @NonNull final LifecycleOwner owner) {
        if (callBack != null) {
            callBack.onPrevAction();
        }
        // Identifies the car by its id and sends the same four editable fields as the add request,
        // so the bean must carry the id obtained earlier, for example from a query result.
        ApiEndpoints.getApiDefault().modifyCar(carInfoBean.getId(), carInfoBean.getCarPlate(), carInfoBean.getCarType(), carInfoBean.getCarOwnerName(), carInfoBean.getCarOwnerPhone())
                .observe(owner, new Observer<ApiResponse<MyResponseBean<Boolean>>>() {
                    @Override
                    public final void onChanged(ApiResponse<MyResponseBean<Boolean>> apiResponse) {
                        if (apiResponse instanceof ApiErrorResponse) {
                            if (callBack != null) {
                                ApiErrorResponse<MyResponseBean<Boolean>> errorResponse = (ApiErrorResponse<MyResponseBean<Boolean>>) apiResponse;
                                callBack.onFailed(errorResponse == null ? null : errorResponse.getErrorCode(), errorResponse == null ? null : errorResponse.getErrorMessage());
                            }
                        } else if (apiResponse instanceof ApiNotNetworkResponse) {
                            if (callBack != null) {
                                callBack.onNoNetWork();
                            }
                        } else if (apiResponse instanceof ApiSuccessResponse) {
                            ApiSuccessResponse<MyResponseBean<Boolean>> successResponse = (ApiSuccessResponse<MyResponseBean<Boolean>>) apiResponse;
                            MyResponseBean<Boolean> bean = successResponse.getBody();
                            Boolean data = bean == null ? null : bean.getData();
                            // Boolean.TRUE.equals covers three cases with one test. A body whose
                            // data is true goes to onSuccess. Data that is false, and data that is
                            // null because the body or its data is missing, both go to onError. So
                            // a server reply meaning "not modified" is reported the same way as an
                            // empty reply.
                            if (Boolean.TRUE.equals(data)) {
                                if (callBack != null) {
                                    // Because of the check above, the value passed here is always
                                    // Boolean.TRUE.
                                    callBack.onSuccess(data);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onError();
                                }
                            }
                        }
                    }
                });
    }

    /***
     * 删除车辆
     */
    public final void delCarNetWork(@Nullable CarInfoBean carInfoBean, @Nullable final ApiCallback<Boolean> callBack, @NonNull final LifecycleOwner owner) {
        if (callBack != null) {
            callBack.onPrevAction();
        }
        // Only the id from the bean is sent; the other fields do not affect the delete.
        ApiEndpoints.getApiDefault().deleteCar(carInfoBean.getId())
                .observe(owner, new Observer<ApiResponse<MyResponseBean<Boolean>>>() {
                    @Override
                    public final void onChanged(ApiResponse<MyResponseBean<Boolean>> apiResponse) {
                        if (apiResponse instanceof ApiErrorResponse) {
                            if (callBack != null) {
                                ApiErrorResponse<MyResponseBean<Boolean>> errorResponse = (ApiErrorResponse<MyResponseBean<Boolean>>) apiResponse;
                                callBack.onFailed(errorResponse == null ? null : errorResponse.getErrorCode(), errorResponse == null ? null : errorResponse.getErrorMessage());
                            }
                        } else if (apiResponse instanceof ApiNotNetworkResponse) {
                            if (callBack != null) {
                                callBack.onNoNetWork();
                            }
                        } else if (apiResponse instanceof ApiSuccessResponse) {
                            ApiSuccessResponse<MyResponseBean<Boolean>> successResponse = (ApiSuccessResponse<MyResponseBean<Boolean>>) apiResponse;
                            MyResponseBean<Boolean> bean = successResponse.getBody();
                            Boolean data = bean == null ? null : bean.getData();
                            // Same rule as modify: only a payload of true counts as a deletion,
                            // and false or null go to onError.
                            if (Boolean.TRUE.equals(data)) {
                                if (callBack != null) {
                                    // The caller receives Boolean.TRUE here and can remove the car
                                    // locally without inspecting the value.
                                    callBack.onSuccess(data);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onError();
                                }
                            }
                        }
                    }
                });
    }

    /***
     * 查询车辆
     */
    public final void queryCarNetWork(@Nullable String carOwnerPhone, @NonNull String name, @Nullable final ApiCallback<List<CarInfoBean>> callBack, @NonNull final LifecycleOwner owner) {
        if (callBack != null) {
            callBack.onPrevAction();
        }
        // Phone and name are forwarded exactly as given. Any empty or null filter handling is left
        // to the endpoint.
        ApiEndpoints.getApiDefault().queryCar(carOwnerPhone, name)
                .observe(owner, new Observer<ApiResponse<MyResponseBean<List<CarInfoBean>>>>() {
                    @Override
                    public final void onChanged(ApiResponse<MyResponseBean<List<CarInfoBean>>> apiResponse) {
                        if (apiResponse instanceof ApiErrorResponse) {
                            if (callBack != null) {
                                ApiErrorResponse<MyResponseBean<List<CarInfoBean>>> errorResponse = (ApiErrorResponse<MyResponseBean<List<CarInfoBean>>>) apiResponse;
                                callBack.onFailed(errorResponse == null ? null : errorResponse.getErrorCode(), errorResponse == null ? null : errorResponse.getErrorMessage());
                            }
                        } else if (apiResponse instanceof ApiNotNetworkResponse) {
                            if (callBack != null) {
                                callBack.onNoNetWork();
                            }
                        } else if (apiResponse instanceof ApiSuccessResponse) {
                            ApiSuccessResponse<MyResponseBean<List<CarInfoBean>>> successResponse = (ApiSuccessResponse<MyResponseBean<List<CarInfoBean>>>) apiResponse;
                            MyResponseBean<List<CarInfoBean>> bean = successResponse.getBody();
                            List<CarInfoBean> data = bean == null ? null : bean.getData();
                            // Success requires ListUtils.isNotEmpty to accept the list. For
                            // example, a search that matches no cars returns an empty list and is
                            // reported through onError, not as onSuccess with an empty list.
                            // Callers showing an empty state must therefore handle it in onError,
                            // which cannot tell this case apart from a success response that has
                            // no body.
                            if (ListUtils.isNotEmpty(data)) {
                                if (callBack != null) {
                                    // The list is handed over as it came from the response body,
                                    // with no copying or sorting here.
                                    callBack.onSuccess(data);
                                }
                            } else {
                                if (callBack != null) {
                                    callBack.onError();
                                }
                            }
                        }
                    }
                });
    }
}
