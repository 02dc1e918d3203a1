package com.norlebex.greenway.network.model

import androidx.annotation.Keep
import com.norlebex.greenway.share.model.ShareInfo

/**
 * The mall home: the member strip, banners, function icons and what sharing the mall sends.
 */
@Keep
data class MallHomeResponse(
    val memberInfo: MallHomeMemberInfo = MallHomeMemberInfo(),
    val bannerList: List<MallBanner> = emptyList(),
    val iconList: List<MallBanner> = emptyList(),
    val shareInfo: ShareInfo? = null
)
