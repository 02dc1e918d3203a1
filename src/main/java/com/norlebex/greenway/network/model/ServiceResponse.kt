package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.tencent.wltsdk.base.network.BaseResponse

/**
 * The service list of the find tab: groups of service icons. An icon's [ServiceIconData.skipType]
 * 1 opens [ServiceIconData.nativeUrl], 2 [ServiceIconData.h5Url], 3 [ServiceIconData.appletsUrl].
 */
@Keep
class ServiceResponse : BaseResponse() {
    var data: List<ServiceData>? = null

    @Keep
    data class ServiceData(
        var name: String? = null,
        var icons: MutableList<ServiceIconData>? = null
    )

    @Keep
    data class ServiceIconData(
        var id: String? = null,
        var name: String? = null,
        var imageUrl: String? = null,
        var skipType: Int = 0,
        var nativeUrl: String? = null,
        var h5Url: String? = null,
        var appletsUrl: String? = null
    )
}
