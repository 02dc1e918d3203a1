package com.norlebex.greenway.login

import android.app.Activity
import android.content.Intent
import android.view.View
import app.util3.AppConfig
import com.norlebex.greenway.login.qq.QQLogin
import com.norlebex.greenway.login.weixin.WXLogin

/**
 * The login screen's three entries. Each runs only once the agreement box is checked.
 */
class QqLoginClickListener(private val activity: LoginHomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.longinCheck {
            activity.mTencentLogin.start(QQLogin(activity, AppConfig.QQ_APP_ID), activity)
        }
    }
}

class WeixinLoginClickListener(private val activity: LoginHomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.longinCheck {
            activity.mTencentLogin.start(WXLogin(activity, AppConfig.WX_APP_ID), activity)
        }
    }
}

/**
 * Opens the phone-number login; its result comes back under request code 0.
 */
class MobileLoginClickListener(private val activity: LoginHomeActivity) : View.OnClickListener {
    override fun onClick(v: View?) {
        activity.longinCheck {
            activity.startActivityForResult(Intent(activity, MobileLoginActivity::class.java), 0)
        }
    }
}
