package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * The detail of a sport route, as the server sends it; no screen reads its fields yet.
 */
@Keep
class SportRouteDetailData
