package app.config

import app.util3.AppUtils
import com.tencent.wltsdk.base.network.HttpConfig
import com.tencent.wltsdk.base.network.HttpManager
import com.tencent.wltsdk.base.system.BaseApplication

/**
 * Every val here is set once, the first time any member of this object is read.
 * BaseApplication.instance must already return the application by then, and a later change in
 * isFeatureEnabled does not reach the clients or URLs built below.
 */
object ApiEndpoints {

    // 🔹 API实例
    @get:JvmName("apiDefaultClient")
    val apiDefault: ApiInterface =
        HttpManager.init(
            BaseApplication.instance,
            HttpConfig(
                getApiBaseUrl(),
                "https://app-cdc.service.example",
                ApiInterface::class.java,
                null,
                listOf(CommonInterceptor()),
                15
            )
        ) as ApiInterface

    /**
     * Same setup as apiDefault, except that the second string ends in the cycling/ path.
     */
    @JvmStatic
    val apiCycling =
        HttpManager.init(
            BaseApplication.instance,
            HttpConfig(
                getApiBaseUrl(),
                "https://app-cdc.service.example/cycling/",
                ApiInterface::class.java,
                null,
                listOf(CommonInterceptor()),
                15
            )
        ) as ApiInterface

    @JvmStatic
    val apiLongTimeout =
        HttpManager.init(
            BaseApplication.instance,
            HttpConfig(
                getApiBaseUrl(),
                "https://app-cdc.service.example",
                ApiInterface::class.java,
                null,
                null,
                15
            )
        ) as ApiInterface

    @get:JvmName("apiAltInterceptorClient")
    val apiAltInterceptor =
        HttpManager.init(
            BaseApplication.instance,
            HttpConfig(
                getApiBaseUrl(),
                "https://app-cdc.service.example",
                ApiInterface::class.java,
                null,
                listOf(AltInterceptor()),
                15
            )
        ) as ApiInterface

    @JvmStatic
    val apiShareDev =
        HttpManager.init(
            BaseApplication.instance,
            HttpConfig(
                getApiBaseUrl(),
                "https://mpp.service.example/sharedev-test-2/",
                ApiInterface::class.java,
                null,
                listOf(CommonInterceptor()),
                15
            )
        ) as ApiInterface

    @JvmStatic
    fun getApiDefault(): ApiInterface = apiDefault

    @JvmStatic
    fun getApiAltInterceptor(): ApiInterface = apiAltInterceptor

    // 🔹 动态判断 Base URL
    @JvmStatic
    fun getApiBaseUrl(): String {
        // A run or test points every client at a local server with -Dgreenway.api.baseUrl=http://127.0.0.1:PORT/
        System.getProperty(HttpManager.BASE_URL_PROPERTY)?.let { return it }
        // This is evaluated anew on each call, but the clients above read it only once, when the
        // object is initialized.
        return if (AppUtils.isFeatureEnabled(BaseApplication.getInstance()))
            "https://tapp.service.example:8443/"
        else
            "https://app-cdc.service.example/"
    }

    // 🔹 前端页面基础 URL
    const val tfeCommonCdcBase = "tfe.service.example/fe-common-cdc/index.html#"
    const val feCommonCdcBase = "fe.service.example/fe-common-cdc/index.html#"

    // The environment check is evaluated but its result is ignored; the production host is always used.
    fun getFeCommonCdcBase(): String {
        AppUtils.isFeatureEnabled(BaseApplication.getInstance())
        return feCommonCdcBase
    }

    const val tfeFwptBase = "tfe.service.example/fwpt-h5-dc/index.html#"
    const val feFwptBase = "fe.service.example/fwpt-h5-dc/index.html#"

    // The environment check is evaluated but its result is ignored; the production host is always used.
    fun getFeFwptBase(): String {
        AppUtils.isFeatureEnabled(BaseApplication.getInstance())
        return feFwptBase
    }

    // 🔹 Urls
    @JvmStatic
    val feedbackUrl = "https://${getFeCommonCdcBase()}/feedback"
    @JvmStatic
    val myActivityEventUrl = "https://${getFeCommonCdcBase()}/myActivityEvent"
    @JvmStatic
    val onlineServiceUrl = "https://${getFeCommonCdcBase()}/onlineService"
    @JvmStatic
    val myComplainUrl = "https://${getFeCommonCdcBase()}/myComplain"
    @JvmStatic
    val complainUrl = "https://${getFeCommonCdcBase()}/complain"
    @JvmStatic
    val complainSubmitUrl = "https://${getFeCommonCdcBase()}/complainSubmit"

    /**
     * Unlike the other URLs, this one uses the fwpt base and ends with a slash.
     */
    @JvmStatic
    val detailUrl = "https://${getFeFwptBase()}/detail/"
    @JvmStatic
    val oneSeekHelpUrl = "https://${getFeCommonCdcBase()}/oneSeekHelp"
    @JvmStatic
    val questionByScenicUrl = "https://${getFeCommonCdcBase()}/questionByScenic"
    @JvmStatic
    val questionDetailsUrl = "https://${getFeCommonCdcBase()}/QuestionDetails"
    @JvmStatic
    val iWantQuestionUrl = "https://${getFeCommonCdcBase()}/IWantQuestion"
    @JvmStatic
    val myQuestionUrl = "https://${getFeCommonCdcBase()}/MyQuestion"
    @JvmStatic
    val protectionSettingsUrl = "https://${getFeCommonCdcBase()}/protectionSettings"
}
