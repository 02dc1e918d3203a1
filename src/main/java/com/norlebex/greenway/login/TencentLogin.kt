package com.norlebex.greenway.login

import android.content.Intent
import com.norlebex.greenway.login.common.Login
import com.norlebex.greenway.login.common.OnLoginCallback

/**
 * Runs one third-party login (QQ or WeChat) at a time for the login screen and passes it the
 * screen's activity results. Starting a new one ends the previous one.
 */
class TencentLogin {

    private var mLogin: Login? = null

    fun start(login: Login, callback: OnLoginCallback) {
        mLogin?.onDestroy()
        mLogin = login
        login.login(callback)
    }

    fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        mLogin?.onActivityResult(requestCode, resultCode, data)
    }

    fun onDestroy() {
        mLogin?.onDestroy()
        mLogin = null
    }
}
