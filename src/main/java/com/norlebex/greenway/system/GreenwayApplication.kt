package com.norlebex.greenway.system

import android.app.Activity
import android.app.Application
import android.content.Context
import android.graphics.Typeface
import android.net.ConnectivityManager
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import app.util3.AppUtils
import com.norlebex.greenway.login.LoginManager
import com.norlebex.greenway.login.model.User
import com.norlebex.greenway.network.model.ScenicList
import com.norlebex.greenway.ui.GuideActivity
import com.tencent.map.geolocation.TencentLocation
import com.tencent.wltsdk.base.system.BaseApplication

/**
 * The app's application: holds the app-wide state that screens share (the last location, the scenic
 * area the user is in, the activity in front) and reaches it through its companion.
 */
class GreenwayApplication : BaseApplication() {

    override fun onCreate() {
        super.onCreate()
        app = this
        launchCount++
        registerActivityLifecycleCallbacks(object : ActivityLifecycleCallbacks {
            override fun onActivityCreated(activity: Activity, savedInstanceState: Bundle?) {}
            override fun onActivityStarted(activity: Activity) {}
            override fun onActivityResumed(activity: Activity) {
                currentActivity = activity as? AppCompatActivity
            }
            override fun onActivityPaused(activity: Activity) {
                if (currentActivity === activity) currentActivity = null
            }
            override fun onActivityStopped(activity: Activity) {}
            override fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {}
            override fun onActivityDestroyed(activity: Activity) {}
        })
    }

    companion object {
        private lateinit var app: GreenwayApplication
        private var launchCount = 0
        private var typeface: Typeface? = null

        /** The last known location; null until a fix arrives. */
        var location: TencentLocation? = null

        /** The scenic area the user is in, set by the range check; null outside any. */
        var scenicList: ScenicList? = null
            @JvmName("scenicListValue") get

        /** The resumed activity, or null between activities. */
        var currentActivity: AppCompatActivity? = null

        /** Whether distances to the user are shown on the main screen's lists. */
        var mainVisible: Boolean = true

        val appContext: Context
            @JvmName("appContextValue") get() = app

        fun getInstance(): GreenwayApplication = app

        fun getAppContext(): Context = app

        fun getScenicList(): ScenicList? = scenicList

        fun instance(): GreenwayApplication = app

        fun getApplication(): Application = app

        fun getContext(): Context = app

        fun isMainVisible(): Boolean = mainVisible

        fun currentScenic(): ScenicList? = scenicList

        fun getCurrentScenic(): ScenicList? = scenicList

        fun lastLocation(): TencentLocation? = location

        fun saveLocation(location: TencentLocation?) {
            this.location = location
        }

        fun hasLocation(): Boolean = location != null

        fun isLocationAvailable(): Boolean = hasLocation()

        fun isLocationEnabled(): Boolean = hasLocation()

        /** True when the last known location lies within Chengdu's bounds. */
        fun isInChengdu(): Boolean {
            val l = location ?: return false
            return l.latitude in 30.08..31.44 && l.longitude in 102.90..104.90
        }

        /**
         * True once the user has gone through the guide (and its privacy terms) of this version: the
         * guide stores the version code it was seen at ("sp_common_guide", "guide_version_code").
         */
        fun isAppAgree(): Boolean = !GuideActivity.Companion.showGuide(app)

        /** True when the application has been created more than once in this process. */
        fun isRepeatLaunch(): Boolean = launchCount > 1

        fun isLoggedIn(): Boolean = LoginManager.getInstance().isLogin()

        fun getUserInfo(): User? = if (isLoggedIn()) LoginManager.getInstance().getUser() else null

        fun isNetworkAvailable(): Boolean {
            val cm = app.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            return cm.activeNetworkInfo?.isConnected == true
        }

        /** The extra touch area, in pixels, that small labels get around them (10dp). */
        fun getTouchAreaSize(): Int = (10 * app.resources.displayMetrics.density).toInt()

        /** The app's number font, loaded once. */
        fun getTypeface(): Typeface =
            typeface ?: AppUtils.getDinBoldTypeface(app).also { typeface = it }
    }
}

