package com.norlebex.greenway.home.verify

import android.app.Activity
import com.norlebex.greenway.login.LoginHomeActivity
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.login.certification.CertificationInfoActivity
import com.norlebex.greenway.login.certification.CertificationRegActivity

/**
 * Where the link greenway://certification leads: the real-name certification of the logged-in user,
 * its details once certified, else the registration form; a logged-out user is asked to log in first.
 */
object VerifyHome {
    const val REQUEST_CODE_CERTIFICATION = 1

    @JvmStatic
    fun openWithUserId(activity: Activity, userId: String?) {
        val manager = LoginManager.getInstance()
        val user = manager.getUser()
        if (!manager.isLogin || user == null) {
            LoginHomeActivity.startIntent(activity)
        } else if (user.isAuthenticated) {
            CertificationInfoActivity.Companion().startIntent(activity, REQUEST_CODE_CERTIFICATION)
        } else {
            CertificationRegActivity.Companion().startIntent(activity, REQUEST_CODE_CERTIFICATION)
        }
    }
}
