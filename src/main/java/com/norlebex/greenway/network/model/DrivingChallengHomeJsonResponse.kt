package com.norlebex.greenway.network.model

import androidx.annotation.Keep

/**
 * A challenge activity's page configuration, one entry of the static file staticNew.json keyed by
 * the activity's id: the home page ([home], the animated [home_bike]), colours ([config]), the
 * share texts and pictures, titles ([global]), the notices of the order screen by payment state
 * ([pay]), the ranking banner, the example of the data to submit, the refund pictures and the two
 * pictures of each task ([task]).
 */
@Keep
data class DrivingChallengHomeJsonResponse(
    var home: Home = Home(),
    var home_bike: String? = null,
    var config: Config = Config(),
    var shareDesc: ShareDesc = ShareDesc(),
    var shareImageList: ShareImageList = ShareImageList(),
    var global: Global = Global(),
    var pay: Pay = Pay(),
    var rankBannerImage: String? = null,
    var challenge_example: String? = null,
    var refund: List<RewordsData> = emptyList(),
    var task: List<ArrayList<ImageList>> = emptyList()
) {
    @Keep
    data class Home(
        var topBanner: String? = null,
        var introImageList: List<ImageList> = emptyList(),
        var integral: Boolean = false,
        var btnColor: String = "2EBA73"
    )

    @Keep
    data class Config(var themeColor: String = "2EBA73")

    @Keep
    data class ShareDesc(var shareActivity: String? = null, var shareMedal: String? = null)

    @Keep
    data class ShareImageList(var shareActivity: List<String> = emptyList(), var shareMedal: List<String> = emptyList())

    @Keep
    data class Global(var title: String? = null, var subhead: String? = null)

    @Keep
    data class Pay(
        var none: List<String> = emptyList(),
        var success: List<String> = emptyList(),
        var closed: List<String> = emptyList(),
        var integral: String = ""
    )
}
