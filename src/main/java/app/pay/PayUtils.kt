/*
 * Wraps two payment SDKs behind one object: UnifyPayPlugin for channel-based requests that report
 * back through a registered listener, and UPPayAssistEx for starting a payment from a request
 * string. Call initPay before payByChannel01 or payByChannel02 so their outcome reaches the
 * listener, and call cancelPayListener to detach it. parsePayResult turns the pay_result extra of
 * a returned Intent into an integer code.
 */
package app.pay

import android.content.Context
import android.content.Intent
import com.chinaums.pppay.unify.UnifyPayListener
import com.chinaums.pppay.unify.UnifyPayPlugin
import com.chinaums.pppay.unify.UnifyPayRequest
import com.tencent.bugly.crashreport.BuglyLog
import com.unionpay.UPPayAssistEx

/**将支付SDK 包装一下
 */
object PayUtils {
    const val TAG = "PAY_UTILS"

    /**
     * Registers the listener on the same singleton that the channel methods later fetch, so it
     * must run first.
     */
    fun initPay(context: Context, payListener: UnifyPayListener) {
        val instance = UnifyPayPlugin.getInstance(context)
        instance.initialize("")
        instance.setListener(payListener)
    }

    fun pay(context: Context, appPayRequest: String) {
        // Logs the full request string at error level.
        BuglyLog.e(TAG, appPayRequest)
        UPPayAssistEx.startPay(context, null, null, appPayRequest, "")
    }

    /**
     * @param params 支付参数
     */
    fun payByChannel01(context: Context, params: String) {
        BuglyLog.e(TAG, params)
        val instance = UnifyPayPlugin.getInstance(context)
        val paySDKRequest = UnifyPayRequest()
        // payByChannel01 and payByChannel02 differ only in this channel code.
        paySDKRequest.payChannel = "01"
        paySDKRequest.payData = params
        instance.sendPayRequest(paySDKRequest)
    }

    /**
     * @param params 支付参数
     */
    fun payByChannel02(context: Context, params: String) {
        BuglyLog.e(TAG, params)
        val instance = UnifyPayPlugin.getInstance(context)
        val paySDKRequest = UnifyPayRequest()
        paySDKRequest.payChannel = "02"
        paySDKRequest.payData = params
        instance.sendPayRequest(paySDKRequest)
    }

    /**
     * Clears the listener on the shared plugin instance so later results no longer reach the one
     * set by initPay.
     */
    fun cancelPayListener(context: Context) {
        UnifyPayPlugin.getInstance(context).setListener(null)
    }

    /**
     * Matching ignores case: "SUCCESS" or "success" gives 0, "fail" gives 1 and "cancel" gives -1.
     * Any other value calls nothing.
     */
    fun parsePayResult(data: Intent, result:(Int)->Unit) {
        // The Intent must carry a pay_result string; without it, the !! throws
        // NullPointerException.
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
