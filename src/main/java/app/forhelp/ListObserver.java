/*
 * Validates a page of a user's help-request list and reports it to an optional ApiCallback,
 * mapping transport outcomes to onNoNetWork and onFailed.
 */
package app.forhelp;

import app.config.ApiCallback;

import app.util3.ListUtils;

import com.tencent.wltsdk.base.network.ApiErrorResponse;
import com.tencent.wltsdk.base.network.ApiNotNetworkResponse;
import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.norlebex.greenway.forhelp.model.ForHelpInfoList;
import com.norlebex.greenway.forhelp.model.ForHelpInfoResponse;

import androidx.lifecycle.Observer;

public final class ListObserver<T> implements Observer<ApiResponse<ForHelpInfoResponse>> {
    public final ApiCallback callback;

    @Override
    public final void onChanged(ApiResponse<ForHelpInfoResponse> response) {
        if (response instanceof ApiSuccessResponse) {
            // Unlike the other observers here, the body's errorcode is not checked; validity rests
            // only on the shape of the data.
            ForHelpInfoList list = ((ApiSuccessResponse<ForHelpInfoResponse>) response).getBody().getData();
            // An absent list object, an empty list according to ListUtils.isNotEmpty, or a missing
            // pagination all go to onError. An empty page is therefore reported as an error rather
            // than as an empty success.
            if (list == null || !ListUtils.isNotEmpty(list.getList()) || list.getPagination()==null) {
                if (callback != null) {
                    callback.onError();
                }
            } else {
                if (callback != null) {
                    callback.onSuccess(list);
                }
            }
        } else if (response instanceof ApiNotNetworkResponse) {
            if (callback != null) {
                callback.onNoNetWork();
            }
        } else if (response instanceof ApiErrorResponse) {
            if (callback != null) {
                ApiErrorResponse<ForHelpInfoResponse> errorResponse = (ApiErrorResponse<ForHelpInfoResponse>) response;
                // The transport code and message are forwarded unchanged.
                callback.onFailed(errorResponse.getErrorCode(), errorResponse.getErrorMessage());
            }
        }
    }

    public ListObserver(ApiCallback callback) {
        this.callback = callback;
    }
}
