/*
 * Shared LiveData observer that posts a new TravelsModifyEvent (imported as TravelsRefreshEvent)
 * on the default EventBus, but only for a success response; any other response does nothing. As an
 * object, one instance serves every observe call.
 */
package com.norlebex.greenway.travels

import androidx.lifecycle.Observer
import com.tencent.wltsdk.base.network.ApiResponse
import com.tencent.wltsdk.base.network.ApiSuccessResponse
import com.tencent.wltsdk.base.network.BaseResponse
import org.greenrobot.eventbus.EventBus
import com.norlebex.greenway.travels.TravelsModifyEvent as TravelsRefreshEvent

object PostSuccessObserver : Observer<ApiResponse<BaseResponse>> {
        override fun onChanged(response: ApiResponse<BaseResponse>) {
            when (response) {
                is ApiSuccessResponse -> {
                    EventBus.getDefault().post(TravelsRefreshEvent())
                }
            }
        }
    }
