package app.config

import app.util3.AppUtils
import com.tencent.wltsdk.base.network.HttpConfig
import com.tencent.wltsdk.base.network.HttpManager
import com.tencent.wltsdk.base.system.BaseApplication

/**
 * Every val here is set once, the first time any member of this object is read.
 * BaseApplication.getInstance() must already return the application by then, and a later change in
 * isFeatureEnabled does not reach the clients or URLs built below.
 */
object ApiEndpoints {

    // 🔹 API实例
    val apiDefault: ApiInterface =
        HttpManager.init(
            BaseApplication.getInstance(),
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
    val apiCycling =
        HttpManager.init(
            BaseApplication.getInstance(),
            HttpConfig(
                getApiBaseUrl(),
                "https://app-cdc.service.example/cycling/",
                ApiInterface::class.java,
                null,
                listOf(CommonInterceptor()),
                15
            )
        ) as ApiInterface

    val apiLongTimeout =
        HttpManager.init(
            BaseApplication.getInstance(),
            HttpConfig(
                getApiBaseUrl(),
                "https://app-cdc.service.example",
                ApiInterface::class.java,
                null,
                null,
                15
            )
        ) as ApiInterface

    val apiAltInterceptor =
        HttpManager.init(
            BaseApplication.getInstance(),
            HttpConfig(
                getApiBaseUrl(),
                "https://app-cdc.service.example",
                ApiInterface::class.java,
                null,
                listOf(AltInterceptor()),
                15
            )
        ) as ApiInterface

    val apiShareDev =
        HttpManager.init(
            BaseApplication.getInstance(),
            HttpConfig(
                getApiBaseUrl(),
                "https://mpp.service.example/sharedev-test-2/",
                ApiInterface::class.java,
                null,
                listOf(CommonInterceptor()),
                15
            )
        ) as ApiInterface

    // 🔹 动态判断 Base URL
    fun getApiBaseUrl(): String {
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
    val feedbackUrl = "https://${getFeCommonCdcBase()}/feedback"
    val myActivityEventUrl = "https://${getFeCommonCdcBase()}/myActivityEvent"
    val onlineServiceUrl = "https://${getFeCommonCdcBase()}/onlineService"
    val myComplainUrl = "https://${getFeCommonCdcBase()}/myComplain"
    val complainUrl = "https://${getFeCommonCdcBase()}/complain"
    val complainSubmitUrl = "https://${getFeCommonCdcBase()}/complainSubmit"

    /**
     * Unlike the other URLs, this one uses the fwpt base and ends with a slash.
     */
    val detailUrl = "https://${getFeFwptBase()}/detail/"
    val oneSeekHelpUrl = "https://${getFeCommonCdcBase()}/oneSeekHelp"
    val questionByScenicUrl = "https://${getFeCommonCdcBase()}/questionByScenic"
    val questionDetailsUrl = "https://${getFeCommonCdcBase()}/QuestionDetails"
    val iWantQuestionUrl = "https://${getFeCommonCdcBase()}/IWantQuestion"
    val myQuestionUrl = "https://${getFeCommonCdcBase()}/MyQuestion"
    val protectionSettingsUrl = "https://${getFeCommonCdcBase()}/protectionSettings"
}
