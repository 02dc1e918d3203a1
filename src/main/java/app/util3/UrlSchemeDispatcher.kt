package app.util3

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.text.TextUtils
import android.util.Log

import app.nav.IntentLauncher

import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.router.RouteUri
import com.tencent.wltsdk.base.router.Router
import com.norlebex.greenway.EmptyActivity
import com.norlebex.greenway.ai.FlowerIdentifyActivity
import com.norlebex.greenway.findparking.ui.FindParkingActivity
import com.norlebex.greenway.findparking.ui.ParkingDetailActivity
import com.norlebex.greenway.ixvotia.ui.IxvoTiaActivity
import com.norlebex.greenway.ixvotia.ui.IxvoTiaDetailActivity
import com.norlebex.greenway.forhelp.ForHelpMainActivity
import com.norlebex.greenway.games.ui.EventsDetailActivity
import com.norlebex.greenway.games.ui.EventsGamesActivity
import com.norlebex.greenway.games.ui.MyEventsGamesActivity
import com.norlebex.greenway.guide.GuideActivity
import com.norlebex.greenway.home.camping.CampingActivity
import com.norlebex.greenway.home.challenge.ChallengeBikeActivity
import com.norlebex.greenway.home.challenge.ChallengeHome
import com.norlebex.greenway.home.challenge.ChallengeHomeActivity
import com.norlebex.greenway.home.detail.BusinessCardActivity
import com.norlebex.greenway.home.detail.GuideDetailActivity
import com.norlebex.greenway.home.detail.RouteDetailActivity
import com.norlebex.greenway.home.detail.ScenicDetailActivity
import com.norlebex.greenway.home.detail.ScenicSpotDetailActivity
import com.norlebex.greenway.home.list.PlayFragmentListActivity
import com.norlebex.greenway.home.list.ScenicListActivity
import com.norlebex.greenway.home.score.ScoreActivity
import com.norlebex.greenway.home.verify.VerifyHome
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.ixrovex.MapDetailActivity
import com.norlebex.greenway.ixrovex.MapLineDetailActivity
import com.norlebex.greenway.member.MallActivity
import com.norlebex.greenway.member.MerchandiseActivity
import com.norlebex.greenway.member.MerchandiseListActivity
import com.norlebex.greenway.nearby.NearbyActivity
import com.norlebex.greenway.nearby.NearbyDetailActivity
import com.norlebex.greenway.cytara.ui.CytaRaMainActivity
import com.norlebex.greenway.pay.CheckoutCounterActivity
import com.norlebex.greenway.qrCode.QRCodeScanActivity
import com.norlebex.greenway.sport.ui.SportDetailActivity
import com.norlebex.greenway.sport.ui.SportRecommendActivity
import com.norlebex.greenway.travels.TravelsActivity
import com.norlebex.greenway.travels.TravelsDetailActivity
import com.norlebex.greenway.ui.LiveDetailActivity
import com.norlebex.greenway.ui.LiveHomeActivity
import com.norlebex.greenway.ui.LiveThemeDetailActivity
import com.norlebex.greenway.ui.MainActivity
import com.norlebex.greenway.ui.VideoListActivity
import com.norlebex.greenway.webview.WebViewActivity

/**
 * Stateless singleton; all three entry points can be called in any order and from any Activity
 * without setup.
 */
object UrlSchemeDispatcher {
    /**
     * 处理url-scheme
     */
    fun dispatchUrlScheme(context: Context?, url: String?) {
        // A null context also fails this `is` check, so both null and non-Activity contexts end in
        // the log line below and nothing is launched.
        if (context is Activity) {
            // Trimming here means a whitespace-only URL becomes empty and is rejected by the
            // emptiness check in dispatchUrlSchemeByActivity; callers that use
            // dispatchUrlSchemeByActivity directly get no trimming.
            dispatchUrlSchemeByActivity(context, url?.trim())
        } else {
            LogUtil.e("context is null or context cannot cast to Activity.")
        }
    }

    /**
     * 处理url-scheme
     */
    fun dispatchUrlSchemeByActivity(activity: Activity?, url: String?) {
        // Any exception thrown while parsing or starting a screen is caught at the end of this
        // method, so a bad link fails silently apart from the log.
        try {
            // Nothing happens for a null or empty URL or a null activity; no fallback screen is
            // shown.
            if (null != url && !TextUtils.isEmpty(url) && activity != null) {
                var urlShort = url
                if (url.contains("?")) {
                    val index = url.indexOf("?")
                    urlShort = url.substring(0, index)
                }
                // Parameters are read from the full URL, not from urlShort, so the query survives
                // the cut above.
                val uri = Uri.parse(url)
                // A missing "id" becomes an empty string. Most branches pass it on as is, so
                // screens can receive "" as their id.
                val id = uri?.getQueryParameter("id") ?: ""
                // "activityId" is read separately because the score and challenge branches need it
                // in place of "id".
                val id2 = uri?.getQueryParameter("activityId") ?: ""
                when (urlShort) {
                    //跳转到详情页面
                    "greenway://scenic_card" -> {
                        IntentLauncher.startActivity(activity, ScenicDetailActivity::class.java, arrayOf("SCENIC_DETAIL_ID" to id), 0)
                    }
                    //跳转至景区列表
                    "greenway://scenic_list" -> {
                        IntentLauncher.startActivity(activity, ScenicListActivity::class.java, emptyArray(), 0)
                    }
                    //进入步道详情
                    "greenway://raiders_detail" -> {
                        GuideDetailActivity.start(activity, id)
                    }
                    //运动详情页
                    "greenway://sport_detail" -> {
                        // This is the only branch that skips the launch when the id is empty.
                        if (id.isNotEmpty()) {
                            SportDetailActivity.start(activity, id)
                        }
                    }
                    //跳转至名片详情
                    "greenway://card_detail" -> {
                        IntentLauncher.startActivity(activity, BusinessCardActivity::class.java, emptyArray(), 0)
                    }

                    //跳转至爱心救助页面
                    "greenway://my_help" -> {
                        ForHelpMainActivity.startIntent(activity)
                    }
                    //跳转至周边详情
                    "greenway://nearby_detail" -> {
                        // Only "repast" and "hotel" open a screen. Any other or missing type makes
                        // this link do nothing.
                        val type = uri?.getQueryParameter("type") ?: ""
                        if (type == "repast") {
                            NearbyDetailActivity.Companion().startRepast(activity, id)
                        } else if (type == "hotel") {
                            NearbyDetailActivity.Companion().startHotel(activity, id)
                        }
                    }
                    //跳转至周边首页
                    "greenway://nearby_home" -> {
                        NearbyActivity.start(activity)
                    }

                    //跳转至酒店详情
                    "greenway://hotel_detail" -> {
                        NearbyDetailActivity.Companion().startHotel(activity, id)
                    }
                    //跳转至景点详情
                    "greenway://scenery_detail" -> {
                        ScenicSpotDetailActivity.Companion().start(activity, id)
                    }
                    //跳转至餐厅详情
                    "greenway://restaurant_detail" -> {
                        NearbyDetailActivity.Companion().startRepast(activity, id)
                    }

                    "greenway://campingHome" -> {
                        CampingActivity.start(activity)
                    }
                    "greenway://route_detail" -> {
                        RouteDetailActivity.start(activity, id)
                    }
                    //园区求助首页
                    "greenway://parkHelp" -> {
                        CytaRaMainActivity.startIntent(activity)
                    }
                    //游记详情
                    "greenway://travels_detail" -> {
                        TravelsDetailActivity.start(activity, id)
                    }
                    //游记首页
                    "greenway://travels_home" -> {
                        TravelsActivity.start(activity)
                    }
                    //跳转至活动详情
                    "greenway://activityDetail" -> {
                        EventsDetailActivity.startIntent(activity, id)
                    }
                    //跳转至积分商城
                    "greenway://integrationShop" -> {
                        Log.e("devuser", " ==========跳转到积分商城")
                        MallActivity.Companion.start(activity)
                    }
                    //跳转至扫码页
                    "greenway://scan" -> {
                        QRCodeScanActivity.startIntent(activity)
                    }
                    //跳转至我的活动页
                    "greenway://myActivityEvent" -> {
                        MyEventsGamesActivity.launch(activity)
                    }
                    //跳转至活动-活动+游戏
                    "greenway://activityEvent" -> {
                        EventsGamesActivity.start(activity, id)
                    }
                    //跳转至积分页面
                    "greenway://activityIntegral" -> {
                        // Login state picks the screen. Without a login the user is sent to the
                        // login screen, and the requested score page is not opened after they log
                        // in.
                        var isLogin = LoginManager.getInstance().isLogin
                        if (isLogin) {
                            // A non-numeric or missing activityId falls back to 0. For example,
                            // "abc" gives toLongOrNull() = null, so 0L is passed.
                            ScoreActivity.start(activity, id2.toLongOrNull() ?: 0L)
                        } else {
                            LoginHomeActivity.startIntent(activity)
                        }
                    }
                    //跳转至挑战骑车页面
                    "greenway://cyclingAarea" -> {
                        ChallengeHomeActivity.start(activity)
                    }
                    "greenway://certification" -> {
                        // userId stays nullable here. A link without it passes null to
                        // VerifyHome.openWithUserId.
                        val userId = uri.getQueryParameter("userId")
                        Log.e("devuser", "====带过来的userID = " + userId)
                        VerifyHome.openWithUserId(activity, userId)
                    }
                    //跳转至直播首页
                    "greenway://live_home" -> {
                        LiveHomeActivity.start(activity)
                    }
                    //跳转至路线详情
                    "greenway://guide_lines" -> {
                        // Both ids stay nullable and are passed through unchanged when absent.
                        val scenicId = uri?.getQueryParameter("scenic_id")
                        val lineId = uri?.getQueryParameter("line_id")
                        MapLineDetailActivity.start(activity, scenicId, lineId)
                    }
                    //跳转至短视频列表
                    "greenway://short_video" -> {
                        VideoListActivity.start(activity, id)
                    }

                    //跳转至路线导航
                    "greenway://map_navi" -> {
                        val name = uri?.getQueryParameter("name")
                        val address = uri?.getQueryParameter("address")
                        val lat = uri?.getQueryParameter("lat")
                        val lng = uri?.getQueryParameter("lng")
                        val type = uri?.getQueryParameter("type") ?: ""
                        // lat and lng go through FormatUtils.parseDoubleSafe before being
                        // converted to Double. type defaults to an empty string when missing.
                        MapDetailActivity.start(
                            activity,
                            name,
                            address,
                            FormatUtils.parseDoubleSafe(lat).toDouble(),
                            FormatUtils.parseDoubleSafe(lng).toDouble(),
                            type
                        )
                    }
                    //跳转至车位页面
                    "greenway://parking" -> {
                        FindParkingActivity.startIntent(activity)
                    }
                    //跳转至车位详情页面
                    "greenway://parkingDetail" -> {
                        // resourceId is nullable while id defaults to "", so the two parameters
                        // reach the detail screen with different empty values.
                        ParkingDetailActivity.startIntent(activity, uri?.getQueryParameter("resourceId"), id)
                    }
                    //跳转至挑战首页
                    "greenway://challengeHome" -> {
                        // The screen is started first and the activity id is set afterwards, in
                        // that order; id2 is empty when the link has no activityId.
                        ChallengeHome.start(activity)
                        ChallengeHome.setActivityId(id2)
                    }
                    //跳转至h5页面
                    "greenway://h5" -> {
                        val intent = Intent(activity, WebViewActivity::class.java)
                        intent.putExtra("init_url", url)
                        activity.startActivity(intent)
                    }
                    //跳转至直播主题详情
                    "greenway://activity_live_detail" -> {
                        LiveThemeDetailActivity.start(activity, id, 1)
                    }
                    //跳转至直播详情
                    "greenway://live_detail" -> {
                        LiveDetailActivity.Companion().start(activity, id, 1)
                    }
                    //跳转至热门推荐列表
                    "greenway://hot_recommend" -> {
                        IntentLauncher.startActivity(activity, PlayFragmentListActivity::class.java, emptyArray(), 0)
                    }
                    //跳转至小程序
                    "greenway://mini_app" -> {
                        // The SDK request is built from the link. A missing "username" becomes an
                        // empty string, and "path" is only set when it is non-empty, so an empty
                        // path leaves the request's default in place.
                        val msgApi = WXAPIFactory.createWXAPI(activity, "YOUR_WX_APP_ID")
                        val req = WXLaunchMiniProgram.Req()
                        req.userName = uri?.getQueryParameter("username") ?: ""
                        var path: String = uri?.getQueryParameter("path") ?: ""
                        if (path.isNotEmpty()) {
                            req.path = path
                        }
                        req.miniprogramType = 0//正式版:0，测试版:1，体验版:2
                        msgApi.sendReq(req)
                    }
                    //跳转至园区指南
                    "greenway://home_guide" -> {
                        // FLAG_ACTIVITY_CLEAR_TOP brings an existing MainActivity forward and
                        // finishes the activities above it, instead of stacking a second copy. The
                        // extra selects tab position 1.
                        IntentLauncher.startActivity(
                            activity, MainActivity::class.java,
                            arrayOf("MAIN_TO_TAB_POSITION" to 1), Intent.FLAG_ACTIVITY_CLEAR_TOP
                        )
                    }
                    //挑战骑车-单车页
                    "greenway://shareBike" -> {
                        ChallengeBikeActivity.start(activity)
                    }
                    //跳转至识花页面
                    "greenway://flower" -> {
                        FlowerIdentifyActivity.start(activity)
                    }
                    //商品-商品详情
                    "greenway://mall_product_detail" -> {
                        IntentLauncher.startActivity(activity, MerchandiseActivity::class.java, arrayOf("PRODUCT_ID" to id), 0)
                    }
                    //商品-商品列表
                    "greenway://mall_product_list" -> {
                        IntentLauncher.startActivity(
                            activity,
                            MerchandiseListActivity::class.java,
                            arrayOf("MERCHANDISE_ID" to id), 0
                        )
                    }
                    //跳转至待办页面
                    "greenway://todo" -> {
                        // This launches EmptyActivity with no extras; the link's query parameters
                        // are not forwarded.
                        IntentLauncher.startActivity(activity, EmptyActivity::class.java, arrayOf(), 0)
                    }
                    //跳转至运动推荐页
                    "greenway://short_home" -> {
                        SportRecommendActivity.start(activity)
                    }
                    //跳转至支付页面
                    "greenway://order_pay" -> {
                        // Missing orderId, type or productId become empty strings.
                        val order_id = uri?.getQueryParameter("orderId") ?: ""
                        val orderType = uri?.getQueryParameter("type") ?: ""
                        val productId = uri?.getQueryParameter("productId") ?: ""
                        // Missing or non-numeric types become 0. For example, "2" becomes 2, while
                        // "" or "x" becomes 0.
                        val orderTypeNew = orderType.toIntOrNull() ?: 0
                        // ORDER_FORM is always the fixed value 3 for this route, whatever the link
                        // contains.
                        IntentLauncher.startActivity(activity, CheckoutCounterActivity::class.java, arrayOf("PRODUCT_ID" to productId, "ORDER_ID" to order_id, "ORDER_TYPE" to orderTypeNew, "ORDER_FORM" to 3), 0)
                    }

                    //跳转至园区指南
                    "greenway://scenic_guide" -> {
                        // Unlike most branches, these four values are passed without an
                        // empty-string default, so absent parameters arrive as null extras.
                        IntentLauncher.startActivity(
                            activity, GuideActivity::class.java, arrayOf(
                            "PARK_ID" to uri?.getQueryParameter("id"),
                            "GUIDE_TITLE" to uri?.getQueryParameter("name"),
                            "GUIDE_CLASS_ID" to uri?.getQueryParameter("res_type"),
                            "GUIDE_SELECTED_CLASS_Item_ID" to uri?.getQueryParameter("poi_id")), 0
                        )
                    }

                    //跳转找厕所
                    "greenway://ixvoTia" -> {
                        IxvoTiaActivity.startIntent(activity, id)
                    }
                    //跳转找厕所详情
                    "greenway://wcDetail" -> {
                        IxvoTiaDetailActivity.startIntent(activity, id)
                    }
                    else -> {
                        // Unmatched URLs open only if they start with "http", which covers both
                        // http and https. The full URL, query included, is loaded. Any other
                        // unmatched scheme is ignored.
                        if (url.startsWith("http")) {
                            val intent = Intent(activity, WebViewActivity::class.java)
                            intent.putExtra("init_url", url)
                            activity.startActivity(intent)
                        }
                    }
                }
            }
        } catch (e: Exception) {
            // A null exception message is logged as an empty string.
            LogUtil.e(e.message ?: "")
        }
    }

    /**
     * Entry point for intents that carry a URI, such as an Activity's launch intent. Both
     * arguments must be non-null and the intent must have data, or the method returns without
     * doing anything.
     */
    fun dispatchExternalUrlScheme(activity: Activity?, intent: Intent?) {
        try {
            if (activity == null || intent == null) return
            if (null == intent.data) return

            // The !! calls here and below cannot fail on null, because the method has already
            // returned when data is null.
            val url = intent.data!!.toString()
            if (url.startsWith("greenway://start")) {
                if (intent.data!!.scheme != null && intent.data!!.scheme!!.startsWith("greenway")) {
                    //内部跳转打开h5，url格式如： greenway://start?page=webview&url=xxx，xxx须为应用自己的网页
                    val pageName = intent.data!!.getQueryParameter("page")
                    // Only page=webview is handled. Any other page value, or no page value, makes
                    // the link a no-op.
                    if ("webview" == pageName) {
                        val targetUrl = intent.data!!.getQueryParameter("url")
                        // The target URL is opened only when WebViewActivity.isAppPage accepts it;
                        // otherwise the method returns and nothing opens.
                        if (!WebViewActivity.isAppPage(targetUrl)) return
                        // The web view is opened through the router with a component URI. The
                        // target URL goes into the bundle under the same "init_url" key that the
                        // direct web-view launches above use.
                        Router.default.startRoute(activity, RouteUri.createComponentUri(WebViewActivity::class.java), {
                            putString("init_url", targetUrl)
                        })
                    }
                }
            } else if (!TextUtils.isEmpty(url)) {
                //其余greenway开头的跳转统一在这里处理
                dispatchUrlScheme(activity, url)
            }
        } catch (e: java.lang.Exception) {
            // Failures here are logged with the same empty-string fallback as
            // dispatchUrlSchemeByActivity and are not rethrown to the caller.
            LogUtil.e(e.message ?: "")
        }
    }
}
