package com.norlebex.greenway.cytara.model;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.norlebex.greenway.cytara.model.bean.MyResponseBean;
import com.norlebex.greenway.cytara.model.bean.OrderBean;
import com.norlebex.greenway.cytara.model.bean.PayResultBean;
import com.norlebex.greenway.cytara.model.bean.WXPayBean;
import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;

import java.util.List;
import java.util.Map;

import app.config.ApiCallback;
import app.config.ApiEndpoints;

/**
 * 停车订单: the member's parking orders, an order's detail by plate, paying an order by WeChat or
 * Alipay, and the result of a payment. Results reach the callback the same way as in
 * VehicleManageModel: onPrevAction first, then exactly one of onSuccess (non-null data), onError
 * (success without data), onFailed (error code and message) or onNoNetWork.
 */
public final class OrderModel {
    public static final OrderModel INSTANCE = new OrderModel();

    private OrderModel() {
    }

    /** One page of parking orders; params holds pageNo and pageSize. */
    public final void queryOrderNetWork(@NonNull Map<String, String> params, @Nullable ApiCallback<List<OrderBean>> callBack, @NonNull LifecycleOwner owner) {
        deliver(ApiEndpoints.getApiDefault().queryParkOrder(params), callBack, owner);
    }

    /** The unpaid order of the car with this plate, with its fee worked out up to now. */
    public final void getOrderDetail(@Nullable String carPlate, @Nullable ApiCallback<OrderBean> callBack, @NonNull LifecycleOwner owner) {
        deliver(ApiEndpoints.getApiDefault().parkOrderDetail(carPlate), callBack, owner);
    }

    /** What the WeChat SDK needs to pay this order. */
    public final void wxPay(@Nullable String orderId, @Nullable ApiCallback<WXPayBean> callBack, @NonNull LifecycleOwner owner) {
        deliver(ApiEndpoints.getApiDefault().parkWxPay(orderId), callBack, owner);
    }

    /** The signed order string the Alipay SDK needs to pay this order. */
    public final void aliPay(@Nullable String orderId, @Nullable ApiCallback<String> callBack, @NonNull LifecycleOwner owner) {
        deliver(ApiEndpoints.getApiDefault().parkAliPay(orderId), callBack, owner);
    }

    /** Whether the order has been paid, as the server knows it; payCode is the pay SDK's answer. */
    public final void getPayResult(@Nullable String orderId, @Nullable String payCode, @Nullable ApiCallback<PayResultBean> callBack, @NonNull LifecycleOwner owner) {
        deliver(ApiEndpoints.getApiDefault().parkPayResult(orderId, payCode), callBack, owner);
    }

    private static <T> void deliver(LiveData<ApiResponse<MyResponseBean<T>>> request, @Nullable ApiCallback<T> callBack, LifecycleOwner owner) {
        if (callBack != null) {
            callBack.onPrevAction();
        }
        request.observe(owner, apiResponse -> {
            if (callBack == null) {
                return;
            }
            if (apiResponse instanceof ApiErrorResponse) {
                ApiErrorResponse<MyResponseBean<T>> error = (ApiErrorResponse<MyResponseBean<T>>) apiResponse;
                callBack.onFailed(error.getErrorCode(), error.getErrorMessage());
            } else if (apiResponse instanceof ApiNotNetworkResponse) {
                callBack.onNoNetWork();
            } else if (apiResponse instanceof ApiSuccessResponse) {
                MyResponseBean<T> bean = ((ApiSuccessResponse<MyResponseBean<T>>) apiResponse).getBody();
                T data = bean == null ? null : bean.getData();
                if (data != null) {
                    callBack.onSuccess(data);
                } else {
                    callBack.onError();
                }
            }
        });
    }
}
