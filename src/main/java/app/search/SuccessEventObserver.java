/*
 * Observes API responses and posts a MessageModifyEvent on the default EventBus whenever a
 * response is an ApiSuccessResponse; any other response, including null, fails the instanceof test
 * and is ignored.
 */
package app.search;

import androidx.lifecycle.Observer;

import com.tencent.wltsdk.base.network.ApiResponse;
import com.tencent.wltsdk.base.network.ApiSuccessResponse;
import com.tencent.wltsdk.base.network.BaseResponse;

import org.greenrobot.eventbus.EventBus;

import com.norlebex.greenway.ui.MessageModifyEvent;

public final class SuccessEventObserver<T> implements Observer<ApiResponse<BaseResponse>> {
    /**
     * The class keeps no state, so this one shared object can serve every registration.
     */
    public static final SuccessEventObserver INSTANCE = new SuccessEventObserver();

    @Override
    public final void onChanged(ApiResponse<BaseResponse> response) {
        // Broadcast an event only when the request succeeded
        if (response instanceof ApiSuccessResponse) {
            EventBus.getDefault().post(new MessageModifyEvent());
        }
    }
}
