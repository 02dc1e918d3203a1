/*
 * Receives callbacks from the WeChat SDK. The activity hands its launch or redelivered intent to
 * IWXAPI.handleIntent, which calls back onReq or onResp on this handler. Responses are routed by
 * type: login auth results become app broadcasts, share results go to ShareManager's listener, and
 * responses of type 19 go to UnifyPayPlugin's listener. The activity finishes after either
 * callback, so it stays open only while one result is handled.
 */
package com.norlebex.greenway.wxapi

import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.norlebex.greenway.login.common.LoginConstants
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.tencent.wltsdk.base.log.LogUtil
import com.tencent.wltsdk.base.system.BaseApplication
import com.norlebex.greenway.R
import app.dialog2.ToastHelper
import com.chinaums.pppay.unify.UnifyPayPlugin
import share.ShareManager

open class WXEntryActivity : AppCompatActivity(), IWXAPIEventHandler {
    private var api: IWXAPI? = null

    override fun onCreate(bundle: Bundle?) {
        super.onCreate(bundle)
        // Zero transitions keep this pass-through activity from visibly animating in.
        overridePendingTransition(0, 0)
        api = WXAPIFactory.createWXAPI(applicationContext, "YOUR_WX_APP_ID")
        api?.handleIntent(intent, this)
    }

    override fun onNewIntent(intent: Intent) {
        try {

            super.onNewIntent(intent)
            // setIntent makes getIntent return the latest intent rather than the launch intent.
            this.setIntent(intent)
            api?.handleIntent(intent, this)
        } catch (e: Exception) {
            // Failures here are only logged, and a null message is logged as an empty string.
            LogUtil.e(e.message ?: "")
        }
    }

    override fun onReq(req: BaseReq) {
        // Requests that start from WeChat are not handled; the activity simply closes.
        finish()
    }

    override fun onResp(baseResp: BaseResp) {

        when (baseResp) {
            is SendAuth.Resp -> {
                val code = baseResp.errCode
                if (code == BaseResp.ErrCode.ERR_OK) {
                    // An ERR_OK result with an empty code or a different state closes without
                    // sending any broadcast.
                    if (!baseResp.code.isNullOrEmpty() && "only_get_oauth" == baseResp.state) {
                        authSuccess(baseResp)
                    }
                } else if (code == BaseResp.ErrCode.ERR_USER_CANCEL) {
                    // A user cancel is passed on as ERR_USER_CANCEL itself, while every other
                    // error code is collapsed to LoginConstants.WX_ERROR_CODE_FAIL.
                    authError(BaseResp.ErrCode.ERR_USER_CANCEL)
                } else {
                    authError(LoginConstants.WX_ERROR_CODE_FAIL)
                }
            }
            is SendMessageToWX.Resp -> {
                // Share responses with a null transaction are dropped: no listener call and no
                // toast.
                if (baseResp.transaction != null) {
                    if (baseResp.errCode == BaseResp.ErrCode.ERR_OK) {
                        ShareManager.getInstance().wxShareListener?.onWxShareListener(true)
                    } else {
                        ShareManager.getInstance().wxShareListener?.onWxShareListener(false)
                        ToastHelper.show(R.string.share_failure)
                    }
                }
            }
            else -> if(baseResp.type==19) {
                val unifyPayPlugin = UnifyPayPlugin.getInstance(this)
                unifyPayPlugin.getWXListener().onResponse(this, baseResp)
            }
        }
        // Runs for every response type, including ones that no branch above handled.
        finish()
    }

    /**
     * wechat auth success
     */
    private fun authSuccess(respSuccess: SendAuth.Resp) {

        Intent().apply {
            // Receivers match on the action string below and read the auth code from the "wx_code"
            // extra.
            putExtra("wx_code", respSuccess.code)
            action = "login_wx_auth_success_action"
            //授权码只发给本应用
            setPackage(BaseApplication.instance.packageName)
            BaseApplication.instance.sendBroadcast(this)
        }
    }

    /**
     * 0 or -2
     */
    private fun authError(errorCode: Int) {
        Intent().apply {
            // Receivers match on "login_wx_auth_fail_action" and read the reason from the
            // "error_code" extra.
            putExtra("error_code", errorCode)
            action = "login_wx_auth_fail_action"
            BaseApplication.instance.sendBroadcast(this)
        }

    }
}
