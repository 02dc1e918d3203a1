package com.tencent.wltsdk.location

import com.tencent.map.geolocation.TencentLocation

/**
 * Receives the fixes LocationManager gets: success tells whether location is a good fix.
 */
interface LocationCallback {

    fun locationInfo(success: Boolean, location: TencentLocation)
}
