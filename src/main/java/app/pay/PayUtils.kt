package app.pay

import android.content.Context
import android.content.Intent
import com.tencent.bugly.crashreport.BuglyLog

/**将支付SDK 包装一下
 */
object PayUtils {
    const val TAG = "PAY_UTILS"

    fun initPay(context: Context, payListener: s7.d) {
        val instance = s7.e.a(context)
        instance.b("")
        instance.a(payListener)
    }

    fun pay(context: Context, appPayRequest: String) {
        BuglyLog.e(TAG, appPayRequest)
        zo.a.a(context, null, null, appPayRequest, "")
    }

    /**
     * @param params 支付参数
     */
    fun payByChannel01(context: Context, params: String) {
        BuglyLog.e(TAG, params)
        val instance = s7.e.a(context)
        val paySDKRequest = s7.f()
        paySDKRequest.b = "01"
        paySDKRequest.a = params
        instance.a(paySDKRequest)
    }

    /**
     * @param params 支付参数
     */
    fun payByChannel02(context: Context, params: String) {
        BuglyLog.e(TAG, params)
        val instance = s7.e.a(context)
        val paySDKRequest = s7.f()
        paySDKRequest.b = "02"
        paySDKRequest.a = params
        instance.a(paySDKRequest)
    }

    fun cancelPayListener(context: Context) {
        s7.e.a(context).a(null as s7.d?)
    }

    fun parsePayResult(data: Intent, result:(Int)->Unit) {
        val resultCode = data.getStringExtra("pay_result")!!
        when (resultCode.toLowerCase()) {
            "success" -> result(
                0
            )
            "fail" -> result(
                1
            )
            "cancel" -> result(
                -1
            )
        }
    }
}
